package com.renvidex.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvidex.R;
import com.renvidex.home.EventDetailsViewPager;
import com.renvidex.model.Event;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class EventPagerTest extends DetailsSupport {

    private static Event event(String id, String url) {
        Event e = new Event();
        e.setEventId(id);
        e.setEventUrl(url);
        return e;
    }

    private static List<String> pageTexts(EventDetailsViewPager a) {
        List<String> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) out.addAll(visibleTexts(f.getView()));
        }
        return out;
    }

    @Test
    public void swipingShowsTheNextEventAndTheLastPageFetchesMore() {
        // what EventListAgain's rows send (home/EventItemClickListener)
        ArrayList<Event> list = new ArrayList<>(List.of(event("1001", "jazz-by-the-bay"), event("1002", "stand-up-night-fresh-faces")));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EventDetailsViewPager.class);
        i.putParcelableArrayListExtra("eventArrayList", list);
        i.putExtra("countryName", "Mumbai");
        i.putExtra("categoryName", "");
        i.putExtra("dateFilter", "");
        i.putExtra("sortBy", "");
        i.putExtra("position", 0);
        EventDetailsViewPager a = Robolectric.buildActivity(EventDetailsViewPager.class, i).setup().get();
        ViewPager pager = a.findViewById(R.id.event_details_viewPager);
        waitFor(() -> pageTexts(a).contains("Jazz by the Bay"));

        pager.setCurrentItem(1);
        waitFor(() -> pageTexts(a).contains("Stand-up Night: Fresh Faces"));
        waitFor(() -> pager.getAdapter().getCount() > 2);
        pager.setCurrentItem(2);
        waitFor(() -> pageTexts(a).stream().anyMatch(t -> t.startsWith("ID: ") && !t.equals("ID: 1001") && !t.equals("ID: 1002")));
    }
}
