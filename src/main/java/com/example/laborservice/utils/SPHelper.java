/*
 * Reads and writes one private SharedPreferences file, picking the editor or getter method from
 * the runtime type of the value or of the default.
 */
package com.example.laborservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file; values are stored and read back by the type of the value or default.
 */
public class SPHelper {

    private final SharedPreferences sp;

    public SPHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type, String and Double included, is stored as its toString text; a null
            // value goes through putString(key, null), which Android treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply changes memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * The default must have the type the key was written with, because the typed getters throw
     * ClassCastException on a mismatch.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
