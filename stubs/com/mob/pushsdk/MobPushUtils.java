/*
 * Stand-in for com.mob.pushsdk.MobPushUtils of the MobPush SDK (not served by any registry; a
 * push service is a server, so this is a plain local stand-in): reads back the push extras that
 * MobPush.deliverNotificationOpened attached to the intent it started.
 */
package com.mob.pushsdk;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobPushUtils {
    /** The String extra holding the pushed extras as one JSON object. */
    public static final String EXTRA_PUSH_DATA = "mobpush_data";

    /** An intent opened from a notification: a JSONArray of one JSONObject of its extras; otherwise empty. */
    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        return parsePushIntent(intent);
    }

    /** The same, for an intent opened through the notification's link (scheme). */
    public static JSONArray parseSchemePluginPushIntent(Intent intent) {
        return parsePushIntent(intent);
    }

    private static JSONArray parsePushIntent(Intent intent) {
        JSONArray array = new JSONArray();
        if (intent == null) {
            return array;
        }
        try {
            String data = intent.getStringExtra(EXTRA_PUSH_DATA);
            if (data != null) {
                array.put(new JSONObject(data));
            }
        } catch (JSONException | RuntimeException e) {
            // Not a push payload: no extras to report.
        }
        return array;
    }
}
