/*
 * Robolectric tests that each link on an event's details screen starts the right next screen or
 * outside intent: related events and their "View all" list, the help line, the organiser, venue
 * map, photo gallery, overview tabs, the share sheet, and the event's web and video links. Intents
 * are taken one at a time with next, and some are opened as activities to check what they show.
 * Share and link choices go through a dialog, so each tap is followed by idle to let the dialog
 * open and its choice act.
 */
package com.renvidex.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvidex.R;
import com.renvidex.eventOrganiser.EventOrganiserNew;
import com.renvidex.home.EventDetails;
import com.renvidex.home.EventOverviewTabs;
import com.renvidex.home.EventPhotoGallery;
import com.renvidex.home.MapScreen;
import com.renvidex.share.TwitterShare;
import com.renvidex.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class EventDetailsLinksTest extends DetailsSupport {

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row yield two
     * different started activities, and a call with none pending fails here rather than with a
     * null later.
     */
    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) throw new AssertionError("nothing started");
        return i;
    }

    @Test
    public void relatedEventsAreListedAndOpenTheirOwnDetails() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        RecyclerView related = a.findViewById(R.id.rv_event_details);
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getItemCount() > 0);
        waitFor(() -> {
            // Specs of 0 mean unspecified size, and the 20000 px tall layout lets the list bind
            // many rows, so a card view can be found among them.
            related.measure(0, 0);
            related.layout(0, 0, 1080, 20000);
            return related.findViewById(R.id.events_all_list_card_view) != null;
        });
        related.findViewById(R.id.events_all_list_card_view).performClick();
        Intent row = next(a);
        assertEquals(EventDetails.class.getName(), row.getComponent().getClassName());
        EventDetails other = (EventDetails) startNext(a, row);
        // The second details screen counts as loaded once it shows the id that the clicked row put
        // in its intent.
        waitFor(() -> texts(other).contains("ID: " + row.getStringExtra("eventId")));

        // the related sections are titled with the event's category, and "View all" lists it
        waitFor(() -> {
            related.layout(0, 0, 1080, 20000);
            return visibleTexts(related).contains("Trending in Music");
        });
        View trending = withText(related, "Trending in Music");
        while (!visibleTexts(trending).contains("View all")) trending = (View) trending.getParent();
        withText(trending, "View all").performClick();
        Activity all = startNext(a, next(a));
        RecyclerView rows = all.findViewById(R.id.rv_events_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        List<TextView> categories = all(rows, TextView.class);
        // Keeps only the category labels, each of which must carry the category the section was
        // titled with.
        categories.removeIf(t -> t.getId() != R.id.tv_category);
        assertTrue(categories.size() > 2);
        for (TextView c : categories) assertEquals("#Music", c.getText().toString());
    }

    @Test
    public void helpLineOrganiserVenueMapPhotoAndOverview() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay");

        a.findViewById(R.id.tv_need_help).performClick();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9820001001", dial.getDataString());

        a.findViewById(R.id.organiser_layout).performClick();
        Intent organiser = next(a);
        assertEquals(EventOrganiserNew.class.getName(), organiser.getComponent().getClassName());
        // The organiser goes out as the decimal string of the first stored organiser's numeric
        // user_id.
        assertEquals(String.valueOf(((Number) StubServer.store().organisers.get(0).get("user_id")).longValue()), organiser.getStringExtra("userId"));
        EventOrganiserNew page = (EventOrganiserNew) startNext(a, organiser);
        waitFor(() -> "Bluefrog Live".equals(((TextView) page.findViewById(R.id.tv_org_name)).getText().toString()));

        a.findViewById(R.id.tv_event_address).performClick();
        Activity map = startNext(a);
        assertTrue(map instanceof MapScreen);
        assertEquals("Jazz by the Bay", ((AppCompatActivity) map).getSupportActionBar().getTitle().toString());

        View photo = a.findViewById(R.id.place_image);
        // The tap goes to the nearest view at or above the image that has a click listener, as a
        // finger would reach it.
        clickable(photo).performClick();
        Activity gallery = startNext(a);
        assertTrue(gallery instanceof EventPhotoGallery);
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.view_pager)).getAdapter().getCount());
        gallery.findViewById(R.id.img_close).performClick();
        assertTrue(gallery.isFinishing());

        a.findViewById(R.id.tv_click_overview).performClick();
        Activity overview = startNext(a);
        assertTrue(overview instanceof EventOverviewTabs);
        TabLayout tabs = overview.findViewById(R.id.custom_tabs);
        assertEquals("Overview", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void shareSheetCopiesTheLinkSendsToWhatsAppAndOpensTheNetworks() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        String link = "https://www.sampletickets.example/event/Music/jazz-by-the-bay";

        a.findViewById(R.id.fab_link).performClick();
        idle(100);
        // The 2000 ms after each choice gives its work time to finish before the clipboard or the
        // started intents are read.
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_share_layout).performClick();
        idle(2000);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // A package with WhatsApp's name is installed so the share path finds the app and can aim
        // its send intent at it.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        a.findViewById(R.id.fab_link).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.whats_app_share_layout).performClick();
        idle(2000);
        Intent send = next(a);
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Jazz by the Bay") && send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        a.findViewById(R.id.fab_link).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.twitter_share_layout).performClick();
        idle(2000);
        Activity twitter = startNext(a);
        assertTrue(twitter instanceof TwitterShare);
        // The share screen starts its own browser intent, so the tweet address is read from that
        // screen, not from the details screen.
        Intent web = next(twitter);
        assertTrue(web.getDataString(), web.getDataString().startsWith("https://twitter.com/intent/tweet?text=Jazz%20by%20the%20Bay"));
        // The event link appears URI-encoded inside the tweet address.
        assertTrue(web.getDataString().contains(android.net.Uri.encode(link)));
    }

    @Test
    public void theEventsLinksAndVideoOpen() {
        // a video link that starts at a given second: the id is the link's, not its last 11 characters
        ((java.util.Map<String, Object>) ((List<?>) StubServer.store().eventById("1001").get("videos")).get(0)).put("path", "https://youtu.be/dQw4w9WgXcQ?t=42");
        // The store is changed before opening, so the screen loads the video path set above.
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        a.findViewById(R.id.share_link_layout).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.web_link).performClick();
        idle(1000);
        assertEquals("https://jazzbythebay.example", next(a).getDataString());

        a.findViewById(R.id.share_link_layout).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.youtube_link).performClick();
        idle(1000);
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", next(a).getDataString());

        View video = a.findViewById(R.id.video_image);
        // The tap goes to the nearest view at or above the thumbnail with a click listener.
        clickable(video).performClick();
        Intent player = next(a);
        assertEquals(com.renvidex.views.YoutubeView.class.getName(), player.getComponent().getClassName());
        assertEquals("dQw4w9WgXcQ", player.getStringExtra("videoId"));
    }

    /**
     * Builds and sets up the activity class the intent names, with that same intent, so the new
     * screen reads the extras the app would give it; asSubclass throws ClassCastException if the
     * class is not an Activity.
     */
    private static Activity startNext(Activity from, Intent next) {
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return org.robolectric.Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test instead of being declared by each caller.
            throw new AssertionError(e);
        }
    }
}
