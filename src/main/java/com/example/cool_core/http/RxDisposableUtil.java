/*
 * Keeps one CompositeDisposable per tag in a single shared instance, so every subscription started
 * under a tag can be disposed together. Observers add their disposables on subscribe, and
 * clearDisposable removes the tag's entry and disposes all of them at once.
 */
package com.example.cool_core.http;

import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RxDisposableUtil {

    /**
     * HashMap keys use equals and hashCode, so two distinct tag objects that compare equal share
     * one composite.
     */
    private Map<Object, CompositeDisposable> disposableMap = new HashMap<>();

    private RxDisposableUtil() {

    }

    public static synchronized RxDisposableUtil getInstance() {

        return RxDisposableUtilHolder.instance;
    }

    private static class RxDisposableUtilHolder {
        private static final RxDisposableUtil instance = new RxDisposableUtil();
    }

    public void addDisposable(Object token, Disposable disposable) {
        Log.d("cool", "添加一个tag:" + token.toString());
        CompositeDisposable compositeDisposable = disposableMap.get(token);
        // The first disposable for a tag creates its composite, and later ones join it.
        if (compositeDisposable == null) {
            disposableMap.put(token, new CompositeDisposable(disposable));
        } else {
            compositeDisposable.add(disposable);
        }
    }

    public void clearDisposable(Object token) {
        Log.d("cool", "查找tag中");
        CompositeDisposable compositeDisposable = disposableMap.remove(token);
        if (compositeDisposable != null) {
            Log.d("cool", "找到tag并取消:" + token.toString());
            // The entry leaves the map, so the tag is not kept; later requests with the same tag
            // start a new composite.
            compositeDisposable.clear();
        } else {
            Log.d("cool", "没找到tag：" + token.toString());
        }
    }
}
