/*
 * Stand-in for com.mob.pushsdk.MobPushNotifyMessage of the MobPush SDK (not served by any
 * registry; a push service is a server, so this is a plain local stand-in): a notification and
 * the extras (key/value pairs) the sender attached to it.
 */
package com.mob.pushsdk;

import java.util.HashMap;
import java.util.Map;

public class MobPushNotifyMessage {
    private final HashMap<String, String> extrasMap;

    public MobPushNotifyMessage(Map<String, String> extras) {
        extrasMap = extras == null ? new HashMap<String, String>() : new HashMap<>(extras);
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{extrasMap=" + extrasMap + "}";
    }
}
