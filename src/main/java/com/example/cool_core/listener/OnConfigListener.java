/*
 * Callbacks a page implements so request results can mark success, end its refresh states, and
 * trigger a reload.
 */
package com.example.cool_core.listener;

public interface OnConfigListener {

    //设置一种方式通知http已经成功
    void setIsHttpSuccess(boolean isSuccess);

    /**
     * 不带动画，刷新loadingLayout
     */
    void finishRefresh(boolean isSuccess);

    /**
     * 带动画的刷新
     */
    void finishAllRefresh(boolean isSuccess);

    /**
     * 配置重新加载http的，而且一般是带loading动画的，结束了调用finishAllRefresh就可以了
     */
    void configHttpRefresh();
}
