/*
 * Loads a named asset into a String by copying its bytes in 1024-byte chunks into memory; both
 * input streams close automatically when the try block exits.
 */
package com.example.laborservice.bean;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {
    public static String getJson(Context context,String fileName) {

        //将json数据变成字符串
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (InputStream asset = context.getAssets().open(fileName);
             BufferedInputStream in = new BufferedInputStream(asset)) {
            byte[] buffer = new byte[1024];
            int n = -1;
            // read returns -1 at end of stream, and only the n bytes actually read are copied,
            // since the final chunk is usually shorter than the buffer.
            while ((n = in.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On an IOException, such as a missing asset, whatever was read so far is returned,
            // which is an empty string if nothing was read.
            e.printStackTrace();
        }
        return output.toString();
    }
}
