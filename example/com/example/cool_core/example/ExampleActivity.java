/*
 * Builds a screen whose page, android's simple_list_item_1, PublicConfig wraps with
 * cool_boot_content as the root for its loading and error views, then gets the page text through
 * an Observable and a CoolHttpObserver tagged with this activity. On success the text goes into
 * text1 and the base HttpSuccess runs. A refresh from PublicConfig arrives at configHttpRefresh,
 * which repeats the same request, and onDestroy clears every subscription registered under this
 * activity.
 */
package com.example.cool_core.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.cool_core.R;
import com.example.cool_core.config.PublicConfig;
import com.example.cool_core.http.CoolHttpObserver;
import com.example.cool_core.http.RxDisposableUtil;
import com.example.cool_core.listener.OnConfigListener;
import com.example.cool_core.listener.OnGetLoadingRootLayout;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * A caller's screen: its page is wrapped by PublicConfig and filled by a request tagged with the
 * activity. The request reads its text from the launching Intent, so it fails without one.
 */
public class ExampleActivity extends Activity implements OnConfigListener {

    public static final String EXTRA_TEXT = "text";

    private PublicConfig mPublicConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null inflater and root, the tests show PublicConfig working on the activity's own
        // view tree. The activity is also the OnConfigListener, so refresh taps come back here.
        mPublicConfig = new PublicConfig(this, null, null, android.R.layout.simple_list_item_1, this, new OnGetLoadingRootLayout() {
            @Override
            public int getLoadingRootLayout() {
                return R.id.cool_boot_content;
            }
        });
        mPublicConfig.setTopBar("Example");
        // Must come after mPublicConfig is assigned, because the observer in request is built with
        // it.
        request();
    }

    private void request() {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // Runs on subscribe. With no extra, getStringExtra returns null, and fromCallable
                // then signals an error instead of a value.
                return getIntent().getStringExtra(EXTRA_TEXT);
            }
        }).subscribe(new CoolHttpObserver<String>(this, mPublicConfig) {
            @Override
            protected void HttpSuccess(String text) {
                ((TextView) findViewById(android.R.id.text1)).setText(text);
                // The base success handling runs after the text is set.
                super.HttpSuccess(text);
            }
        });
    }

    @Override
    public void configHttpRefresh() {
        request();
    }

    /**
     * Left empty, so these status callbacks have no effect on this screen.
     */
    @Override
    public void setIsHttpSuccess(boolean isSuccess) {
    }

    @Override
    public void finishRefresh(boolean isSuccess) {
    }

    @Override
    public void finishAllRefresh(boolean isSuccess) {
    }

    @Override
    protected void onDestroy() {
        // Disposes every request registered under this activity as tag, so a pending request stops
        // delivering to this screen.
        RxDisposableUtil.getInstance().clearDisposable(this);
        super.onDestroy();
    }
}
