/*
 * Activity where the user picks a location for the search filter. When the input is empty, the
 * list shows a fixed set of popular cities under a header view. Typed text asks a city-list
 * endpoint for suggestions, which replace the rows. The header's current-location entry goes
 * through a Play Services check, the location permission and a fused last-location lookup, then
 * reverse geocoding. A chosen place is passed to the SearchFilterState singleton through the
 * setter that matches which of four mode flags is set (onCreate sets them from intent extras),
 * stored in SessionUtils and committed, and the screen closes through onBackPressed. onItemClick
 * reads the header title text to decide whether row positions index popularLocations or
 * relatedLocations.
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.R;
import com.renvidex.adapters.SearchLocationAdapter;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements JsonCallback so the ApiClient built in fetchCities can deliver its responses straight
 * back to this activity.
 */
public class SearchLocation extends AppCompatActivity implements JsonCallback, ListView.OnItemClickListener, View.OnClickListener {

    private CoordinatorLayout mainLayout;
    private MultiStateView multiStateView;
    /**
     * Built in the field initializer with this activity and handed to multiStateView in onCreate
     * as its tap-to-retry handler.
     */
    private View.OnClickListener tapToRetryListener = new EmptyClickListener(this);

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; both places must use
     * this same value.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 3333;
    private AutoCompleteTextView locationInput;
    /**
     * City part of the chosen entry, set by onItemClick before it is passed to the mode-specific
     * SearchFilterState setter.
     */
    private String selectedLocation;
    private ListView listView;
    private SearchLocationAdapter adapter;
    /**
     * Holds the values of the last suggestion response, or the single placeholder "No result
     * found"; onItemClick compares rows against that exact text so a tap on the placeholder stores
     * nothing.
     */
    private ArrayList<String> relatedLocations = new ArrayList<>();

    /**
     * Filled from popularCities in onCreate. Because the header occupies list position 0, row
     * position p maps to index p - 1 here.
     */
    private List<String> popularLocations = new ArrayList<>();

    /**
     * Text after the first comma of a related entry, or the whole entry when it has no comma;
     * passed to SessionUtils.setLocation as its first argument.
     */
    private String region;
    /**
     * Set to true in showPopularLocations, and no code in this class clears it. The watcher checks
     * it so it can remove the header before re-adding it, and fetchCities checks it before
     * switching the title.
     */
    private boolean popularShown = false;
    private TextView headerTitle;
    private View headerView;
    /**
     * The array order is the row order of the popular list, and onItemClick indexes this order
     * through popularLocations.
     */
    private String[] popularCities = {"India", "Delhi", "Mumbai", "Bengaluru", "Pune", "Chennai", "Hyderabad"};
    /**
     * Reused by showLoadingDialog while it is showing; dismissLoadingDialog hides it.
     */
    private Dialog loadingDialog;

    CardView backToTopCard;
    private double latitude = 0.0;
    private double longitude = 0.0;

    int retryCount;
    TextView currentLocationView;
    FusedLocationProviderClient fusedLocationClient;
    private SettingsClient settingsClient;

    LocationRequest locationRequest;
    private LocationSettingsRequest.Builder locationSettingsRequestBuilder;
    private LocationSettingsRequest locationSettingsRequest;
    LocationCallback locationCallback;
    /**
     * Read by reverseGeocodeLastLocation, which treats null as "no fix available" and only
     * restores the UI.
     */
    Location lastLocation;
    /**
     * Connected in setupLocationRequest and disconnected in onDestroy when non-null.
     */
    private GoogleApiClient locationApiClient;

    /**
     * Uses a {@link SettingsClient} to check
     * if the device has optimal location settings.
     */
    final void checkLocationSettings() {
        // The dialog goes up before the asynchronous check starts. In this class,
        // reverseGeocodeLastLocation is what takes it down.
        showLoadingDialog();
        final Task<LocationSettingsResponse> task =
                settingsClient.checkLocationSettings(locationSettingsRequest);
        // Registering with this activity makes both listeners activity-scoped, so the Task drops
        // them when the activity stops instead of calling into a stopped screen.
        task.addOnSuccessListener(this, new LocationRequestSuccessListener(this));
        task.addOnFailureListener(this, new LocationSettingsFailureListener(this));
    }

