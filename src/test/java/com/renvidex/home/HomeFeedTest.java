/*
 * Exercises the home feed in MainActivity against the stub backend. startMain saves a city and
 * builds the activity, and waitForText keeps laying the window out until a text appears. Row taps
 * are sent through tap, which walks up to the nearest view with a click listener; started then
 * reads the intent the tap launched. Other tests cover paging to the end, the city picker,
 * granting location on first start, and recovery from lost network and from a stopped backend. The
 * static finders at the end search view trees depth first.
 */
package com.renvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.search.SearchLocation;
import com.renvidex.stubserver.StubServer;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home feed: its sections from the backend, row taps, the city picker, no connection. */
public class HomeFeedTest extends HomeAreaTest {

    /**
     * Kept so the city-picker test can pause and resume the activity around SearchLocation.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * The location is saved before building so that the first feed request is for this city.
     */
    private MainActivity startMain(String city) {
        SessionUtils.setLocation("India", city);
        SessionUtils.setCitySelected(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return main;
    }

    /** Waits until the feed shows the text (the window laid out each time). */
    private void waitForText(String text) {
        // Laid out twice per poll so that rows bound by the first pass are themselves measured
        // before the search.
        waitUntil(() -> {
            layout(main);
            layout(main);
            return findText(main.getWindow().getDecorView(), text) != null;
        });
    }

    /** Taps a row the way a finger does: the nearest view with a click listener takes it. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The looper is idled so the click's work, such as starting an activity, has finished
        // before the test reads it.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapText(String text) {
        waitForText(text);
        tap(findText(decor(), text));
    }

    /**
     * Consumes the intent, so consecutive taps each read their own launch.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    private View decor() {
        return main.getWindow().getDecorView();
    }

    @Test
    public void feedShowsItsSectionsAndRowsOpenTheirScreens() {
        startMain("Mumbai");
        waitForText("Nearby Cities");
        waitForText("Hamlet Retold");
        assertTrue(texts(main), visibleTexts(decor()).containsAll(java.util.Arrays.asList(
                "Popular Categories", "Comedy", "Featured Events", "Indie Rock Fest", "Offers & Discounts Mumbai",
                "Early Bird Offers", "Use Code: JAZZ200", "Navi Mumbai", "Most Popular Events in Mumbai", "INR 450")));

        tapText("Hamlet Retold");
        Intent details = started();
        assertEquals(EventDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1006", details.getStringExtra("eventId"));

        tapText("Indie Rock Fest");
        Intent pager = started();
        assertEquals(EventDetailsViewPager.class.getName(), pager.getComponent().getClassName());
        // The featured card opens the pager at index 2, the card's position in its section.
        assertEquals(2, pager.getIntExtra("position", -1));

        tapText("Pune");
        Intent nearby = started();
        assertEquals(EventListAgain.class.getName(), nearby.getComponent().getClassName());
        assertEquals("Pune", nearby.getStringExtra("location"));

        View featured = findText(decor(), "Featured Events");
        while (findText(featured, "View all") == null) featured = (View) featured.getParent();
        // The nearest "View all" above the Featured Events header belongs to that section, since
        // the loop climbs until one is found.
        tap(findText(featured, "View all"));
        Activity allFeatured = Robolectric.buildActivity(EventListAgain.class, started()).setup().get();
        RecyclerView featuredRows = allFeatured.findViewById(R.id.rv_events_list);
        waitUntil(() -> featuredRows.getAdapter().getItemCount() > 0);
        // The full list has 3 rows, matching the featured events in the stub data.
        assertEquals(3, featuredRows.getAdapter().getItemCount());

        // A category chip swaps the container to CategoryFragment with the name as an argument,
        // not an activity.
        tapText("Comedy");
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        assertTrue(shown instanceof CategoryFragment);
        assertEquals("Comedy", shown.getArguments().getString("home_category_name"));
    }

    @Test
    public void scrollingPastTheFeedsLastPageLoadsNothingMore() {
        startMain("Mumbai");
        waitForText("Hamlet Retold");
        HomeScreenFrag home = (HomeScreenFrag) main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        for (int i = 0; i < 4; i++) {
            // a scroll that reaches the end asks for the next page, if any
            home.recyclerView.scrollBy(0, 100_000);
            long until = System.currentTimeMillis() + 1000;
            waitUntil(() -> System.currentTimeMillis() > until);
        }
        java.util.List<String> events = new java.util.ArrayList<>();
        // Only the "Events All List" rows are counted; per the code's comment, their image URL
        // field holds the event id.
        for (com.renvidex.model.Trip row : home.sections) if ("Events All List".equals(row.getId())) events.add(row.getImageUrl()); // the event id
        assertEquals(14, events.size());
        assertEquals(14, new java.util.HashSet<>(events).size());
    }

    @Test
    public void anOfferCardOpensTheOfferAndABannerItsEvent() {
        startMain("Mumbai");
        waitForText("Offers & Discounts Mumbai");
        View offersRow = findText(decor(), "Offers & Discounts Mumbai");
        while (findRecycler(offersRow) == null) offersRow = (View) offersRow.getParent();
        RecyclerView offers = findRecycler(offersRow);
        // The first offer card is tapped through tap, because the listener may sit on the row
        // rather than its child views.
        tap(offers.getChildAt(0));
        Intent offer = started();
        assertEquals(OffersListActivity.class.getName(), offer.getComponent().getClassName());
        Activity offerScreen = Robolectric.buildActivity(OffersListActivity.class, offer).setup().get();
        assertTrue(texts(offerScreen), texts(offerScreen).contains("Weekend Cashback"));
        android.webkit.WebView web = findView(offerScreen.getWindow().getDecorView(), android.webkit.WebView.class);
        // The offer text is rendered in a WebView through loadDataWithBaseURL, so it is checked
        // there and not among TextViews.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Get 10% cashback up to INR 150"));

        BannerFragment banner = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof BannerFragment && ((BannerFragment) f).position == 0) banner = (BannerFragment) f;
        tap(findClickable(banner.getView()));
        Intent event = started();
        assertEquals(EventDetails.class.getName(), event.getComponent().getClassName());
        assertEquals("1001", event.getStringExtra("eventId"));
        assertEquals("jazz-by-the-bay", event.getStringExtra("eventUrl"));
    }

    @Test
    public void pickingACityReloadsTheFeedForIt() {
        startMain("Mumbai");
        waitForText("Hamlet Retold");
        main.findViewById(R.id.home_toolbar_title).performClick();
        Intent pick = shadowOf(main).peekNextStartedActivity();
        // The picker is told it is choosing for events.
        assertTrue(pick.getBooleanExtra("isEvent", false));
        controller.pause();
        Activity picker = startNext(main);
        assertEquals(SearchLocation.class, picker.getClass());
        ListView list = picker.findViewById(R.id.lv_locations);
        layout(picker);
        // Converts the row's TextView into its list position; performItemClick is given null as
        // the view, so the handler has to work from the position.
        int pune = list.getPositionForView(findText(list, "Pune"));
        list.performItemClick(null, pune, pune);
        assertTrue(picker.isFinishing());
        controller.resume();
        waitForText("Pune Comedy Carnival");
        assertEquals("Pune", ((android.widget.TextView) main.findViewById(R.id.home_toolbar_subTitle)).getText().toString());
        assertEquals("Pune", SessionUtils.getCity());
        assertTrue(texts(main), findText(decor(), "Hamlet Retold") == null);
    }

    @Test
    public void allowingLocationOnTheFirstStartLoadsTheFeedForTheDevicesCity() {
        // The device has a fix near Pune; the user has granted the location permission.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Gives the device a fix, after the permission grant above, before the activity starts and
        // shows its prompt.
        deviceAt(18.53, 73.84);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(prompt.getWindow().getDecorView()).contains("Location Permission Access"));
        prompt.findViewById(R.id.tv_settings).performClick();
        // One second of looper time lets the location callback and the feed request start before
        // polling.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitForText("Pune Comedy Carnival");
        assertEquals("Pune", ((android.widget.TextView) main.findViewById(R.id.home_toolbar_subTitle)).getText().toString());
        assertTrue(SessionUtils.isCitySelected());
    }

    @Test
    public void withoutANetworkTheFeedShowsTheNetworkErrorAndRetryLoadsIt() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored before retry; setting null makes the
        // app see no connection.
        android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        startMain("Mumbai");
        MultiStateView state = main.findViewById(R.id.home_msv_container);
        // A fixed settle suffices because the error comes from the local connectivity check rather
        // than a server reply.
        settle();
        assertEquals(ViewState.ERROR_NETWORK, state.getState());
        assertTrue(visibleTexts(state).contains(main.getString(R.string.no_connection)));
        shadowOf(cm).setActiveNetworkInfo(connected);
        findText(state, main.getString(R.string.core_msv_retry)).performClick();
        waitForText("Popular Categories");
        assertEquals(ViewState.CONTENT, state.getState());
    }

    @Test
    public void withTheBackendDownTheFeedSaysNoConnectionAndAPullReloadsIt() throws Exception {
        // The server stops before startup, so the load fails; the failure shows as a toast while
        // the feed stays empty.
        StubServer.stop();
        startMain("Mumbai");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.no_connection),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.text1)).getText().toString());
        layout(main);
        assertEquals(null, findText(decor(), "Popular Categories"));

        // the backend is back: pulling the feed down loads it and stops the spinner
        System.setProperty("renvidex.backend", StubServer.start());
        HomeScreenFrag home = (HomeScreenFrag) main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        // The refresh listener is private in SwipeRefreshLayout, so reflection fetches it. Setting
        // refreshing first lets the test check that a finished reload turns the spinner off.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        home.swipeRefreshLayout.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(home.swipeRefreshLayout)).onRefresh();
        waitForText("Popular Categories");
        assertFalse(home.swipeRefreshLayout.isRefreshing());
    }

    static RecyclerView findRecycler(View v) {
        return findView(v, RecyclerView.class);
    }

    /**
     * Pre-order depth-first search that includes v itself and, unlike findText, ignores
     * visibility; it returns null when nothing matches.
     */
    static <T extends View> T findView(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findView(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findClickable(View v) {
        // Returns the first view in pre-order that has a click listener, which is v itself if it
        // has one.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
