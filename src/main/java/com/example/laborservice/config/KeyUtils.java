/*
 * Constant key names whose String values match their field names, for example token holds "token"
 * and PUSHID holds "PUSHID".
 */
package com.example.laborservice.config;

public class KeyUtils {
    public static String token ="token";
    public static String username= "username";
    public static String userhead="userhead";
    public static String userid ="userid";
    public static String phone ="phone";
    public static String mStatus ="mStatus";
    public static String mFlag ="mFlag";
    public static String status ="status";

    public static String PUSHID ="PUSHID";
    public static String login="login";
}
