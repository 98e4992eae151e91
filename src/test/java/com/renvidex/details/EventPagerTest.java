/*
 * Drives EventDetailsViewPager under Robolectric the way a list row opens it: with a list of Event
 * parcelables and the filter extras. open builds and resumes the activity. pageTexts gathers the
 * visible texts of every fragment that currently has a view. The tests wait on those texts to
 * follow paging, the loading of more events past the last page, and the tab list an event's page
 * passes to the next screen.
 */
package com.renvidex.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvidex.R;
import com.renvidex.home.EventDetailsViewPager;
import com.renvidex.model.Event;
import com.renvidex.model.EventTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class EventPagerTest extends DetailsSupport {

    /**
     * Only the id and the URL slug are set. Titles such as "Jazz by the Bay", which the tests wait
     * for, are not part of this object, so they reach the page by other means.
     */
    private static Event event(String id, String url) {
        Event e = new Event();
        e.setEventId(id);
        e.setEventUrl(url);
        return e;
    }

    /**
     * Scans every fragment in the activity's manager, not just the current page, so texts from
     * neighbouring pages the pager keeps alive are included too. Fragments without a view are
     * skipped.
     */
    private static List<String> pageTexts(EventDetailsViewPager a) {
        List<String> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) out.addAll(visibleTexts(f.getView()));
        }
        return out;
    }

    /** The pager as EventListAgain's rows open it (home/EventItemClickListener). */
    private static EventDetailsViewPager open(Event... events) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EventDetailsViewPager.class);
        i.putParcelableArrayListExtra("eventArrayList", new ArrayList<>(List.of(events)));
        i.putExtra("countryName", "Mumbai");
        i.putExtra("categoryName", "");
        i.putExtra("dateFilter", "");
        i.putExtra("sortBy", "");
        // Position 0 makes the pager open on the first event passed in.
        i.putExtra("position", 0);
        return Robolectric.buildActivity(EventDetailsViewPager.class, i).setup().get();
    }

    @Test
    public void swipingShowsTheNextEventAndTheLastPageFetchesMore() {
        EventDetailsViewPager a = open(event("1001", "jazz-by-the-bay"), event("1002", "stand-up-night-fresh-faces"));
        ViewPager pager = a.findViewById(R.id.event_details_viewPager);
        waitFor(() -> pageTexts(a).contains("Jazz by the Bay"));

        pager.setCurrentItem(1);
        waitFor(() -> pageTexts(a).contains("Stand-up Night: Fresh Faces"));
        // A count above the two events passed in shows that more events were appended once the
        // second, and last, page was shown. Page 2 can only be selected after that.
        waitFor(() -> pager.getAdapter().getCount() > 2);
        pager.setCurrentItem(2);
        // The third page must show an ID line that matches neither given event, so it holds a
        // fetched event.
        waitFor(() -> pageTexts(a).stream().anyMatch(t -> t.startsWith("ID: ") && !t.equals("ID: 1001") && !t.equals("ID: 1002")));
    }

    @Test
    public void anEventsOwnTabsOpenFromItsPage() {
        EventDetailsViewPager a = open(event("1014", "sinhagad-trail-run"));
        waitFor(() -> pageTexts(a).contains("ID: 1014"));
        // Picks the fragment whose view shows this event's ID, so the click lands on that event's
        // own page. get() throws if no fragment matches.
        Fragment page = a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null && visibleTexts(f.getView()).contains("ID: 1014")).findFirst().get();
        page.getView().findViewById(R.id.tv_click_overview).performClick();
        // getNextStartedActivity consumes the intent the click started. The tab titles are then
        // compared in order.
        ArrayList<EventTab> tabs = shadowOf(a).getNextStartedActivity().getParcelableArrayListExtra("tabList");
        assertEquals(List.of("Overview", "Route", "Race Rules"), tabs.stream().map(EventTab::getTitle).collect(Collectors.toList()));
    }
}
