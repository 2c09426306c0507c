/*
 * Stand-in for com.mob.MobSDK of the MobTech SDK (not served by any registry; a push service is
 * a server, so this is a plain local stand-in): keeps the application context given at start.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        MobSDK.context = app != null ? app : context;
    }

    /** The application context given to init, or null before init. */
    public static Context getContext() {
        return context;
    }
}
