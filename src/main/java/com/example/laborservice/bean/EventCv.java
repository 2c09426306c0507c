/*
 * PicAdapter posts one of these on each delete-mark tap. It carries the position the cell had when
 * it was bound, together with the posting adapter.
 */
package com.example.laborservice.bean;

import com.example.laborservice.adapter.PicAdapter;

public class EventCv {
    private int position;
    private PicAdapter adapter;

    public EventCv(int position, PicAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    public int getPosition() {
        return position;
    }

    /** The grid's adapter whose delete mark was tapped. */
    public PicAdapter getAdapter() {
        return adapter;
    }
}
