/*
 * Robolectric tests of the city event list (EventListAgain) and the screens it opens, run against
 * the stub server's data. cityList builds the list for a city passed in the "location" extra. rows
 * gives the RecyclerView a fixed size and lays it out so its rows exist as child views, and title,
 * firstTitle and categories read text from those children. Each test then clicks controls and
 * checks the list contents, the next started activity, SessionUtils or the server's stored
 * favourites. SearchAreaTest clears SearchFilterState before each test, so a city picked in one
 * test does not carry into the next.
 */
package com.renvidex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.IntroScreens;
import com.renvidex.R;
import com.renvidex.home.EventDetailsViewPager;
import com.renvidex.home.EventListAgain;
import com.renvidex.home.EventListAgainNew;
import com.renvidex.stubserver.StubServer;
import com.renvidex.utils.SessionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** City and category lists: sort, paging, category filter, change of city, favourites. */
public class EventListsTest extends SearchAreaTest {

    /**
     * Returns the controller rather than the activity so that tests can pause and resume it, which
     * is how they bring the list back after a screen opened on top of it; setup() runs the
     * lifecycle through resume.
     */
    static ActivityController<EventListAgain> cityList(String city) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EventListAgain.class);
        i.putExtra("location", city);
        return Robolectric.buildActivity(EventListAgain.class, i).setup();
    }

    /**
     * Under Robolectric the RecyclerView gets no layout pass of its own, so it is measured at
     * exactly 1080x1920 and laid out, which binds only the rows that fit. Child indexes therefore
     * count rows on screen, not adapter positions.
     */
    static RecyclerView rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_events_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * child is an index among the laid-out children, so call rows first or the child may not exist
     * yet.
     */
    static String title(RecyclerView rv, int child) {
        return ((TextView) rv.getChildAt(child).findViewById(R.id.tv_upcoming_event)).getText().toString();
    }

    /**
     * After paging or a reload the list may still be scrolled down, so it is scrolled to position
     * 0 and laid out again; only then is child 0 the first item.
     */
    static String firstTitle(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_events_list);
        rv.scrollToPosition(0);
        return title(rows(a), 0);
    }

    /**
     * Rows without a tv_category view are skipped, so a row of another layout adds nothing. Only
     * laid-out rows are read, and equal categories appear once per row, not once in all.
     */
    static List<String> categories(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int c = 0; c < rv.getChildCount(); c++) {
            View t = rv.getChildAt(c).findViewById(R.id.tv_category);
            if (t != null) out.add(((TextView) t).getText().toString());
        }
        return out;
    }

    @Test
    public void cityListSortsByTheChosenOrderAndPages() {
        EventListAgain a = cityList("Mumbai").get();
        RecyclerView rv = a.findViewById(R.id.rv_events_list);
        // The adapter is empty until the first page arrives from the stub server.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // Trending first: the most viewed Mumbai event.
        assertEquals("Mumbai Marathon Expo", title(rows(a), 0));
        // The first page holds 10 events.
        assertEquals(10, rv.getAdapter().getItemCount());

        // Scrolling 100000 px goes well past the end and brings the last rows into view; the test
        // then expects the adapter to grow from 10 to 14 items, a second page of 4.
        rows(a).scrollBy(0, 100_000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 14);

        // fab3 switches the order to upcoming; the count falling back to 10 shows the list was
        // loaded again from its first page instead of re-sorting the 14 rows already held.
        a.findViewById(R.id.fab3).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(((TextView) a.findViewById(R.id.tv_popular)).getText().toString().startsWith("Upcoming Events"));
        // Upcoming: the earliest start first.
        assertEquals("Winter Comedy Special", firstTitle(a));
    }

    @Test
    public void categoryOfARowOpensThatCategorysList() {
        EventListAgain a = cityList("Mumbai").get();
        RecyclerView rv = a.findViewById(R.id.rv_events_list);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        rows(a).getChildAt(1).findViewById(R.id.tv_category).performClick(); // Indie Rock Fest, Music

        // The category click opens a second list, which must be EventListAgainNew titled with the
        // category name.
        Activity music = startNext(a);
        assertTrue(music instanceof EventListAgainNew);
        assertEquals("Music", music.getTitle().toString());
        RecyclerView musicRows = music.findViewById(R.id.rv_events_list);
        waitUntil(() -> musicRows.getAdapter().getItemCount() > 1);
        List<String> shown = categories(rows(music));
        assertTrue(shown.size() > 1);
        // Rows show the category with a leading "#", so every row of the Music list reads
        // "#Music".
        for (String c : shown) assertEquals("#Music", c);

        rows(music).getChildAt(1).performClick();
        Intent next = shadowOf(music).getNextStartedActivity();
        assertEquals(EventDetailsViewPager.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTwoCategoryFilterWithFoodAndDrinkListsTheEventsOfBoth() {
        ActivityController<EventListAgain> c = cityList("Mumbai");
        EventListAgain a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv_events_list);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // fab1 opens the filter screen.
        a.findViewById(R.id.fab1).performClick();
        // The list is paused while the filter screen is on top, so that the later resume is the
        // point at which it can pick up the chosen filter.
        c.pause();
        Activity filters = startNext(a);
        android.view.ViewGroup boxes = filters.findViewById(R.id.category_layout);
        waitUntil(() -> boxes.getChildCount() > 0);
        // Boxes are matched by their label, so their order in category_layout does not matter; a
        // name with no box checks nothing.
        for (String name : new String[]{"Comedy", "Food & Drink"}) {
            for (int i = 0; i < boxes.getChildCount(); i++) {
                android.widget.CheckBox box = boxes.getChildAt(i).findViewById(R.id.filter_checkbox);
                if (name.contentEquals(box.getText())) box.setChecked(true);
            }
        }
        filters.findViewById(R.id.btn_apply_filter).performClick();
        // Resuming the list stands for returning from the filter screen.
        c.resume();
        // the city's whole list also holds both, so wait until the filtered list has replaced it
        waitUntil(() -> categories(rows(a)).contains("#Food & Drink") && categories(rows(a)).contains("#Comedy")
                && categories(rows(a)).stream().allMatch(category -> category.equals("#Comedy") || category.equals("#Food & Drink")));
        // With Comedy and Food & Drink both checked, the filtered Mumbai list holds 4 events.
        assertEquals(4, rv.getAdapter().getItemCount());
        for (String shown : categories(rows(a))) assertTrue(shown, shown.equals("#Comedy") || shown.equals("#Food & Drink"));
    }

    @Test
    public void changingTheCityReloadsTheListForIt() {
        ActivityController<EventListAgain> c = cityList("Mumbai");
        EventListAgain a = c.get();
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_events_list)).getAdapter().getItemCount() > 0);
        // tv_popular opens the location picker.
        a.findViewById(R.id.tv_popular).performClick();

        AppCompatActivity pick = (AppCompatActivity) startNext(a);
        // The place field sits in the action bar's custom view, not in the content layout.
        AutoCompleteTextView field = pick.getSupportActionBar().getCustomView().findViewById(R.id.atv_location);
        field.requestFocus();
        // A partial name is typed; "Pun" has to produce "Pune, India" among the suggestions.
        field.setText("Pun");
        ListView places = pick.findViewById(R.id.lv_locations);
        waitUntil(() -> visibleTexts(places).contains("Pune, India"));
        // The ListView is laid out like the RecyclerView so its rows exist as children.
        places.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 1080, 1920);
        // The search for the matching row begins at child 1, so child 0 is never taken as the
        // match.
        int row = 1;
        while (!visibleTexts(places.getChildAt(row)).contains("Pune, India")) row++;
        // Position and id are both the row index found above.
        places.performItemClick(places.getChildAt(row), row, row);
        assertTrue(pick.isFinishing());

        // Pausing and resuming the list stands for coming back from the finished picker.
        c.pause().resume();
        // The title holds the city name alone, without ", India".
        assertEquals("Pune", a.getTitle().toString());
        // Waiting until more than one row is shown and every location contains "Pune" makes sure
        // the Mumbai rows have been replaced, not just topped up.
        waitUntil(() -> {
            List<String> at = new ArrayList<>();
            RecyclerView rv = rows(a);
            for (int i = 0; i < rv.getChildCount(); i++)
                at.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_event_location)).getText().toString());
            return at.size() > 1 && at.stream().allMatch(p -> p.contains("Pune"));
        });
    }

    @Test
    public void theCurrentLocationRowSetsTheListToTheDevicesCity() {
        // The permission is granted up front, so tapping the current location row does not bring
        // up a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager device = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        ActivityController<EventListAgain> c = cityList("Mumbai");
        EventListAgain a = c.get();
        a.findViewById(R.id.tv_popular).performClick();
        SearchLocation pick = (SearchLocation) startNext(a);

        // Location off: the settings can't be changed from here, so the app settings dialog shows.
        shadowOf(device).setLocationEnabled(false);
        pick.findViewById(R.id.tv_search_curr_loc).performClick();
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && visibleTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Enable location permission"));
        // The current location row stays visible after the dialog opens.
        assertEquals(View.VISIBLE, pick.findViewById(R.id.tv_search_curr_loc).getVisibility());

        // Location on and no earlier fix: the app asks for updates, and the first fix names the city.
        shadowOf(device).setLocationEnabled(true);
        pick.findViewById(R.id.tv_search_curr_loc).performClick();
        // Running the main looper's queued work lets the screen register for updates before the
        // fix below arrives.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // deviceAt(18.53, 73.84) sets a fix in Pune; the test expects the picker to finish and
        // store "Pune" as the session city.
        deviceAt(18.53, 73.84);
        waitUntil(pick::isFinishing);
        assertEquals("Pune", SessionUtils.getCity());

        // Resume the list to show it the new city, as after a return from the picker.
        c.pause().resume();
        assertEquals("Pune", a.getTitle().toString());
        waitUntil(() -> rows(a).getChildCount() > 1 && ((TextView) rows(a).getChildAt(0).findViewById(R.id.tv_event_location)).getText().toString().contains("Pune"));
    }

    @Test
    public void deniedLocationOffersTheAppSettings() {
        // No permission is granted here, so tapping the current location row makes the screen
        // request one.
        EventListAgain a = cityList("Mumbai").get();
        a.findViewById(R.id.tv_popular).performClick();
        SearchLocation pick = (SearchLocation) startNext(a);
        pick.findViewById(R.id.tv_search_curr_loc).performClick();
        // The permissions the screen requested are read back and then answered as denied.
        String[] asked = shadowOf(pick).getLastRequestedPermission().requestedPermissions;
        // 3333 is the request code this test expects SearchLocation to check in
        // onRequestPermissionsResult.
        pick.onRequestPermissionsResult(3333, asked, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, pick.findViewById(R.id.tv_search_curr_loc).getVisibility());
        View content = pick.findViewById(android.R.id.content);
        waitUntil(() -> visibleTexts(content).contains(pick.getString(R.string.permission_denied_explanation)));
        // The snackbar's action button is looked up by the Material library's id.
        TextView action = pick.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(pick.getString(R.string.settings), action.getText().toString());
        action.performClick();
        Intent settings = shadowOf(pick).getNextStartedActivity();
        // The action must open this app's own details page in the system settings, addressed as
        // "package:" plus the package name.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + pick.getPackageName(), settings.getDataString());
    }

    @Test
    public void aGuestIsSentToSignInToFavourite() {
        // No user details are saved, so the list runs as a guest.
        EventListAgain a = cityList("Mumbai").get();
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_events_list)).getAdapter().getItemCount() > 0);
        // A guest tapping the heart is sent to IntroScreens instead of having the favourite
        // stored.
        rows(a).getChildAt(0).findViewById(R.id.img_fav).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(IntroScreens.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInUsersFavouriteIsStoredAndShownOnTheRow() {
        // The user's id is taken from the stub server's store, so the session matches a user the
        // server knows.
        String uid = String.valueOf(StubServer.store().userByEmail("asha@example.com").get("id"));
        SessionUtils.saveUserDetails(uid, "Asha", "asha@example.com", "", "");
        EventListAgain a = cityList("Mumbai").get();
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_events_list)).getAdapter().getItemCount() > 0);
        assertEquals("Mumbai Marathon Expo", title(rows(a), 0));
        // Event 1003, the first row ("Mumbai Marathon Expo"), must not be a favourite before the
        // tap.
        assertTrue(!StubServer.store().favouritesOf(uid, "event").contains("1003"));

        rows(a).getChildAt(0).findViewById(R.id.img_fav).performClick();
        // The favourite is checked in the server's store, not only on the screen.
        waitUntil(() -> StubServer.store().favouritesOf(uid, "event").contains("1003"));
        // Two getDrawable calls give different Drawable objects, so the icons are compared by
        // ConstantState, which is equal when both come from favorite_on.
        waitUntil(() -> {
            ImageView fav = rows(a).getChildAt(0).findViewById(R.id.img_fav);
            return fav.getDrawable() != null && fav.getDrawable().getConstantState()
                    .equals(ContextCompat.getDrawable(a, R.drawable.favorite_on).getConstantState());
        });
    }
}
