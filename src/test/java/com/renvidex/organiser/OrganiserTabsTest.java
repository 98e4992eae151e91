/*
 * Robolectric tests of the organiser page's tab pager. Each test opens the page, selects a tab by
 * its title, then checks that tab's list or web view and what a tap on a row starts. The tab
 * helpers wait for the header name, find the title in the pager adapter, jump to that page and
 * return the fragment's view. row waits for a RecyclerView to bind the requested position.
 * tab(String) sets the page field, which later reads of started intents depend on, so tests call
 * it first. The last test drives the older EventOrganiser screen and its pull-to-refresh.
 */
package com.renvidex.organiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvidex.R;
import com.renvidex.eventOrganiser.EventOrganiser;
import com.renvidex.eventOrganiser.EventOrganiserNew;
import com.renvidex.eventOrganiser.OrganiserPhotoGallery;
import com.renvidex.home.EventDetails;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.YoutubeView;

import org.junit.Test;

/** The organiser page's tabs: upcoming / past events, photos and zoom, videos, about and custom tabs, followers. */
public class OrganiserTabsTest extends OrganiserScreens {

    /**
     * Set by tab(String) and used afterwards to read the intents the page starts; it is null until
     * then.
     */
    private EventOrganiserNew page;

    /** Opens the page and shows the tab with the given title; returns that tab's view. */
    private View tab(String title) {
        page = openOrganiser("bluefrog-live");
        return tab(page, title);
    }

