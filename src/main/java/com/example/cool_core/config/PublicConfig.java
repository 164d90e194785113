/*
 * Builds a standard screen frame around either an activity or a given root view. It inflates the
 * caller's layout into a content slot, adds loading and error views to a container that holds one
 * content child, and can also inflate a top bar. After that, showLoading, showError and
 * showContent choose which of the three views is visible, and showError and showContent report
 * refresh results to the OnConfigListener. Once setHttpSuccess(true) is called, loading and error
 * requests stop changing what is visible. Layout ids come from the CoolViewConfig singleton, where
 * 0 selects the built-in layout.
 */
package com.example.cool_core.config;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cool_core.R;
import com.example.cool_core.listener.OnConfigListener;
import com.example.cool_core.listener.OnGetLoadingRootLayout;
import com.example.cool_core.listener.OnTopBarLeftListener;

public class PublicConfig {
    /**
     * 顶部View
     */
    private FrameLayout mLayoutTopBarView;
    /**
     * 顶部Title
     */
    private TextView mTvTopBarTitle;
    /**
     * 内容View
     */
    private View layoutContent;

    /**
     * 错误View
     */
    private View layoutError;


    private FrameLayout mLayoutBootView;

    private boolean isHttpSuccess;
    private OnConfigListener onConfigListener;

    private Activity mActivity;
    private LayoutInflater mLayoutInflater;

    /**
     * With a null inflater, the activity's content is replaced by the root frame, and every lookup
     * goes through the activity. Otherwise mRootView must already contain the cool_boot ids, and
     * the given inflater is used. Neither listener may be null, because both are called during
     * construction.
     */
    public PublicConfig(Activity activity, LayoutInflater inflater, View mRootView, @LayoutRes int layoutId, OnConfigListener listener, OnGetLoadingRootLayout onGetLoadingRootLayout) {
        mActivity = activity;
        onConfigListener = listener;
        ViewGroup loadingRootLayout;
        if (inflater == null) {
            mActivity.setContentView(R.layout.cool_root);


            mLayoutInflater = LayoutInflater.from(mActivity);

            // Inflating with a parent attaches the page layout as a child of the content slot.
            mLayoutInflater.inflate(layoutId, mActivity.findViewById(R.id.cool_boot_content));
            mLayoutBootView = mActivity.findViewById(R.id.cool_boot);
            mLayoutTopBarView = mActivity.findViewById(R.id.cool_boot_topBar);
            loadingRootLayout = mActivity.findViewById(onGetLoadingRootLayout.getLoadingRootLayout());
        } else {
            mLayoutInflater = inflater;
            mLayoutInflater.inflate(layoutId, mRootView.findViewById(R.id.cool_boot_content));
            mLayoutBootView = mRootView.findViewById(R.id.cool_boot);
            mLayoutTopBarView = mRootView.findViewById(R.id.cool_boot_topBar);
            loadingRootLayout = mRootView.findViewById(onGetLoadingRootLayout.getLoadingRootLayout());

        }


        isHttpSuccess = false;

        // If the id from onGetLoadingRootLayout is not found, the whole boot frame hosts the state
        // views, so the frame itself must then have exactly one child.
        if (loadingRootLayout == null) {
            loadingRootLayout = mLayoutBootView;
        }
        setLoadOrErrorRootLayout(loadingRootLayout);
    }

