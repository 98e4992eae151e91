/*
 * Drives a two-field search screen where one field picks a location and the other searches
 * destinations within it, and both fields share one network callback. Typing in either field calls
 * searchLocations or searchDestinations. Each of these sets searchType before sending its request,
 * and onSuccess reads that field to parse the reply either as a destination model or as a JSON
 * object of city names. Picking a city, a suggestion or the device's current location saves it
 * through SessionUtils, updates the filter label and closes the screen. The current-location path
 * starts with a Play services check and the location permission, then reads the last known
 * location, and checkLocationSettings and resolveCurrentLocation complete it while a fetch dialog
 * is shown.
 */
package com.renvidex.destinations;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.adapters.tours.LocationSearchAdapter;
import com.renvidex.adapters.tours.RelatedLocationAdapter;
import com.renvidex.adapters.tours.SearchDestinationAdapter;
import com.renvidex.model.destinationsModel.searchDestinationModel.SearchDestinationModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.search.PermissionSettingsClickListener;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.renvidex.views.stickyHeaders.StickyHeaderLayoutManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements the callback interfaces itself, so adapters, helper listeners and ApiClient all call
 * back into this activity by passing this.
 */
public class DestinationSearchScreen extends AppCompatActivity implements
        View.OnFocusChangeListener, TextView.OnEditorActionListener,
        View.OnClickListener, StringCallback, View.OnTouchListener,
        PairValueCallback, OnValueReceivedCallback, OnStringReceivedCallback {

    /**
     * The body is empty, so a request that reports an error code leaves the screen as it was.
     */
    @Override
    public void onError2(String errCode) {

    }

    /**
     * Records which kind of request was sent last, so that onSuccess knows how to parse the reply.
     */
    enum SearchType {
        SEARCH_DESTINATION,
        SEARCH_LOCATION
    }

    CoordinatorLayout coordinatorLayout;

    AppBarLayout appBarLayout;

    Toolbar toolbar;

    MultiStateView multiStateView;

    RecyclerView destSearchRecyclerView;

    RecyclerView destLocationRecyclerView;

    /**
     * These two fields are not bound by ButterKnife; setUpSearchBar looks them up in the inflated
     * action bar view.
     */
    AutoCompleteTextView locationEditText;
    AutoCompleteTextView searchEditText;
    private ImageView clearEventsButton;
    private ImageView clearLocationButton;
    /**
     * Default city names, shown as suggestions whenever the location field is empty.
     */
    private ArrayList<String> locations = new ArrayList<>();
    private String[] defaultCities = {"India", "Delhi", "Mumbai", "Bengaluru", "Pune", "Chennai", "Hyderabad"};

    /**
     * Built in a field initializer, so it receives this before onCreate has bound any views.
     */
    private View.OnClickListener retryClickListener = new SearchFieldClickListener(this);

    private SearchDestinationModel searchResult;
    /**
     * Reused buffer for city names parsed from a location reply; it is cleared before each parse.
     */
    private ArrayList<String> fetchedLocations = new ArrayList<>();
    private Gson gson;
    /**
     * Null until the first search is sent; each search method sets it just before it posts its
     * request.
     */
    private SearchType searchType;

    // SETTINGS
    LocationRequest locationRequest;
    /**
     * Built from locationRequest by buildSettingsRequest, so createLocationRequest has to run
     * before that method.
     */
    private LocationSettingsRequest settingsRequest;
    FusedLocationProviderClient locationClient;
    private SettingsClient settingsClient;
    LocationCallback locationCallback;
    /**
     * Read by resolveCurrentLocation; while it is null, that method only closes the fetch dialog.
     */
    Location currentLocation;

    /**
     * Kept so that dismissFetchDialog can close whichever dialog showFetchDialog last showed.
     */
    private Dialog fetchDialog;

    /**
     * Initialize views
     **/
    private void setupViews() {
        // The toolbar has to become the action bar first, because setUpSearchBar puts its custom
        // view on getSupportActionBar().
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayOptions(22);
            getSupportActionBar().setTitle("Search Destinations");
        }
        setUpSearchBar();
        multiStateView.setOnTapToRetryClickListener(retryClickListener);
        gson = new GsonBuilder().create();
        // Clearing before refilling keeps repeated calls from adding the default cities twice.
        locations.clear();
        for (int i = 0; i < defaultCities.length; i++) {
            locations.add(i, defaultCities[i]);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. RESULT_OK runs the settings check again, and
        // RESULT_CANCELED goes on with whatever location is already stored in currentLocation.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        checkLocationSettings();
                        break;
                    case Activity.RESULT_CANCELED:
                        resolveCurrentLocation();
                        break;
                }
            default:
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Any exception thrown while switching the lists is printed and swallowed, so a focus
        // change never crashes the screen.
        try {
            switch (view.getId()) {
                case R.id.atv_location:
                    if (hasFocus) {
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_disable, 0, 0, 0);
                        locationEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_white, 0, 0, 0);
                        destSearchRecyclerView.setVisibility(View.GONE);
                        destLocationRecyclerView.setVisibility(View.VISIBLE);
                        // If the field already holds text, its suggestions are fetched again; if
                        // not, the adapter is cleared first so old suggestions disappear before
                        // the default cities are shown.
                        if (locationEditText.getText().toString().length() > 0) {
                            searchLocations(locationEditText.getText().toString());
                        } else {
                            destLocationRecyclerView.setAdapter(null);
                            showRecentLocations(locations);
                        }
                    }
                    break;
                case R.id.atv_search_events:
                    if (hasFocus) {
                        // Focus on the destination field swaps the icons and shows the destination
                        // list in place of the location list.
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
                        locationEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_disable, 0, 0, 0);
                        destSearchRecyclerView.setVisibility(View.VISIBLE);
                        destLocationRecyclerView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false lets the field run its default keyboard action.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear_location:
                // Setting empty text fires SearchTextWatcher, which hides the clear button and
                // shows the default cities. Requesting focus then runs onFocusChange to swap the
                // lists.
                locationEditText.setText("");
                locationEditText.requestFocus();
                locationEditText.requestFocusFromTouch();
                break;
            case R.id.img_clear_events:
                searchEditText.setText("");
                searchEditText.requestFocus();
                searchEditText.requestFocusFromTouch();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_search_screen);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public void onBackPressed() {
        // Called as well when a location is picked, so every exit from the screen uses the same
        // slide-out animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_anim, R.anim.push_out_right);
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
        // Remove location updates
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Check if the only required permission has been granted
        if (requestCode == 444) {
            // The result arrays are empty when the permission request is interrupted, and in that
            // case nothing happens.
            if (grantResults.length > 0) {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, so the last known location can be read straight
                    // away.
                    getLastLocation();
                } else {
                    // Permission denied.
                    showPermissionSnackbar(R.string.permission_denied_explanation,
                            R.string.settings, new PermissionSettingsClickListener(this));
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.dest_search_rv:
                hideKeyboard(v);
                break;
            case R.id.dest_location_rv:
                hideKeyboard(v);
                break;
        }
        // Returning false lets the RecyclerView handle the touch as well, so scrolling still works
        // after the keyboard is hidden.
        return false;
    }

    /**
     * Method responsible for searching locations
     *
     * @param locPrefix - city name or location name
     */
    void searchLocations(String locPrefix) {
        // Any exception, including from encoding, is printed and swallowed, so the suggestions
        // stay as they were.
        try {
            ApiClient apiClient = new ApiClient(this, this);
            if (AppUtils.checkInternetConnection(this, true, coordinatorLayout)) {
                searchType = SearchType.SEARCH_LOCATION;
                // The prefix is URL-encoded with spaces as %20, e.g. "New Delhi" becomes
                // "New%20Delhi".
                if (locPrefix != null) {
                    // URLEncoder turns spaces into '+', and the replace changes them to %20. A '+'
                    // typed by the user is encoded as %2B, so the replace does not touch it.
                    locPrefix = URLEncoder.encode(locPrefix, "UTF-8").replace("+", "%20");
                }
                // The reply comes back through onSuccess, because this activity is passed to
                // ApiClient as its StringCallback.
                apiClient.postGsonRequest(0, "https://www.tripfinder.example/api/city/citylistajax?term=" + locPrefix, null, false, true);
            } else {
                // With no connection, no request is sent and the container switches to its
                // network-error state, whose retry tap goes to retryClickListener.
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a {@link LocationSettingsRequest} and stores it in {@link #settingsRequest}.
     */
    private void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    /**
     * Check to see if we have the necessary permissions for this app, and ask for them if we don't.
     */
    private void ensureLocationPermission() {
        // Below Android M, permissions are granted at install time, so the last location is read
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            } else {
                requestLocationPermission();
            }
        } else {
            getLastLocation();
        }
    }

    /**
     * Checks whether Google Play services are available, showing a resolution dialog when possible.
     */
    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int x = apiAvailability.isGooglePlayServicesAvailable(this);
        // Returns false whenever services are not ready, even after a resolution dialog has been
        // shown, and onStringReceived then stops the current-location flow.
        if (x != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(x)) {
                apiAvailability.getErrorDialog(this, x, 4000).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Setup callback in order to receive location updates
     */
    private void createLocationCallback() {
        locationCallback = new DestinationSearchLocationCallback(this);
    }

    /**
     * Setup for location requests
     */
    private void createLocationRequest() {
        // The interval values are in milliseconds: updates arrive about every 10 s, but never
        // faster than every 2 s.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);
    }

    /**
     * Setup search bar with two field search and origin
     */
    private void setUpSearchBar() {
        // This method uses the recycler views bound by ButterKnife, so onCreate has to bind before
        // setupViews calls it.
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.search_actionbar_layout,
                null);

        locationEditText = (AutoCompleteTextView) view.findViewById(R.id.atv_location);
        searchEditText = (AutoCompleteTextView) view.findViewById(R.id.atv_search_events);
        clearLocationButton = (ImageView) view.findViewById(R.id.img_clear_location);
        clearEventsButton = (ImageView) view.findViewById(R.id.img_clear_events);
        searchEditText.setOnFocusChangeListener(this);
        // A separate watcher is attached to each field and tells the two apart by view id.
        searchEditText.addTextChangedListener(new SearchTextWatcher(searchEditText));
        searchEditText.setOnEditorActionListener(this);
        searchEditText.setHint("Search Destinations");

        locationEditText.addTextChangedListener(new SearchTextWatcher(locationEditText));
        locationEditText.setOnEditorActionListener(this);
        locationEditText.setHint("Search Location");

        // The inflated view replaces the action bar's content, which is why both search fields
        // live there and not in the activity layout.
        getSupportActionBar().setCustomView(view);
        clearLocationButton.setOnClickListener(this);
        clearEventsButton.setOnClickListener(this);
        destSearchRecyclerView.setOnTouchListener(this);
        destLocationRecyclerView.setOnTouchListener(this);
        locationEditText.setOnFocusChangeListener(this);

        // These clients and helpers are created here, so that the location methods used later find
        // them non-null.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);
        createLocationCallback();
        createLocationRequest();
        buildSettingsRequest();

        // Check for previously selected location
        if (SessionUtils.hasSavedLocation()) {
            locationEditText.setText(SessionUtils.getSavedLocation());
            locationEditText.requestFocus();
            locationEditText.requestFocusFromTouch();
        }
    }

    @Override
    public void onValueReceived(String value) {
        locationEditText.setText(value);
        if (value.contains(",")) {
            String[] locSplit = value.split(",");
            SessionUtils.setLocationEnabled(true);
            SessionUtils.saveLocation(locSplit[1].trim(), locSplit[0].trim());
        } else {
            SessionUtils.setLocationEnabled(true);
            SessionUtils.saveLocation(value.trim(), value.trim());
        }
        // The filter label is taken from the saved location, so it matches what SessionUtils now
        // holds.
        SearchFilterState.getInstance().setSortLabel(SessionUtils.getSavedLocation());
        onBackPressed();
    }

    /**
     * Method responsible to show the default locations to the user
     */
    private void showRecentLocations(ArrayList<String> list) {
        // A new layout manager is made on every call, so each time the defaults are shown they
        // replace whatever layout was there before.
        StickyHeaderLayoutManager layoutManager = new StickyHeaderLayoutManager();
        // set a header position callback
        layoutManager.setHeaderPositionCallback(new SearchHeaderStateListener(this));
        destLocationRecyclerView.setLayoutManager(layoutManager);
        LocationSearchAdapter recentLocationAdapter = new LocationSearchAdapter(list, 2, false, this);
        destLocationRecyclerView.setAdapter(recentLocationAdapter);
    }

    @Override
    public void onSuccess(String response) {
        // One callback serves both searches, so the reply is parsed by the type of the search sent
        // last.
        switch (searchType) {
            case SEARCH_DESTINATION:
                try {
                    searchResult = gson.fromJson(response, SearchDestinationModel.class);
                    // A null model or an empty product list leaves the previous destination
                    // results in place.
                    if (searchResult != null && !searchResult.getPRODUCT().isEmpty()) {
                        showDestinationResults(searchResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SEARCH_LOCATION:
                try {
                    if (response != null && response.length() > 0) {
                        fetchedLocations.clear();
                        // The city reply is read as a flat JSON object, and every value becomes
                        // one suggestion in key-iterator order. For example,
                        // {"1":"Delhi","2":"Delhi NCR"} gives ["Delhi", "Delhi NCR"].
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.length() > 0) {
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                fetchedLocations.add(jsonObject.getString(key));
                            }
                        }
                        // An empty reply keeps the previous suggestions on screen, because the
                        // adapter is only replaced when there are names.
                        if (!fetchedLocations.isEmpty()) {
                            showLocationResults(fetchedLocations);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    /**
     * Method responsible for get search destination results
     *
     * @param keyWord - search destination
     */
    void searchDestinations(String keyWord) {
        try {
            ApiClient apiClient = new ApiClient(this, this);
            if (AppUtils.checkInternetConnection(this, true, coordinatorLayout)) {
                searchType = SearchType.SEARCH_DESTINATION;
                if (keyWord != null) {
                    keyWord = URLEncoder.encode(keyWord, "UTF-8").replace("+", "%20");
                }
                // The location field falls back to "India" when it is empty. If it is set, its
                // text is URL-encoded the same way as the keyword, for example "New Delhi" to
                // "New%20Delhi".
                String cityName = "India";
                if (!locationEditText.getText().toString().isEmpty()) {
                    cityName = locationEditText.getText().toString();
                    if (!cityName.isEmpty()) {
                        cityName = URLEncoder.encode(cityName, "UTF-8").replace("+", "%20");
                    }
                }
                // The request always asks for the first page of results; the reply goes through
                // onSuccess under SEARCH_DESTINATION.
                apiClient.postGsonRequest(0,
                        "https://www.tripfinder.example/api/tripstour/search?keyword=" + keyWord + "&pagenumlist=10&page=1&cityname=" + cityName, null, false, true);
            } else {
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hide keyboard method
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window token is taken from the touched view, which closes the keyboard of whichever
        // field has focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Method responsible for ask permission dynamically
     */
    private void requestLocationPermission() {
        boolean shouldProvideRationale = ActivityCompat
                .shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            showPermissionSnackbar(R.string.permission_rationale, android.R.string.ok,
                    new LocationPermissionClickListener(this));
        } else {
            // The request code 444 is the one that onRequestPermissionsResult checks before it
            // acts.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    444);
        }
    }

    /**
     * Method responsible for ask dialog dynamically
     */
    void showLocationSettingsDialog(String actionType) {
        View view = getLayoutInflater().inflate(R.layout.open_app_setting_layout, null);
        TextView btnSetting = (TextView) view.findViewById(R.id.tv_settings);
        TextView btnCancel = (TextView) view.findViewById(R.id.tv_close);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_gps);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_location_enable);
        // "AppSettings" and "LocationSetting", compared without regard to case, pick the texts;
        // any other value keeps the texts from the layout.
        if (actionType.equalsIgnoreCase("AppSettings")) {
            tvTitle.setText("Enable location permission");
            tvDesc.setText("Turn on locations for the Tripfinder app in your device settings.");
            btnSetting.setText("Settings");
            btnCancel.setText("Close");
        } else if (actionType.equalsIgnoreCase("LocationSetting")) {
            tvTitle.setText("GPS not enabled");
            tvDesc.setText("Please turn on Location Services to search for events near you");
            btnSetting.setText("Ok");
            btnCancel.setText("Cancel");
        }
        // The sheet fills the width, sits at the bottom of the window and can be closed by tapping
        // outside or pressing back.
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Show listener
        mBottomSheetDialog.setOnShowListener(new DialogShowListener(this, view));
        mBottomSheetDialog.show();
        // Close button handler
        btnCancel.setOnClickListener(new DialogCloseClickListener(this, view, mBottomSheetDialog));
        // Setting button handler
        btnSetting.setOnClickListener(new DialogSettingsClickListener(this, actionType, view, mBottomSheetDialog));
    }

    /**
     * Shows the fetch dialog and checks the device location settings
     */
    void checkLocationSettings() {
        // The fetch dialog is shown first, so it stays up while the settings check runs.
        showFetchDialog();
        Task<LocationSettingsResponse> taskResponse = settingsClient.checkLocationSettings(settingsRequest);
        // Success
        taskResponse.addOnSuccessListener(this, new LocationUpdatesSuccessListener(this));
        // Failure
        taskResponse.addOnFailureListener(this, new LocationSettingsFailureListener(this));
    }

    final boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @Override
    public void onStringReceived(String value) {
        // The current-location row is recognised by its text, compared without regard to case;
        // only then does the Play services and permission flow start.
        if (value.equalsIgnoreCase("Use My Current Location")) {
            if (isPlayServicesAvailable()) {
                // Try fetching user's last location
                ensureLocationPermission();
            }
        } else {
            SessionUtils.setLocationEnabled(true);
            // A city picked from the default list is always saved with the country "India".
            SessionUtils.saveLocation("India", value.trim());
            SearchFilterState.getInstance().setSortLabel(SessionUtils.getSavedLocation());
            onBackPressed();
        }
    }

    /**
     * Responsible to show search destination result
     *
     * @param searchResult - model response holder
     */
    private void showDestinationResults(SearchDestinationModel searchResult) {
        StickyHeaderLayoutManager layoutManager = new StickyHeaderLayoutManager();
        // The adapter gets its section count from the model, so the result list is grouped into
        // sections.
        layoutManager.setHeaderPositionCallback(new SearchHeaderElevationListener(this));
        destSearchRecyclerView.setLayoutManager(layoutManager);
        SearchDestinationAdapter searchDestinationAdapter = new SearchDestinationAdapter(searchResult,
                searchResult.getSectionCount(), false, this);
        destSearchRecyclerView.setAdapter(searchDestinationAdapter);
    }

    /**
     * Method responsible to stop location updates
     */
    private void stopLocationUpdates() {
        // The result of removal goes to RemoveUpdatesCompleteListener, which is tied to this
        // activity.
        locationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(this, new RemoveUpdatesCompleteListener(this));
    }

    public void showFetchDialog() {

        // A dialog that is already showing is reused instead of stacking a second one, and a new
        // one is made only when none is visible.
        if (fetchDialog == null || !fetchDialog.isShowing())
            fetchDialog = new Dialog(this, R.style.MyTheme);
        fetchDialog.setCancelable(true);
        fetchDialog.setContentView(R.layout.fetch_location_dialog);
        fetchDialog.show();
    }

    /**
     * Lint is silenced here because every caller shown checks or requests ACCESS_FINE_LOCATION
     * first, apart from pre-M devices where it is granted at install.
     */
    @SuppressLint("MissingPermission")
    public void getLastLocation() {
        locationClient
                .getLastLocation()
                .addOnSuccessListener(this, new LastLocationSuccessListener(this));
    }

    void resolveCurrentLocation() {
        if (currentLocation != null) {
            // The fetch dialog is closed before geocoding, so it does not stay up while the
            // blocking lookup runs.
            dismissFetchDialog();
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                // At most one address is requested, so only the closest match is ever used.
                List<Address> addresses = geocoder.getFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1);
                SessionUtils.setLocationEnabled(true);
                // An empty address list makes get(0) throw, and the catch below then only closes
                // the dialog, so the screen stays open.
                SessionUtils.saveLocation(addresses.get(0).getCountryName(), addresses.get(0).getLocality());
                SearchFilterState.getInstance().setSortLabel(SessionUtils.getSavedLocation());
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                dismissFetchDialog();
            }
        } else {
            dismissFetchDialog();
        }
    }

    @Override
    public void onPairReceived(String tourUrl, String tourTitle) {
        Intent intent = new Intent(DestinationSearchScreen.this, DestinationDetail.class);
        // The detail screen reads the tour under the extras "code" and "shortTitle".
        intent.putExtra("code", tourUrl);
        intent.putExtra("shortTitle", tourTitle);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public void dismissFetchDialog() {
        // Checking isShowing first makes repeated calls harmless, and any exception from
        // dismissing is printed and swallowed.
        try {
            if (fetchDialog != null && fetchDialog.isShowing())
                fetchDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a snackbar for permission
     */
    private void showPermissionSnackbar(int mainTextStringId, int actionStringId,
                                        android.view.View.OnClickListener listener) {
        // The snackbar is anchored to the content root, so it works in whichever layout is shown.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(mainTextStringId),
                Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.setAction(getString(actionStringId), listener);
        snackbar.show();
    }

    /**
     * Method responsible for animating the dialog
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void animateSettingsDialog(View view, boolean showing, Dialog dialog, String actionType) {
        try {
            final View myView = view.findViewById(R.id.app_setting_layout);
            int width = myView.getWidth();
            int height = myView.getHeight();
            // Half the diagonal of the view, so the circle covers it from its centre. For example,
            // 400x300 gives sqrt(40000 + 22500) = 250.
            float finalRadius = (float) Math.sqrt((width * width) / 4 + (height * height) / 4);
            if (showing) {
                // Grows from radius 0 to the full radius at the centre of the view; the view is
                // made visible just before the animation starts.
                Animator reveal = ViewAnimationUtils.createCircularReveal(myView, width / 2, height / 2, 0, finalRadius);
                myView.setVisibility(View.VISIBLE);
                reveal.start();
            } else {
                Animator reveal = ViewAnimationUtils.createCircularReveal(myView, width / 2, height / 2, finalRadius, 0);
                // Shrinks the view back to radius 0, and the listener receives the dialog and
                // actionType to act once the animation ends.
                reveal.addListener(new RevealAnimatorListener(this, dialog, myView, actionType));
                reveal.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Responsible to show search result of locations
     *
     * @param mResults - current returned cities list
     */
    private void showLocationResults(ArrayList<String> mResults) {
        StickyHeaderLayoutManager headerLayoutManager = new StickyHeaderLayoutManager();
        // Location results get their own header listener, unlike the destination and default-city
        // lists.
        headerLayoutManager.setHeaderPositionCallback(new SearchHeaderShadowListener(this));
        destLocationRecyclerView.setLayoutManager(headerLayoutManager);

        // Replaces the default-city adapter with the fetched names.
        RelatedLocationAdapter relatedLocationAdapter = new RelatedLocationAdapter(mResults, 1, false, this);
        destLocationRecyclerView.setAdapter(relatedLocationAdapter);
    }

    /**
     * Sends a new request on every text change, so each keystroke in a field with text starts a
     * search.
     */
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
                case R.id.atv_location:
                    // Non-empty location text shows the clear button and fetches suggestions;
                    // empty text hides it and brings back the default cities.
                    if (s != null && s.length() > 0) {
                        clearLocationButton.setVisibility(View.VISIBLE);
                        searchLocations(s.toString());
                    } else if (s == null || s.toString().isEmpty()) {
                        clearLocationButton.setVisibility(View.INVISIBLE);
                        destLocationRecyclerView.setAdapter(null);
                        showRecentLocations(locations);
                    }
                    break;
                case R.id.atv_search_events:
                    // Non-empty search text starts a destination search. Clearing it only hides
                    // the button and leaves the last results on screen.
                    if (s != null && s.length() > 0) {
                        clearEventsButton.setVisibility(View.VISIBLE);
                        searchDestinations(s.toString());
                    } else if (s == null || s.toString().isEmpty()) {
                        clearEventsButton.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
