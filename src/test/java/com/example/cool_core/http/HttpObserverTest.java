/*
 * Checks CoolHttpObserver against PublicConfig and RxDisposableUtil. An observer built with a
 * config shows loading on subscribe, content on a value and error on failure. One built with a tag
 * is registered, so clearDisposable on that tag disposes it. One built with neither leaves the
 * page alone. PublishSubject lets a test hold a request open and choose when it answers.
 */
package com.example.cool_core.http;

import static com.example.cool_core.config.PublicConfigTest.activity;
import static com.example.cool_core.config.PublicConfigTest.state;
import static com.example.cool_core.config.PublicConfigTest.wrap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.example.cool_core.R;
import com.example.cool_core.config.PublicConfig;
import com.example.cool_core.config.PublicConfigTest.Recorder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpObserverTest {

    @Test
    public void requestDrivesViews() {
        Activity activity = activity();
        PublicConfig config = wrap(activity, new Recorder(), View.NO_ID);
        View root = activity.findViewById(R.id.cool_boot);
        PublishSubject<String> request = PublishSubject.create();

        // Subscribing alone must switch to loading before any value arrives.
        request.subscribe(new CoolHttpObserver<String>(config) {
        });
        assertEquals("loading", state(root));
        request.onNext("item");
        assertEquals("content", state(root));

        // Observable.error fails at once on subscribe, so the state is error right afterwards.
        Observable.<String>error(new Exception("offline")).subscribe(new CoolHttpObserver<String>(config) {
        });
        assertEquals("error", state(root));
    }

    @Test
    public void clearDisposableCancelsEveryRequestUnderTag() {
        PublishSubject<String> first = PublishSubject.create();
        PublishSubject<String> second = PublishSubject.create();
        PublishSubject<String> other = PublishSubject.create();
        // Both observers share the tag "page", so a single clearDisposable must end both.
        first.subscribe(new CoolHttpObserver<String>("page") {
        });
        second.subscribe(new CoolHttpObserver<String>("page") {
        });
        other.subscribe(new CoolHttpObserver<String>("other page") {
        });

        RxDisposableUtil.getInstance().clearDisposable("page");
        // A tag with no registrations must neither throw nor touch other tags.
        RxDisposableUtil.getInstance().clearDisposable("unknown");
        assertFalse(first.hasObservers());
        assertFalse(second.hasObservers());
        assertTrue(other.hasObservers());

        Object screen = new Object();
        WeakReference<Object> released = new WeakReference<>(screen);
        // After clearDisposable, the registry must hold no strong reference to the tag; otherwise
        // the object could not be collected.
        Observable.just("done").subscribe(new CoolHttpObserver<String>(screen) {
        });
        RxDisposableUtil.getInstance().clearDisposable(screen);
        screen = null;
        // System.gc is only a request, so it is repeated up to 20 times before the assert.
        for (int i = 0; i < 20 && released.get() != null; i++) {
            System.gc();
        }
        assertNull(released.get());
    }

    @Test
    public void observerWithoutTagOrConfigRegistersAndChangesNothing() {
        Activity activity = activity();
        wrap(activity, new Recorder(), View.NO_ID);
        PublishSubject<String> request = PublishSubject.create();
        // With no tag and no config, the error below has nowhere to show, so the page stays
        // content.
        request.subscribe(new CoolHttpObserver<String>() {
        });
        request.onError(new Exception("offline"));
        assertEquals("content", state(activity.findViewById(R.id.cool_boot)));
    }
}
