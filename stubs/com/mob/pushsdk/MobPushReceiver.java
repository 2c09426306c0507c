/*
 * Stand-in for com.mob.pushsdk.MobPushReceiver of the MobPush SDK (not served by any registry;
 * a push service is a server, so this is a plain local stand-in): the callbacks a receiver added
 * through MobPush.addPushReceiver gets.
 */
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {
    void onCustomMessageReceive(Context context, MobPushCustomMessage customMessage);

    void onNotifyMessageReceive(Context context, MobPushNotifyMessage notifyMessage);

    /** The user opened a notification. */
    void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage notifyMessage);

    void onTagsCallback(Context context, String[] tags, int operation, int errorCode);

    void onAliasCallback(Context context, String alias, int operation, int errorCode);
}
