/*
 * Covers the destinations browse flow: the city tour list with its cart badge, pull-to-refresh and
 * paging, and the category and currency pickers. It also covers keyword and city search including
 * the device's location, the tour detail, and the error states for an unknown tour and an
 * unreachable server. travelHome opens MainActivity straight on the travel home, and list, state
 * and tours read that screen through the fragment tag "destination_frag". After a picker finishes,
 * tests pause and resume the main activity so the list loads again with the new choice. The filter
 * singleton is cleared before each test so no choice survives from an earlier one. Static helpers
 * here are also used by TourBookingTest.
 */
package com.renvidex.destinations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.AppTest;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.home.Renvidex;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Destinations jobs 1–4: tours of a city with the cart badge, category and currency, city and keyword search, tour detail. */
public class TourBrowseTest extends AppTest {

    /** The filter state is a process-wide singleton; each test starts as a fresh process would. */
    @org.junit.Before
    public void freshFilterState() throws Exception {
        // Setting the private static field instance to null through reflection drops the
        // process-wide filter object, so filters chosen in one test cannot leak into the next.
        java.lang.reflect.Field f = com.renvidex.session.SearchFilterState.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Measures and lays out the whole window at 1080 wide and the given height, then runs pending
     * main-looper work so adapters bind rows for the new size. Robolectric does not lay views out
     * on its own.
     */
    static void layout(Activity a, int height) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, height);
        ShadowLooper.idleMainLooper();
    }

    static void layout(Activity a) {
        // The default height of 6000 is much taller than a phone screen, so more list rows are
        // bound and can be read.
        layout(a, 6000);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Same as waitUntil, but a timeout's error also lists the activity's visible texts.
     */
    static void waitFor(Activity a, java.util.function.BooleanSupplier cond) {
        try {
            waitUntil(cond);
        } catch (AssertionError e) {
            throw new AssertionError("screen: " + visibleTexts(a.getWindow().getDecorView()), e);
        }
    }

    static ActivityController<MainActivity> travelHome() {
        // The showTravelHome extra makes MainActivity open on the destinations list. The wait also
        // accepts EMPTY, so a city without tours still returns.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showTravelHome", true)).setup();
        waitUntil(() -> state(list(c)) == ViewState.CONTENT || state(list(c)) == ViewState.EMPTY);
        return c;
    }

    static View list(ActivityController<MainActivity> c) {
        Fragment f = c.get().getSupportFragmentManager().findFragmentByTag("destination_frag");
        return f.getView();
    }

    static ViewState state(View root) {
        return ((MultiStateView) root.findViewById(R.id.home_msv_container)).getState();
    }

    /**
     * Lays the activity out first, because rows are bound only after layout, then returns the
     * texts of the list's visible rows.
     */
    static List<String> tours(ActivityController<MainActivity> c) {
        layout(c.get());
        return visibleTexts(list(c).findViewById(R.id.home_rv));
    }

    /** The cart of the session cookie "laravel_session=<session>" gets one Dubai safari for two adults. */
    static void cartWithOneItem(String base, String session) throws Exception {
        // Adds the item as JSON with the session sent as a laravel_session cookie, so it goes into
        // that session's cart.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/api/tripstour/cart/item/add").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Cookie", "laravel_session=" + session);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"productCode\":\"5001DXB_SAFARI\",\"travelDate\":\"2027-01-13\",\"tourGradeCode\":\"TG1\",\"currencyCode\":\"INR\","
                    + "\"ageBands\":[{\"bandId\":\"1\",\"count\":\"2\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; any status but 200 fails here.
        assertEquals(200, c.getResponseCode());
        // The same cookie string is saved in the app's preferences under laravel_session_renvidex,
        // so the app's cart requests carry the session that holds the item.
        Renvidex.getPrefs().edit().putString("laravel_session_renvidex", "laravel_session=" + session).apply();
    }

    /** The count the cart icon's badge draws. */
    static String badge(ActivityController<MainActivity> c) {
        // The badge is the ic_badge layer of the cart menu icon. Its private count field holds the
        // string it draws and is read by reflection. A reflective failure becomes an
        // AssertionError that carries the cause.
        Toolbar bar = list(c).findViewById(R.id.home_tool_bar);
        LayerDrawable icon = (LayerDrawable) bar.getMenu().findItem(R.id.action_cart).getIcon();
        Object badge = icon.findDrawableByLayerId(R.id.ic_badge);
        try {
            java.lang.reflect.Field count = badge.getClass().getDeclaredField("count");
            count.setAccessible(true);
            return (String) count.get(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void toursOfTheCityArePagedWithTheCartBadge() throws Exception {
        // The cart is filled before the home opens, so the first cart request already finds one
        // item.
        cartWithOneItem(backend, "s-browse");
        ActivityController<MainActivity> c = travelHome();
        View root = list(c);
        assertEquals("India", text(root, R.id.home_toolbar_subTitle));
        assertEquals("INR", text(root, R.id.dest_tv_currency));
        List<String> rows = tours(c);
        // Exactly one tour row is visible, and its texts are its title, city and country, duration
        // and rupee price.
        assertEquals("[Heritage Walking Tour, Mumbai, India, Duration 3 hours, ₹ 1500.00]", rows.toString());
        RecyclerView rv = root.findViewById(R.id.home_rv);
        assertEquals(4, rv.getAdapter().getItemCount());
        // The list's reply asks for the cart, whose count is kept only once the toolbar menu
        // exists; the first answer can come before it, so the cart is asked for again now.
        java.lang.reflect.Method loadCart = AttractionsFragment.class.getDeclaredMethod("loadCartItems");
        // loadCartItems is private on AttractionsFragment, so it is called through reflection on
        // the fragment found by its tag.
        loadCart.setAccessible(true);
        loadCart.invoke(c.get().getSupportFragmentManager().findFragmentByTag("destination_frag"));
        waitFor(c.get(), () -> "1".equals(badge(c)));
        // Pulled down while the cart's answer is already on its way: each answer is read as its
        // own request's, so the list is reloaded and the badge kept.
        List<String> answered = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records the URL of each request whose network dispatch has finished, so the loop below
        // can tell that the cart answer is on its way back before the pull starts.
        Renvidex.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED) answered.add(request.getUrl());
        });
        loadCart.invoke(c.get().getSupportFragmentManager().findFragmentByTag("destination_frag"));
        // Polls every 10 ms for up to 10 seconds until a request has come back from the network.
        // On timeout the loop simply ends and the test goes on.
        for (long end = System.currentTimeMillis() + 10_000; answered.isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(10);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = root.findViewById(R.id.home_swipe_container);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // runs the reload a pull-down would.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        // The state may already be CONTENT from before the pull, so the wait also requires the
        // refresh spinner to have stopped.
        waitFor(c.get(), () -> state(root) == ViewState.CONTENT && !swipe.isRefreshing());
        // The reloaded list must show the same rows, and the badge must still read 1.
        assertEquals(rows, tours(c));
        assertEquals("1", badge(c));
        // Scrolling down asks for the next page; the stand-in has no more Indian tours.
        rv.scrollBy(0, 3000);
        // The end-of-list message is looked for anywhere in the window, since it is not one of the
        // list's rows.
        waitFor(c.get(), () -> visibleTexts(c.get().getWindow().getDecorView()).contains("No more Destinations to show"));
    }

    @Test
    public void categoryFilterAndCurrencyChangeTheList() {
        ActivityController<MainActivity> c = travelHome();
        View root = list(c);
        root.findViewById(R.id.fab_dest_filter_category).performClick();
        Activity categories = startNext(c.get());
        // The category picker must be the screen titled "Select Category"; it reuses the currency
        // list's view ids.
        assertEquals("Select Category", ((androidx.appcompat.app.AppCompatActivity) categories).getSupportActionBar().getTitle());
        RecyclerView rv = categories.findViewById(R.id.dest_currency_rv);
        // Rows appear only after layout, so each poll lays the screen out again before reading its
        // texts.
        waitUntil(() -> {
            layout(categories);
            return visibleTexts(rv).contains("Tours & Sightseeing");
        });
        // Clicking row 0 picks the first category, and the picker must finish itself.
        rv.getChildAt(0).findViewById(R.id.tv_currency_name).performClick();
        assertTrue(categories.isFinishing());
        // Pausing and resuming the main activity makes the list load again with the chosen
        // category, as returning from the picker would.
        c.pause().resume();
        waitUntil(() -> state(root) == ViewState.CONTENT && !tours(c).isEmpty());
        List<String> filtered = tours(c);

        root.findViewById(R.id.dest_tv_currency).performClick();
        Activity currencies = startNext(c.get());
        RecyclerView cur = currencies.findViewById(R.id.dest_currency_rv);
        waitUntil(() -> {
            layout(currencies);
            return visibleTexts(cur).contains("USD");
        });
        // Only bound rows are scanned, and every row reading USD is clicked.
        for (int i = 0; i < cur.getChildCount(); i++) {
            TextView t = cur.getChildAt(i).findViewById(R.id.tv_currency_name);
            if (t.getText().toString().equals("USD")) t.performClick();
        }
        c.pause().resume();
        // The change is complete once the label reads USD and a row's price contains "$".
        waitUntil(() -> text(root, R.id.dest_tv_currency).equals("USD") && tours(c).toString().contains("$"));
        // Changing the currency must keep the same tours, so the count equals the filtered list's.
        assertTrue(filtered + " / " + tours(c), tours(c).size() == filtered.size());
    }

    @Test
    public void keywordSearchThenCityChoice() {
        ActivityController<MainActivity> c = travelHome();
        View root = list(c);
        // This first click's screen is the keyword search with atv_search_events; the same menu
        // item is clicked again below, and that screen is the city search with atv_location.
        shadowOf(c.get()).clickMenuItem(R.id.dest_search_menu);
        Activity search = startNext(c.get());
        layout(search);
        EditText keyword = search.findViewById(R.id.atv_search_events);
        // The field gets focus before its text is set, as when a user types. Results arrive later,
        // hence the laid-out poll.
        keyword.requestFocus();
        keyword.setText("dharavi");
        RecyclerView found = search.findViewById(R.id.dest_search_rv);
        waitFor(search, () -> {
            layout(search);
            return visibleTexts(found).contains("Dharavi Community Tour");
        });
        clickRow(found, "Dharavi Community Tour");
        // Picking a result starts DestinationDetail with the tour's code in the "code" extra.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DestinationDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("6002BOM_DHARAVI", detail.getStringExtra("code"));

        shadowOf(c.get()).clickMenuItem(R.id.dest_search_menu);
        Activity cities = startNext(c.get());
        layout(cities);
        EditText location = cities.findViewById(R.id.atv_location);
        location.requestFocus();
        // Three letters of the city name are enough to list Dubai among the locations.
        location.setText("Dub");
        RecyclerView locations = cities.findViewById(R.id.dest_location_rv);
        waitFor(cities, () -> {
            layout(cities);
            return visibleTexts(locations).contains("Dubai, United Arab Emirates");
        });
        clickRow(locations, "Dubai, United Arab Emirates");
        assertTrue(cities.isFinishing());
        c.pause().resume();
        // The subtitle shows the chosen city, and the reloaded list holds that city's tours.
        waitFor(c.get(), () -> text(root, R.id.home_toolbar_subTitle).equals("Dubai") && tours(c).contains("Desert Safari with BBQ Dinner"));
    }

    @Test
    public void theCurrentLocationRowPicksTheDevicesCity() {
        // Location permission is granted and deviceAt is given 25.21, 55.28 before the home opens;
        // the current-location row is then expected to pick Dubai.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(25.21, 55.28);
        ActivityController<MainActivity> c = travelHome();
        View root = list(c);
        shadowOf(c.get()).clickMenuItem(R.id.dest_search_menu);
        Activity cities = startNext(c.get());
        layout(cities);
        EditText location = cities.findViewById(R.id.atv_location);
        location.requestFocus();
        // The location field is left empty before the current-location row is clicked.
        location.setText("");
        layout(cities);
        cities.findViewById(R.id.tv_curr_loc).performClick();
        // The picker finishes by itself once the row has resolved a city, so the wait is on
        // isFinishing.
        waitUntil(cities::isFinishing);
        c.pause().resume();
        waitFor(c.get(), () -> text(root, R.id.home_toolbar_subTitle).equals("Dubai") && tours(c).contains("Desert Safari with BBQ Dinner"));
    }

    /**
     * Clicks the first bound row whose title view matches exactly and skips rows that lack that
     * view. No match fails with the list's visible texts.
     */
    static void clickRow(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i).findViewById(R.id.tv_dest_search_title);
            if (t != null && ((TextView) t).getText().toString().equals(title)) {
                t.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + visibleTexts(rv));
    }

    static Activity detail(String code) {
        // The code extra selects the tour, and shortTitle is given "x", which no assertion reads.
        // The wait accepts any state but LOADING, so error states are returned too.
        Activity d = Robolectric.buildActivity(DestinationDetail.class, new Intent().putExtra("code", code).putExtra("shortTitle", "x")).setup().get();
        MultiStateView s = d.findViewById(R.id.dest_msv_container);
        waitUntil(() -> s.getState() != ViewState.LOADING);
        layout(d);
        return d;
    }

    @Test
    public void tourDetailShowsTheProductAndItsOverview() {
        Activity d = detail("5001DXB_SAFARI");
        View root = d.getWindow().getDecorView();
        assertEquals("Tour code: 5001DXB_SAFARI", text(root, R.id.tv_dest_id));
        assertEquals("Desert Safari with BBQ Dinner", text(root, R.id.dest_title));
        assertEquals("Dubai, United Arab Emirates", text(root, R.id.tv_dest_location));
        assertTrue(text(root, R.id.tv_inclusion_name).contains("BBQ dinner"));
        // The Buy button must be visible for a bookable tour, since availability presses it.
        assertEquals(View.VISIBLE, root.findViewById(R.id.dest_btn_buy).getVisibility());
        // Tapping the overview card starts a screen whose texts include the tour's overview.
        root.findViewById(R.id.dest_overview_card).performClick();
        Activity overview = startNext(d);
        assertTrue(visibleTexts(overview.getWindow().getDecorView()).toString().contains("hotel pickup included"));
    }

    @Test
    public void unknownTourAndNoBackendShowTheCodesStates() {
        Activity unknown = detail("NO_SUCH_TOUR");
        // An unknown code gets an answer from the server and ends in ERROR_SERVER.
        assertEquals(ViewState.ERROR_SERVER, ((MultiStateView) unknown.findViewById(R.id.dest_msv_container)).getState());
        // With the server stopped, the currency screen's request cannot connect, and the screen
        // must show ERROR_NETWORK, not ERROR_SERVER.
        StubServer.stop();
        Activity currencies = Robolectric.buildActivity(DestinationsCurrencyListScreen.class).setup().get();
        MultiStateView s = currencies.findViewById(R.id.dest_currency_msv_container);
        waitUntil(() -> s.getState() != ViewState.LOADING);
        assertEquals(ViewState.ERROR_NETWORK, s.getState());
    }
}
