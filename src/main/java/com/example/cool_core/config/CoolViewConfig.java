/*
 * Holds process-wide resource ids that replace the built-in top bar, loading, error and
 * empty-adapter views. One shared instance is reached through getInstance, and each setter returns
 * it so calls can be chained. Every id starts at 0, and setDefault puts them back to 0. For the
 * three layouts, PublicConfig treats 0 as no override and inflates its own built-in layout
 * instead.
 */
package com.example.cool_core.config;

import android.support.annotation.DrawableRes;

public class CoolViewConfig {


    /**
     * 顶部栏布局
     */
    private int TopBarLayout;
    /**
     * 加载布局
     */
    private int LoadingLayout;
    /**
     * 错误布局
     */
    private int ErrorLayout;
    /**
     * adapter 404 图片
     */
    private int  AdapterImg404;


    private CoolViewConfig(){

    }

    public synchronized static CoolViewConfig getInstance(){
        return CoolViewConfigHolder.instance;
    }

    /**
     * The JVM loads this holder class only when getInstance first reads it, so the instance is
     * built once, on first use.
     */
    private static class CoolViewConfigHolder{
        private static final CoolViewConfig instance = new  CoolViewConfig();

    }

    /**
     * 设置加载布局
     * @param loadingLayout
     * @return
     */
    public CoolViewConfig setLoadingLayout(int loadingLayout) {
        LoadingLayout = loadingLayout;
        return this;
    }

    /**
     * 设置错误布局
     * @param errorLayout
     * @return
     */
    public CoolViewConfig setErrorLayout(int errorLayout) {
        ErrorLayout = errorLayout;
        return this;
    }

    /**
     * 设置顶部标题布局
     * @param topBarLayout
     * @return
     */
    public CoolViewConfig setTopBarLayout( int topBarLayout) {
        TopBarLayout = topBarLayout;
        return this;
    }

    /**
     * 设置全局 adapter 内容为空的 图片
     * @param adapterImg404
     * @return
     */
    public CoolViewConfig setAdapterImg404(@DrawableRes int adapterImg404) {
        AdapterImg404 = adapterImg404;

        return this;
    }

    /**
     * Resets every id to 0, so views that PublicConfig inflates afterward use the built-in
     * layouts. Views that were already inflated keep the layouts they were built with.
     */
    public CoolViewConfig setDefault(){
        TopBarLayout =0;
        LoadingLayout =0;
        ErrorLayout =0;
        AdapterImg404 =0;
        return this;
    }



    public int getLoadingLayout() {
        return LoadingLayout;
    }

    public int getErrorLayout() {
        return ErrorLayout;
    }

    public int getTopBarLayout( ) {
        return TopBarLayout;
    }

    public int getAdapterImg404(){
        return AdapterImg404;
    }
}
