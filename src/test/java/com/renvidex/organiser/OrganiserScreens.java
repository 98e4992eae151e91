package com.renvidex.organiser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.renvidex.AppTest;
import com.renvidex.eventOrganiser.EventOrganiserNew;
import com.renvidex.utils.SessionUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Shared steps of the organiser-area tests. */
abstract class OrganiserScreens extends AppTest {

    /** Signs in as a user of the stand-in data, the way the login screen saves one. */
    static void signIn(String id, String name, String email) {
        SessionUtils.saveUserDetails(id, name, email, "", "");
    }

    /** Opens the organiser page with the extras the home screen's organiser card sends. */
    EventOrganiserNew openOrganiser(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventOrganiserNew.class);
        intent.putExtra("organiserimage", backend + "/images/organisers/" + name + ".png");
        intent.putExtra("organisername", name);
        intent.putExtra("userId", "");
        return Robolectric.buildActivity(EventOrganiserNew.class, intent).setup().get();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs animations (circular reveals, snackbars) to their end. */
    static void runAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return visibleTexts(activity.getWindow().getDecorView());
    }

    static List<String> texts(Dialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
