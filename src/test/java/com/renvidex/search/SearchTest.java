/*
 * Robolectric tests of event search: suggestions and search history in SearchEvents, searches in a
 * picked city or at the device's location, the results lists, the early-bird offers list with its
 * adult-content confirmation, and the empty and server-error states of MultiStateView. start
 * builds an activity from key, value string pairs. titles lays a RecyclerView out tall enough to
 * hold many rows and reads their visible titles, and rowTitled finds a row by title from that
 * layout. As in EventListsTest, each test begins with SearchFilterState cleared by SearchAreaTest.
 */
package com.renvidex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.home.EventDetails;
import com.renvidex.home.EventDetailsViewPager;
import com.renvidex.home.EventListAgain;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Search with suggestions and history, search results, offers and the adult-content filter, error states. */
public class SearchTest extends SearchAreaTest {

    /**
     * extras come in key, value pairs: start(X, "location", "Shimla") puts location=Shimla. An odd
     * count makes extras[k + 1] run past the array.
     */
    static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Titles of the event rows on screen (header rows have none). */
    static List<String> titles(RecyclerView rv) {
        // The height of 20000 px lets most result lists lay out whole, so titles sees far more
        // rows than a screen-sized layout would.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int c = 0; c < rv.getChildCount(); c++) {
            View t = rv.getChildAt(c).findViewById(R.id.tv_upcoming_event);
            // Only visible titles count, so rows whose tv_upcoming_event is hidden add nothing.
            if (t != null && t.getVisibility() == View.VISIBLE) out.add(((TextView) t).getText().toString());
        }
        return out;
    }

    /**
     * titles is called for its layout, which makes the rows exist as children; its list is not
     * used. The first child whose title matches is returned, and no match fails the test with the
     * title in the message.
     */
    static View rowTitled(RecyclerView rv, String title) {
        titles(rv);
        for (int c = 0; c < rv.getChildCount(); c++) {
            TextView t = rv.getChildAt(c).findViewById(R.id.tv_upcoming_event);
            if (t != null && t.getText().toString().equals(title)) return rv.getChildAt(c);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void suggestionOpensTheEventAndIsKeptInTheSearchHistory() {
        ActivityController<SearchEvents> c = Robolectric.buildActivity(SearchEvents.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchEvents.class)).setup();
        SearchEvents a = c.get();
        AutoCompleteTextView field = a.getSupportActionBar().getCustomView().findViewById(R.id.atv_search_events);
        field.requestFocus();
        // Typing into the focused field sets off the suggestion lookup.
        field.setText("jazz");
        ListView list = a.findViewById(R.id.lv_locations);
        waitUntil(() -> visibleTexts(list).contains("Jazz by the Bay"));
        // Suggestions come under a "Related Search" heading.
        assertTrue(visibleTexts(list).contains("Related Search"));

        // Keeping the current adapter lets the wait below notice when a new suggestion list
        // replaces it.
        Object shown = list.getAdapter();
        // Position 1 is expected to be the "Jazz by the Bay" suggestion, event 1001; no row view
        // is passed.
        list.performItemClick(null, 1, 1);
        // The field now holds the event's name, whose suggestions arrive again.
        waitUntil(() -> list.getAdapter() != shown);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EventDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("eventId"));

        // Back on the search screen with an empty field, the history lists the event.
        c.pause().resume();
        field.setText("");
        waitUntil(() -> visibleTexts(list).contains("Recently Searched"));
        assertTrue(visibleTexts(list).contains("Jazz by the Bay"));
        // The click stored one search in SearchHistoryDb.
        assertEquals(1, new SearchHistoryDb(a).getSearches().size());

        // A term that finds nothing: its placeholder row opens nothing.
        field.setText("zzqx");
        waitUntil(() -> visibleTexts(list).contains("No result found"));
        // Clicking the "No result found" row must start no activity, so getNextStartedActivity
        // gives null.
        list.performItemClick(null, 1, 1);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aSearchAtTheDevicesLocationListsThatCitysEvents() {
        // The device fix is set in Pune before the screen opens.
        deviceAt(18.53, 73.84);
        SearchEvents search = Robolectric.buildActivity(SearchEvents.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchEvents.class)).setup().get();
        View bar = search.getSupportActionBar().getCustomView();
        ((AutoCompleteTextView) bar.findViewById(R.id.atv_search_events)).setText("comedy");
        // The location field gets focus before the current location row is clicked.
        bar.findViewById(R.id.atv_location).requestFocus();
        search.currentLocationView.performClick();

        // The app asks for the permission; the user grants it.
        String[] asked = shadowOf(search).getLastRequestedPermission().requestedPermissions;
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The grant is passed to the activity by hand with request code 222, the code this test
        // expects it to check.
        search.onRequestPermissionsResult(222, asked, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);

        Activity a = startNext(search);
        // The results list is opened with the device's city, "Pune, India", as its location.
        assertEquals("Pune, India", a.getIntent().getStringExtra("location"));
        RecyclerView rv = a.findViewById(R.id.rv_searched_events);
        waitUntil(() -> titles(rv).size() > 0);
        assertTrue(titles(rv).toString(), titles(rv).contains("Pune Comedy Carnival"));
    }

    @Test
    public void aSearchInACityListsTheMatchingEvents() {
        SearchEvents search = Robolectric.buildActivity(SearchEvents.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchEvents.class)).setup().get();
        View bar = search.getSupportActionBar().getCustomView();
        AutoCompleteTextView place = bar.findViewById(R.id.atv_location);
        place.requestFocus();
        // "New Delhi" has to be offered as "New Delhi, India" before the search is sent.
        place.setText("New Delhi");
        waitUntil(() -> visibleTexts(search.findViewById(R.id.lv_locations)).contains("New Delhi, India"));
        AutoCompleteTextView field = bar.findViewById(R.id.atv_search_events);
        field.requestFocus();
        field.setText("music");
        // The list of request URLs is taken before the search action and read after it, where it
        // must hold the location check for New Delhi with its space encoded as %20.
        List<String> urls = requestUrls();
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertTrue(urls.toString(), urls.stream().anyMatch(u -> u.contains("/checklocation?location=New%20Delhi&")));

        Activity a = startNext(search);
        assertTrue(a instanceof SearchEventsList);
        RecyclerView rv = a.findViewById(R.id.rv_searched_events);
        waitUntil(() -> titles(rv).size() > 0);
        List<String> shown = titles(rv);
        // Only music events in New Delhi are listed; the Mumbai jazz event and the improv event
        // must not appear.
        assertTrue(shown.toString(), shown.contains("Delhi Winter Music Festival") && shown.contains("Qawwali Night"));
        assertFalse(shown.contains("Improv Jam"));
        assertFalse(shown.contains("Jazz by the Bay"));

        rowTitled(rv, "Qawwali Night").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EventDetailsViewPager.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offersListOnlyEarlyBirdEventsAndAGuestConfirmsAdultContent() {
        // The offers list is opened with offers=early-bird and location=New Delhi.
        SearchEventsAgain a = start(SearchEventsAgain.class, "offers", "early-bird", "location", "New Delhi");
        RecyclerView rv = a.findViewById(R.id.rv_searched_events);
        waitUntil(() -> titles(rv).size() > 0);
        // the last row on screen asks for the next page: past the end, the rows stay
        waitUntil(() -> visibleTexts(a.getWindow().getDecorView()).contains("No more events available"));
        // Only one early-bird event in New Delhi is expected, and the failed request for more
        // leaves it in place.
        assertEquals(java.util.Arrays.asList("Delhi Winter Music Festival"), titles(rv));

        // For a guest, fab3 opens AdultContentConfirmDialog.
        a.findViewById(R.id.fab3).performClick();
        Activity dialog = startNext(a);
        assertTrue(dialog instanceof AdultContentConfirmDialog);
        dialog.findViewById(R.id.tv_adult_continue).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void nothingFoundShowsTheEmptyState() {
        // The stub data is expected to hold no events in Shimla, so the list ends in EMPTY.
        EventListAgain a = start(EventListAgain.class, "location", "Shimla");
        MultiStateView state = a.findViewById(R.id.msv_container);
        waitUntil(() -> state.getState() == ViewState.EMPTY);
    }

    @Test
    public void aServerErrorShowsTheServerErrorState() {
        // The backend property points at a "/down" path before the activity starts, so its search
        // request gets a server error and the view shows ERROR_SERVER.
        System.setProperty("renvidex.backend", backend + "/down");
        SearchEventsList a = start(SearchEventsList.class, "searched", "music", "location", "Mumbai");
        MultiStateView state = a.findViewById(R.id.msv_container);
        waitUntil(() -> state.getState() == ViewState.ERROR_SERVER);
    }
}
