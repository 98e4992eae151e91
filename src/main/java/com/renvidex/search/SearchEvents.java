/*
 * Runs a search screen with two boxes, one for a search term and one for a location. Each
 * keystroke sends a suggestion request, and the reply is parsed in onObjectResponse,
 * onArrayResponse or onError according to the searchType set just before that request.
 * Suggestions, popular locations and recent searches share one ListView whose first row is a
 * header holding the section title and the current-location link. headerShown records whether that
 * header is attached, and the section title text tells onItemClick which list is on screen. A
 * chosen item opens event details, an organiser page or SearchEventsList, while the
 * current-location path runs checkLocationPermission, fetchLastLocation, the settings check and
 * finally resolveCurrentLocation, which turns the fix into a city and country.
 */
package com.renvidex.search;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;
import com.renvidex.adapters.SearchHintAdapter;
import com.renvidex.model.SearchSuggestion;
import com.renvidex.eventOrganiser.EventOrganiserNew;
import com.renvidex.home.EventDetails;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is itself the listener for its network replies, focus changes, list taps, button
 * clicks and keyboard actions, so every callback switches on the view id or on searchType to tell
 * its sources apart.
 */
@SuppressWarnings({"deprecation", "rawtypes"})
public class SearchEvents extends AppCompatActivity implements JsonCallback,
        View.OnFocusChangeListener, AdapterView.OnItemClickListener, View.OnClickListener, TextView.OnEditorActionListener {

    // Root layout passed to the connectivity check, so a missing connection can be reported
    // against this view, and handed to the client built in validateLocation.
    private CoordinatorLayout mainLayout;
    private ListView resultsList;
    private MultiStateView stateView;
    // Kind of the request started most recently; each response callback branches on it, so a reply
    // is always read according to whichever request was sent last, not the one that produced it.
    private SearchType searchType;
    // Never updated in place: each change of list content builds a new SearchHintAdapter and sets
    // it on resultsList.
    private SearchHintAdapter adapter;
    // The header title doubles as the list mode, because onItemClick compares its text with
    // "Related Search", "Recently Searched", "Popular Locations" and "Related Locations"; those
    // strings must match wherever the title is set or taps are ignored.
    private TextView sectionTitle;
    // Filled from the city list reply in onObjectResponse, or replaced by the single "No result
    // found" row in onError.
    private ArrayList<String> locationSuggestions = new ArrayList<>();
    // Filled from the keyword reply in onArrayResponse; holds one "No result found" placeholder
    // when the reply is empty.
    private List<SearchSuggestion> searchResults = new ArrayList<>();
    // Rebuilt from searchHistory on every onResume and shown by showRecentSearches.
    private List<SearchSuggestion> recentSearches = new ArrayList<>();
    // Copy of popularCities made in onCreate; tapped rows are read from here at position - 1.
    private List<String> popularLocations = new ArrayList<>();
    private SearchHistoryDb searchHistory;
    private View headerView;
    private SearchView searchView = null;
    // True while headerView is attached to resultsList; code that re-adds the header removes it
    // first when this is set, so the header is never attached twice.
    private boolean headerShown = false;
    // Set when onCreate prefills the location box; the first non-empty location reply clears it
    // and attaches the header with the "Related Locations" title.
    private boolean locationPending = false;
    // Besides being the current-location link, its visibility is a latch: onClick hides it before
    // the lookup, and resolveCurrentLocation opens results only when it finds the link hidden,
    // showing it again at once.
    TextView currentLocationView;
    // Seven fixed names copied into popularLocations in onCreate.
    private String[] popularCities = {"India","Delhi","Mumbai","Bengaluru","Pune","Chennai","Hyderabad"};
    private Dialog locationDialog;
    private double latitude = 0.0, longitude = 0.0;
    private ImageView clearLocationButton, clearEventsButton;
    AutoCompleteTextView locationEdit, searchEdit;
    int scrollPosition;
    // Tapping this card scrolls the list back to the first row and hides the card again.
    CardView backToTopCard;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors apply to every
        // view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Given to stateView as its tap-to-retry handler in onCreate.
    private View.OnClickListener retryClickListener = new SearchBoxClickListener(this);
    // Built by createLocationRequest and must exist before buildLocationSettingsRequest runs,
    // which onCreate guarantees by its call order.
    LocationRequest locationRequest;
    private SettingsClient settingsClient;
    private LocationSettingsRequest locationSettingsRequest;
    LocationCallback locationCallback;
    FusedLocationProviderClient locationClient;
    // resolveCurrentLocation treats null here as no fix, dismissing the progress dialog and
    // showing the link again without opening results.
    Location lastLocation;

    // Result of the location settings resolution dialog
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled: RESULT_OK runs the settings check again, while a cancel
        // falls back to resolveCurrentLocation with whatever fix lastLocation already holds.
        if(requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    checkLocationSettings();
                    break;
                case Activity.RESULT_CANCELED:
                    resolveCurrentLocation();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after super so it replaces the default transition of the
        // finishing activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_anim, R.anim.push_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear_location:
                // Emptying the text fires SearchTextWatcher, which swaps the list to popular
                // locations before focus is moved back to the box.
                locationEdit.setText("");
                locationEdit.requestFocus();
                locationEdit.requestFocusFromTouch();
                break;
            case R.id.img_clear_events:
                // Emptying the text fires SearchTextWatcher, which swaps the list to recent
                // searches before focus returns to the box.
                searchEdit.setText("");
                searchEdit.requestFocus();
                searchEdit.requestFocusFromTouch();
                break;
            case R.id.tv_search_curr_loc:
                // Hiding the link before the permission check is what later lets
                // resolveCurrentLocation open results; when Play services are missing the link
                // stays as it is.
                if(isPlayServicesAvailable()) {
                    currentLocationView.setVisibility(View.GONE);
                    checkLocationPermission();
                }
                break;
            case R.id.back_to_top_card_view:
                resultsList.smoothScrollToPosition(0);
                backToTopCard.setVisibility(View.GONE);
                break;
        }
    }

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_events_layout);
        try {
            // Every setup step sits inside one try, so an exception part way leaves later
            // listeners unregistered and is only printed.
            mainLayout = findViewById(R.id.main_layout);
            stateView = findViewById(R.id.msv_container);
            stateView.setOnTapToRetryClickListener(retryClickListener);
            backToTopCard = findViewById(R.id.back_to_top_card_view);
            Toolbar toolbar = findViewById(R.id.search_toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayOptions(22);
            getSupportActionBar().setTitle("Search Events");
            LayoutInflater mInflater = (LayoutInflater)
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Both text boxes and their clear buttons live in this custom action bar view, not in
            // the activity layout, so they are looked up on mCustomView.
            View mCustomView = mInflater.inflate(R.layout.search_actionbar_layout, null);
            locationEdit = mCustomView.findViewById(R.id.atv_location);
            searchEdit = mCustomView.findViewById(R.id.atv_search_events);
            clearLocationButton = mCustomView.findViewById(R.id.img_clear_location);
            clearEventsButton = mCustomView.findViewById(R.id.img_clear_events);
            searchEdit.setOnFocusChangeListener(this);
            searchEdit.addTextChangedListener(new SearchTextWatcher(searchEdit));
            searchEdit.setOnEditorActionListener(this);
            locationEdit.addTextChangedListener(new SearchTextWatcher(locationEdit));
            locationEdit.setOnEditorActionListener(this);
            locationEdit.setHint("Enter Location");
            getSupportActionBar().setCustomView(mCustomView);
            backToTopCard.setOnClickListener(this);
            clearLocationButton.setOnClickListener(this);
            clearEventsButton.setOnClickListener(this);
            LayoutInflater headerInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated once and reused; it is removed from and added back to resultsList whenever
            // the list content changes.
            headerView = headerInflater.inflate(R.layout.search_event_location_header, null, false);
            sectionTitle = headerView.findViewById(R.id.tv_popular);
            currentLocationView = headerView.findViewById(R.id.tv_search_curr_loc);
            currentLocationView.setOnClickListener(this);
            currentLocationView.setVisibility(View.GONE);
            resultsList = findViewById(R.id.lv_locations);
            // The first adapter gets both lists; later adapters are built with only the list that
            // fits the focused box.
            adapter = new SearchHintAdapter(this, locationSuggestions, searchResults);
            resultsList.setAdapter(adapter);
            resultsList.animate();
            resultsList.setOnItemClickListener(this);
            searchHistory = new SearchHistoryDb(this);
            popularLocations.clear();
            // popularLocations is cleared first so repeated setup never duplicates the names, and
            // each city keeps its index, e.g. "Delhi" at 1.
            for(int i=0; i<popularCities.length; i++) {
                popularLocations.add(i, popularCities[i]);
            }
            // The callback and request must be created before buildLocationSettingsRequest, which
            // reads locationRequest.
            locationClient = LocationServices.getFusedLocationProviderClient(this);
            settingsClient = LocationServices.getSettingsClient(this);
            createLocationCallback();
            createLocationRequest();
            buildLocationSettingsRequest();
            // A saved session location wins over the category filter. Setting the text fires
            // SearchTextWatcher, which requests location suggestions, and locationPending makes
            // the first reply attach the header.
            if(SessionUtils.hasSavedLocation()) {
                headerShown = false;
                locationPending = true;
                currentLocationView.setVisibility(View.VISIBLE);
                locationEdit.setText(SessionUtils.getSavedLocation());
                // Places the caret after the prefilled text, e.g. at 5 for a five-letter city, so
                // typing continues at the end.
                locationEdit.setSelection(SessionUtils.getSavedLocation().length());
                // Icons mark the location box as active and the search box as inactive, matching
                // what onFocusChange does on focus.
                searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_disable, 0, 0, 0);
                locationEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_white, 0, 0, 0);
                requestFocusAndShowKeyboard(locationEdit);
            } else if(SearchFilterState.getInstance().getCategoryFilter() != null && SearchFilterState.getInstance().getCategoryFilter().length() > 0) {
                headerShown = false;
                locationPending = true;
                currentLocationView.setVisibility(View.VISIBLE);
                locationEdit.setText(SearchFilterState.getInstance().getCategoryFilter());
                locationEdit.setSelection(SearchFilterState.getInstance().getCategoryFilter().length());
                searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_disable, 0, 0, 0);
                locationEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_white, 0, 0, 0);
                requestFocusAndShowKeyboard(locationEdit);
            } else {
                // With no prefill the search box gets focus and the keyboard.
                requestFocusAndShowKeyboard(searchEdit);
            }
            // Registered only after the prefill and focus request above, so those steps run
            // without this listener attached.
            locationEdit.setOnFocusChangeListener(this);
            resultsList.setOnScrollListener(new SearchEventsScrollListener(SearchEvents.this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildLocationSettingsRequest() {
        // Wraps the single high-accuracy request so the settings check asks whether the device can
        // serve that request.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    // Returns false for any status other than success; user-resolvable problems also show Play
    // services' own error dialog.
    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        int status = instance.isGooglePlayServicesAvailable(this);
        if(status != ConnectionResult.SUCCESS) {
            if(instance.isUserResolvableError(status)) {
                instance.getErrorDialog(this, status, 2000).show();
            }
            return false;
        }
        return true;
    }

    private void checkLocationPermission() {
        // Runtime permission checks apply from API 23; older versions grant location at install,
        // so the fix is fetched directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                fetchLastLocation();
            } else {
                requestLocationPermission();
            }
        } else {
            fetchLastLocation();
        }
    }

    private void createLocationCallback() {
        locationCallback = new LocationUpdateCallback(this);
    }

    // High accuracy with updates every 10000 ms and never faster than every 2000 ms.
    private void createLocationRequest() {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(10000L);
        request.setFastestInterval(2000L);
        this.locationRequest = request;
    }

    @SuppressLint("CutPasteId")
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()) {
            case R.id.atv_location:
                // Both the Enter key and the keyboard search action submit. A non-empty location
                // goes to validateLocation, whose reply opens the list from onObjectResponse; an
                // empty location opens SearchEventsList at once with an empty location extra.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(locationEdit.getText().toString().length() > 0) {
                        validateLocation(locationEdit.getText().toString());
                    } else {
                        // Session filters and previous results are reset before every launch of
                        // SearchEventsList so it starts from a fresh query.
                        SessionUtils.resetSearchFilters();
                        SessionUtils.resetSearchResults();
                        Intent intent = new Intent(this, SearchEventsList.class);
                        intent.putExtra("searched", searchEdit.getText().toString());
                        intent.putExtra("location", locationEdit.getText().toString());
                        // searchEdit is the shared element under the transition name "atv_search"
                        // for the scene transition into SearchEventsList.
                        ActivityOptionsCompat composeOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(SearchEvents.this, searchEdit, "atv_search");
                        // startActivity with an options bundle exists from API 16; older versions
                        // start the activity without it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            startActivity(intent, composeOptions.toBundle());
                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        } else {
                            startActivity(intent);
                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        }
                    }
                }
                // Returning true consumes the action for the location box whether or not it was a
                // submit.
                return true;
            case R.id.atv_search_events:
                // Submitting from the search box follows the same rule as the location box: a
                // typed location is checked with the server first.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(locationEdit.getText().toString().length() > 0) {
                        validateLocation(locationEdit.getText().toString());
                    } else {
                        SessionUtils.resetSearchFilters();
                        SessionUtils.resetSearchResults();
                        Intent intent = new Intent(this, SearchEventsList.class);
                        intent.putExtra("searched", searchEdit.getText().toString());
                        intent.putExtra("location", locationEdit.getText().toString());
                        ActivityOptionsCompat composeOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(SearchEvents.this, searchEdit, "atv_search");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            startActivity(intent, composeOptions.toBundle());
                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        } else {
                            startActivity(intent);
                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        }
                    }
                }
                return true;
            default:
                // Actions from any other view are left to the default handling.
                return false;
        }
    }

    @Override
    public void onError(String result) {
        // Only failures of the location suggestion request change the screen; other request kinds
        // fall through without a case.
        switch (searchType) {
            case SEARCH_LOCATION:
                try {
                    locationSuggestions.clear();
                    // This placeholder row is skipped by onItemClick, so tapping it does nothing.
                    locationSuggestions.add("No result found");
                    adapter = new SearchHintAdapter(this, locationSuggestions, null);
                    resultsList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    stateView.setState(ViewState.CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            switch (v.getId()) {
                case R.id.atv_location:
                    // Focus on the location box swaps the icons, shows the current-location link
                    // and picks a list: related locations when text is present, popular locations
                    // when empty.
                    if (hasFocus) {
                        searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_disable, 0, 0, 0);
                        locationEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_white, 0, 0, 0);
                        currentLocationView.setVisibility(View.VISIBLE);
                        if (locationEdit.getText().toString().length() > 0) {
                            // The header is removed before being added back so it stays attached
                            // exactly once.
                            if(headerShown) {
                                resultsList.removeHeaderView(headerView);
                                resultsList.addHeaderView(headerView);
                                adapter = new SearchHintAdapter(this, locationSuggestions, null);
                                resultsList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                sectionTitle.setText("Related Locations");
                            } else {
                                // Before API 19 a ListView accepts a header only while it has no
                                // adapter, so the older branch clears the adapter first.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    resultsList.addHeaderView(headerView);
                                    adapter = new SearchHintAdapter(this, locationSuggestions, null);
                                    resultsList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    sectionTitle.setText("Related Locations");
                                    headerShown = true;
                                } else {
                                    resultsList.setAdapter(null);
                                    resultsList.addHeaderView(headerView);
                                    adapter = new SearchHintAdapter(this, locationSuggestions, null);
                                    resultsList.setAdapter(adapter);
                                    sectionTitle.setText("Related Locations");
                                    headerShown = true;
                                }
                            }
                        } else {
                            // showPopularLocations always adds the header, so it must be detached
                            // first when headerShown is set.
                            if(headerShown) {
                                resultsList.removeHeaderView(headerView);
                                showPopularLocations();
                            } else {
                                showPopularLocations();
                            }

                        }
                        stateView.setState(ViewState.CONTENT);
                    }
                    break;
                case R.id.atv_search_events:
                    if (hasFocus) {
                        // Focus on the search box mirrors the location case: the link is hidden
                        // and the list shows related searches or recent searches.
                        searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
                        locationEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_disable, 0, 0, 0);
                        currentLocationView.setVisibility(View.GONE);
                        if (searchEdit.getText().toString().length() > 0) {
                            if(headerShown) {
                                resultsList.removeHeaderView(headerView);
                                resultsList.addHeaderView(headerView);
                                adapter = new SearchHintAdapter(this, null, searchResults);
                                resultsList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                sectionTitle.setText("Related Search");
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    resultsList.addHeaderView(headerView);
                                    adapter = new SearchHintAdapter(this, null, searchResults);
                                    resultsList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    sectionTitle.setText("Related Search");
                                    headerShown = true;
                                } else {
                                    resultsList.setAdapter(null);
                                    resultsList.addHeaderView(headerView);
                                    adapter = new SearchHintAdapter(this, null, searchResults);
                                    resultsList.setAdapter(adapter);
                                    sectionTitle.setText("Related Search");
                                    headerShown = true;
                                }
                            }
                        } else {
                            // showRecentSearches always adds the header, so it must be detached
                            // first when headerShown is set.
                            if(headerShown) {
                                resultsList.removeHeaderView(headerView);
                                showRecentSearches();
                            } else {
                                showRecentSearches();
                            }
                        }
                        break;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Position 0 is the header, so adapter rows start at 1 and each list is read at
            // position - 1; tapping position 3 reads index 2.
            if (searchEdit.hasFocus()) {
                if (position != 0 && sectionTitle.getText().toString().equalsIgnoreCase("Related Search")) {
                    // Rows with a null value and the "No result found" placeholder are ignored.
                    if (searchResults.get(position - 1).getValue() != null && !searchResults.get(position - 1).getValue().equalsIgnoreCase("No result found")) {
                        searchEdit.setText(searchResults.get(position - 1).getValue());
                        searchEdit.setSelection(searchResults.get(position - 1).getValue().length());
                        searchEdit.setFocusable(true);
                        // History is checked by id, case-insensitively, so selecting the same
                        // result again does not store a second entry.
                        boolean found = false;
                        List<SearchHistoryItem> items = searchHistory.getSearches();
                        if (items != null && items.size() > 0) {
                            for (SearchHistoryItem item : items) {
                                if (item.getEventId().equalsIgnoreCase(searchResults.get(position - 1).getId())) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            searchHistory.saveSearch(new SearchHistoryItem(searchResults.get(position - 1).getId(), searchResults.get(position - 1).getValue(), searchResults.get(position - 1).getType(), searchResults.get(position - 1).getUrl(), searchResults.get(position - 1).getCity(), searchResults.get(position - 1).getDate()));
                        }
                        // The type decides the destination: "1" opens event details, "2" opens the
                        // event list or asks for a location, "3" opens the organiser page; other
                        // types only fill the box.
                        if (searchResults.get(position - 1).getType().equalsIgnoreCase("1")) {
                            Intent intent = new Intent(this, EventDetails.class);
                            intent.putExtra("eventId", searchResults.get(position - 1).getId());
                            intent.putExtra("eventUrl", searchResults.get(position - 1).getUrl());
                            intent.putExtra("eventName", searchResults.get(position - 1).getValue());
                            startActivity(intent);
                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        } else if (searchResults.get(position - 1).getType().equalsIgnoreCase("2")) {
                            // Without a location the adapter is restored with both lists and a
                            // bottom dialog asks the user to enter a location instead of
                            // searching.
                            if (locationEdit.getText().toString().length() == 0) {
                                adapter = new SearchHintAdapter(this, locationSuggestions, searchResults);
                                resultsList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                showLocationDialog("location");
                            } else {
                                SessionUtils.resetSearchFilters();
                                SessionUtils.resetSearchResults();
                                Intent intent = new Intent(this, SearchEventsList.class);
                                intent.putExtra("searched", searchEdit.getText().toString());
                                intent.putExtra("location", locationEdit.getText().toString());
                                ActivityOptionsCompat composeOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(SearchEvents.this, searchEdit, "atv_search");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    startActivity(intent, composeOptions.toBundle());
                                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                } else {
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                }
                            }
                        } else if (searchResults.get(position - 1).getType().equalsIgnoreCase("3")) {
                            Intent intent = new Intent(this, EventOrganiserNew.class);
                            // The result's url field is what is passed as the "organisername"
                            // extra.
                            intent.putExtra("organisername", searchResults.get(position - 1).getUrl());
                            startActivity(intent);
                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        }
                    }
                } else if (position != 0 && sectionTitle.getText().toString().equalsIgnoreCase("Recently Searched")) {
                    // Recent searches reuse the type routing of related results but are not saved
                    // again, since they already come from searchHistory.
                    searchEdit.setText(recentSearches.get(position - 1).getValue());
                    searchEdit.setSelection(recentSearches.get(position - 1).getValue().length());
                    searchEdit.setFocusable(true);
                    if (recentSearches.get(position - 1).getType().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(this, EventDetails.class);
                        intent.putExtra("eventId", recentSearches.get(position - 1).getId());
                        intent.putExtra("eventUrl", recentSearches.get(position - 1).getUrl());
                        intent.putExtra("eventName", recentSearches.get(position - 1).getValue());
                        startActivity(intent);
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    } else if (recentSearches.get(position - 1).getType().equalsIgnoreCase("2")) {
                        if (locationEdit.getText().toString().length() == 0) {
                            adapter = new SearchHintAdapter(this, locationSuggestions, recentSearches);
                            resultsList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            showLocationDialog("location");
                        } else {
                            SessionUtils.resetSearchFilters();
                            SessionUtils.resetSearchResults();
                            Intent intent = new Intent(this, SearchEventsList.class);
                            intent.putExtra("searched", searchEdit.getText().toString());
                            intent.putExtra("location", locationEdit.getText().toString());
                            ActivityOptionsCompat composeOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(SearchEvents.this, searchEdit, "atv_search");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                startActivity(intent, composeOptions.toBundle());
                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            } else {
                                startActivity(intent);
                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            }
                        }
                    } else if (recentSearches.get(position - 1).getType().equalsIgnoreCase("3")) {
                        Intent intent = new Intent(this, EventOrganiserNew.class);
                        intent.putExtra("organisername", recentSearches.get(position - 1).getUrl());
                        startActivity(intent);
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    }
                }
            } else if (locationEdit.hasFocus()) {
                // For popular locations the typed text wins over the tapped row; only an empty box
                // validates the tapped city.
                if (position != 0 && sectionTitle.getText().toString().equalsIgnoreCase("Popular Locations")) {
                    if(locationEdit.getText().toString() != null && locationEdit.getText().toString().length() > 0) {
                        validateLocation(locationEdit.getText().toString());
                    } else {
                        validateLocation(popularLocations.get(position - 1));
                    }
                } else if (position != 0 && sectionTitle.getText().toString().equalsIgnoreCase("Related Locations")) {
                    // The placeholder row from onError is ignored here.
                    if (!locationSuggestions.get(position - 1).equalsIgnoreCase("No result found")) {
                        locationEdit.setText(locationSuggestions.get(position - 1));
                        locationEdit.setSelection(locationSuggestions.get(position - 1).length());
                        locationEdit.setFocusable(true);
                        // Only the part before the first ", " becomes the category filter, e.g.
                        // "Pune, Maharashtra" sets "Pune", while the full text still goes into the
                        // location extra.
                        if (locationSuggestions.get(position - 1).contains(",")) {
                            String[] locations = locationSuggestions.get(position - 1).split(", ");
                            SearchFilterState.getInstance().setCategoryFilter(locations[0]);
                        } else {
                            SearchFilterState.getInstance().setCategoryFilter(locationSuggestions.get(position - 1));
                        }
                        SessionUtils.resetSearchFilters();
                        SessionUtils.resetSearchResults();
                        Intent intent = new Intent(this, SearchEventsList.class);
                        intent.putExtra("searched", searchEdit.getText().toString());
                        intent.putExtra("location", locationEdit.getText().toString());
                        ActivityOptionsCompat composeOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(SearchEvents.this, searchEdit, "atv_search");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            startActivity(intent, composeOptions.toBundle());
                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        } else {
                            startActivity(intent);
                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button behaves like back, including its exit animation.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates are removed whenever the activity leaves the foreground.
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Request code 222 must match the one used in requestLocationPermission. A grant hides the
        // link and fetches the fix; a denial shows the link again with a snackbar whose action is
        // handled by PermissionSettingsClickListener.
        if (requestCode == 222 && grantResults.length > 0) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (currentLocationView.getVisibility() == View.VISIBLE) {
                    currentLocationView.setVisibility(View.GONE);
                }
                fetchLastLocation();
            } else {
                currentLocationView.setVisibility(View.VISIBLE);
                showPermissionSnackbar(R.string.permission_denied_explanation, R.string.settings, new PermissionSettingsClickListener(this));
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Recent searches are rebuilt from the database on every resume, so entries saved in
            // onItemClick appear when the user returns.
            recentSearches.clear();
            List<SearchHistoryItem> items = searchHistory.getSearches();
            if (items != null && items.size() > 0) {
                for (SearchHistoryItem item : items) {
                    SearchSuggestion suggestion = new SearchSuggestion();
                    suggestion.setId(item.getEventId());
                    suggestion.setValue(item.getEventName());
                    suggestion.setUrl(item.getEventUrl());
                    suggestion.setType(item.getEventType());
                    suggestion.setCity(item.getEventCity());
                    suggestion.setDate(item.getEventDate());
                    recentSearches.add(suggestion);
                }
                // The title is made visible only when there is history to show.
                sectionTitle.setVisibility(View.VISIBLE);
            }
            // The verified flag is consumed once: it is reset here so the restore below runs a
            // single time per setting.
            if(SearchFilterState.getInstance().getVerified()) {
                if(currentLocationView.getVisibility() == View.GONE) {
                    if(locationEdit.getText().toString() != null && locationEdit.getText().toString().length() > 0) {
                        currentLocationView.setVisibility(View.VISIBLE);
                    }
                }
                SearchFilterState.getInstance().setVerified(false);
                // A non-empty category filter overwrites the location box text, which also fires
                // SearchTextWatcher.
                if(SearchFilterState.getInstance().getCategoryFilter() != null && SearchFilterState.getInstance().getCategoryFilter().length() > 0) {
                    locationEdit.setText(SearchFilterState.getInstance().getCategoryFilter());
                    locationEdit.setSelection(SearchFilterState.getInstance().getCategoryFilter().length());
                }
                // When both boxes have text the search box wins, so focus and the suggestion
                // request go to the search term.
                if(locationEdit.getText().toString() != null && locationEdit.getText().toString().length() > 0) {
                    if(searchEdit.getText().toString() != null && searchEdit.getText().toString().length() > 0) {
                        searchEdit.requestFocus();
                        searchEdit.requestFocusFromTouch();
                        fetchSearchSuggestions(searchEdit.getText().toString().toString());
                    } else {
                        locationEdit.requestFocus();
                        locationEdit.requestFocusFromTouch();
                        fetchLocationSuggestions(locationEdit.getText().toString().toString());
                    }
                } else {
                    if(searchEdit.getText().toString() != null && searchEdit.getText().toString().length() > 0) {
                        searchEdit.requestFocus();
                        searchEdit.requestFocusFromTouch();
                        fetchSearchSuggestions(searchEdit.getText().toString().toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Always adds the header, so callers must remove it first when headerShown is true. The
    // adapter is cleared before the header is added to satisfy the pre-API 19 ListView rule.
    private void showPopularLocations() {
        try {
            resultsList.setAdapter(null);
            resultsList.addHeaderView(headerView);
            adapter = new SearchHintAdapter(this, popularLocations, null);
            resultsList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            sectionTitle.setText("Popular Locations");
            sectionTitle.setVisibility(View.VISIBLE);
            headerShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the current-location link since recent searches belong to the search box. The title is
    // hidden when there is no history, but is still set to "Recently Searched" so onItemClick
    // keeps working once entries exist.
    private void showRecentSearches() {
        try {
            currentLocationView.setVisibility(View.GONE);
            resultsList.setAdapter(null);
            resultsList.addHeaderView(headerView);
            if (recentSearches != null && !recentSearches.isEmpty()) {
                sectionTitle.setVisibility(View.VISIBLE);
            } else {
                sectionTitle.setVisibility(View.GONE);
            }
            adapter = new SearchHintAdapter(this, null, recentSearches);
            resultsList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            sectionTitle.setText("Recently Searched");
            headerShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs at the end of the current-location path and always dismisses the progress dialog,
    // whether a fix exists, is missing or fails to geocode.
    final void resolveCurrentLocation() {
        try {
            if(lastLocation != null) {
                dismissLocationDialog();
                Geocoder gcd = new Geocoder(SearchEvents.this, Locale.getDefault());
                // At most one address is asked for; an empty list makes get(0) throw, which lands
                // in the catch and only shows the link again.
                List<Address> addresses = gcd.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
                // The hidden link is the latch set by onClick; finding it visible means another
                // call already opened results, so nothing is opened twice.
                if(currentLocationView.getVisibility() == View.GONE) {
                    currentLocationView.setVisibility(View.VISIBLE);
                    openSearchResults(addresses.get(0).getCountryName(), addresses.get(0).getLocality());
                }
            } else {
                dismissLocationDialog();
                if(currentLocationView.getVisibility() == View.GONE) {
                    currentLocationView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLocationDialog();
            if(currentLocationView.getVisibility() == View.GONE) {
                currentLocationView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestLocationPermission() {
        // When Android says a rationale should be shown, a snackbar explains first and its action
        // is handled by LocationPermissionClickListener2; otherwise the system prompt is shown
        // directly.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (shouldProvideRationale) {
            currentLocationView.setVisibility(View.VISIBLE);
            showPermissionSnackbar(
                    R.string.permission_rationale,
                    android.R.string.ok,
                    new LocationPermissionClickListener2(this)
            );
        } else {
            // The request code 222 here is the one onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    222);
        }
    }

    // The progress dialog is shown before the asynchronous check, and the success and failure
    // listeners are bound to this activity.
    final void checkLocationSettings() {
        showFetchingLocationDialog();
        com.google.android.gms.tasks.Task<LocationSettingsResponse> result =
                settingsClient.checkLocationSettings(locationSettingsRequest);
        result.addOnSuccessListener(this, new LocationUpdatesStartListener(this));
        result.addOnFailureListener(this, new LocationFailureListener(this));
    }

    private void stopLocationUpdates() {
        // Paired with onPause; the completion listener receives the result of removing the
        // updates.
        locationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(this, new LocationSettingsCompleteListener(SearchEvents.this));
    }

    final boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @SuppressLint("MissingPermission")
    public void fetchLastLocation() {
        // Only reached after checkLocationPermission or a granted result, which is why the
        // missing-permission lint warning is suppressed.
        locationClient.getLastLocation().addOnSuccessListener(this, new LastLocationSuccessListener2(this));
    }

    // A dialog still on screen is reused; otherwise a new one is created, so repeated calls never
    // stack two dialogs.
    public void showFetchingLocationDialog() {
        if (locationDialog == null || !locationDialog.isShowing()) {
            locationDialog = new android.app.Dialog(SearchEvents.this, R.style.MyTheme);
        }
        locationDialog.setCancelable(true);
        locationDialog.setContentView(R.layout.fetch_location_dialog);
        locationDialog.show();
    }

    // The city alone becomes the category filter while the extra joins both, e.g. city "Pune" and
    // country "India" give the location extra "Pune, India".
    private void openSearchResults(String country, String city) {
        SearchFilterState.getInstance().setCategoryFilter(city);
        SessionUtils.resetSearchFilters();
        SessionUtils.resetSearchResults();
        Intent intent = new Intent(this, SearchEventsList.class);
        intent.putExtra("searched", searchEdit.getText().toString());
        intent.putExtra("location", city+", "+country);
        ActivityOptionsCompat composeOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(SearchEvents.this, searchEdit, "atv_search");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startActivity(intent, composeOptions.toBundle());
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }

    // Sends the keyword request whose JSON array reply onArrayResponse parses as SEARCH; without a
    // connection the state view switches to the network error screen.
    final void fetchSearchSuggestions(String text) {
        try {
            ApiClient client = new ApiClient(this, this, null);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                searchType = SearchType.SEARCH;
                // The text is URL-encoded, with spaces as %20, before it goes into the query.
                if(text != null) {
                    // URLEncoder turns spaces into "+", so they are rewritten as %20: "rock
                    // concert" becomes "rock%20concert", while a typed "+" is already %2B and
                    // stays intact.
                    text = java.net.URLEncoder.encode(text, "UTF-8").replace("+", "%20");
                }
                // An empty location box falls back to "India" as the location parameter.
                String location = "India";
                if(!locationEdit.getText().toString().isEmpty()) {
                    location = locationEdit.getText().toString();
                    if(!location.isEmpty()) {
                        location = java.net.URLEncoder.encode(location, "UTF-8").replace("+", "%20");
                    }
                }
                client.getArrayRequest("https://www.ticketportal.example/api/category/keywordajax?term=" + text + "&location="+location+"&requestfrom=", false, stateView);
            } else {
                stateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    // The soft keyboard is requested only when the view actually accepts focus; the touch-mode
    // request makes the focus hold on touch devices.
    private void requestFocusAndShowKeyboard(View view) {
        if(view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            view.requestFocus();
            view.requestFocusFromTouch();
        }
    }

    // Asks the server to check a typed location; searchType SEARCH_COUNTRY routes the reply to
    // onObjectResponse, which sets the filter and opens SearchEventsList.
    private void validateLocation(String location) {
        try {
            ApiClient client = new ApiClient(this, this, mainLayout);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                searchType = SearchType.SEARCH_COUNTRY;
                location = java.net.URLEncoder.encode(location, "UTF-8").replace("+", "%20");
                // An empty map rather than null: the request logs its params with toString().
                client.postStringRequest("https://www.ticketportal.example/api/city/checklocation?location="+location+"&requestfrom=android", new java.util.HashMap<String, String>(), false);
            } else {
                stateView.setState(ViewState.ERROR_NETWORK);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    // Resets the title to "Related Locations" only when the header is attached, so a reply can be
    // read through onItemClick's location branch.
    final void fetchLocationSuggestions(String text) {
        try {
            if(headerShown) {
                sectionTitle.setText("Related Locations");
            }
            ApiClient client = new ApiClient(this, this, null);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                searchType = SearchType.SEARCH_LOCATION;
                if(text != null) {
                    text = java.net.URLEncoder.encode(text, "UTF-8").replace("+", "%20");
                }
                // The JSON object reply is parsed by onObjectResponse under SEARCH_LOCATION.
                client.getJsonRefreshRequest("https://www.ticketportal.example/api/city/citylistajax?term="+text, false, null, null);
            } else {
                stateView.setState(ViewState.ERROR_NETWORK);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    final void showLocationDialog(String check) {
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.open_app_setting_layout, null);
        final TextView disable_gps = view.findViewById(R.id.tv_settings);
        final TextView close_dialog = view.findViewById(R.id.tv_close);
        final TextView heading = view.findViewById(R.id.tv_gps);
        final TextView content = view.findViewById(R.id.tv_location_enable);
        // "AppSettings" and "location" choose the texts; any other value leaves the layout's own
        // texts, and in location mode the close button is invisible but keeps its space.
        if (check.equalsIgnoreCase("AppSettings")) {
            heading.setText("Enable location permission");
            content.setText("Turn on locations for the Ticketportal app in your device settings.");
            disable_gps.setText("Settings");
            close_dialog.setText("Close");
            close_dialog.setVisibility(View.VISIBLE);
        } else if (check.equalsIgnoreCase("location")) {
            heading.setText("Enter Location");
            content.setText(getResources().getString(R.string.location_enabled));
            disable_gps.setText("Ok");
            close_dialog.setText("Cancel");
            close_dialog.setVisibility(View.INVISIBLE);
        }

        // Full-width dialog pinned to the bottom, resizing for the keyboard; the show listener
        // receives the inflated view.
        final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(new DialogShowListener(SearchEvents.this, view));
        dialog.show();
        // Click listeners are attached after show; they receive the dialog so they can dismiss it.
        close_dialog.setOnClickListener(new DialogDismissClickListener(SearchEvents.this, view, dialog));
        disable_gps.setOnClickListener(new LocationSettingsClickListener2(SearchEvents.this, check, view, dialog));
    }

    // Circular reveal from the centre of the dialog content; when hiding, the listener finishes the dismissal
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void revealDialog(View view, boolean revealOrHide, Dialog searchDialog, String type) {
        try {
            View dialogView = view.findViewById(R.id.app_setting_layout);
            int w = dialogView.getWidth();
            int h = dialogView.getHeight();

            int x = (w / 2);
            int y = (h / 2);

            // Half of the diagonal, so the circle covers the whole view from its centre: w = 400,
            // h = 300 gives sqrt(40000 + 22500) = 250.
            float maxRadius = (float) Math.sqrt(w * w / 4 + h * h / 4);
            if (revealOrHide) {
                // Circular reveal needs API 21, which the TargetApi annotation marks; the view is
                // made visible just before the animation starts.
                Animator revealAnimator = ViewAnimationUtils.createCircularReveal(dialogView, x, y, 0, maxRadius);
                dialogView.setVisibility(View.VISIBLE);
                revealAnimator.start();
            } else {
                Animator anim = ViewAnimationUtils.createCircularReveal(dialogView, x, y, maxRadius, 0);
                anim.addListener(new DismissAnimationListener(SearchEvents.this, searchDialog, dialogView, type));
                anim.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLocationDialog() {
        try {
            // Only a dialog that is still showing is dismissed, so calling this when none was
            // shown is harmless.
            if(locationDialog != null && locationDialog.isShowing()) {
                locationDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPermissionSnackbar(int res, int actionName, View.OnClickListener listener) {
        // Long snackbar on the activity content with white action text; the listener decides what
        // the action does.
        Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), getString(res), Snackbar.LENGTH_LONG);
        snackBar.setActionTextColor(androidx.core.content.ContextCompat.getColor(SearchEvents.this, R.color.white));
        snackBar.setAction(getString(actionName), listener).show();
    }

    // One watcher class serves both boxes and tells them apart by the id of the view it was built
    // with.
    private class SearchTextWatcher implements TextWatcher {

        private View view;

        private SearchTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.atv_search_events:
                    // Every non-empty change sends a new suggestion request, so fast typing starts
                    // one request per keystroke.
                    if(s != null && s.length() > 0) {
                        clearEventsButton.setVisibility(View.VISIBLE);
                        fetchSearchSuggestions(s.toString());
                    } else if ((s == null || s.toString().isEmpty())) {
                        clearEventsButton.setVisibility(View.INVISIBLE);
                        // The header is detached first because showRecentSearches adds it again;
                        // the link is hidden after the list is rebuilt.
                        if (headerShown) {
                            resultsList.removeHeaderView(headerView);
                        }
                        showRecentSearches();
                        if (currentLocationView != null) {
                            currentLocationView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.atv_location:
                    // Location text behaves the same way, but the empty case shows popular
                    // locations and the current-location link.
                    if(s != null && s.length() > 0) {
                        clearLocationButton.setVisibility(View.VISIBLE);
                        fetchLocationSuggestions(s.toString());
                    } else if ((s == null || s.toString().isEmpty())) {
                        clearLocationButton.setVisibility(View.INVISIBLE);
                        if (headerShown) {
                            resultsList.removeHeaderView(headerView);
                        }
                        showPopularLocations();
                        if (currentLocationView != null) {
                            currentLocationView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void onObjectResponse(JSONObject result) {
        switch (searchType) {
            case SEARCH_LOCATION:
                try {
                    locationSuggestions.clear();
                    // An empty or null reply clears the suggestions without rebuilding the adapter
                    // or changing the state view.
                    if(result != null && result.length() > 0) {
                        // Each key's value is one suggestion; the keys themselves are discarded.
                        @SuppressWarnings("unchecked") Iterator<String> iterators = result.keys();
                        while (iterators.hasNext()) {
                            String key = iterators.next();
                            locationSuggestions.add(result.getString(key));
                        }
                        stateView.setState(ViewState.CONTENT);
                        // The first reply after a prefill in onCreate attaches the header; later
                        // replies only swap in a new adapter.
                        if(locationPending) {
                            locationPending = false;
                            headerShown = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                resultsList.addHeaderView(headerView);
                                adapter = new SearchHintAdapter(this, locationSuggestions, null);
                                resultsList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                sectionTitle.setText("Related Locations");
                            } else {
                                resultsList.setAdapter(null);
                                resultsList.addHeaderView(headerView);
                                adapter = new SearchHintAdapter(this, locationSuggestions, null);
                                resultsList.setAdapter(adapter);
                                sectionTitle.setText("Related Locations");
                            }
                        } else {
                            adapter = new SearchHintAdapter(this, locationSuggestions, null);
                            resultsList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SEARCH_COUNTRY:
                try {
                    // A missing "cityname" throws into the catch and no list is opened. A value
                    // containing "--" is split and its second part becomes the filter, e.g. "A--B"
                    // sets "B".
                    String location = result.getString("cityname");
                    if(location != null && location.length() > 0) {
                        if(location.contains("--")) {
                            String[] str = location.split("--");
                            SearchFilterState.getInstance().setCategoryFilter(str[1]);
                        } else {
                            SearchFilterState.getInstance().setCategoryFilter(location);
                        }
                    }
                    SessionUtils.resetSearchFilters();
                    SessionUtils.resetSearchResults();
                    Intent intent = new Intent(this, SearchEventsList.class);
                    intent.putExtra("searched", searchEdit.getText().toString());
                    // The intent carries the full value returned by the server, not the split part
                    // stored in the filter.
                    intent.putExtra("location", location);
                    ActivityOptionsCompat composeOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(SearchEvents.this, searchEdit, "atv_search");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        startActivity(intent, composeOptions.toBundle());
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    } else {
                        startActivity(intent);
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onArrayResponse(JSONArray result) {
        switch (searchType) {
            case SEARCH:
                try {
                    searchResults.clear();
                    if(result != null && result.length() > 0) {
                        // Each element must have every field read here, or getString throws and
                        // the catch leaves searchResults partly filled. The "label" field becomes
                        // the suggestion id used for history matching.
                        for(int i=0; i<result.length(); i++) {
                            JSONObject object = result.getJSONObject(i);
                            SearchSuggestion suggestion = new SearchSuggestion();
                            suggestion.setId(object.getString("label"));
                            suggestion.setUrl(object.getString("url"));
                            suggestion.setType(object.getString("type"));
                            suggestion.setValue(object.getString("value"));
                            suggestion.setCity(object.getString("city"));
                            suggestion.setDate(object.getString("date"));
                            searchResults.add(suggestion);
                        }
                        // The header is re-attached so it stays first, and the link is hidden
                        // because these rows belong to the search box.
                        if(headerShown) {
                            resultsList.removeHeaderView(headerView);
                            resultsList.addHeaderView(headerView);
                            adapter = new SearchHintAdapter(this, null, searchResults);
                            resultsList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            currentLocationView.setVisibility(View.GONE);
                            sectionTitle.setVisibility(View.VISIBLE);
                            sectionTitle.setText("Related Search");
                        } else {
                            currentLocationView.setVisibility(View.GONE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                resultsList.addHeaderView(headerView);
                                adapter = new SearchHintAdapter(this, null, searchResults);
                                resultsList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                sectionTitle.setVisibility(View.VISIBLE);
                                sectionTitle.setText("Related Search");
                                headerShown = true;
                            } else {
                                resultsList.setAdapter(null);
                                resultsList.addHeaderView(headerView);
                                adapter = new SearchHintAdapter(this, null, searchResults);
                                resultsList.setAdapter(adapter);
                                sectionTitle.setVisibility(View.VISIBLE);
                                sectionTitle.setText("Related Search");
                                headerShown = true;
                            }
                        }
                        stateView.setState(ViewState.CONTENT);
                    } else {
                        // A null or empty reply shows one "No result found" row, which onItemClick
                        // skips when tapped.
                        currentLocationView.setVisibility(View.GONE);
                        sectionTitle.setVisibility(View.VISIBLE);
                        sectionTitle.setText("Related Search");
                        searchResults.clear();
                        SearchSuggestion suggestion = new SearchSuggestion();
                        suggestion.setValue("No result found");
                        searchResults.add(suggestion);
                        adapter = new SearchHintAdapter(this, null, searchResults);
                        resultsList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        stateView.setState(ViewState.CONTENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // Kind of the request in flight, set before each call so the shared JsonCallback methods know
    // how to read the reply.
    enum SearchType {
        SEARCH,
        SEARCH_LOCATION,
        SEARCH_COUNTRY
    }

}
