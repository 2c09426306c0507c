/*
 * Empty class posted on EventBus when a password reset succeeds.
 */
package com.example.laborservice.ui;

class SeetPwdBean {
}
