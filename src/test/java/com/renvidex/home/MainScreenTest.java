/*
 * Drives MainActivity under Robolectric to check that bottom-navigation items and drawer entries
 * open the expected fragments or activities. Each test first seeds session state through
 * SessionUtils, then builds the activity and idles the main looper so work posted during setup
 * runs. Results are read either from the fragment in container_main or from the shadow's queue of
 * started intents. Drawer tests open the drawer through the static MainActivity.drawerLayout, lay
 * it out, and find items by their visible label with findText. Signed-in cases poll with waitUntil
 * for server-backed state, such as the device token held by StubServer.store().
 */
package com.renvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.renvidex.AboutUs;
import com.renvidex.IntroScreens;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.checkIn.FullScannerActivity;
import com.renvidex.destinations.AttractionsFragment;
import com.renvidex.eventOrganiser.AllTransaction;
import com.renvidex.eventOrganiser.BankDetails;
import com.renvidex.eventOrganiser.EventManagmentActivity;
import com.renvidex.flights.FlightScreenFrag;
import com.renvidex.myTickets.MyTicketsFragment2;
import com.renvidex.stubserver.StubServer;
import com.renvidex.utils.SessionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity: bottom navigation; the drawer for a guest and for a signed-in user (check-in access, device token, sign out). */
public class MainScreenTest extends HomeAreaTest {

    /**
     * Assigned by startMain or by the controller test; shown, openDrawer, clickDrawerItem and
     * started all read it, so they can only run after it is set.
     */
    private MainActivity main;

    private MainActivity startMain() {
        // Location and the city flag are saved before the activity is built, so MainActivity's
        // setup already sees them.
        SessionUtils.setLocation("India", "Mumbai");
        SessionUtils.setCitySelected(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the fragment transactions and runnables posted during setup, so the
        // container holds its first screen before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private Fragment shown() {
        // Returns whichever fragment currently occupies container_main, or null if none is
        // attached there.
        return main.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    @Test
    public void bottomItemsOpenTheirScreens() {
        startMain();
        assertTrue(shown() instanceof HomeScreenFrag);
        // items and screens are parallel arrays: clicking items[i] must show screens[i]; for
        // example, i = 2 clicks action_flight and expects FlightScreenFrag. The last pair returns
        // to home, which checks that navigation back to the first screen works too.
        int[] items = {R.id.action_events, R.id.action_travels, R.id.action_flight, R.id.action_profile, R.id.action_home};
        Class<?>[] screens = {CategoryFragment.class, AttractionsFragment.class, FlightScreenFrag.class, MyProfileFrag.class, HomeScreenFrag.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // Without this idle the fragment replacement would not have committed, and shown()
            // would still return the previous screen.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown().getClass());
        }
    }

    @Test
    public void guestDrawerItemsOpenTheirScreens() {
        startMain();
        main.findViewById(R.id.home_user_image).performClick();
        // drawFrames lets the opening animation finish; isDrawerOpen is checked only after that.
        drawFrames(main);
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START));
        layout(main);
        View drawer = main.findViewById(R.id.drawer_fragment);

        findText(drawer, "About Us").performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each later read
        // sees the intent from the next click, and clicks and reads must stay in the same order.
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());
        assertEquals("about", about.getStringExtra("from"));

        findText(drawer, "Rate Us").performClick();
        // Rate Us starts a view intent whose data is the store details URI built from this package
        // name.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        findText(drawer, "Share").performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps the real send intent in a chooser; the inner intent sits in EXTRA_INTENT,
        // and its text must end with this package's id.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));

