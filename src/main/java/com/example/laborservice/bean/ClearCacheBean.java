/*
 * Holds no fields, so an instance conveys nothing beyond its type.
 */
package com.example.laborservice.bean;

public class ClearCacheBean {
}
