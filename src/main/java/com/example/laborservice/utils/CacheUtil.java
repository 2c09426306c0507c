package com.example.laborservice.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtil {

    /**
     * The size of both cache folders as a short text, e.g. "0.0Byte", "12.5KB", "1.2MB".
     */
    public static String getTotalCacheSize(Context context) {
        double size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        String[] units = {"Byte", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[i]);
    }

    /**
     * Deletes what both cache folders hold; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
