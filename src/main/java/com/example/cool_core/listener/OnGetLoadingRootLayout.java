package com.example.cool_core.listener;

import android.support.annotation.IdRes;

/***
 * loadingLayout的宿主布局接口定义
 */
public interface OnGetLoadingRootLayout {

    /**
     * loadingLayout的宿主布局id
     */
    @IdRes
    int getLoadingRootLayout();
}
