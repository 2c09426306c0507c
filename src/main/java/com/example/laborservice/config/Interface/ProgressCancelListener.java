/*
 * Single callback, onCancelProgress, taking no arguments and returning nothing.
 */
package com.example.laborservice.config.Interface;

/**
 * 请求取消、弹窗关闭后的逻辑可统一封装
 */

public interface ProgressCancelListener {
    void onCancelProgress();
}
