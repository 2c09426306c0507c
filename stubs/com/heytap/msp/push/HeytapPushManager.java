/*
 * Stand-in for com.heytap.msp.push.HeytapPushManager of the HeytapPush SDK (not served by any
 * registry; a push service is a server, so this is a plain local stand-in): registration answers
 * at once with a registration id made locally, one per process.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static String registerId;

    /** Calls callback.onRegister(0, id) on the calling thread; the id stays the same for the process. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String id;
        synchronized (HeytapPushManager.class) {
            if (registerId == null) {
                registerId = UUID.randomUUID().toString().replace("-", "");
            }
            id = registerId;
        }
        if (callback != null) {
            callback.onRegister(0, id);
        }
    }
}