    private void removeLocationUpdates() {
        // Called from onPause; locationCallback and fusedLocationClient are created in onCreate,
        // so this depends on onCreate having finished.
        fusedLocationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(this, new LocationTaskCompleteListener(this));
    }

    /**
     * @return true if the device runs {@link Build.VERSION_CODES#LOLLIPOP} or later
     */
    final boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump has to wrap the base context here, before any view is inflated, so that
        // inflation passes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is acted on; any other result is ignored.
        switch (requestCode) {
            case 1:

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The user accepted the settings change, so the check is run again now
                        // that the settings may satisfy the request.
                        checkLocationSettings();
                        break;

                    case Activity.RESULT_CANCELED:
                        // The user declined, so whatever lastLocation already holds is geocoded;
                        // when it is null, reverseGeocodeLastLocation just restores the UI.
                        reverseGeocodeLastLocation();
                        break;
                }

                break;
        }
    }

    /**
     * Switches the list between server suggestions and the popular list as the input text changes.
     * It acts only when the anchor view's id is the location input.
     */
    private class LocationTextWatcher implements TextWatcher {
        private View anchorView;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (anchorView.getId()) {
                case R.id.atv_location:
                    // Each change that leaves at least one character sends a new request; nothing
                    // debounces it.
                    if (s != null && s.length() > 0) {
                        fetchCities(s.toString());
                    } else {
                        if (popularShown) {
                            // The header is removed here because showPopularLocations adds it
                            // again, and without this the header row would appear twice.
                            listView.removeHeaderView(headerView);
                        }
                        showPopularLocations();

                        // Clearing the text brings back the popular view, so the current-location
                        // entry is made visible again.
                        currentLocationView.setVisibility(View.VISIBLE);
                        listView.animate();
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        private LocationTextWatcher(View anchorView) {
            this.anchorView = anchorView;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Hides the keyboard and sets the exit animation before super.onBackPressed finishes
            // the activity. Failures are printed and do not stop the back navigation.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            overridePendingTransition(R.anim.no_anim, R.anim.popup_hide);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Called when the view recognizes a click has occurred.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_to_top_card_view:
                // Scrolls the list back to position 0 and hides the card that was tapped.
                listView.smoothScrollToPosition(0);
                backToTopCard.setVisibility(View.GONE);
                break;

            case R.id.tv_search_curr_loc:
                // When Play Services is unavailable the check shows a resolution dialog if one
                // exists, and the tap does nothing else.
                if (isGooglePlayServicesAvailable()) {
                    // Hiding this entry marks that a location lookup is running.
                    // reverseGeocodeLastLocation saves and closes the screen only when it finds
                    // the entry GONE, and each of its exits makes it visible again.
                    currentLocationView.setVisibility(View.GONE);
                    listView.animate();
                    requestCurrentLocation();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // All setup runs inside one try block, so an exception is only printed and leaves the
            // fields after that point null.
            setContentView(R.layout.search_events_layout);
            mainLayout = findViewById(R.id.main_layout);
            multiStateView = (MultiStateView) findViewById(R.id.msv_container);
            multiStateView.setOnTapToRetryClickListener(tapToRetryListener);
            backToTopCard = (CardView) findViewById(R.id.back_to_top_card_view);

            Toolbar toolbar = (Toolbar) findViewById(R.id.search_toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayOptions(22);
            getSupportActionBar().setTitle("Enter Location");
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The input lives in this custom action bar view, which is inflated without a parent,
            // not in the activity layout.
            View customNav = inflater.inflate(R.layout.search_location_layout, null);
            locationInput = (AutoCompleteTextView) customNav.findViewById(R.id.atv_location);
            // The input is passed as the anchor so that the watcher's id switch matches
            // atv_location.
            locationInput.addTextChangedListener(new LocationTextWatcher(locationInput));

            locationInput.setHint("Enter Location");
            locationInput.setFocusable(true);
            getSupportActionBar().setCustomView(customNav);
            backToTopCard.setOnClickListener(this);

            LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated separately and added as a list header by showPopularLocations. It carries
            // both the title that onItemClick reads and the current-location entry.
            headerView = inflater1.inflate(R.layout.search_event_location_header, null, false);
            headerTitle = (TextView) headerView.findViewById(R.id.tv_popular);
            currentLocationView = (TextView) headerView.findViewById(R.id.tv_search_curr_loc);
            currentLocationView.setOnClickListener(this);
            listView = (ListView) findViewById(R.id.lv_locations);
            showPopularLocations();
            listView.setOnItemClickListener(this);
            // Cleared first so that re-running onCreate cannot duplicate entries. Each city is
            // inserted at its own index, so popularLocations.get(i) equals popularCities[i].
            popularLocations.clear();
            for (int i = 0; i < popularCities.length; i++) {
                popularLocations.add(i, popularCities[i]);
            }

            requestInputFocus(locationInput);

            // The extras are tested in the order isEvent, isEventAgain, isEventAgainNew,
            // isDestination, and the first true one wins. Each branch sets exactly one mode flag
            // true and the other three false. With no matching extra, the singleton keeps its
            // earlier flags.
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isEvent")) {
                SearchFilterState.getInstance().setLocal(true);
                SearchFilterState.getInstance().setWeekend(false);
                SearchFilterState.getInstance().setNearby(false);
                SearchFilterState.getInstance().setFavourite(false);
            } else if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isEventAgain")) {
                SearchFilterState.getInstance().setWeekend(true);
                SearchFilterState.getInstance().setLocal(false);
                SearchFilterState.getInstance().setNearby(false);
                SearchFilterState.getInstance().setFavourite(false);
            } else if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isEventAgainNew")) {
                SearchFilterState.getInstance().setNearby(true);
                SearchFilterState.getInstance().setWeekend(false);
                SearchFilterState.getInstance().setLocal(false);
                SearchFilterState.getInstance().setFavourite(false);
            } else if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isDestination")) {
                SearchFilterState.getInstance().setFavourite(true);
                SearchFilterState.getInstance().setNearby(false);
                SearchFilterState.getInstance().setWeekend(false);
                SearchFilterState.getInstance().setLocal(false);
            }
            listView.setOnScrollListener(new LocationListScrollListener(this));

            // setupLocationRequest has to run before initLocationRequest, because the settings
            // request is built from locationRequest.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            settingsClient = LocationServices.getSettingsClient(this);
            setupLocationRequest();
            initLocationRequest();
            initLocationCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        try {
            // The list is replaced by one placeholder row, and the view is switched to CONTENT so
            // the placeholder shows instead of an error screen.
            relatedLocations.clear();
            relatedLocations.add("No result found");
            adapter = new SearchLocationAdapter(this, relatedLocations);
            listView.setAdapter(adapter);
            multiStateView.setState(ViewState.CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Position 0 is the header row and is skipped. The header title text decides which
            // list position - 1 indexes.
            if (position != 0 && headerTitle.getText().toString().equalsIgnoreCase("Popular Locations")) {
                selectedLocation = popularLocations.get(position - 1).trim();
                // The four flags are checked in a fixed order and the first true one picks the
                // setter. A popular city is always stored with "India" as its region. If no flag
                // is set, only the commit, refresh and close below run.
                if (SearchFilterState.getInstance().getLocal()) {
                    SearchFilterState.getInstance().setCheckInDate(selectedLocation);
                    SessionUtils.setLocationChanged(true);
                    SessionUtils.setLocation("India", popularLocations.get(position - 1).trim());
                } else if (SearchFilterState.getInstance().getWeekend()) {
                    SearchFilterState.getInstance().setStartDate(selectedLocation);
                    SessionUtils.setLocationChanged(true);
                    SessionUtils.setLocation("India", popularLocations.get(position - 1).trim());
                } else if (SearchFilterState.getInstance().getNearby()) {
                    SearchFilterState.getInstance().setEndDate(selectedLocation);
                    SessionUtils.setLocationChanged(true);
                    SessionUtils.setLocation("India", popularLocations.get(position - 1).trim());
                } else if (SearchFilterState.getInstance().getFavourite()) {
                    SearchFilterState.getInstance().setSortLabel(selectedLocation);
                    SessionUtils.setLocationChanged(true);
                    SessionUtils.setLocation("India", popularLocations.get(position - 1).trim());
                }
            } else if (position != 0 && headerTitle.getText().toString().equalsIgnoreCase("Related Locations")) {
                // A tap on the placeholder row stores nothing, but the commit and close below
                // still run.
                if (!relatedLocations.get(position - 1).equalsIgnoreCase("No result found")) {
                    // The tapped suggestion is copied into the input, with the cursor placed after
                    // its last character.
                    locationInput.setText(relatedLocations.get(position - 1));
                    locationInput.setSelection(relatedLocations.get(position - 1).length());
                    locationInput.setFocusable(true);
                    // For example, "Pune, Maharashtra" gives selectedLocation "Pune" and region
                    // "Maharashtra", and "Goa" gives "Goa" for both. For "A, B, C", split yields
                    // three parts and region is "B".
                    if (relatedLocations.get(position - 1).contains(",")) {
                        String sendLoc[] = relatedLocations.get(position - 1).split(",");
                        selectedLocation = sendLoc[0].trim();
                        region = sendLoc[1].trim();
                    } else {
                        selectedLocation = relatedLocations.get(position - 1).trim();
                        region = selectedLocation;
                    }

                    if (SearchFilterState.getInstance().getLocal()) {
                        SearchFilterState.getInstance().setCheckInDate(selectedLocation);
                        SessionUtils.setLocationChanged(true);
                        SessionUtils.setLocation(region, selectedLocation);
                    } else if (SearchFilterState.getInstance().getWeekend()) {
                        SearchFilterState.getInstance().setStartDate(selectedLocation);
                        SessionUtils.setLocationChanged(true);
                        SessionUtils.setLocation(region, selectedLocation);
                    } else if (SearchFilterState.getInstance().getNearby()) {
                        SearchFilterState.getInstance().setEndDate(selectedLocation);
                        SessionUtils.setLocationChanged(true);
                        SessionUtils.setLocation(region, selectedLocation);
                    } else if (SearchFilterState.getInstance().getFavourite()) {
                        SearchFilterState.getInstance().setSortLabel(selectedLocation);
                        SessionUtils.setLocationChanged(true);
                        SessionUtils.setLocation(region, selectedLocation);
                    }
                }
            }
            // Reached for every tapped position, including the header row, so the commit, refresh
            // and close run even when nothing new was stored.
            SessionUtils.commitLocation();
            SessionUtils.refreshLocation();
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates stop whenever the activity leaves the foreground.
        removeLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate failed before setupLocationRequest ran, which is why it is checked.
        if (locationApiClient != null) {
            locationApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // An empty result array comes back when the permission request is interrupted, and
                // in that case nothing changes.
                if (grantResults.length > 0) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Hides the entry to mark a lookup in progress before the last known
                        // location is fetched.
                        if (currentLocationView.getVisibility() == View.VISIBLE) {
                            currentLocationView.setVisibility(View.GONE);
                        }

                        fetchLastLocation();
                    } else {
                        // On denial the entry is restored, and a snackbar offers an action built
                        // with PermissionSettingsClickListener.
                        currentLocationView.setVisibility(View.VISIBLE);
                        showPermissionSnackbar(R.string.permission_denied_explanation, R.string.settings,
                                new PermissionSettingsClickListener(this));
                    }
                }
                break;
        }
    }

    /**
     * Uses the same flag-to-setter mapping as onItemClick and then commits and closes the screen.
     * The parameters shadow the fields of the same names; here locationInput is the city text.
     */
    private void saveLocation(String region, String locationInput) {
        if (SearchFilterState.getInstance().getLocal()) {
            SearchFilterState.getInstance().setCheckInDate(locationInput);
            SessionUtils.setLocationChanged(true);
            SessionUtils.setLocation(region, locationInput);
        } else if (SearchFilterState.getInstance().getWeekend()) {
            SearchFilterState.getInstance().setStartDate(locationInput);
            SessionUtils.setLocationChanged(true);
            SessionUtils.setLocation(region, locationInput);
        } else if (SearchFilterState.getInstance().getNearby()) {
            SearchFilterState.getInstance().setEndDate(locationInput);
            SessionUtils.setLocationChanged(true);
            SessionUtils.setLocation(region, locationInput);
        } else if (SearchFilterState.getInstance().getFavourite()) {
            SearchFilterState.getInstance().setSortLabel(locationInput);
            SessionUtils.setLocationChanged(true);
            SessionUtils.setLocation(region, locationInput);
        }
        SessionUtils.commitLocation();
        SessionUtils.refreshLocation();
        onBackPressed();
    }

    private void fetchCities(String key) {
        try {
            // Once the popular list has been shown, the title changes to "Related Locations",
            // which makes onItemClick index relatedLocations.
            if (popularShown) {
                headerTitle.setText("Related Locations");
            }

            // This activity is both the context and the callback, so results arrive in
            // onObjectResponse, onArrayResponse or onError.
            ApiClient apiClient = new ApiClient(this, this, null);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                // The typed text is URL-encoded into the term query parameter, so spaces and
                // commas in city names reach the server intact.
                apiClient.getJsonRefreshRequest("https://www.festivo.example/api/city/citylistajax?term=" + URLEncoder.encode(key),
                        false, null, null);
            } else {
                // Without a connection no request is sent and the container switches to its
                // network error state.
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLocationRequest() {
        // Wraps the single locationRequest into the settings request that checkLocationSettings
        // submits. It is built once in onCreate.
        locationSettingsRequestBuilder = new LocationSettingsRequest.Builder();
        locationSettingsRequestBuilder.addLocationRequest(locationRequest);
        locationSettingsRequestBuilder.setAlwaysShow(true);
        locationSettingsRequest = locationSettingsRequestBuilder.build();
    }

    private boolean isGooglePlayServicesAvailable() {
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int status = apiAvailability.isGooglePlayServicesAvailable(this);
        // Any status other than SUCCESS returns false; the error dialog appears only when the
        // platform marks the status as resolvable by the user.
        if (status != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(status)) {
                apiAvailability.getErrorDialog(this, status, 3000).show();
            }
            return false;
        }
        return true;
    }

    private void requestCurrentLocation() {
        // Before Android M, permissions are granted at install time, so the last location is
        // fetched without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if the location permission is already available.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Location permission has not been granted.
                requestLocationPermission();
            } else {
                // Location permission is already available.
                fetchLastLocation();
            }
        } else {
            fetchLastLocation();
        }
    }

    private void initLocationCallback() {
        locationCallback = new LocationResultCallback(this);
    }

    private void setupLocationRequest() {
        final GoogleApiClient.Builder googleApiClient = new GoogleApiClient.Builder(this);
        googleApiClient.addApi(LocationServices.API);
        locationApiClient = googleApiClient.build();
        locationApiClient.connect();
        // Asks for updates nominally every 10000 ms and accepts them as often as every 2000 ms.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);
    }

    private void showPopularLocations() {
        try {
            // The adapter is detached before the header is added and then set again, so the list
            // wraps the new adapter with the header at position 0.
            listView.setAdapter(null);
            popularShown = true;
            headerTitle.setText("Popular Locations");
            listView.addHeaderView(headerView);
            adapter = new SearchLocationAdapter(this, popularLocations);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.animate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void reverseGeocodeLastLocation() {
        if (lastLocation != null) {
            dismissLoadingDialog();
            final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                // Asks for at most one address. An empty result makes get(0) throw, and the catch
                // below handles that by restoring the entry.
                final List<Address> addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);

                SessionUtils.setLocationChanged(true);
                SessionUtils.setLocation(addresses.get(0).getCountryName(), addresses.get(0).getLocality());
                // The session location is updated on every success. saveLocation, which commits
                // and closes the screen, runs only when the entry was hidden for a lookup.
                if (currentLocationView.getVisibility() == View.GONE) {
                    currentLocationView.setVisibility(View.VISIBLE);
                    // Reads back the country and locality that were just stored, so the same
                    // values go through the mode-specific setter.
                    saveLocation(SessionUtils.getCountry(), SessionUtils.getCity());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any geocoder or lookup failure takes down the loading dialog and restores the
                // current-location entry so the user can try again.
                dismissLoadingDialog();
                if (currentLocationView.getVisibility() == View.GONE) {
                    currentLocationView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            dismissLoadingDialog();
            if (currentLocationView.getVisibility() == View.GONE) {
                currentLocationView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a {@link Dialog} with two buttons:
     * One to cancel and another one to open the app permission settings.
     */
    final void showAppSettingsDialog() {

        // The layout is inflated without a parent and becomes the dialog's content, and its text
        // fields are filled before it is shown.
        final View layout = getLayoutInflater().inflate(R.layout.open_app_setting_layout, null);
        final TextView settings_activity = (TextView) layout.findViewById(R.id.tv_settings);
        final TextView close = (TextView) layout.findViewById(R.id.tv_close);
        final TextView textView = (TextView) layout.findViewById(R.id.tv_gps);
        final TextView locationTxt = (TextView) layout.findViewById(R.id.tv_location_enable);

        textView.setText("Enable location permission");
        locationTxt.setText("Turn on locations for the Festivo app in your device settings.");
        settings_activity.setText("Settings");
        close.setText("Close");

        // A dialog that fills the screen width, sits at the bottom and resizes for the keyboard.
        // The show listener receives the layout so it can act once the dialog is displayed.
        final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(new SearchLocationShowListener(this, layout));

        dialog.show();

        // Both buttons get listeners built with the layout and the dialog, so either one can work
        // on the dialog after it has been shown.
        close.setOnClickListener(new LocationDialogClickListener(this, layout, dialog));

        settings_activity.setOnClickListener(new LocationSettingsClickListener(this, layout, dialog));
    }

    private void requestLocationPermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The rationale path starts no lookup until the user acts on the snackbar, so the
            // entry is made visible again now.
            currentLocationView.setVisibility(View.VISIBLE);
            showPermissionSnackbar(R.string.permission_rationale, android.R.string.ok, new LocationPermissionClickListener(this));
        } else {
            // Location permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        }
    }

    @SuppressLint("MissingPermission")
    public void fetchLastLocation() {
        // Callers reach this only after the permission is granted or on pre-M devices, which is
        // why the lint warning is suppressed. The success listener is bound to this activity.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new LastLocationSuccessListener(this));
    }

    /**
     * Lets the dialog listener classes run the reveal animation of the settings dialog.
     */
    static void animateDialog(SearchLocation activity, View view, boolean isShowing, Dialog dialog) {
        activity.animateSettingsDialog(view, isShowing, dialog);
    }

    private void requestInputFocus(View inputView) {
        // requestFocus returns false when the view cannot take focus, and the keyboard is
        // requested only when focus succeeded.
        if (inputView.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            relatedLocations.clear();
            // Each value, not each key, becomes a row, in the order the keys iterate. For a null
            // or empty object the list is cleared and the adapter and view state are left as they
            // were.
            if (response != null && response.length() > 0) {
                Iterator<String> itr = response.keys();
                while (itr.hasNext()) {
                    String key = itr.next();
                    relatedLocations.add(response.getString(key));
                }
                multiStateView.setState(ViewState.CONTENT);
                adapter = new SearchLocationAdapter(this, relatedLocations);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listView.animate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingDialog() {

        // A new dialog is made only when none exists or the old one is hidden. A showing dialog is
        // reused, so repeated calls do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(this, R.style.MyTheme);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.fetch_location_dialog);
        loadingDialog.show();
    }

    @Override
    public void onArrayResponse(JSONArray response) {
        // Only a null array is handled, by showing the placeholder row; a non-null array changes
        // nothing.
        if (response == null) {
            try {
                relatedLocations.clear();
                relatedLocations.add("No result found");
                adapter = new SearchLocationAdapter(this, relatedLocations);
                listView.setAdapter(adapter);
                multiStateView.setState(ViewState.CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPermissionSnackbar(int mainTextStringId, int actionStringId, View.OnClickListener listener) {
        // Anchored to the activity's content root with a long duration; the action text is white
        // and runs the given listener.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.setAction(getString(actionStringId), listener);
        snackbar.show();
    }

    @TargetApi(21)
    void animateSettingsDialog(final View v, boolean isShowing, final Dialog mDialog) {
        try {
            final View myView = v.findViewById(R.id.app_setting_layout);
            final int w = myView.getWidth();
            final int h = myView.getHeight();
            // Half the diagonal, which reaches the corners from the center. For example, w = 400
            // and h = 300 give 40000 + 22500 = 62500, and the square root is 250. The divisions
            // are integer divisions done before the square root.
            float endRadius = (float) Math.sqrt(w * w / 4 + h * h / 4);

            if (isShowing) {
                // Grows from radius 0 at the center to endRadius. The view is made visible before
                // the animation starts so the reveal can be seen.
                Animator revealAnimator = ViewAnimationUtils.createCircularReveal(myView, w / 2, h / 2, 0.0F, endRadius);
                myView.setVisibility(View.VISIBLE);
                revealAnimator.start();
            } else {
                // Runs the same circle in reverse, shrinking to 0. The end listener receives the
                // dialog and the view so it can act once the shrink finishes.
                Animator revealAnimator = ViewAnimationUtils.createCircularReveal(myView, w / 2, h / 2, endRadius, 0.0F);
                revealAnimator.addListener(new SettingsAnimationEndListener(this, mDialog, myView));
                revealAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