    private static View tab(Activity page, String title) {
        // The tabs are built from the organiser's data, so their titles only exist once the name
        // has loaded.
        waitUntil(() -> "Bluefrog Live".equals(((TextView) page.findViewById(R.id.tv_org_name)).getText().toString()));
        ViewPager pager = page.findViewById(R.id.viewpager);
        // The index stays -1 only when no title matches. If two titles match, the last one wins
        // because the loop does not stop early.
        int index = -1;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // contentEquals compares the String with the CharSequence page title without
            // converting the title first.
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) index = i;
        }
        assertTrue(title + " tab", index >= 0);
        // false jumps straight to the page without a smooth scroll. runAnimations then lets the
        // fragment lay out its view.
        pager.setCurrentItem(index, false);
        runAnimations();
        // The tab's view is taken from the adapter's fragment at the found index. The cast assumes
        // the pager uses a FragmentPagerAdapter.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static View row(View tab, int recycler, int position) {
        RecyclerView list = tab.findViewById(recycler);
        // A view holder exists only once the adapter is set and the row at that position is bound,
        // so the test waits for both.
        waitUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void upcomingEventsListAndOpenOne() {
        View tab = tab("UpComing Events");
        // Upcoming lists the future event but not the past one, which belongs on the Past Events
        // tab.
        assertTrue(visibleTexts(tab).contains("Jazz by the Bay"));
        assertTrue(!visibleTexts(tab).contains("Diwali Lights Concert"));
        // Tapping the first row starts EventDetails with that event's id as a string extra.
        row(tab, R.id.rv_upcoming_events, 0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EventDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("eventId"));
    }

    @Test
    public void pastEventsListAndOpenOne() {
        View tab = tab("Past Events");
        // The Past Events fragment reuses the upcoming list's RecyclerView id.
        assertTrue(visibleTexts(row(tab, R.id.rv_upcoming_events, 0)).contains("Diwali Lights Concert"));
        row(tab, R.id.rv_upcoming_events, 0).performClick();
        assertEquals("1028", shadowOf(page).getNextStartedActivity().getStringExtra("eventId"));
    }

    @Test
    public void photosTabOpensTheZoomGallery() {
        View tab = tab("OrganiserPhotos");
        assertTrue(visibleTexts(tab).contains("Bluefrog Live 1"));
        // The second photo (position 1) is tapped so the gallery's starting page can be shown to
        // be 1 rather than the default 0.
        row(tab, R.id.rv_organiser_photos, 1).findViewById(R.id.img_photo).performClick();
        Activity gallery = startNext(page);
        assertTrue(gallery instanceof OrganiserPhotoGallery);
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        // The gallery has three pages, meaning it gets the whole photo list, and it opens at the
        // tapped index.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(gallery.findViewById(R.id.img_touch_photo) != null);
    }

    @Test
    public void videosTabPlaysTheYouTubeVideo() {
        View tab = tab("Videos");
        // The tap target is the row's video layout. It starts YoutubeView with the video id as an
        // extra.
        row(tab, R.id.rv_organiser_videos, 0).findViewById(R.id.main_video_layout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(YoutubeView.class.getName(), next.getComponent().getClassName());
        assertEquals("dQw4w9WgXcQ", next.getStringExtra("videoId"));
    }

    @Test
    public void aboutAndCustomTabsShowTheirHtml() {
        WebView about = tab("About").findViewById(R.id.org_about_webView);
        // The about HTML is handed to the WebView through loadDataWithBaseURL, and the shadow
        // records the data it was given.
        assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("Bluefrog Live organises live events"));
        ViewPager pager = page.findViewById(R.id.viewpager);
        // Custom tabs come after the fixed ones. The last page is the organiser's FAQ tab, which
        // is shown in a WebView with a different id.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        runAnimations();
        assertEquals("FAQ", pager.getAdapter().getPageTitle(pager.getAdapter().getCount() - 1));
        WebView faq = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getAdapter().getCount() - 1).getView().findViewById(R.id.org_webView);
        assertTrue(shadowOf(faq).getLastLoadDataWithBaseURL().data.contains("Gates open one hour before the show"));
    }

    @Test
    public void followersTabFollowsAFollowerAndOpensTheirPage() {
        // A session is needed, otherwise a follow tap would go to sign-in.
        signIn("7", "Priya Nair", "priya.nair@example.com");
        View tab = tab("Follower");
        assertTrue(visibleTexts(tab).containsAll(java.util.List.of("Asha Rao", "Neha Kapoor", "Rohan Kulkarni")));
        View rohan = null;
        // Row order is not assumed: the three rows are scanned for the wanted name.
        for (int i = 0; i < 3; i++) {
            View r = row(tab, R.id.rv_organiser_photos, i);
            if (((TextView) r.findViewById(R.id.tv_name)).getText().toString().equals("Rohan Kulkarni")) rohan = r;
        }
        // Following from a follower row sends its own request and shows the same confirmation text
        // as the page's button.
        rohan.findViewById(R.id.btn_follow).performClick();
        waitUntil(() -> texts(page).contains("Follow successfully"));
        // Here the ids are compared as plain string values, without removing ".0".
        assertTrue(StubServer.store().table("follows").stream().anyMatch(f ->
                String.valueOf(f.get("user_id")).equals("7") && String.valueOf(f.get("followed_user_id")).equals("4")));

        // Tapping the follower's picture starts the older EventOrganiser screen, with that
        // follower's slug as the organisername extra.
        rohan.findViewById(R.id.img_like_photo).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EventOrganiser.class.getName(), next.getComponent().getClassName());
        assertEquals("laugh-factory-india", next.getStringExtra("organisername"));
    }

    @Test
    public void oldScreensFollowersTabOpensAFollowersOrganiserPage() throws Exception {
        // the old screen, as a follower grid's picture tap opens it (OrganiserClickListener)
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EventOrganiser.class);
        intent.putExtra("organiserimage", backend + "/images/organisers/bluefrog-live.png");
        intent.putExtra("organisername", "bluefrog-live");
        intent.putExtra("userId", "3");
        // userId 3 is passed along with the slug, as the follower grid does.
        EventOrganiser old = org.robolectric.Robolectric.buildActivity(EventOrganiser.class, intent).setup().get();
        // The Follower tab's first list is kept so the test can wait for its three rows before
        // changing the store.
        RecyclerView first = tab(old, "Follower").findViewById(R.id.rv_organiser_photos);
        waitUntil(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 3);
        // a new follower meanwhile: a pull-down shows the page's new list
        synchronized (StubServer.store()) {
            // Map.of is immutable, so the row is copied into a HashMap.
            StubServer.store().table("follows").add(new java.util.HashMap<>(java.util.Map.of("user_id", 7, "followed_user_id", 3)));
        }
        // SwipeRefreshLayout has no public getter for its refresh listener. The listener is read
        // from the private mListener field by reflection and called directly, as a pull-down
        // gesture would.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(old.findViewById(R.id.swipe_container))).onRefresh();
        // A one-element array lets the lambda pass the refreshed tab view out, because a lambda
        // can only capture effectively final locals.
        View[] page = new View[1];
        waitUntil(() -> {
            // The tab is looked up again on every check instead of reusing the view found before
            // the refresh.
            page[0] = tab(old, "Follower");
            RecyclerView list = page[0] == null ? null : page[0].findViewById(R.id.rv_organiser_photos);
            // Four rows means the reloaded list includes the newly added follower.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        });
        View tab = page[0];
        View rohan = null;
        // The refreshed list now has four rows, and each one is scanned.
        for (int i = 0; i < 4; i++) {
            View r = row(tab, R.id.rv_organiser_photos, i);
            if (((TextView) r.findViewById(R.id.tv_name)).getText().toString().equals("Rohan Kulkarni")) rohan = r;
        }
        // On the old screen the same picture tap starts EventOrganiserNew, which then loads that
        // follower's organiser.
        rohan.findViewById(R.id.img_like_photo).performClick();
        Activity next = startNext(old);
        assertTrue(next instanceof EventOrganiserNew);
        waitUntil(() -> "Laugh Factory India".equals(((TextView) next.findViewById(R.id.tv_org_name)).getText().toString()));
    }
}
