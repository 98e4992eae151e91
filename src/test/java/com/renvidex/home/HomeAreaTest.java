package com.renvidex.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvidex.AppTest;
import com.renvidex.session.SearchFilterState;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** Shared lookups for the home, sign-in and account tests. */
public abstract class HomeAreaTest extends AppTest {

    /** SearchFilterState is a process-wide singleton: start every test from a fresh one. */
    @Before
    public void freshFilterState() throws Exception {
        java.lang.reflect.Field f = SearchFilterState.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper's clock on, so frames, layout and short animations happen. */
    protected static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Draws the window for half a second of frames, so scroll-driven animations (the drawer's slide) run. */
    protected static void drawFrames(Activity a) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Lays the window out so that RecyclerViews bind their rows. */
    protected static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The visible TextView under the view whose text is exactly the given one, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static String texts(Activity a) {
        return String.join(" | ", visibleTexts(a.getWindow().getDecorView()));
    }

    protected static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : String.join(" | ", visibleTexts(d.getWindow().getDecorView()));
    }

    protected static String nextStarted(Activity a) {
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}
