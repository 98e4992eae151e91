/*
 * Shows a swipeable set of event detail screens and fetches more events when the user reaches the
 * last one. onCreate builds the starting list from a deep-link URI, a "buy_now" notification
 * intent or list extras, then hands those list objects to the inner adapter, which makes one
 * EventDetailsFrag per index. onPageSelected calls loadEvents on the last page; loadEvents records
 * the list kind, bumps the page counter and sends the request. onObjectResponse appends the parsed
 * events to the matching list and refreshes the adapter. hasMore, page and paginationType carry
 * state between these steps.
 */
package com.renvidex.home;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.Event;
import com.renvidex.model.EventShareModel;
import com.renvidex.model.EventSummary;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventDetailsViewPager extends AppCompatActivity implements ViewPager.OnPageChangeListener, JsonCallback {
    /**
     * Index of the page to open first; set to 0 for deep-link and notification launches, then
     * overwritten by the "position" extra whenever the intent has extras.
     */
    private int position;
    /**
     * Three alternative sources for the pages, only one of which is expected to be non-empty; the
     * adapter holds these same list objects, so appending to them here is what makes new pages
     * appear.
     */
    private ArrayList<Event> eventList = new ArrayList<>();
    private ArrayList<EventShareModel> homeEventList = new ArrayList<>();
    private ArrayList<EventSummary> moreEventList = new ArrayList<>();
    /**
     * True when the activity was opened from a deep link or a notification, so back must rebuild
     * the main screen instead of just closing.
     */
    private boolean returnToMain = false;
    private RelativeLayout mainLayout;
    /**
     * Gates pagination: onPageSelected only requests more while this is true, and an empty
     * response sets it false so swiping to the end no longer triggers requests.
     */
    private boolean hasMore = false;
    /**
     * Filter values copied from the launching screen and sent back as query parameters when the
     * next page is fetched; they stay empty when the extras lack them.
     */
    private String countryName = "", categoryName = "", dateFilter = "", sortBy = "";
    private String clickedFrom = "", searchKeyword = "";
    /**
     * Last page number requested; loadEvents increments it before each request and onError
     * decrements it, so a failed request does not skip a page.
     */
    private int page = 1;
    private EventPagerAdapter pagerAdapter;
    /**
     * Which list the outstanding request belongs to; set in loadEvents and read in
     * onObjectResponse to choose how to parse and where to append.
     */
    private PaginationType paginationType;

    /**
     * Wraps the base context with ViewPump so views inflated by this activity pass through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public boolean getReturnToMain() {
        return returnToMain;
    }

    /**
     * A launch from a deep link or notification may have no activity below this one, so back
     * finishes this screen and starts MainActivity with the task cleared; otherwise normal back
     * handling applies. Both paths play the same slide-out animation.
     */
    @Override
    public void onBackPressed() {
        try {
            if (getReturnToMain()) {
                EventDetailsViewPager.this.finish();
                Intent intent = new Intent(EventDetailsViewPager.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task before
                // MainActivity starts, so MainActivity becomes the only screen left.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReturnToMain(boolean returnToMain) {
        this.returnToMain = returnToMain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_details_viewpager);

        try {
            ViewPager pager = findViewById(R.id.event_details_viewPager);
            mainLayout = findViewById(R.id.event_details_main_layout);
            ImageView imageViewSwipe = findViewById(R.id.swipe_image);
            imageViewSwipe.setVisibility(View.GONE);
            // Reset first so only the two external-launch branches below turn the main-screen
            // behaviour on.
            setReturnToMain(false);

            // A deep link carries the event in its path: for a path with segments a/b/c, b becomes
            // the event URL and c the event id, giving a one-item list opened at index 0.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                setReturnToMain(true);
                Uri data = getIntent().getData();
                // At least three path segments are needed here; fewer makes get throw, and the
                // outer catch then skips the rest of setup, including the adapter.
                if (data != null && data.getPathSegments() != null) {
                    List<String> params = data.getPathSegments();
                    String eventUrl = params.get(1);
                    String eventId = params.get(2);
                    if (eventList != null) {
                        eventList.clear();
                    }

                    Event event = new Event();
                    event.setEventUrl(eventUrl);
                    event.setEventId(eventId);
                    eventList.add(event);

                    position = 0;
                }
            } else if (getIntent().getAction() != null && getIntent().getAction().equalsIgnoreCase("buy_now")) {
                int not_id = getIntent().getIntExtra("notification_id", 0);
                String eventId = getIntent().getStringExtra("eventId");
                String eventUrl = getIntent().getStringExtra("eventUrl");
                NotificationManager nmgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (nmgr != null) {
                    nmgr.cancel(not_id);
                }
                if (eventList != null) {
                    eventList.clear();
                }
                Event event = new Event();
                event.setEventUrl(eventUrl);
                event.setEventId(eventId);
                eventList.add(event);
                position = 0;
            }

            // Runs after the launch-specific branches and may overwrite their results: a
            // "position" extra missing from a present Bundle reads as 0, and a non-empty list
            // extra replaces the one-item list.
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().getExtras().getString("clickedFrom") != null && !getIntent().getExtras().getString("clickedFrom").isEmpty() && getIntent().getExtras().getString("clickedFrom").length() > 0) {
                    clickedFrom = getIntent().getExtras().getString("clickedFrom");
                }
                if (getIntent().getExtras().getString("searched_keyword") != null && getIntent().getExtras().getString("searched_keyword").length() > 0) {
                    searchKeyword = getIntent().getExtras().getString("searched_keyword");
                }
                position = getIntent().getExtras().getInt("position");
                if (getIntent().getExtras().getString("countryName") != null && getIntent().getExtras().getString("countryName").length() > 0) {
                    countryName = getIntent().getExtras().getString("countryName");
                }
                if (getIntent().getExtras().getString("categoryName") != null && getIntent().getExtras().getString("categoryName").length() > 0) {
                    categoryName = getIntent().getExtras().getString("categoryName");
                }
                if (getIntent().getExtras().getString("dateFilter") != null && getIntent().getExtras().getString("dateFilter").length() > 0) {
                    dateFilter = getIntent().getExtras().getString("dateFilter");
                }
                if (getIntent().getExtras().getString("sortBy") != null && getIntent().getExtras().getString("sortBy").length() > 0) {
                    sortBy = getIntent().getExtras().getString("sortBy");
                }
                // Each list extra is taken only when non-empty, so an empty extra leaves the
                // field's existing list (possibly the one-item list built above) in place.
                if (getIntent().getParcelableArrayListExtra("homeRvEventArrayList") != null && getIntent().getParcelableArrayListExtra("homeRvEventArrayList").size() > 0) {
                    if (homeEventList != null) {
                        homeEventList.clear();
                        homeEventList = getIntent().getParcelableArrayListExtra("homeRvEventArrayList");
                    }
                }
                if (getIntent().getParcelableArrayListExtra("eventArrayList") != null && getIntent().getParcelableArrayListExtra("eventArrayList").size() > 0) {
                    if (eventList != null) {
                        eventList.clear();
                        eventList = getIntent().getParcelableArrayListExtra("eventArrayList");
                    }
                }
                if (getIntent().getParcelableArrayListExtra("moreEventArrayList") != null && getIntent().getParcelableArrayListExtra("moreEventArrayList").size() > 0) {
                    if (moreEventList != null) {
                        moreEventList.clear();
                        moreEventList = getIntent().getParcelableArrayListExtra("moreEventArrayList");
                    }
                }
            }

            // page is still 1 here, so hasMore always starts true and the first arrival at the
            // last page triggers a fetch.
            if (page == 1) {
                // there is possibility that there will be more elements to populate in viewpager
                hasMore = true;
            }
            // Keeps one page on each side alive, so neighbours are ready before a swipe.
            pager.setOffscreenPageLimit(1);
            // The adapter must be built after the list fields are assigned above, because it keeps
            // references to these exact list objects; a later reassignment of a field would not
            // reach it.
            pagerAdapter = new EventPagerAdapter(getSupportFragmentManager(), homeEventList, eventList, moreEventList);
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(position, true);
            // Added after setCurrentItem, so the initial selection does not call onPageSelected;
            // opening directly on the last event only triggers a fetch once the user swipes onto
            // it again.
            pager.addOnPageChangeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Checks the lists in the order event, home, more and loads the next page for the first
     * non-empty one when the selected index is its last. Example: with 10 events in eventList,
     * selecting index 9 calls loadEvents(false, false), which requests the EVENT_LISTING kind.
     */
    @Override
    public void onPageSelected(int position) {
        if (hasMore) {
            // reached last element
            if (eventList != null && eventList.size() > 0) {
                if (position == eventList.size() - 1) {
                    loadEvents(false, false);
                }
            } else if (homeEventList != null && homeEventList.size() > 0) {
                if (position == homeEventList.size() - 1) {
                    loadEvents(false, true);
                }
            } else if (moreEventList != null && moreEventList.size() > 0) {
                if (position == moreEventList.size() - 1) {
                    loadEvents(true, false);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * paginationType was set by the loadEvents call that sent this request; each branch parses the
     * "eventlist" array into the model its list holds and appends it.
     */
    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        switch (paginationType) {
            case EVENT_LISTING_PAGINATION:
                try {
                    ArrayList<Event> moreEvents = new ArrayList<>();
                    Event event;
                    // optJSONArray gives null instead of throwing when the key is absent or not an
                    // array, which the check below treats the same as an empty page.
                    JSONArray jsonArray = jsonObject.optJSONArray("eventlist");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            event = new Event();
                            JSONObject mObject = jsonArray.optJSONObject(i);
                            event.setEventId(mObject.optString("eventid"));
                            event.setEventName(mObject.optString("eventname"));
                            event.setEventImage(mObject.optString("eventimage"));
                            event.setEventVenue(mObject.optString("eventvenue"));
                            event.setEventType(mObject.optString("eventtype"));
                            event.setEventCity(mObject.optString("eventcity"));
                            event.setEventCountry(mObject.optString("eventcountry"));
                            event.setRecurringType(mObject.optString("recurring_type"));
                            event.setEventStartDate(mObject.optString("eventstartdate"));
                            event.setTimezoneName(mObject.optString("timezonename"));
                            event.setEventEndDate(mObject.optString("eventenddate"));
                            event.setTicketCurrencyName(mObject.optString("ticketcurrencyname"));
                            event.setMinTicketPrice(mObject.optString("min_ticket_price"));
                            event.setMaxTicketPrice(mObject.optString("max_ticket_price"));
                            event.setEventUrl(mObject.optString("eventurl"));
                            event.setEventCategory(mObject.optString("eventcategory"));
                            event.setFavRoute(mObject.optString("favroute"));
                            event.setButtonText(mObject.optString("buttontext"));
                            event.setEventMapUrl(mObject.optString("eventmapurl"));
                            moreEvents.add(event);
                        }
                        // A non-empty page keeps pagination on; notifyDataSetChanged plus
                        // POSITION_NONE in the adapter rebuilds the pages so they receive the
                        // longer list.
                        hasMore = true;
                        eventList.addAll(moreEvents);
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or missing page means the end was reached: pagination stops and
                        // the user is told there are no more events.
                        hasMore = false;
                        AppUtils.showAndDismissSnackbar("No more events available", mainLayout, this);
                    }
                } catch (Exception e) {
                    // If parsing threw part-way, the page is still treated as the end only when
                    // the array is present and empty; any other failure is just printed, and
                    // hasMore stays as it was.
                    try {
                        if (jsonObject.optJSONArray("eventlist").length() == 0) {
                            hasMore = false;
                            AppUtils.showAndDismissSnackbar("No more events available", mainLayout, this);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            case MORE_EVENT_LISTING_PAGINATION:
                try {
                    // Same parsing as the event-list branch, but into EventSummary objects
                    // appended to moreEventList.
                    ArrayList<EventSummary> moreEvents = new ArrayList<>();
                    EventSummary event;
                    JSONArray jsonArray = jsonObject.optJSONArray("eventlist");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            event = new EventSummary();
                            JSONObject mObject = jsonArray.optJSONObject(i);
                            event.setEventId(mObject.optString("eventid"));
                            event.setEventName(mObject.optString("eventname"));
                            event.setEventImage(mObject.optString("eventimage"));
                            event.setEventVenue(mObject.optString("eventvenue"));
                            event.setEventType(mObject.optString("eventtype"));
                            event.setEventCity(mObject.optString("eventcity"));
                            event.setEventCountry(mObject.optString("eventcountry"));
                            event.setRecurringType(mObject.optString("recurring_type"));
                            event.setEventStartDate(mObject.optString("eventstartdate"));
                            event.setTimezoneName(mObject.optString("timezonename"));
                            event.setEventEndDate(mObject.optString("eventenddate"));
                            event.setTicketCurrencyName(mObject.optString("ticketcurrencyname"));
                            event.setMinTicketPrice(mObject.optString("min_ticket_price"));
                            event.setMaxTicketPrice(mObject.optString("max_ticket_price"));
                            event.setEventUrl(mObject.optString("eventurl"));
                            event.setEventCategory(mObject.optString("eventcategory"));
                            event.setFavRoute(mObject.optString("favroute"));
                            event.setButtonText(mObject.optString("buttontext"));
                            event.setEventMapUrl(mObject.optString("eventmapurl"));
                            moreEvents.add(event);
                        }
                        hasMore = true;
                        moreEventList.addAll(moreEvents);
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        hasMore = false;
                        AppUtils.showAndDismissSnackbar("No more events available", mainLayout, this);
                    }
                } catch (Exception e) {
                    try {
                        if (jsonObject.optJSONArray("eventlist").length() == 0) {
                            hasMore = false;
                            AppUtils.showAndDismissSnackbar("No more events available", mainLayout, this);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            case HOME_LISTING_PAGINATION:
                try {
                    // Home items keep only id, name and URL, so only those three fields are read
                    // from each entry.
                    ArrayList<EventShareModel> moreEvents = new ArrayList<>();
                    EventShareModel event;
                    JSONArray jsonArray = jsonObject.optJSONArray("eventlist");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            event = new EventShareModel();
                            JSONObject mObject = jsonArray.optJSONObject(i);
                            event.setEventId(mObject.optString("eventid"));
                            event.setEventName(mObject.optString("eventname"));
                            event.setEventUrl(mObject.optString("eventurl"));
                            moreEvents.add(event);
                        }
                        hasMore = true;
                        homeEventList.addAll(moreEvents);
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        hasMore = false;
                        AppUtils.showAndDismissSnackbar("No more events available", mainLayout, this);
                    }
                } catch (Exception e) {
                    try {
                        if (jsonObject.optJSONArray("eventlist").length() == 0) {
                            hasMore = false;
                            AppUtils.showAndDismissSnackbar("No more events available", mainLayout, this);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onArrayResponse(JSONArray jsonArray) {

    }

    /**
     * Undoes the increment made by loadEvents, so the next attempt asks for the same page number
     * again.
     */
    @Override
    public void onError(String error) {
        page--;
    }

    /**
     * Exactly one flag decides the list kind: fromMoreEvent wins over fromHome, and neither means
     * the general event list. Nothing is sent, and page is not incremented, when the connection
     * check fails.
     */
    private void loadEvents(boolean fromMoreEvent, boolean fromHome) {
        try {
            ApiClient mApiClient = new ApiClient(this, this, null);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                if (fromMoreEvent) {
                    paginationType = PaginationType.MORE_EVENT_LISTING_PAGINATION;
                } else if (fromHome) {
                    paginationType = PaginationType.HOME_LISTING_PAGINATION;
                } else {
                    paginationType = PaginationType.EVENT_LISTING_PAGINATION;
                }
                // Incremented before the request, so the first fetch after opening asks for page
                // 2; onError rolls it back.
                page++;
                if (sortBy == null || sortBy.isEmpty()) {
                    // The default is stored in the field, so every later request also sends
                    // "trending".
                    sortBy = "trending";
                }
                // Logged-out users send an empty login id parameter.
                String login_id = "";
                if (!SessionUtils.isLoggedOut()) {
                    login_id = SessionUtils.getLoginId();
                }

                // Spaces become hyphens, for example "New Zealand" becomes "New-Zealand"; the
                // field itself is changed, so later requests reuse the hyphenated form.
                if (countryName != null && !countryName.isEmpty() && countryName.trim().contains(" ")) {
                    countryName = countryName.replace(" ", "-");
                }

                String encodeCategoryName = "";
                if (categoryName != null && categoryName.length() > 0) {
                    encodeCategoryName = URLEncoder.encode(categoryName);
                }

                // Search launches send the country as countryName plus the search keyword; every
                // other launch sends the same value as cityname with no keyword.
                if (clickedFrom != null && clickedFrom.length() > 0 && clickedFrom.equalsIgnoreCase("search")) {
                    mApiClient.getJsonRefreshRequest("https://www.eventlisting.example/api/event/eventlist?requestfrom=android&" + "page=" + page + "&android_login_id=" + login_id + "&countryName=" + URLEncoder.encode(countryName.trim()) + "&keyword=" + URLEncoder.encode(searchKeyword) + "&sortby=" + URLEncoder.encode(sortBy) + "&category=" + encodeCategoryName + "&eventdates=" + URLEncoder.encode(dateFilter), false, null, null);
                } else {
                    mApiClient.getJsonRefreshRequest("https://www.eventlisting.example/api/event/eventlist?requestfrom=android&&page=" + page + "&cityname=" + URLEncoder.encode(countryName) + "&android_login_id=" + login_id + "&sortby=" + URLEncoder.encode(sortBy) + "&category=" + encodeCategoryName + "&eventdates=" + URLEncoder.encode(dateFilter), false, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records which of the three lists a pagination request will extend.
     */
    enum PaginationType {
        EVENT_LISTING_PAGINATION,
        MORE_EVENT_LISTING_PAGINATION,
        HOME_LISTING_PAGINATION
    }

    /**
     * Turns whichever list is in use into pages, one EventDetailsFrag per index, each given the
     * whole list and its own index in its arguments.
     */
    class EventPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private ArrayList<Event> eventList;
        private ArrayList<EventShareModel> homeEventList;
        private ArrayList<EventSummary> moreEventList;

        /**
         * Keeps the caller's list objects rather than copies, so events appended by the activity
         * show up here after notifyDataSetChanged.
         */
        private EventPagerAdapter(FragmentManager fm, ArrayList<EventShareModel> homeEventList, ArrayList<Event> eventList, ArrayList<EventSummary> moreEventList) {
            super(fm);
            this.eventList = eventList;
            this.moreEventList = moreEventList;
            this.homeEventList = homeEventList;
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets its index, the swipe image view id and one list under a key that
            // tells it which model type to read, checked in the order home, event, more.
            Fragment frag = new EventDetailsFrag();
            Bundle b = new Bundle();
            b.putInt("position", position);
            b.putInt("swipe_image", R.id.swipe_image);
            if (homeEventList != null && homeEventList.size() > 0) {
                b.putParcelableArrayList("homeRvItemArrayList", homeEventList);
            } else if (eventList != null && eventList.size() > 0) {
                b.putParcelableArrayList("eventsList", eventList);
            } else if (moreEventList != null && moreEventList.size() > 0) {
                b.putParcelableArrayList("moreEventsList", moreEventList);
            }
            frag.setArguments(b);
            return frag;
        }

        /**
         * Page count comes from the first non-empty list in the order home, more, event; when all
         * three are empty it returns eventList's size, which is 0.
         */
        @Override
        public int getCount() {
            if (homeEventList != null && homeEventList.size() > 0) {
                return homeEventList.size();
            } else if (moreEventList != null && moreEventList.size() > 0) {
                return moreEventList.size();
            } else {
                return eventList.size();
            }
        }

        /**
         * Reporting every fragment as gone makes notifyDataSetChanged destroy and recreate all
         * pages, so each one is rebuilt with the current list rather than the bundle it first
         * received.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
