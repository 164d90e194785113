/*
 * Maps the three request hooks onto screen states held by a PublicConfig: start shows loading,
 * success shows content and error shows the error view. Each call is skipped when no config was
 * given, as with the tag-only and no-argument constructors.
 */
package com.example.cool_core.http;

import com.example.cool_core.config.PublicConfig;

/**
 * 错误流程搭载在HttpError里面
 */
public abstract class CoolHttpObserver<T> extends BaseHttpObserver<T> {

    protected PublicConfig mPublicConfig;

    public CoolHttpObserver(PublicConfig config) {
        mPublicConfig = config;
    }

    public CoolHttpObserver(Object object, PublicConfig config) {
        super(object);
        mPublicConfig = config;
    }

    public CoolHttpObserver(Object object) {
        super(object);
    }

    public CoolHttpObserver() {
    }

    @Override
    protected void HttpStart() {
        showLoading();
    }

    @Override
    protected void HttpError(Throwable e) {
        showError();
    }

    /**
     * Runs once per emitted item, so a stream that emits several items calls showContent each
     * time.
     */
    @Override
    protected void HttpSuccess(T o) {
        showContent();
    }

    //显示加载界面
    protected void showLoading() {
        if (mPublicConfig != null) {
            mPublicConfig.showLoading();
        }
    }

    //显示加载成功界面，一般是显示内容布局
    protected void showContent() {
        if (mPublicConfig != null) {
            mPublicConfig.showContent();
        }
    }

    protected void showError() {
        if (mPublicConfig != null) {
            mPublicConfig.showError();
        }
    }
}
