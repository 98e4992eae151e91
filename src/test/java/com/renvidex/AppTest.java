package com.renvidex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvidex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stand-in backend, through the app's backend setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected String backend;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // Material's SnackbarManager is a static singleton: forget the snackbars of earlier tests.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
        // Each test's backend may get an earlier one's port: keep no connection to it across tests.
        System.setProperty("http.keepAlive", "false");
        backend = StubServer.start();
        System.setProperty("renvidex.backend", backend);
    }

    @After
    public void stopBackend() {
        StubServer.stop();
        System.clearProperty("renvidex.backend");
    }

    /** Lets the main looper run, for network answers, until the condition holds (or fails after 10 s). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one asked to start, the way the system would. */
    protected static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity was started from " + from);
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fails unless the text comes on screen, then lets that snackbar time out: Material's
     * SnackbarManager holds a queued snackbar only weakly, so one queued behind another that still
     * shows could be collected before its turn.
     */
    protected static void assertShows(Activity a, String s) {
        boolean shown = false;
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean on = visibleTexts(a.getWindow().getDecorView()).contains(s);
            if (shown && !on) return;
            shown |= on;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        if (!shown) throw new AssertionError("no \"" + s + "\" on screen: " + visibleTexts(a.getWindow().getDecorView()));
    }

    /** The addresses of the requests that the app queues from now on. */
    protected static List<String> requestUrls() {
        List<String> urls = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.renvidex.home.Renvidex.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED) urls.add(request.getUrl());
        });
        return urls;
    }

    /** The device's GPS reports a fix here (read through the Play services location stand-in). */
    protected static void deviceAt(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The texts of every visible TextView (buttons and fields included) under the view. */
    protected static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
