/*
 * Adapts an RxJava Observer into three hooks: subscribing calls HttpStart, each emitted item calls
 * HttpSuccess, and an error calls HttpError, while completion does nothing.
 */
package com.example.cool_core.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseHttpObserver<T> implements Observer<T> {

    private Object tag;
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public BaseHttpObserver() {
    }

    public BaseHttpObserver(Object object) {
        tag = object;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Without a tag the disposable is not registered, so it cannot later be cancelled by tag.
        if (tag != null) {
            RxDisposableUtil.getInstance().addDisposable(tag, d);
        }
        HttpStart();
    }

    @Override
    public void onNext(T o) {
        HttpSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        HttpError(e);
    }

    protected abstract void HttpStart();

    protected abstract void HttpError(Throwable e);

    protected abstract void HttpSuccess(T o);
}
