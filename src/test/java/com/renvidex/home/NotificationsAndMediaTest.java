/*
 * Covers features around the main screens: the push-topic subscription made at start-up, the
 * booking-reminder notification that TimeReceiver posts, NotificationActivity's empty state, the
 * YouTube screen when no player service exists, and opening the profile photo in a zoomable
 * gallery. Activities are built directly with Robolectric. Outcomes are read from shadows of
 * NotificationManager, PendingIntent and Toast, and waitUntil polls wherever work finishes off the
 * main thread.
 */
package com.renvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.order.OrderDetails;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.TimeReceiver;
import com.renvidex.views.YoutubeView;
import com.renvidex.views.ZoomImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Start-up push topic (FCM stand-in), the booking-reminder notification, NotificationActivity, the
 * YouTube view and photo zoom. Nothing in the app sends TimeReceiver's broadcast or starts
 * NotificationActivity: those two are driven directly here.
 */
public class NotificationsAndMediaTest extends HomeAreaTest {

    @Test
    public void startSubscribesToThePushTopic() {
        // Unsubscribing first makes the assertion prove that start-up subscribes, rather than
        // seeing state left by another test.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("renvidex");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("renvidex"));
    }

    @Test
    public void bookingReminderBroadcastPostsANotificationThatOpensTheOrder() {
        Context app = RuntimeEnvironment.getApplication();
        // The extras carry the keys TimeReceiver reads; the image URL is built from backend, so
        // the download goes to the test's server.
        Intent reminder = new Intent(app, TimeReceiver.class)
                .putExtra("order_Id", "ORD-5001").putExtra("event_Create_Type", "1")
                .putExtra("eventName", "Jazz by the Bay").putExtra("eventImageUrl", backend + "/images/events/jazz-by-the-bay.png");
        // The image download runs on its own thread, not behind AsyncTasks other tests left queued.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The broadcast ends only once the notification is up, so the process is kept till then.
        List<Boolean> postedAtEnd = new java.util.ArrayList<>();
        // An ordered broadcast with a final result receiver: that receiver runs only after
        // TimeReceiver has finished, so it records whether notification id 1 existed at that
        // moment.
        app.sendOrderedBroadcast(reminder, null, new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                postedAtEnd.add(shadowOf(nm).getNotification(1) != null);
            }
        }, null, 0, null, null);
        waitUntil(() -> !postedAtEnd.isEmpty());
        // Exactly one true means the final receiver ran once and the notification was already
        // posted when it did.
        assertEquals(Arrays.asList(true), postedAtEnd);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Jazz by the Bay", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hurry up!! Book now before time runs out", n.extras.getString(Notification.EXTRA_TEXT));
        // A picture extra means the downloaded event image was attached to the notification.
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        // contentIntent holds a stack of intents: the first is MainActivity, kept beneath, and the
        // last is OrderDetails, the screen that opens. For example, a two-entry stack reads
        // MainActivity, then OrderDetails.
        List<Intent> opens = Arrays.asList(shadowOf(n.contentIntent).getSavedIntents());
        Intent order = opens.get(opens.size() - 1);
        assertEquals(OrderDetails.class.getName(), order.getComponent().getClassName());
        assertEquals("ORD-5001", order.getStringExtra("order_id"));
        assertEquals("notification", order.getStringExtra("click_from_notification"));
        assertEquals(MainActivity.class.getName(), opens.get(0).getComponent().getClassName());
    }

    @Test
    public void notificationActivityShowsItsScreen() {
        Activity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // texts(screen) is also the failure message, so a failing run prints every visible text.
        assertTrue(texts(screen), texts(screen).contains("No notifications yet"));
    }

    @Test
    public void youtubeViewWithoutAPlayerSaysSo() {
        Intent video = new Intent(RuntimeEnvironment.getApplication(), YoutubeView.class).putExtra("videoId", "dQw4w9WgXcQ");
        Robolectric.buildActivity(YoutubeView.class, video).setup();
        // Without the player service, initialization fails with SERVICE_MISSING, and the activity
        // reports it in a toast.
        assertEquals("Error initializing the player: SERVICE_MISSING", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingTheProfilePhotoOpensItZoomable() {
        SessionUtils.saveUserDetails("1", "Asha Rao", "asha@example.com", "9820011111", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.action_profile).performClick();
        settle();
        main.findViewById(R.id.profile_header_layout).performClick();
        settle();
        // The name field filling in shows the profile has loaded, so the photo click now has an
        // image to open.
        waitUntil(() -> "Asha Rao".contentEquals(((android.widget.TextView) main.findViewById(R.id.et_name)).getText()));
        main.findViewById(R.id.profile_image).performClick();
        // peek leaves the intent queued for startNext to launch.
        Intent gallery = shadowOf(main).peekNextStartedActivity();
        assertEquals(EventPhotoGallery.class.getName(), gallery.getComponent().getClassName());
        Activity photos = startNext(main);
        ZoomImageView photo = photos.findViewById(R.id.img_touch_photo);
        // Picasso wraps a loaded photo in its PicassoDrawable (a failed load would show the plain error drawable)
        waitUntil(() -> photo.getDrawable() != null && photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }
}
