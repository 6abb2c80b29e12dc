/*
 * Base for the screen tests. launch builds, sets up and remembers a MainActivity. click taps a
 * view and drains the main looper. follow turns the activity's latest started intent into a
 * running screen of the expected class. waitUntil polls the main looper while background threads
 * work. After each test the VPN thread is stopped first, then every remembered home screen is
 * destroyed.
 */
package com.zenrelin.gamersvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.blinkt.openvpn.core.OpenVPNThread;

/**
 * Starts the app as its launcher does, follows the screens it opens, waits for work done off the
 * main thread; after each test it ends the tunnel and closes the home screens it started.
 */
public abstract class ScreenTest {
    /**
     * Only home screens built by launch or passed to track are here. Screens made by follow are
     * not destroyed in closeScreens.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // The tunnel thread is stopped before the activities go, so no thread outlives the test.
        OpenVPNThread.stop();
        started.forEach(ActivityController::destroy);
    }

    protected MainActivity launch() {
        // setup() runs create, start, postCreate, resume and visible, so the screen is fully shown
        // when this returns.
        return track(Robolectric.buildActivity(MainActivity.class)).setup().get();
    }

    protected ActivityController<MainActivity> track(ActivityController<MainActivity> controller) {
        started.add(controller);
        return controller;
    }

    /** Starts the screen that the activity asked to open last. */
    protected static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(type.getSimpleName() + " was not opened, but " + intent);
        }
        // The screen is built from the intent itself, so the extras the caller put in reach it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted on the main looper, so the caller can assert at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, because the awaited work runs on real
        // background threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one that becomes true on the last
            // pass still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // The short sleep lets background threads move on between looper passes.
            Thread.sleep(20);
        }
    }
}
