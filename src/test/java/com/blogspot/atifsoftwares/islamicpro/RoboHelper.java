package com.blogspot.atifsoftwares.islamicpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the Robolectric tests. */
public class RoboHelper {

    /**
     * Runs the main looper, its clock moving on as the time passes, until the condition holds, for
     * answers that come from other threads.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The wait gives up after 10 s of wall-clock time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // The sleep gives other threads real time to answer. idleFor moves the looper clock on
            // by the same 20 ms so that delayed posts run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lays a view out as on a phone screen, so a RecyclerView binds its rows. */
    public static void layout(View view) {
        // The view gets an exact 480×800 size, so every row in that space is bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The options menu of an AppCompat screen, as its action bar holds it. */
    public static Menu menu(Activity activity) throws InterruptedException {
        // The Toolbar's menu is filled by posted work, so it is given time and the looper is run
        // before the menu is read.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    public static Intent nextStarted() {
        // Takes the next started intent off the queue; it is null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
