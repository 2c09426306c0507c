/*
 * Empty type with no fields; an instance carries only its class.
 */
package com.example.laborservice.bean;

public class UpdateWorkBean {
}