        // For a guest, the header label is the login entry; it starts IntroScreens with
        // "Dashboard" as its origin.
        findText(drawer, "Hello. Login").performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroScreens.class.getName(), login.getComponent().getClassName());
        assertEquals("Dashboard", login.getStringExtra("from"));
        assertNotNull(findText(drawer, "App Version " + Renvidex.getAppVersion()));
    }

    /** Opens the drawer the way the toolbar toggle does. */
    private View openDrawer() {
        MainActivity.drawerLayout.openDrawer(GravityCompat.START);
        // drawFrames lets the drawer finish opening before its fragment view is returned.
        drawFrames(main);
        return main.findViewById(R.id.drawer_fragment);
    }

    private void clickDrawerItem(View drawer, String label) {
        // The drawer is reopened before every click, so consecutive calls do not depend on the
        // state the previous item left it in.
        openDrawer();
        layout(main);
        findText(drawer, label).performClick();
        // Idling makes the fragment change or activity start from the click visible before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String started() {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started, otherwise the target class name; either way the
        // intent is consumed from the queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signedInDrawerChecksAccessSendsTheTokenOpensItsScreensAndSignsOut() {
        SessionUtils.saveUserDetails("3", "Meera Iyer", "meera@bluefrog.example", "9820033333", "");
        // This pending token is what the test later expects the store to hold for user id "3" once
        // MainActivity has started.
        SessionUtils.setPendingUser("fcm-token-meera");
        startMain();
        View drawer = openDrawer();
        // The check-in item appears only after an asynchronous access check, so the test lays the
        // drawer out again and polls until the label shows.
        waitUntil(() -> { layout(main); return findText(drawer, "Verify & check-in") != null; });
        // The token upload is asynchronous too; polling the store avoids racing it.
        waitUntil(() -> "fcm-token-meera".equals(StubServer.store().deviceTokenOf("3")));
        assertNotNull(findText(drawer, "Meera Iyer"));

        clickDrawerItem(drawer, "Verify & check-in");
        // Each started() call pops exactly one intent, so every drawer click is checked before the
        // next one.
        assertEquals(FullScannerActivity.class.getName(), started());
        clickDrawerItem(drawer, "Transactions");
        assertEquals(AllTransaction.class.getName(), started());
        clickDrawerItem(drawer, "Manage Events");
        assertEquals(EventManagmentActivity.class.getName(), started());
        clickDrawerItem(drawer, "Account Settings");
        assertEquals(BankDetails.class.getName(), started());
        clickDrawerItem(drawer, "My Bookings");
        // My Bookings and the user's name swap the fragment in container_main rather than starting
        // an activity.
        assertTrue(shown() instanceof MyTicketsFragment2);
        clickDrawerItem(drawer, "Meera Iyer");
        assertTrue(shown() instanceof ProfileEditFragment);

        clickDrawerItem(drawer, "Sign Out");
        // Sign Out opens a confirmation dialog; tv_dest_remove is the view that confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dest_remove).performClick();
        // The session is cleared only after the sign-out round trip, so the test waits for the
        // user id to become empty.
        waitUntil(() -> SessionUtils.getUserId().isEmpty());
        assertEquals("Logout Success", ShadowToast.getTextOfLatestToast());
        // After sign-out the server no longer holds a token for id "3", MainActivity is finishing,
        // and some next screen has been started.
        assertNull(StubServer.store().deviceTokenOf("3"));
        assertTrue(main.isFinishing());
        assertNotNull(started());
    }

    @Test
    public void withoutCheckInAccessTheDrawerHasNoCheckInItem() {
        SessionUtils.saveUserDetails("1", "Asha Rao", "asha@example.com", "9820011111", "");
        startMain();
        View drawer = openDrawer();
        // Waiting for a signed-in-only item ensures the menu is built; otherwise the missing
        // check-in item could be asserted before it had a chance to appear.
        waitUntil(() -> { layout(main); return findText(drawer, "My Bookings") != null; });
        assertNull(findText(drawer, "Verify & check-in"));
        assertNotNull(findText(drawer, "Sign Out"));
    }

    @Test
    public void signingInFromTheProfileTabComesBackWithTheSignedInDrawer() {
        SessionUtils.setLocation("India", "Mumbai");
        SessionUtils.setCitySelected(true);
        // The controller is kept so the activity can be paused and resumed around the sign-in
        // screen, as happens when another activity covers it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.action_profile).performClick();
        settle();
        // A guest's profile tab shows the Login/SignUp header, which the next click opens.
        assertNotNull(findText(main.findViewById(R.id.container_main), "Login/SignUp"));
        main.findViewById(R.id.profile_header_layout).performClick();
        // peek leaves the intent queued, so startNext can still launch it.
        assertEquals("Dashboard", shadowOf(main).peekNextStartedActivity().getStringExtra("from"));
        controller.pause();
        IntroScreens intro = (IntroScreens) startNext(main);
        ((TextView) intro.findViewById(R.id.et_email)).setText("meera@bluefrog.example");
        ((TextView) intro.findViewById(R.id.et_password)).setText("stage2027");
        intro.findViewById(R.id.btn_login).performClick();
        waitUntil(intro::isFinishing);
        // Coming from "Dashboard", IntroScreens finishes after sign-in without starting another
        // MainActivity.
        assertNull(shadowOf(intro).getNextStartedActivity());
        // Resuming lets MainActivity rebuild the drawer with the signed-in session.
        controller.resume();
        View drawer = openDrawer();
        waitUntil(() -> { layout(main); return findText(drawer, "Verify & check-in") != null; });
        assertNotNull(findText(drawer, "Meera Iyer"));
    }
}
