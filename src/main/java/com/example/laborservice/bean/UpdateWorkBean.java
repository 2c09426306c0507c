package com.example.laborservice.bean;

public class MpBean {
}
