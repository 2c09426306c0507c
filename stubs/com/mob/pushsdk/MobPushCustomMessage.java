/*
 * Stand-in for com.mob.pushsdk.MobPushCustomMessage of the MobPush SDK (not served by any
 * registry; a push service is a server, so this is a plain local stand-in): the type of the
 * custom-message callback of MobPushReceiver. The local stand-in sends no custom messages.
 */
package com.mob.pushsdk;

public class MobPushCustomMessage {
}
