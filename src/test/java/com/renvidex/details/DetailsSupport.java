package com.renvidex.details;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvidex.AppTest;
import com.renvidex.R;
import com.renvidex.home.EventDetails;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Opens an event's screen the way the event rows do, and reaches into it like a user. */
public abstract class DetailsSupport extends AppTest {

    /**
     * Frames run only as the clock moves (waitFor moves it): the related-events list shows a
     * spinner that turns for as long as it is on screen, and with free-running frames the
     * looper would never come to rest.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        // Location was allowed before: the venue map opens without the permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Like AppTest.waitUntil, moving the clock a frame at a time (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle(16);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** EventDetails with the extras an event row sends (FeaturedEventClickListener, EventClickListener3). */
    public static EventDetails openEvent(String id, String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EventDetails.class);
        i.putExtra("eventId", id);
        i.putExtra("eventUrl", url);
        i.putExtra("eventName", url);
        EventDetails a = Robolectric.buildActivity(EventDetails.class, i).setup().get();
        MultiStateView state = a.findViewById(R.id.msv_container);
        waitFor(() -> state.getState() != ViewState.LOADING);
        return a;
    }

    public static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) out.add(type.cast(root));
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The visible view showing exactly this text. */
    public static TextView withText(View root, String text) {
        for (TextView t : all(root, TextView.class)) if (t.getText().toString().trim().equals(text)) return t;
        throw new AssertionError("no visible \"" + text + "\" in " + visibleTexts(root));
    }

    /** The nearest view above (or at) v that reacts to a click. */
    public static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** Touches a quantity spinner and picks the entry, as a finger would. */
    public static void choose(Spinner s, int pos) {
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        s.setSelection(pos);
        idle(100);
    }

    /** Moves the clock on a frame (16 ms) at a time, so frames and animations run as on a device. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    public static String latestDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : String.join(" | ", visibleTexts(d.getWindow().getDecorView()));
    }
}
