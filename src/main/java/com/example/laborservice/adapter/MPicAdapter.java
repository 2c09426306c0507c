package com.example.laborservice.adapter;

import android.content.Context;

import java.util.List;

/**
 * A grid of pictures only (PicAdapter in mode "2"), loaded with Glide.
 */
public class MPicAdapter extends PicAdapter {

    public MPicAdapter(Context context, List<String> list, String type, int max) {
        super(context, list, type, max, "2");
    }

    public void setList(List<String> list) {
        setList(list, "2");
    }
}
