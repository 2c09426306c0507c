package com.example.laborservice.adapter;

import android.content.Context;

import java.util.List;

/**
 * Photo grid of AddWorkActivity's third block: PicAdapter in its editable mode ("1"), where the
 * last "" entry is the add cell and each photo can be removed.
 */
public class PicAdapter3 extends PicAdapter {

    public PicAdapter3(Context context, List<String> list, String type, int max) {
        super(context, list, type, max, "1");
    }

    public void setList(List<String> list) {
        setList(list, "1");
    }
}
