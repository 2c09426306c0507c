package com.example.laborservice.bean;

public class EventCv {
    private int position;

    public EventCv(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
