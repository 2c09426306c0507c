/*
 * Parses a JSON string into an instance of the given class through one shared Gson.
 */
package com.example.laborservice.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }
}