    /**
     * 配置状态变化 根布局
     */
    public PublicConfig setLoadOrErrorRootLayout(ViewGroup loadOrErrorRootViewGroup) {

        // That single child becomes the content view, and the loading and error views are appended
        // after it. A second call on the same container therefore finds three children and throws.
        int childCount = loadOrErrorRootViewGroup.getChildCount();

        if (childCount != 1) {
            throw new RuntimeException("loadOrErrorRootViewGroup 的子view只能是一个");
        }

        layoutContent = loadOrErrorRootViewGroup.getChildAt(0);

        View loadingView;
        if (CoolViewConfig.getInstance().getLoadingLayout() == 0) {
            // inflate with a parent returns the parent, not the new view, so loadingView is the
            // container itself and the id lookups below search the whole container.
            loadingView = mLayoutInflater.inflate(R.layout.cool_loading, loadOrErrorRootViewGroup);
        } else {
            loadingView = mLayoutInflater.inflate(CoolViewConfig.getInstance().getLoadingLayout(), loadOrErrorRootViewGroup);
        }
        View errorView;
        if (CoolViewConfig.getInstance().getErrorLayout() == 0) {
            errorView = mLayoutInflater.inflate(R.layout.cool_error, loadOrErrorRootViewGroup);
        } else {
            errorView = mLayoutInflater.inflate(CoolViewConfig.getInstance().getErrorLayout(), loadOrErrorRootViewGroup);
        }

        // The loading and error layouts must provide these ids. The error layout must also hold
        // cool_refresh, because its click listener is set without a null check.
        layoutLoading = loadingView.findViewById(R.id.cool_layout_loading);
        layoutError = errorView.findViewById(R.id.cool_layout_error);

        layoutError.findViewById(R.id.cool_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading view first and then asks the listener to reload. If
                // isHttpSuccess is already true, showLoading changes nothing.
                showLoading();
                onConfigListener.configHttpRefresh();
            }
        });

        // The content view starts visible. This call also reports finishRefresh(true) to the
        // listener during construction.
        showContent();
        return this;
    }


    /**
     * 配置顶部栏左按钮点击事件，标题
     *
     * @param name        标题
     * @param isShowLeft  是否显示回退键
     * @param onLeftClick 点击事件
     */
    public PublicConfig setTopBar(String name, boolean isShowLeft, final OnTopBarLeftListener onLeftClick) {
        // Each call appends another top bar to the top bar slot. The one-argument overload reuses
        // the existing title view when there is one.
        View topBarView;
        if (CoolViewConfig.getInstance().getTopBarLayout() == 0) {
            topBarView = mLayoutInflater.inflate(R.layout.cool_topbar, mLayoutTopBarView);
        } else {
            topBarView = mLayoutInflater.inflate(CoolViewConfig.getInstance().getTopBarLayout(), mLayoutTopBarView);
        }


        LinearLayout leftLayout = topBarView.findViewById(R.id.cool_layout_left);
        leftLayout.setVisibility(View.VISIBLE);
        if (!isShowLeft) {
            leftLayout.setVisibility(View.GONE);
        }
        mTvTopBarTitle = topBarView.findViewById(R.id.cool_tv_title);
        mTvTopBarTitle.setText(name);
        // With no listener, tapping the left area finishes the activity.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLeftClick != null) {
                    onLeftClick.onClick();
                } else {
                    mActivity.finish();
                }

            }
        });
        return this;
    }

    /**
     * Only sets the text when a top bar already exists. Otherwise it builds the default bar with
     * the left area shown and finish() as its action.
     */
    public PublicConfig setTopBar(String name) {
        if (mTvTopBarTitle != null) {
            mTvTopBarTitle.setText(name);
        } else {
            setTopBar(name, true, null);
        }
        return this;
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // Once loading has succeeded, this does nothing, so the content stays on screen.
        if (!isHttpSuccess) {
            if (layoutContent != null) {
                layoutContent.setVisibility(View.GONE);
            }
            if (layoutLoading != null) {
                layoutLoading.setVisibility(View.VISIBLE);
            }
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示异常
     */
    public void showError() {
        // The listener is told the refresh failed even when isHttpSuccess blocks the view change.
        onConfigListener.finishAllRefresh(false);
        if (!isHttpSuccess) {
            if (layoutContent != null) {
                layoutContent.setVisibility(View.GONE);
            }
            if (layoutLoading != null) {
                layoutLoading.setVisibility(View.GONE);
            }
            if (layoutError != null) {
                layoutError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 关闭加载
     */
    public void showContent() {
        // Unlike showLoading and showError, this ignores isHttpSuccess and always shows the
        // content view.
        onConfigListener.finishRefresh(true);


        if (layoutContent != null) {
            layoutContent.setVisibility(View.VISIBLE);
        }
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.GONE);
        }
        if (layoutError != null) {
            layoutError.setVisibility(View.GONE);
        }
    }

    /**
     * Looked up by id across the state container; while it is null, visibility changes skip it.
     */
    private View layoutLoading;


    /**
     * After true is set, later loading and error calls leave the content showing. The new value is
     * also passed on to the listener.
     */
    public void setHttpSuccess(boolean httpSuccess) {
        isHttpSuccess = httpSuccess;
        onConfigListener.setIsHttpSuccess(isHttpSuccess);
    }

    public boolean isHttpSuccess() {
        return isHttpSuccess;
    }
}
