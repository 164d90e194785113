/*
 * Checks PublicConfig under Robolectric: how it wraps a page with loading and error views, which
 * state it shows, what it reports to its OnConfigListener, and how it builds the top bar.
 * HttpObserverTest reuses the static helpers activity, wrap and state, so changing their
 * signatures affects that test too. Each test makes its own activity. resetViewConfig restores
 * CoolViewConfig's singleton defaults after every test, because a custom layout set in one test
 * would otherwise carry into the next.
 */
package com.example.cool_core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.cool_core.R;
import com.example.cool_core.listener.OnConfigListener;
import com.example.cool_core.listener.OnGetLoadingRootLayout;
import com.example.cool_core.listener.OnTopBarLeftListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicConfigTest {

    /** Records what PublicConfig tells its listener; refresh runs on configHttpRefresh. */
    public static class Recorder implements OnConfigListener {
        /**
         * Each entry is a call name with its flag, in call order, so a test can compare the whole
         * sequence as one string.
         */
        public final List<String> calls = new ArrayList<>();
        /**
         * Optional. When set, it runs inside configHttpRefresh after the call is recorded, so a
         * test can see the view state at that moment.
         */
        Runnable refresh;

        @Override public void setIsHttpSuccess(boolean isSuccess) { calls.add("setIsHttpSuccess " + isSuccess); }
        @Override public void finishRefresh(boolean isSuccess) { calls.add("finishRefresh " + isSuccess); }
        @Override public void finishAllRefresh(boolean isSuccess) { calls.add("finishAllRefresh " + isSuccess); }
        @Override public void configHttpRefresh() {
            calls.add("configHttpRefresh");
            if (refresh != null) refresh.run();
        }
    }

    public static Activity activity() {
        // setup() takes the activity through create, start and resume, so its window exists before
        // PublicConfig wraps it.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Wraps a fresh activity's page, android's simple_list_item_1, with the given state root id. */
    public static PublicConfig wrap(Activity activity, OnConfigListener listener, final int rootId) {
        // Null inflater and root make PublicConfig work on the activity's own tree; the tests then
        // find cool_boot through the activity.
        return new PublicConfig(activity, null, null, android.R.layout.simple_list_item_1, listener, new OnGetLoadingRootLayout() {
            @Override
            public int getLoadingRootLayout() {
                return rootId;
            }
        });
    }

    /** Which of content, loading and error shows, read from the views themselves. */
    public static String state(View root) {
        if (root.findViewById(R.id.cool_layout_loading).getVisibility() == View.VISIBLE) return "loading";
        if (root.findViewById(R.id.cool_layout_error).getVisibility() == View.VISIBLE) return "error";
        // The checks go loading, then error, then the page, so the first visible one wins. "none"
        // means text1 is not visible either.
        return root.findViewById(android.R.id.text1).getVisibility() == View.VISIBLE ? "content" : "none";
    }

    @After
    public void resetViewConfig() {
        // CoolViewConfig is a process-wide singleton, so this undoes a setLoadingLayout made by
        // any test before later tests run.
        CoolViewConfig.getInstance().setDefault();
    }

    @Test
    public void customLayoutIsUsedUntilSetDefault() {
        // Set before wrap. simple_list_item_2 has text2 and no cool_layout_loading, which is how
        // the asserts tell the custom layout from the built-in one.
        CoolViewConfig.getInstance().setLoadingLayout(android.R.layout.simple_list_item_2);
        Activity custom = activity();
        wrap(custom, new Recorder(), View.NO_ID);
        assertNotNull(custom.findViewById(android.R.id.text2));
        assertNull(custom.findViewById(R.id.cool_layout_loading));

        CoolViewConfig.getInstance().setDefault();
        Activity builtIn = activity();
        wrap(builtIn, new Recorder(), View.NO_ID);
        assertNull(builtIn.findViewById(android.R.id.text2));
        assertNotNull(builtIn.findViewById(R.id.cool_layout_loading));
    }

    @Test
    public void wrapsActivityPageInsideGivenStateRoot() {
        Activity activity = activity();
        Recorder recorder = new Recorder();
        wrap(activity, recorder, R.id.cool_boot_content);

        // With cool_boot_content as root id, the page, loading and error views all end up side by
        // side in that one parent.
        ViewGroup content = activity.findViewById(R.id.cool_boot_content);
        assertSame(content, activity.findViewById(android.R.id.text1).getParent());
        assertSame(content, activity.findViewById(R.id.cool_layout_loading).getParent());
        assertSame(content, activity.findViewById(R.id.cool_layout_error).getParent());
        assertEquals("content", state(content));
        // Wrapping alone reports finishRefresh true once and nothing else.
        assertEquals("[finishRefresh true]", recorder.calls.toString());
    }

    @Test
    public void wrapsInflatedRootAndFallsBackToBootFrame() {
        Activity activity = activity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // cool_root is inflated with no parent, so the asserts work on root while the activity's
        // own tree never gains cool_boot.
        View root = inflater.inflate(R.layout.cool_root, null);
        new PublicConfig(activity, inflater, root, android.R.layout.simple_list_item_1, new Recorder(), new OnGetLoadingRootLayout() {
            @Override
            public int getLoadingRootLayout() {
                // NO_ID as root id puts the error view in cool_boot while the page stays in
                // cool_boot_content, as the asserts below check.
                return View.NO_ID;
            }
        }).setTopBar("Inflated");

        assertSame(root.findViewById(R.id.cool_boot_content), root.findViewById(android.R.id.text1).getParent());
        assertSame(root.findViewById(R.id.cool_boot), root.findViewById(R.id.cool_layout_error).getParent());
        assertEquals("Inflated", ((TextView) root.findViewById(R.id.cool_tv_title)).getText().toString());
        assertEquals("content", state(root));
        assertNull(activity.findViewById(R.id.cool_boot));
    }

    @Test
    public void switchesStatesUntilHttpSuccess() {
        Activity activity = activity();
        Recorder recorder = new Recorder();
        PublicConfig config = wrap(activity, recorder, View.NO_ID);
        // With NO_ID the state views sit under cool_boot, so state is read from there.
        View root = activity.findViewById(R.id.cool_boot);

        config.showLoading();
        assertEquals("loading", state(root));
        config.showError();
        assertEquals("error", state(root));
        config.showContent();
        assertEquals("content", state(root));

        // After setHttpSuccess(true), the later showLoading and showError leave content showing.
        config.setHttpSuccess(true);
        config.showLoading();
        config.showError();
        assertEquals("content", state(root));
        // The first finishRefresh true comes from wrapping, as in
        // wrapsActivityPageInsideGivenStateRoot. The remaining four entries are what the six state
        // calls above must report, in this order.
        assertEquals("[finishRefresh true, finishAllRefresh false, finishRefresh true, setIsHttpSuccess true, finishAllRefresh false]",
                recorder.calls.toString());
    }

    @Test(expected = RuntimeException.class)
    public void stateRootWithoutExactlyOneChildIsRefused() {
        Activity activity = activity();
        wrap(activity, new Recorder(), View.NO_ID).setLoadOrErrorRootLayout(new FrameLayout(activity));
    }

    @Test
    public void refreshShowsLoadingBeforeCallingListener() {
        Activity activity = activity();
        final Recorder recorder = new Recorder();
        wrap(activity, recorder, View.NO_ID);
        final View root = activity.findViewById(R.id.cool_boot);
        // Records the state at the moment configHttpRefresh runs, which proves loading is already
        // showing before the listener is called.
        recorder.refresh = new Runnable() {
            @Override
            public void run() {
                recorder.calls.add(state(root));
            }
        };
        // performClick calls the click listener whether or not the view is visible, so the error
        // view need not be showing.
        activity.findViewById(R.id.cool_refresh).performClick();
        assertEquals("[finishRefresh true, configHttpRefresh, loading]", recorder.calls.toString());
    }

    @Test
    public void topBarShowsTitleAndBackArea() {
        Activity activity = activity();
        final List<String> taps = new ArrayList<>();
        // With false and a custom listener, the left area is hidden, yet a click reaches the
        // listener instead of finishing the activity.
        wrap(activity, new Recorder(), View.NO_ID).setTopBar("Title", false, new OnTopBarLeftListener() {
            @Override
            public void onClick() {
                taps.add("back");
            }
        });
        View left = activity.findViewById(R.id.cool_layout_left);
        assertEquals("Title", ((TextView) activity.findViewById(R.id.cool_tv_title)).getText().toString());
        // GONE blocks taps on screen, but performClick below still reaches the listener.
        assertEquals(View.GONE, left.getVisibility());
        left.performClick();
        assertEquals("[back]", taps.toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void plainTopBarIsBuiltOnceAndBackFinishesActivity() {
        Activity activity = activity();
        PublicConfig config = wrap(activity, new Recorder(), View.NO_ID);
        // setTopBar returns the config, so calls chain. The second call must reuse the bar from
        // the first and change only the title.
        config.setTopBar("First").setTopBar("Second");

        ViewGroup bar = activity.findViewById(R.id.cool_boot_topBar);
        assertEquals(1, bar.getChildCount());
        assertEquals("Second", ((TextView) activity.findViewById(R.id.cool_tv_title)).getText().toString());
        View left = activity.findViewById(R.id.cool_layout_left);
        assertEquals(View.VISIBLE, left.getVisibility());
        left.performClick();
        // Without a custom left listener, the left area finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
