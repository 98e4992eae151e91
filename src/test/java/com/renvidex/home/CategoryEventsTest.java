/*
 * Tests the Events tab and its filter flows against the stub backend, using Mumbai as the saved
 * city. openEventsTab builds MainActivity and switches to the tab. selectTab and page then find
 * the per-category pager page among the child fragments of the container fragment, and the wait
 * helpers lay windows out while polling for text. Filter tests pause the launching controller,
 * start Filters or MoreFilters, tick checkboxes and resume the controller, then check which events
 * the page or EventCategory shows. A filter with one category reloads that page in place; several
 * categories go to EventCategory.
 */
package com.renvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.tabs.TabLayout;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.utils.SessionUtils;

import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** Events by category (the Events tab) and its filters: one category in place, several on EventCategory. */
public class CategoryEventsTest extends HomeAreaTest {

    /**
     * Kept so filter tests can pause and resume MainActivity around the filter screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void openEventsTab() {
        // Location and city-selected flag are saved before the activity is built so the tab loads
        // for that city.
        SessionUtils.setLocation("India", "Mumbai");
        SessionUtils.setCitySelected(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.action_events).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForText(Activity a, String text) {
        waitUntil(() -> {
            // Each poll lays the window out twice before searching, so rows bound during layout
            // are in the tree when findText walks it.
            layout(a);
            layout(a);
            return findText(a.getWindow().getDecorView(), text) != null;
        });
    }

    private void selectTab(String name) {
        TabLayout tabs = main.findViewById(R.id.category_tabs);
        // Selects every tab whose text matches; a name with no tab selects nothing and raises no
        // error.
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (name.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        settle();
    }

    /** The page of the Events tab's pager that lists the category. */
    private View page(String category) {
        // Laid out first so the pager has created its pages; an AssertionError is thrown if no
        // CategoryEventsFragment carries the category.
        layout(main);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.container_main).getChildFragmentManager().getFragments())
            if (f instanceof CategoryEventsFragment && category.equals(((CategoryEventsFragment) f).categoryName)) return f.getView();
        throw new AssertionError("no page for " + category);
    }

    private void waitForPageText(String category, String text) {
        waitUntil(() -> findText(page(category), text) != null);
    }

    /** Waits for the categories, then opens the category and date sections the user taps open. */
    private static Activity expanded(Activity filters) {
        android.view.ViewGroup categories = filters.findViewById(R.id.category_layout);
        waitUntil(() -> categories.getChildCount() > 0);
        // Each section is tapped only while hidden, so a section already open is not tapped again.
        if (categories.getVisibility() != View.VISIBLE) filters.findViewById(R.id.tv_category).performClick();
        if (filters.findViewById(R.id.date_layout).getVisibility() != View.VISIBLE) filters.findViewById(R.id.tv_date).performClick();
        layout(filters);
        return filters;
    }

    @Test
    public void eventsTabListsEventsByCategory() {
        openEventsTab();
        waitForText(main, "Comedy");
        selectTab("Comedy");
        waitForPageText("Comedy", "Stand-up Night: Fresh Faces");
        java.util.List<String> comedy = visibleTexts(page("Comedy"));
        // Both inclusion and exclusion are checked, so a page listing every event would fail.
        assertTrue(comedy.toString(), comedy.containsAll(Arrays.asList("Winter Comedy Special", "Pune Comedy Carnival", "Improv Jam", "Multiple Dates", "INR 399")));
        assertTrue(comedy.toString(), !comedy.contains("Jazz by the Bay") && !comedy.contains("Desert Comedy Tour"));
    }

    @Test
    public void oneFilteredCategoryAndDateReloadsThatPage() {
        openEventsTab();
        waitForText(main, "Comedy");
        selectTab("Comedy");
        waitForPageText("Comedy", "Stand-up Night: Fresh Faces");
        main.findViewById(R.id.fab_filter_category).performClick();
        Intent filterIntent = shadowOf(main).peekNextStartedActivity();
        // The "city" extra carries the country value saved in openEventsTab, not the city.
        assertEquals("India", filterIntent.getStringExtra("city"));
        assertEquals("Comedy", filterIntent.getStringExtra("category_filter"));
        // The pause and resume pair mirrors leaving for the filter screen and returning; the
        // reload checked below follows the resume.
        controller.pause();
        Activity filters = expanded(startNext(main));
        waitForText(filters, "Theatre");
        ((CompoundButton) findText(filters.getWindow().getDecorView(), "Comedy")).setChecked(true);
        ((CompoundButton) findText(filters.getWindow().getDecorView(), "This Month")).setChecked(true);
        filters.findViewById(R.id.btn_apply_filter).performClick();
        assertTrue(filters.isFinishing());
        controller.resume();
        // Waits for the old event to disappear first, so the next wait cannot be satisfied by the
        // stale page.
        waitUntil(() -> findText(page("Comedy"), "Stand-up Night: Fresh Faces") == null);
        waitForPageText("Comedy", "Winter Comedy Special");
        // This event is excluded by the "This Month" date choice while other Comedy events remain.
        assertNull(findText(page("Comedy"), "Pune Comedy Carnival"));
    }

    @Test
    public void severalFilteredCategoriesOpenEventCategoryWithAPagePerCategory() {
        // Filters is built directly with the extras the Events tab would pass, with Music as the
        // current category.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Filters.class)
                .putExtra("city", "India").putExtra("category_filter", "Music");
        Activity filters = expanded(Robolectric.buildActivity(Filters.class, intent).setup().get());
        waitForText(filters, "Theatre");
        ((CompoundButton) findText(filters.getWindow().getDecorView(), "Comedy")).setChecked(true);
        ((CompoundButton) findText(filters.getWindow().getDecorView(), "Theatre")).setChecked(true);
        filters.findViewById(R.id.btn_apply_filter).performClick();
        Intent next = shadowOf(filters).peekNextStartedActivity();
        assertEquals(EventCategory.class.getName(), next.getComponent().getClassName());
        // Only the ticked categories are passed, in the order Comedy then Theatre; Music was not
        // ticked and is absent.
        assertEquals(new ArrayList<>(Arrays.asList("Comedy", "Theatre")), next.getStringArrayListExtra("filtered_category_list"));
        ActivityController<EventCategory> category = Robolectric.buildActivity(EventCategory.class, next).setup();
        Activity screen = category.get();
        waitForText(screen, "Hamlet Retold");
        waitForText(screen, "Pune Comedy Carnival");
        assertNull(findText(screen.getWindow().getDecorView(), "Music"));

        // filter again (MoreFilters): Comedy and Sports
        screen.findViewById(R.id.fab_filtered).performClick();
        // The same list goes on to the next filter screen, which starts with those categories
        // ticked.
        Intent again = shadowOf(screen).peekNextStartedActivity();
        assertEquals(new ArrayList<>(Arrays.asList("Comedy", "Theatre")), again.getStringArrayListExtra("filtered_category_list"));
        category.pause();
        Activity more = expanded(startNext(screen));
        waitForText(more, "Sports");
        assertTrue(((CompoundButton) findText(more.getWindow().getDecorView(), "Theatre")).isChecked());
        ((CompoundButton) findText(more.getWindow().getDecorView(), "Theatre")).setChecked(false);
        ((CompoundButton) findText(more.getWindow().getDecorView(), "Sports")).setChecked(true);
        more.findViewById(R.id.btn_apply_filter).performClick();
        assertTrue(more.isFinishing());
        category.resume();
        // Unticking Theatre and ticking Sports replaces the pages: a Sports event appears and the
        // Theatre one is gone.
        waitForText(screen, "Mumbai Marathon Expo");
        assertNull(findText(screen.getWindow().getDecorView(), "Hamlet Retold"));
    }

    @Test
    public void withTheBackendDownTheEventsTabShowsTheNetworkErrorAndRetryLoadsIt() {
        // Stopped before the tab opens, so the first load fails into the network-error state.
        StubServer.stop();
        openEventsTab();
        MultiStateView state = main.findViewById(R.id.category_msv_container);
        waitUntil(() -> state.getState() == ViewState.ERROR_NETWORK);
        assertTrue(visibleTexts(state).contains(main.getString(R.string.no_connection)));
        // The restarted server's address is written to the property the app reads, so retry
        // reaches the new server.
        System.setProperty("renvidex.backend", StubServer.start());
        findText(state, main.getString(R.string.core_msv_retry)).performClick();
        waitForText(main, "Theatre");
        assertEquals(ViewState.CONTENT, state.getState());
    }
}
