/*
 * Stand-in for com.mob.pushsdk.MobPush of the MobPush SDK (not served by any registry; a push
 * service is a server, so this is a plain local stand-in). It keeps the receivers added, and
 * deliverNotificationOpened plays the push server's and the notification tray's part when the
 * user opens a notification: every receiver hears of it, then the notification's link is opened
 * with the extras attached (read back with MobPushUtils).
 */
package com.mob.pushsdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    /**
     * Delivers an opened notification carrying extras to every receiver's
     * onNotifyMessageOpenedReceive, on the calling thread, then, when link is not null, starts
     * ACTION_VIEW on Uri.parse(link) inside this app (package set, FLAG_ACTIVITY_NEW_TASK) with the
     * extras as a JSON object string in the extra MobPushUtils.EXTRA_PUSH_DATA ("mobpush_data").
     * A link that no activity of the app handles opens nothing.
     */
    public static void deliverNotificationOpened(Context context, Map<String, String> extras, String link) {
        MobPushNotifyMessage message = new MobPushNotifyMessage(extras);
        for (MobPushReceiver receiver : receivers) {
            receiver.onNotifyMessageOpenedReceive(context, message);
        }
        if (link != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MobPushUtils.EXTRA_PUSH_DATA, new JSONObject(message.getExtrasMap()).toString());
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // As a tapped notification whose link no screen of the app handles: nothing opens.
                Log.w("MobPush", "no activity for " + link, e);
            }
        }
    }
}
