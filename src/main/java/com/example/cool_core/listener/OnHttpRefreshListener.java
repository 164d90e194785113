/*
 * Single callback that starts a request refresh for a given int type.
 */
package com.example.cool_core.listener;

public interface OnHttpRefreshListener {

    /**
     * 内部动作结束了开始http，然后刷新各种
     */
    void onHttpRefresh(int type);
}
