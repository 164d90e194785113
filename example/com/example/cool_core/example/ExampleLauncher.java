/*
 * Runs ExampleActivity under Robolectric twice, once with an EXTRA_TEXT and once with an empty
 * Intent. After each step it prints the title, the page text and which state view shows. Each
 * launch taps cool_refresh only when it is on screen and ends by destroying the controller, which
 * runs the activity's onDestroy.
 */
package com.example.cool_core.example;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.cool_core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part, with Robolectric as the device: starts ExampleActivity with a text and without
 * one, taps refresh on the error view, and prints what shows after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    @Test
    public void run() {
        launch(new Intent().putExtra(ExampleActivity.EXTRA_TEXT, "Hello from the request"));
        launch(new Intent());
    }

    private static void launch(Intent intent) {
        // setup() runs create, start and resume. No scheduler is set on the request, so it has
        // been subscribed and answered before the first print.
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class, intent).setup();
        print("started", controller.get());
        View refresh = controller.get().findViewById(R.id.cool_refresh);
        // isShown is false unless the view and all its ancestors are visible, so the tap is
        // skipped whenever refresh is hidden.
        if (refresh.isShown()) {
            refresh.performClick();
            print("refresh tapped", controller.get());
        }
        controller.destroy();
    }

    private static void print(String step, Activity activity) {
        // Loading is checked before error, so if both were visible the line would say loading.
        // Content means that neither shows.
        String shown = activity.findViewById(R.id.cool_layout_loading).getVisibility() == View.VISIBLE ? "loading"
                : activity.findViewById(R.id.cool_layout_error).getVisibility() == View.VISIBLE ? "error" : "content";
        System.out.println(step + ": title \"" + ((TextView) activity.findViewById(R.id.cool_tv_title)).getText()
                + "\", page \"" + ((TextView) activity.findViewById(android.R.id.text1)).getText() + "\", showing " + shown);
    }
}
