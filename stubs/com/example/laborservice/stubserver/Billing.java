/*
 * Stand-in for the payment provider behind the app's back end (api/pay), which can't be had here.
 * StubServer asks its Billing whether a contact purchase was paid. The server's own Billing always
 * answers unpaid; only a test may hand in one that answers paid (StubServer.setBilling).
 */
package com.example.laborservice.stubserver;

public interface Billing {
    /** Whether userId has paid amount for the contact of taskId. */
    boolean charge(String userId, String taskId, double amount);
}
