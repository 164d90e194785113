/*
 * One no-argument callback, so a lambda can implement it.
 */
package com.example.cool_core.listener;

/**
 * 左边topbar的点击事件定义
 */
public interface OnTopBarLeftListener {

    void onClick();
}
