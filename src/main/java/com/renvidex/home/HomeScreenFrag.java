/*
 * Resolves a city for the home screen and then fills a vertical list with server-backed sections,
 * requested one after another. The city comes from the session or from currentLocation through the
 * Geocoder after the Play services, permission and settings checks; otherwise the default applies.
 * applyCityAndLoad cancels pending requests, and loadSections restarts the chain from the first
 * title. loadSection and requestSectionData record the kind of request in flight in requestType.
 * The JsonCallback replies switch on that field, append Trip rows to the sections list shared with
 * HomeAdapter, and call updateSectionState, which announces the rows and requests the next title.
 * Progress is kept in shared fields (currentIndex, lastItemCount, pageNumber and the loading
 * flags), which loadSections resets.
 */
package com.renvidex.home;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.UpdateActivity;
import com.renvidex.adapters.HomeAdapter;
import com.renvidex.model.Activity2;
import com.renvidex.model.Banner;
import com.renvidex.model.Event;
import com.renvidex.model.EventSummary2;
import com.renvidex.model.Flight;
import com.renvidex.model.Meal;
import com.renvidex.model.ThreeFieldInfo;
import com.renvidex.model.Trip;
import com.renvidex.model.destinationsModel.AttractionListModel;
import com.renvidex.model.destinationsModel.AttractionsModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.search.SearchEvents;
import com.renvidex.search.SearchLocation;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for its toolbar and search views and as the JsonCallback for the
 * ApiClient instances it creates in loadSection. The helper listener classes receive this instance
 * and call back into its package-private methods.
 */
public class HomeScreenFrag extends Fragment implements View.OnClickListener, JsonCallback {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    TextView toolbarTitle;
    TextView toolbarSubTitle;
    TextView tabBarSearch;
    TextView toolBarSearch;
    CircleImageView circleImageView;
    ImageView toolbarLogo;
    Toolbar toolbar;
    CoordinatorLayout coordinatorLayout;

    TabLayout tabLayout;

    SwipeRefreshLayout swipeRefreshLayout;
    MultiStateView container;
    RecyclerView recyclerView;
    CardView back_to_top_home;

    private FragmentManager fragmentManager;
    /**
     * City name sent with most section requests and stored as the name of each Trip. It starts
     * empty. applyCityAndLoad turns an empty value into the default, and loadSection refills a
     * null or empty value from the session.
     */
    private String city = "";

    /**
     * Login id added to event list requests. loadSection reads it from the session only for users
     * who are not guests, so a guest keeps whatever value is held, initially empty.
     */
    private String androidLoginId = "";

    /**
     * lastItemCount is how many entries of sections have already been announced to the adapter;
     * the next notifyItemRangeInserted starts there. pageNumber is the last page requested for a
     * paged listing. At 0 the next request asks for page 1, because requestSectionData
     * pre-increments it.
     */
    private int lastItemCount = 0, pageNumber = 0;

    LinearLayoutManager linearLayoutManager;
    LinearLayout SearchEventLinearLayout;
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Built in setupHomeScreen around the same sections list object. Rows appended to sections
     * appear only once a notify call reports them.
     */
    private HomeAdapter listAdapter;

    /**
     * currentIndex points into sectionTitles at the section whose request is in flight.
     * updateSectionState advances it before requesting the next title.
     */
    int currentIndex = 0, pendingRequests = 0, failedAttempts = 0, emptyPageCount = 0;
    /**
     * sectionTitles fixes the load order. sections holds the rows the adapter renders. A title can
     * add no row, one row, two rows (Offers) or one row per item (a paged listing).
     */
    ArrayList<String> sectionTitles = new ArrayList<>();
    ArrayList<Trip> sections = new ArrayList<>();

    /**
     * Loading flags, reset by loadSections. endReached and allPagesLoaded also drive the shared
     * loader flag in SearchFilterState. isLoading is raised when a request is issued and lowered
     * when updateSectionState handles the reply.
     */
    boolean endReached = false, allPagesLoaded = false, pendingRefresh = false, isLoading = false;
    /**
     * Only the Trending Events request sets this true, and the other event requests set it false.
     * Of the replies that read it, only the Trending reply checks the outdated flag.
     */
    private boolean checkAppVersion = false;
    /**
     * Names the request in flight. requestSectionData sets it and the reply callbacks switch on
     * it, so each reply is parsed as the kind requested last.
     */
    enum RequestType {BANNER_EVENTS, FEATURED_EVENTS, TRENDING_EVENTS, RECENTLY_ADDED_EVENTS,
        GET_DESTINATIONS_LIST, OFFERS_LIST, CATEGORY_LIST, ORGANISERS_LIST,
        NEAR_BY_LIST, ATTRACTIONS, EVENTS_ALL_LISTING, EXPERIENCES_ALL_LISTING}
    private RequestType requestType;
    /**
     * loadSection replaces this with a new client for each section, so the field holds only the
     * newest one.
     */
    private ApiClient apiRequest;

    /* Location */
    FusedLocationProviderClient fusedLocationClient;
    private SettingsClient settingsClient;
    /**
     * Read by resolveCityFromLocation. A null value leads straight to a load with the current
     * city.
     */
    Location currentLocation;
    /**
     * Waiting dialog that showFetchLocationDialog puts up during the settings check.
     */
    private Dialog fetchLocationDialog;
    // location updates interval - 10 sec
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * onActivityResult matches REQUEST_CHECK_SETTINGS for the return from the location settings
     * resolution. onRequestPermissionsResult matches REQUEST_PERMISSIONS_REQUEST_CODE for the
     * runtime permission request.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1, REQUEST_PERMISSIONS_REQUEST_CODE = 1111;

    /**
     * Created in createLocationCallback. startLocationUpdates removes the fused client's updates
     * for this callback.
     */
    com.google.android.gms.location.LocationCallback locationCallback;
    LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;
    /**
     * Connected in buildLocationRequest and disconnected in onDestroyView.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Attached to the container's tap-to-retry action in setupHomeScreen.
     */
    private View.OnClickListener retryClickListener = new HomeRetryListener(this);

    /**
     * Wires up the views once they are bound; onViewCreated calls it. The whole body shares one
     * try block. An exception part way through, such as a ClassCastException from a host that is
     * not MainActivity, leaves every later step undone, including the first load.
     */
    private void setupHomeScreen() {
        try {
            ((MainActivity) getActivity()).setupToolbar(toolbar, "eventportal", false);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.addTab(tabLayout.newTab().setText("      Home"));
            tabLayout.addTab(tabLayout.newTab().setText("Events  "));
            tabLayout.addTab(tabLayout.newTab().setText("Expreiences"));
            tabLayout.addTab(tabLayout.newTab().setText("Flights  "));

            tabBarSearch.setOnClickListener(this);
            toolBarSearch.setOnClickListener(this);
            setupTabListener();
            circleImageView.setVisibility(View.VISIBLE);
            back_to_top_home.setVisibility(View.GONE);

            container.setOnTapToRetryClickListener(retryClickListener);
            back_to_top_home.setOnClickListener(this);
            toolbarLogo.setOnClickListener(this);
            toolbarSubTitle.setOnClickListener(this);
            toolbarTitle.setOnClickListener(this);
            circleImageView.setOnClickListener(this);

            // Location clients
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            settingsClient = LocationServices.getSettingsClient(getActivity());

            // buildLocationRequest has to run before buildSettingsRequest, because the settings
            // builder reads locationRequest. The callback is created here as well, before onPause
            // ever passes it to removeLocationUpdates.
            buildLocationRequest();
            buildSettingsRequest();
            createLocationCallback();

            // A city already stored in the session shows in the subtitle at once. initLocation
            // below checks the same flag and loads with that city.
            if (SessionUtils.isCitySelected()) {
                city = SessionUtils.getCity();
                toolbarSubTitle.setText(SessionUtils.getCity());
            }
            // Requests that send a currency code use INR when none has been stored.
            if (SessionUtils.getCurrencyCode().isEmpty()) {
                SessionUtils.setCurrencyCode("INR");
            }

            // init custom Swipe to Refresh
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.gplus_color_2, R.color.colorPrimaryDark);
            // The refresh spinner is stopped in loadSections and in the banner reply handler.
            swipeRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));

            // The shared loader flag starts false; updateSectionState raises and lowers it as
            // sections arrive.
            SearchFilterState.getInstance().setShowLoader(false);
            // Vertical list of home sections
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter receives the same sections list that the reply handlers append to,
            // together with the activity's fragment manager and the coordinator layout.
            listAdapter = new HomeAdapter(getActivity(), sections, getActivity().getSupportFragmentManager(),
                    coordinatorLayout, new HomeLoadingListener(this));
            recyclerView.setAdapter(listAdapter); // RecyclerView : Adapter

            recyclerView.addOnScrollListener(new HomeScrollListener(this));
            mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

            // If sections already hold rows, as when the view is recreated on a fragment instance
            // that kept its fields, only a leftover search query is cleared and no load starts
            // here. Otherwise initLocation chooses how the city is found and begins loading.
            if (sections != null && !sections.isEmpty()) {
                if (SearchFilterState.getInstance().getSearchQuery() != null && SearchFilterState.getInstance().getSearchQuery().length() > 0) {
                    SearchFilterState.getInstance().setSearchQuery("");
                }
            } else {
                initLocation();
            }


            // The platform status_bar_height dimen is looked up by name. getIdentifier returns 0
            // when the dimen does not exist, which leaves the height at 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            // A status bar taller than 24dp (more than 72 px at 480 dpi) gets a 190dp collapsing
            // toolbar and a 54dp top margin on the search row.
            if (statusBarHeight > dpToPx(24)) {
                ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
                layoutParams.height = dpToPx(190);
                ((ViewGroup.MarginLayoutParams) SearchEventLinearLayout.getLayoutParams()).topMargin = dpToPx(54);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the section chain from the first title. It resets the paging and progress fields,
     * empties sections and tells the adapter, stops any refresh spinner, shows the loading state
     * and requests title 0. Callers such as applyCityAndLoad cancel pending requests first, so a
     * late reply from the old chain is not filed under the new one.
     */
    void loadSections() {
        try {
            // Six titles, in load order. updateSectionState takes index 5 as the last section
            // through its currentIndex >= 5 checks, so those checks have to follow any change to
            // this list.
            sectionTitles.clear();
            sectionTitles.add("Categories");
            sectionTitles.add("Banner Events");
            sectionTitles.add("Featured Events");
            sectionTitles.add("Offers");
            sectionTitles.add("NearBy");
            sectionTitles.add("Events All List");
            if (!sectionTitles.isEmpty()) {
                currentIndex = 0;
                pageNumber = 0;
                lastItemCount = 0;
                endReached = false;
                allPagesLoaded = false;
                isLoading = false;
                pendingRefresh = false;
                sections.clear();
                SearchFilterState.getInstance().setShowLoader(false);
                // The adapter is told about the clear right away, and lastItemCount was reset to 0
                // to match the empty list.
                listAdapter.notifyDataSetChanged();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                // LOADING covers the screen until a later step sets CONTENT, EMPTY or a network
                // error state.
                container.setState(ViewState.LOADING);
                loadSection(sectionTitles.get(currentIndex));
            } else {
                container.setState(ViewState.EMPTY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns currentLocation into a city with the platform Geocoder, stores it in the session and
     * starts the load. Every path ends in applyCityAndLoad, so the screen still loads when no
     * location or address is found; city then keeps its previous value, and an empty value becomes
     * the default.
     */
    final void resolveCityFromLocation() {
        if (currentLocation != null) {
            dismissFetchLocationDialog();
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            try {
                // Asks for at most one address. The call can throw IOException when the geocoding
                // service cannot be reached.
                List<Address> addresses = geocoder.getFromLocation(currentLocation.getLatitude(),
                        currentLocation.getLongitude(), 1);
                // The selected flag is set before get(0) runs. When the address list is empty, the
                // IndexOutOfBoundsException caught below leaves the flag already true.
                SessionUtils.setCitySelected(true);
                SessionUtils.setLocation(addresses.get(0).getCountryName(), addresses.get(0).getLocality());
                // getLocality can return null. city is then null, applyCityAndLoad leaves it
                // unchanged, and loadSection replaces it with the session's city.
                city = addresses.get(0).getLocality();
                applyCityAndLoad();
            } catch (IOException e) {
                e.printStackTrace();
                // The toast appears only while the location tap target has not been shown; after
                // that these failures are silent.
                if (!SessionUtils.isLocationTapTargetShown()) {
                    AppUtils.showToast("Could not identify location.Please select a city", 1);
                }
                applyCityAndLoad();
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                e.printStackTrace();
                if (!SessionUtils.isLocationTapTargetShown()) {
                    AppUtils.showToast("Could not identify location.Please select a city", 1);
                }
                applyCityAndLoad();
            }
        } else {
            applyCityAndLoad();
        }
    }

    /**
     * Shows a dialog anchored to the bottom of the screen that asks for location access before the
     * system prompt, built from the location_access_layout view. Its show, cancel and button
     * handlers receive this fragment, the inflated view and the dialog.
     */
    final void showLocationPermissionDialog() {
        try {
            final View dialogView = getActivity().getLayoutInflater().inflate(
                    R.layout.location_access_layout, null);
            final TextView settingBtn = (TextView) dialogView.findViewById(R.id.tv_settings);
            final TextView closeBtn = (TextView) dialogView.findViewById(R.id.tv_close);
            final TextView settingLabel = (TextView) dialogView.findViewById(R.id.tv_gps);
            final TextView descriptionLabel = (TextView) dialogView
                    .findViewById(R.id.tv_location_enable);
            settingLabel.setText("Location Permission Access");
            descriptionLabel.setText(getActivity().getResources()
                    .getString(R.string.location_access_needed));
            settingBtn.setText("Allow");
            closeBtn.setText(getActivity().getResources().getString(R.string.not_now));

            // Full width, wrapped height and bottom gravity place the dialog along the bottom edge
            // of the screen.
            Dialog dialog = new Dialog(getActivity(), R.style.MaterialDialogSheetDullBackGround);
            // Set its content view
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.setOnShowListener(new HomeScreenDialogShowListener(this, dialogView));
            // Show it
            dialog.show();

            // The cancel and button listeners are attached after show(); they fire only on later
            // user actions.
            dialog.setOnCancelListener(new HomeScreenCancelListener(this));
            // Cancel listener
            closeBtn.setOnClickListener(new HomeDialogFirstClick(this, dialogView, dialog));
            settingBtn.setOnClickListener(new HomeDialogSecondClick(this, dialogView, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the last known location. Only called once the location permission has been granted.
     */
    @SuppressLint("MissingPermission")
    public void fetchLastLocation() {
        // The success listener is scoped to the activity, so the Tasks API drops it when the
        // activity stops. getLastLocation can succeed with a null location when none is cached;
        // HomeLocationListener receives whatever it returns.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), new HomeLocationListener(this));
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after a
     * permanent refusal. After a permanent refusal, requestPermissions reports a denial at once,
     * and onRequestPermissionsResult turns that denial into the snackbar and a load with the
     * stored or default city.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission
                .ACCESS_FINE_LOCATION)) {
            // The permission was denied before: continue with the stored or default city.
            applyCityAndLoad();
        } else {
            // Request the permission. The result is received in onRequestPermissionsResult().
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Tells the user that location is turned off for the app. If MainActivity's bottom navigation
     * is visible, the snackbar is placed above that view; otherwise a snackbar that dismisses
     * itself is used.
     */
    private void showPermissionDeniedMessage() {
        try {
            if (((MainActivity) getActivity()).isBottomNavVisible()) {
                AppUtils.showSnackbarAboveView("Permission Denied, Turn on locations for the " +
                                "EventPortal app in your device settings.",
                        coordinatorLayout, ((MainActivity) getActivity()).getBottomNavigationView(), getActivity());
            } else {
                AppUtils.showAndDismissSnackbar("Permission Denied, Turn on locations " +
                        "for the EventPortal app in " +
                        "your device settings.", coordinatorLayout, getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*  Check the device to make sure it has the Google Play Services APK. If
    *   it doesn't, display a dialog that allows users to download the APK from
    *   the Google Play Store or enable it in the device's system settings.
    * */
    private boolean isPlayServicesAvailable() {
        // Any result other than SUCCESS returns false, and checkLocationAndFetch then does nothing
        // further. The error dialog, with request code 1100, appears only for errors the user can
        // resolve.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (result != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(result)) {
                apiAvailability.getErrorDialog(getActivity(), result,
                        1100).show();
            }
            return false;
        }
        return true;
    }

    /**
     * The toolbar logo and the toolbar search view are shown one at a time; showToolbarLogo and
     * showToolbarSearch swap between them.
     */
    final void showToolbarLogo() {
        toolBarSearch.setVisibility(View.GONE);
        toolbarLogo.setVisibility(View.VISIBLE);
    }

    final void showToolbarSearch() {
        toolBarSearch.setVisibility(View.VISIBLE);
        toolbarLogo.setVisibility(View.GONE);
    }

    private void setupTabListener() {
        tabLayout.setOnTabSelectedListener(new HomeTabListener(this));
    }

    /**
     * Shows the back-to-top card only while the chain is on its last title (index 5 of six) and
     * endReached is false. The card's own click in onClick hides it, and so does an exception
     * here.
     */
    private void showBackToTop() {
        try {
            if (sectionTitles != null && !sectionTitles.isEmpty() &&
                    !endReached && currentIndex == sectionTitles.size() - 1) {
                back_to_top_home.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            back_to_top_home.setVisibility(View.GONE);
        }
    }

    // Fetches the location when the permission is granted, otherwise asks for it.
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fetchLastLocation();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Created once from setupHomeScreen with this fragment; startLocationUpdates later passes it
     * to removeLocationUpdates.
     */
    private void createLocationCallback() {
        locationCallback = new HomeLocationCallback(this);
    }

    /**
     * Connects a GoogleApiClient with the location API and sets up the location request.
     */
    private void buildLocationRequest() {
        // Uses high-accuracy priority with an interval of 10000 ms and a fastest interval of 10000
        // / 5 = 2000 ms.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API);
        mGoogleApiClient = builder.build();
        mGoogleApiClient.connect();
        locationRequest = new LocationRequest();
        locationRequest.setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(
                UPDATE_INTERVAL_IN_MILLISECONDS / 5);
    }

    /**
     * Builds the location settings request for the location request.
     */
    private void buildSettingsRequest() {
        LocationSettingsRequest.Builder locationSettingsBuilder = new LocationSettingsRequest.Builder();
        locationSettingsBuilder.addLocationRequest(locationRequest);
        // setAlwaysShow(true) marks the location setting as one the app needs in order to
        // continue.
        locationSettingsBuilder.setAlwaysShow(true);
        settingsRequest = locationSettingsBuilder.build();
    }

    /**
     * Call this method to check if the location settings are proper to
     * make a location fetch request.
     */
    final void checkLocationSettings() {
        // The waiting dialog goes up before the check. dismissFetchLocationDialog, which
        // resolveCityFromLocation calls once a location exists, takes it down.
        showFetchLocationDialog();

        Task<LocationSettingsResponse> task =
                settingsClient.checkLocationSettings(settingsRequest);
        // Both listeners are bound to the activity's lifecycle. LocationCallbackImpl handles
        // settings that are already satisfied, and HomeResolutionFailureListener handles the
        // failure raised when they are not.
        task.addOnSuccessListener(getActivity(), new LocationCallbackImpl(this));
        task.addOnFailureListener(getActivity(), new HomeResolutionFailureListener(this));
    }

    /**
     * Chooses how the city is found. A stored city loads immediately. If the custom prompt was
     * shown before, the Play services and permission checks run. Otherwise the custom permission
     * dialog comes first.
     */
    final void initLocation() {
        try {
            if (SessionUtils.isCitySelected()) {
                city = SessionUtils.getCity();
                applyCityAndLoad();
            } else if (SessionUtils.isLocationPromptShown()) {
                checkLocationAndFetch();
            } else {
                showLocationPermissionDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * API 21 is the level that createCircularReveal in animateDialogReveal needs.
     */
    final boolean isAtLeastLollipop() {
        return android.os.Build.VERSION.SDK_INT >= android.os
                .Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Starts a reload with the current city. An empty city becomes the default and is passed as
     * both arguments of setLocation, which matches the country-equals-city test for Featured
     * Events. A null city skips that step and is displayed as is. Pending requests of both tags
     * are cancelled before loadSections, so an earlier reply is not handled by the new chain.
     */
    final void applyCityAndLoad() {
        if (city != null && city.isEmpty()) {
            city = "India";
            SessionUtils.setLocation(city, city);
            SessionUtils.setCitySelected(true);
        }
        toolbarSubTitle.setText(city);
        Renvidex.getInstance().getRequestQueue().cancelAll("GETREQUEST");
        Renvidex.getInstance().getRequestQueue().cancelAll("GETARRAYREQUEST");
        loadSections();
    }

    final void checkLocationAndFetch() {
        // Check for the availability of Google Play Services
        // If available : check for Location permission
        // if available : fetch location and load the homescreen
        if (isPlayServicesAvailable()) {
            checkLocationPermission();
        }
    }

    /**
     * Releases what setup acquired: the Play services client connection and the ButterKnife
     * binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * When the fragment leaves the foreground, startLocationUpdates removes the fused client's
     * updates for locationCallback.
     */
    @Override
    public void onPause() {
        super.onPause();
        startLocationUpdates();
    }

    /**
     * Removes the location updates registered for locationCallback. HomeRefreshCallback runs when
     * that removal task completes, tied to the activity.
     */
    private void startLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(getActivity(), new HomeRefreshCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each run reloads all sections for the current city, even when nothing changed. The
        // chain onCreateView may have started is dropped first, as for a picked city below: two
        // chains share requestType and would file one section's reply under another.
        Renvidex.getInstance().getRequestQueue().cancelAll("GETREQUEST");
        applyCityAndLoad();
        try {
            // A city chosen elsewhere and left in SearchFilterState replaces the current one and
            // restarts the chain started above. It is cleared after use so the next resume does
            // not apply it again.
            if (SearchFilterState.getInstance().getSelectedCity() != null && SearchFilterState.getInstance().getSelectedCity()
                    .length() > 0) {
                Renvidex.getInstance().getRequestQueue().cancelAll
                        ("GETREQUEST");
                Renvidex.getInstance().getRequestQueue().cancelAll
                        ("GETARRAYREQUEST");
                city = SearchFilterState.getInstance().getSelectedCity();
                SearchFilterState.getInstance().setSelectedCity("");
                applyCityAndLoad();
            }
            // The default drawable is used when no profile image is stored or the default-avatar
            // flag is set. Otherwise the stored image loads with a random placeholder and falls
            // back to the default drawable on error.
            if (SessionUtils.getProfileImage() != null && SessionUtils.getProfileImage().length() > 0) {
                if (SearchFilterState.getInstance().useDefaultAvatar()) {
                    com.squareup.picasso.Picasso.with(getActivity())
                            .load(R.drawable.account_circle)
                            .into(circleImageView);
                } else {
                    com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.with(getActivity()).load(SessionUtils.getProfileImage());
                    imageRequest.placeholder(AppUtils.randomDefaultBackground());
                    imageRequest.error(R.drawable.account_circle).into(circleImageView);

                }
            } else {
                com.squareup.picasso.Picasso.with(getActivity())
                        .load(R.drawable.account_circle)
                        .into(circleImageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog only if it is showing. Exceptions, such as from a window that is
     * already gone, are printed and ignored.
     */
    public void dismissFetchLocationDialog() {
        try {
            if (fetchLocationDialog != null && fetchLocationDialog.isShowing()) {
                fetchLocationDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the clicked view's id. Both the title and the subtitle open SearchLocation
     * with isEvent set to true. Back-to-top scrolls to the first row, hides itself and shows
     * MainActivity's bottom navigation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_toolbar:
            case R.id.tv_search_tab_bar:
                startActivity(new Intent(getActivity(), SearchEvents.class));
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.home_user_image:
                ((MainActivity) getActivity()).toggleDrawer();
                break;
            case R.id.home_toolbar_subTitle:
                Intent intent27 = new Intent(getActivity(), SearchLocation.class);
                intent27.putExtra("isEvent", true);
                getActivity().startActivity(intent27);
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
            case R.id.home_toolbar_title:
                Intent intent2 = new Intent(getActivity(), SearchLocation.class);
                intent2.putExtra("isEvent", true);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
            case R.id.back_to_top_home:
                recyclerView.scrollToPosition(0);
                back_to_top_home.setVisibility(View.GONE);
                ((MainActivity) getActivity()).setBottomNavVisible(true);
                break;
        }
    }

    /**
     * Handles a failed request of the kind requestType names. For most kinds a no-connection
     * message only shows a toast and skips updateSectionState, so the chain stops at that section.
     * Any other error counts the section as done and moves on through updateSectionState(true,
     * false).
     */
    @Override
    public void onError(String errorString) {
        switch (requestType) {
            // The full-screen network error is used only when the failing request is the first of
            // the chain (currentIndex 0). A banner failure at any later index moves on.
            case BANNER_EVENTS:
                if (currentIndex == 0) {
                    // The error text is compared with the no_connection string resource, ignoring
                    // case, to tell a missing connection apart from other failures.
                    if (errorString.equalsIgnoreCase(getResources().getString(R.string
                            .no_connection))) {
                        container.setState(ViewState.ERROR_NETWORK);
                    } else {
                        updateSectionState(true, false);
                    }
                } else {
                    updateSectionState(true, false);
                }
                break;
            case FEATURED_EVENTS:
                if (errorString.equalsIgnoreCase(getResources().getString(R.string
                        .no_connection))) {
                    AppUtils.showToast(errorString, 1);
                } else {
                    updateSectionState(true, false);
                }
                break;
            case TRENDING_EVENTS:
                if (errorString.equalsIgnoreCase(getResources().getString(R.string.no_connection))) {
                    AppUtils.showToast(errorString, 1);
                } else {
                    updateSectionState(true, false);
                }
                break;
            case RECENTLY_ADDED_EVENTS:
                if (errorString.equalsIgnoreCase(getResources().getString(R.string
                        .no_connection))) {
                    AppUtils.showToast(errorString, 1);
                } else {
                    updateSectionState(true, false);
                }
                break;
            case GET_DESTINATIONS_LIST:
                if (errorString.equalsIgnoreCase(getResources().getString(R.string
                        .no_connection))) {
                    AppUtils.showToast(errorString, 1);
                } else {
                    updateSectionState(true, false);
                }
                break;
            case OFFERS_LIST:
                if (errorString.equalsIgnoreCase(getResources().getString(R.string.no_connection))) {
                    AppUtils.showToast(errorString, 1);
                } else {
                    updateSectionState(true, false);
                }
                break;
            case CATEGORY_LIST:
                if (errorString.equalsIgnoreCase(getResources().getString(R.string.no_connection))) {
                    AppUtils.showToast(errorString, 1);
                } else {
                    updateSectionState(true, false);
                }
                break;
            case ORGANISERS_LIST:
                if (errorString.equalsIgnoreCase(getResources().getString(R.string.no_connection))) {
                    AppUtils.showToast(errorString, 1);
                } else {
                    updateSectionState(true, false);
                }
                break;
            case NEAR_BY_LIST:
                if (errorString.equalsIgnoreCase(getResources().getString(R.string.no_connection))) {
                    AppUtils.showToast(errorString, 1);
                } else {
                    updateSectionState(true, false);
                }
                break;
            case EVENTS_ALL_LISTING:
                // The paged listing only shows a toast. updateSectionState is not called, so
                // isLoading stays true after this error.
                AppUtils.showToast(errorString, 1);
                break;
            case EXPERIENCES_ALL_LISTING:
                if (errorString.equalsIgnoreCase(getResources().getString(R.string
                        .no_connection))) {
                    AppUtils.showToast(errorString, 1);
                } else {
                    // Passing false means no CONTENT state is set. With an empty sections list at
                    // the last title, the screen shows EMPTY.
                    updateSectionState(false, false);
                }
                break;
            case ATTRACTIONS:
                if (errorString.equalsIgnoreCase(getResources().getString(R.string
                        .no_connection))) {
                    AppUtils.showToast(errorString, 1);
                } else {
                    updateSectionState(true, false);
                }
                break;
        }
    }

    /**
     * Reuses the dialog only while it is showing and builds a new one otherwise. The content is
     * set and show() is called on every call, so a second call while it is showing reapplies the
     * layout to the same dialog.
     */
    public void showFetchLocationDialog() {
        if (fetchLocationDialog == null || !fetchLocationDialog.isShowing()) {
            fetchLocationDialog = new Dialog(getActivity(), R.style.MyTheme);
        }
        fetchLocationDialog.setCancelable(true);
        fetchLocationDialog.setContentView(R.layout.fetch_location_dialog);
        fetchLocationDialog.show();
    }

    /**
     * Highlights the toolbar subtitle, whose click opens SearchLocation. updateSectionState calls
     * this once, guarded by the session's tap-target flag.
     */
    public void showLocationTapTarget() {
        try {
            final FragmentActivity activity = getActivity();
            TapTarget target = TapTarget.forView(getActivity().findViewById(R.id
                    .home_toolbar_subTitle), "Set your location", "Tap here to quickly change your location");
            target.cancelable(true);
            target.drawShadow(true);
            target.titleTextDimen(R.dimen.title_text_size);
            target.tintTarget(true);
            TapTargetView.showFor(activity, target, new
                    SearchLocationListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the request for one section title when the device is online. Offline, the chain stops
     * here: endReached is set, the loader flag is cleared and the adapter refreshed. The
     * full-screen network error is shown only for the first section; for later sections the list
     * stays as content.
     */
    private void loadSection(String sectionName) {
        try {
            if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
                // A new client for each section, with this fragment as its callback.
                apiRequest = new ApiClient(this, getActivity(), null);
                if (!SessionUtils.isGuestUser()) {
                    androidLoginId = SessionUtils.getLoginId();
                }

                // A city containing a space is stored back trimmed; requestSectionData encodes it
                // once per request (encoding it here too sent "New Delhi" as "New%2BDelhi"). A
                // null or empty city is refilled from the session instead.
                if (city != null && !city.isEmpty() && city.trim().contains(" ")) {
                    city = city.trim();
                } else {
                    if (city == null || city.isEmpty()) {
                        city = SessionUtils.getCity();
                    }
                }

                // isLoading is raised before the request so it covers the whole wait. A title that
                // matches no case in requestSectionData sends nothing, and no reply arrives for
                // it.
                if (sectionName != null && !sectionName.isEmpty()) {
                    isLoading = true;
                    requestSectionData(sectionName);
                }
            } else {
                endReached = true;
                SearchFilterState.getInstance().setShowLoader(false);
                listAdapter.notifyDataSetChanged();
                if (currentIndex == 0) {
                    container.setState(ViewState.ERROR_NETWORK);
                } else {
                    if (container.getState() == ViewState.LOADING) {
                        container.setState(ViewState.CONTENT);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a section title to an endpoint and sets requestType first, so the reply is parsed as
     * the right kind. Titles outside the switch send nothing. Featured Events, Experiences, Offers
     * and Banner Events take the city from the session, Top Destinations sends none, and the rest
     * use the city field.
     */
    public void requestSectionData(String sectionName) {
        switch (sectionName) {
            case "Featured Events":
                requestType = RequestType.FEATURED_EVENTS;
                checkAppVersion = false;
                // When the stored country equals the stored city, as after the default from
                // applyCityAndLoad, the request sends featured=2; otherwise it sends featured=1.
                if (SessionUtils.getCountry().equalsIgnoreCase(SessionUtils.getCity())) {
                    // The one-argument URLEncoder.encode uses the platform default charset, UTF-8
                    // on Android, and writes a space as '+', so "Navi Mumbai" becomes
                    // "Navi+Mumbai".
                    apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?requestfrom=android&cityname="
                            + URLEncoder.encode(SessionUtils.getCity()) + "&featured=2" + "&countryname=" + URLEncoder
                            .encode(SessionUtils.getCountry()), false, null, null);
                } else {
                    apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?requestfrom=android&cityname="
                            + URLEncoder.encode(SessionUtils.getCity()) + "&featured=1" + "&countryname=" + URLEncoder
                            .encode(SessionUtils.getCountry()), false, null, null);
                }
                break;
            case "Trending Events":
                requestType = RequestType.TRENDING_EVENTS;
                // Only this request switches on the outdated-flag check in onObjectResponse.
                checkAppVersion = true;
                apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?requestfrom="
                                + Renvidex.getRequestSource() + "&page=" + 1 + "&cityname=" + URLEncoder
                                .encode(city) + "&android_login_id=" +
                                androidLoginId + "&sortby=trending&category=&eventdates=",
                        false, null, null);
                break;
            case "Recently Added Events":
                requestType = RequestType.RECENTLY_ADDED_EVENTS;
                checkAppVersion = false;
                apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?requestfrom=android"
                                + "&page=" + 1 + "&cityname=" + URLEncoder
                                .encode(city) + "&android_login_id=" +
                                androidLoginId + "&sortby=recently-added&category=&eventdates=",
                        false, null, null);
                break;
            case "Experiences":
                requestType = RequestType.GET_DESTINATIONS_LIST;
                apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/tripstour/tripslist?cityname="
                                + URLEncoder.encode(SessionUtils.getCity()) + "&currencycode=" +
                                SessionUtils.getCurrencyCode() +
                                "&page=" + 1 + "&catId=&destId=",
                        false, null, null);
                break;
            case "Offers":
                requestType = RequestType.OFFERS_LIST;
                apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/offers/offerslist?cityname="
                                + URLEncoder.encode(SessionUtils.getCity()) + "&country=",
                        false, null, null);
                break;
            case "Categories":
                requestType = RequestType.CATEGORY_LIST;
                apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/getpopularcatlist?from_android=1&responseType=associative&cityname=" +
                                URLEncoder.encode(city),
                        false, null, null);
                break;
            case "Organisers":
                requestType = RequestType.ORGANISERS_LIST;
                apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/user/getorgprofiles?cityname="
                        + URLEncoder.encode(city), false, null, null);
                break;
            case "NearBy":
                requestType = RequestType.NEAR_BY_LIST;
                apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/city/nearbycity?cityname="
                        + URLEncoder.encode(city),
                        false, null, null);
                break;
            case "Top Destinations":
                requestType = RequestType.ATTRACTIONS;
                // Top Destinations is the one array request, and its reply arrives through
                // onArrayResponse.
                apiRequest.getArrayRequest("https://www.eventportal.example/api/tripstour/topDestinations", false, null);
                break;
            case "Banner Events":
                requestType = RequestType.BANNER_EVENTS;
                apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/banner"
                                + "?city=" + URLEncoder.encode(SessionUtils.getCity()) +
                                "&country=" + URLEncoder.encode(SessionUtils.getCountry()),
                        false, null, null);
                break;
            case "Events All List":
                requestType = RequestType.EVENTS_ALL_LISTING;
                checkAppVersion = false;
                // Pre-increment: after loadSections resets pageNumber to 0, the first request asks
                // for page 1 and a later call asks for page 2. The reply handler sets it back to 0
                // on the last page or on an empty page.
                apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?requestfrom=android"
                                + "&page=" + ++pageNumber + "&cityname=" +
                                URLEncoder.encode(city) +
                                "&android_login_id=" + androidLoginId + "&sortby=&category=&eventdates=",
                        false, null, null);
                break;
            case "Experiences All List":
                requestType = RequestType.EXPERIENCES_ALL_LISTING;
                // Shares pageNumber with the events listing, so the two paged listings count their
                // pages together.
                apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/tripstour/tripslist?cityname="
                                + URLEncoder.encode(city) + "&currencycode=" +
                                SessionUtils.getCurrencyCode() +
                                "&page=" + ++pageNumber + "&catId=&destId=",
                        false, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the app bar's expanded state. A collapsed bar may reveal the back-to-top card;
     * expanding does not hide the card here.
     */
    public void onAppBarStateChanged(boolean isExpanded) {
        if (!isExpanded) {
            showBackToTop();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Asks to take part in the options menu before super.onAttach runs.
        setHasOptionsMenu(true);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the activity's inflater. attachToRoot is false because the fragment
        // manager adds the returned view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.home_screen_layout, container, false);
        // The binder is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fragmentManager is set before setupHomeScreen so that replaceFragment can use it.
        fragmentManager = getActivity().getSupportFragmentManager();
        setupHomeScreen();
    }

    /**
     * Converts dp to pixels using the system display density, with densityDpi / 160 as the scale:
     * at 420 dpi, 24dp gives 24 × 2.625 = 63 px. It reads Resources.getSystem(), not the
     * activity's resources.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Only the fine-location request code is handled. An empty grantResults, which happens
        // when the request is interrupted, counts as a denial: the snackbar is shown and the
        // screen loads with the stored or default city.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager
                    .PERMISSION_GRANTED) {
                // Permission was granted.
                fetchLastLocation();
            } else {
                showPermissionDeniedMessage();
                applyCityAndLoad();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the return from the location settings resolution. RESULT_OK runs the settings
        // check again, which shows the waiting dialog once more. RESULT_CANCELED goes on with
        // currentLocation if there is one, else with the stored or default city. Other result
        // codes do nothing.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    checkLocationSettings();
                    break;
                case Activity.RESULT_CANCELED:
                    resolveCityFromLocation();
                    break;
            }
        }
    }

    /**
     * Plays a circular reveal or hide on the dialog's app_setting_layout, centred in that view.
     * The radius is half the diagonal, sqrt(w*w/4 + h*h/4) with integer division, so a 400 × 300
     * view gives sqrt(40000 + 22500) = 250. The hide runs from that radius to 0 and gives the
     * animation's end, with the dialog and isTryAgain, to DialogDismissAnimationListener.
     */
    @TargetApi(21)
    void animateDialogReveal(View view, final boolean isReveal, final Dialog dialog, final boolean isTryAgain) {
        try {
            final View layoutSettings = view.findViewById(R.id.app_setting_layout);
            int s_width = layoutSettings.getWidth();
            int s_height = layoutSettings.getHeight();
            float finalRadius = (float) Math.sqrt((s_width * s_width) / 4 + (s_height * s_height) / 4);

            if (isReveal) {
                Animator anim = ViewAnimationUtils.createCircularReveal(
                        layoutSettings, s_width / 2, s_height / 2, 0, finalRadius);
                // The view is made visible before the reveal starts, so the growing circle
                // uncovers it.
                layoutSettings.setVisibility(View.VISIBLE);
                anim.start();
            } else {
                Animator anim = ViewAnimationUtils.createCircularReveal(
                        layoutSettings, s_width / 2, s_height / 2, finalRadius, 0f);
                anim.addListener(new DialogDismissAnimationListener(this, dialog, layoutSettings, isTryAgain));
                anim.start();
            }
        } catch (Exception e) {
            // Exceptions, for example from starting the animator on a view that is not attached,
            // are printed and the animation is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Parses a JSON object reply by requestType. Most cases build one Trip whose id is the current
     * section title and whose name is the city, append it to sections and call updateSectionState.
     * They pass (true, false) after adding rows and (false, false) for an empty reply. An
     * exception skips the section the same way an empty reply does.
     */
    @Override
    public void onObjectResponse(JSONObject object) {
        switch (requestType) {
            case BANNER_EVENTS:
                try {
                    // The refresh spinner is stopped here as well as in loadSections.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);

                    ArrayList<Banner> banners = new ArrayList<>();

                    JSONArray bannerArray = object.optJSONArray("banner");

                    // Check if the recieved array is null or has zero length.
                    if (bannerArray != null && bannerArray.length() > 0) {
                        for (int i = 0; i < bannerArray.length(); i++) {
                            // Create a banner for each entry
                            Banner banner = new Banner();
                            // optJSONObject returns null for an entry that is not an object. The
                            // exception that follows is caught below, and the whole banner section
                            // is skipped.
                            JSONObject bannerObject = bannerArray.optJSONObject(i);

                            banner.setImage(bannerObject.optString("image"));
                            banner.setBannerFor(bannerObject.optString("banner_for"));
                            banner.setUrl(bannerObject.optString("url"));
                            // Add each banner to the banners ArrayList
                            banners.add(banner);
                        }
                        // Create a new instance of Trip class
                        Trip trip = new Trip();
                        // Update the id, name and banners fields.
                        trip.setId(sectionTitles.get(currentIndex));
                        trip.setName(city);
                        trip.setHotels(banners);
                        // Add trip to sections
                        sections.add(trip);
                        updateSectionState(true, false);
                    } else {
                        updateSectionState(false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateSectionState(false, false);
                }
                break;
            case FEATURED_EVENTS:
            case TRENDING_EVENTS:
            case RECENTLY_ADDED_EVENTS:
                try {
                    // The outdated flag counts only when it trims to "1" and the user has not
                    // skipped updates. checkAppVersion is cleared first so the update screen opens
                    // at most once for this request, and parsing continues after it starts.
                    if (checkAppVersion) {
                        String isOutdated = object.optString("outdated");
                        if (isOutdated != null && isOutdated.length() > 0 &&
                                isOutdated.trim().equalsIgnoreCase("1") &&
                                !SearchFilterState.getInstance().isUpdateSkipped()) {
                            checkAppVersion = false;
                            startActivity(new Intent(getActivity(), UpdateActivity.class));
                        }
                    }

                    ArrayList<Event> eventsList = new ArrayList<>();
                    // The three event kinds share this parser; only the title at currentIndex,
                    // used as the Trip id, differs between them.
                    JSONArray eventsArray = object.optJSONArray("eventlist");

                    // Check if the recieved array is null or has zero length.
                    if (eventsArray != null && eventsArray.length() > 0) {
                        for (int i = 0; i < eventsArray.length(); i++) {
                            // Create an event for each entry
                            Event event = new Event();
                            JSONObject eventObject = eventsArray.optJSONObject(i);
                            event.setEventId(eventObject.optString("eventid"));
                            event.setEventName(eventObject.optString("eventname"));
                            event.setEventImage(eventObject.optString("eventimage"));
                            event.setEventVenue(eventObject.optString("eventvenue"));
                            event.setEventCity(eventObject.optString("eventcity"));
                            event.setEventCountry(eventObject.optString("eventcountry"));
                            event.setRecurringType(eventObject.optString("recurring_type"));
                            event.setEventStartDate(eventObject.optString("eventstartdate"));
                            event.setTicketCurrencyName(eventObject.optString("ticketcurrencyname"));
                            event.setMinTicketPrice(eventObject.optString("min_ticket_price"));
                            event.setEventUrl(eventObject.optString("eventurl"));
                            // Add each event to the eventsList ArrayList
                            eventsList.add(event);
                        }
                        // Create a new instance of Trip class
                        Trip trip = new Trip();
                        // Update the id, name and events fields.
                        trip.setId(sectionTitles.get(currentIndex));
                        trip.setName(city);
                        trip.setEvents(eventsList);
                        // Add trip to sections
                        sections.add(trip);
                        updateSectionState(true, false);
                    } else {
                        updateSectionState(false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateSectionState(false, false);
                }
                break;
            case GET_DESTINATIONS_LIST:
                try {
                    ArrayList<AttractionListModel.TripsalistBean> tripsalistBeans = new ArrayList<>();
                    JSONArray jsonArray = object.optJSONArray("tripsalist");
                    // Every field re-reads optJSONObject(i). An entry that is not an object fails
                    // on the first read and skips the section.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AttractionListModel.TripsalistBean tripsalistBean = new AttractionListModel.TripsalistBean();
                            tripsalistBean.setCode(jsonArray.optJSONObject(i).optString("code"));
                            tripsalistBean.setTitle(jsonArray.optJSONObject(i).optString("title"));
                            tripsalistBean.setProducturl(jsonArray.optJSONObject(i).optString("producturl"));
                            tripsalistBean.setShortDescription(jsonArray.optJSONObject(i).optString("shortDescription"));
                            tripsalistBean.setLocation(jsonArray.optJSONObject(i).optString("location"));
                            tripsalistBean.setCity(jsonArray.optJSONObject(i).optString("city"));
                            tripsalistBean.setPrimaryDestinationName(jsonArray.optJSONObject(i).optString("primaryDestinationName"));
                            tripsalistBean.setThumbnailHiResURL(jsonArray.optJSONObject(i).optString("thumbnailHiResURL"));
                            tripsalistBean.setDuration(jsonArray.optJSONObject(i).optString("duration"));
                            tripsalistBean.setCountry(jsonArray.optJSONObject(i).optString("country"));
                            tripsalistBean.setCurrencyCode(jsonArray.optJSONObject(i).optString("currencyCode"));
                            tripsalistBean.setPrice(jsonArray.optJSONObject(i).optString("price"));
                            tripsalistBean.setShortTitle(jsonArray.optJSONObject(i).optString("shortTitle"));
                            tripsalistBeans.add(tripsalistBean);
                        }
                        // Create a new instance of Trip class
                        Trip trip = new Trip();
                        // Update the id, name and trips fields.
                        trip.setId(sectionTitles.get(currentIndex));
                        trip.setName(city);
                        trip.setTrips(tripsalistBeans);
                        sections.add(trip);
                        updateSectionState(true, false);
                    } else {
                        updateSectionState(false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateSectionState(false, false);
                }
                break;
            case OFFERS_LIST:
                try {
                    // Offers can add two rows: one with the current title holding offerlist, and
                    // one with the id "Public Offers" holding early-bird and public offers. A
                    // reply without offerlist adds neither row and skips the section, even when
                    // public offers are present.
                    if (object != null && object.length() > 0) {
                        ArrayList<Flight> offersList = new ArrayList<>();
                        if (object.has("offerlist")) {
                            // getJSONArray throws when offerlist is not an array, and the catch
                            // below skips the section.
                            JSONArray offerArray = object.getJSONArray("offerlist");
                            // Check if the recieved array is null or has zero length.
                            if (offerArray != null && offerArray.length() > 0) {
                                // Create a new instance of Trip class
                                Trip trip = new Trip();
                                for (int i = 0; i < offerArray.length(); i++) {
                                    Flight flight = new Flight();
                                    flight.setOfferName(offerArray.optJSONObject(i).optString("offer_name"));
                                    flight.setDescription(offerArray.optJSONObject(i).optString("description"));
                                    flight.setDisplayImage(offerArray.optJSONObject(i).optString("display_image"));
                                    offersList.add(flight);
                                }
                                // Update the id, name and offers fields.
                                trip.setId(sectionTitles.get(currentIndex));
                                trip.setName(city);
                                trip.setFlights(offersList);
                                // Add trip to sections
                                sections.add(trip);
                            }
                            // Create a new instance of Trip class
                            Trip trip = new Trip();
                            ArrayList<EventSummary2> publicOffersLists = new ArrayList<>();
                            publicOffersLists.clear();
                            // An early-bird entry is added when the value is non-empty and not
                            // "0"; its amount is the raw string.
                            String eairlybirds = object.optString("eairlybirds");
                            if (eairlybirds != null && !eairlybirds.isEmpty() &&
                                    !eairlybirds.equalsIgnoreCase("0")) {
                                EventSummary2 earlyBird = new EventSummary2();
                                earlyBird.setTitle("EarlyBirds");
                                earlyBird.setAmount(eairlybirds);
                                publicOffersLists.add(earlyBird);
                            }

                            JSONObject publicoffers = object.optJSONObject("publicoffers");
                            // The Public Offers row is added whenever publicoffers is non-empty,
                            // even if every entry is an empty object and there is no early bird,
                            // which gives an empty list.
                            if (publicoffers != null && publicoffers.length() > 0) {
                                Iterator<String> iter = publicoffers.keys();
                                while (iter.hasNext()) {
                                    EventSummary2 publicOffer = new EventSummary2();

                                    String key = iter.next();
                                    Object value = publicoffers.get(key);
                                    // Each value is reparsed from its string form. A value that is
                                    // not a JSON object throws and ends the parse, but rows
                                    // already added stay in sections, and
                                    // updateSectionState(false, false) still inserts them.
                                    JSONObject array = new JSONObject(value.toString());
                                    if (array.length() > 0) {
                                        // Set the id field in the public offer
                                        publicOffer.setId(key);
                                        publicOffer.setCode(array.optString("code"));
                                        publicOffer.setEventId(array.optString("event_id"));
                                        publicOffer.setTitle(array.optString("title"));
                                        publicOffer.setUrl(array.optString("url"));
                                        publicOffer.setMode(array.optString("mode"));
                                        publicOffer.setCity(array.optString("city"));
                                        publicOffer.setVenue(array.optString("venue"));
                                        publicOffer.setAmount(array.optString("amount"));
                                        publicOffer.setOrgImage(array.optString("orgimage"));
                                        publicOffersLists.add(publicOffer);
                                    }
                                }
                                // Update the id, name and public offers fields.
                                trip.setId("Public Offers");
                                trip.setName(city);
                                trip.setTours(publicOffersLists);
                                // Add trip to sections
                                sections.add(trip);
                            } else {
                                // Without public offers, the row is added only when an early bird
                                // exists, and then it holds just that entry.
                                if (eairlybirds != null && !eairlybirds.isEmpty() &&
                                        !eairlybirds.equalsIgnoreCase("0")) {
                                    // Update the id, name and public offers fields.
                                    trip.setId("Public Offers");
                                    trip.setName(city);
                                    trip.setTours(publicOffersLists);
                                    // Add trip to sections
                                    sections.add(trip);
                                }
                            }
                            // Reached whether or not rows were added. With none added,
                            // updateSectionState inserts a range of length zero and moves on.
                            updateSectionState(true, false);
                        } else {
                            updateSectionState(false, false);
                        }
                    } else {
                        updateSectionState(false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateSectionState(false, false);
                }
                break;
            case CATEGORY_LIST:
                try {
                    // catlist is an object keyed by id. Each value is reparsed as a JSON object
                    // and kept only when its icon is non-empty.
                    JSONObject categoryObject = object.optJSONObject("catlist");
                    if (categoryObject != null && categoryObject.length() > 0) {
                        ArrayList<ThreeFieldInfo> categoryList = new ArrayList<>();
                        Trip trip = new Trip();

                        Iterator<String> iter = categoryObject.keys();
                        while (iter.hasNext()) {
                            ThreeFieldInfo category = new ThreeFieldInfo();
                            String key = iter.next();
                            Object value = categoryObject.get(key);
                            if (value != null) {
                                JSONObject array = new JSONObject(value.toString());
                                if (array.length() > 0) {
                                    if (array.optString("icon") != null && !array.optString("icon")
                                            .isEmpty() && array.optString("icon").length() > 0) {
                                        category.setName(array.optString("name"));
                                        category.setImage(array.optString("image"));
                                        category.setIcon(array.optString("icon"));
                                        categoryList.add(category);
                                    }
                                }
                            }
                        }
                        // The category row is added only if some entry has an icon, but the
                        // section counts as loaded either way.
                        if (!categoryList.isEmpty()) {
                            // Update the id, name and categories fields.
                            trip.setId(sectionTitles.get(currentIndex));
                            trip.setName(city);
                            trip.setTransfers(categoryList);
                            // Add trip to sections
                            sections.add(trip);
                        }
                        updateSectionState(true, false);
                    } else {
                        updateSectionState(false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateSectionState(false, false);
                }
                break;
            case ORGANISERS_LIST:
                try {
                    // If the reply is empty or lacks allUserArray, no branch calls
                    // updateSectionState, so no next section is requested from here.
                    if (object != null && object.length() > 0) {
                        if (object.has("allUserArray")) {
                            JSONObject organiserObject = object.getJSONObject("allUserArray");
                            if (organiserObject != null && organiserObject.length() > 0) {
                                ArrayList<Meal> organiserList = new ArrayList<>();
                                Trip trip = new Trip();

                                Iterator<String> iter = organiserObject.keys();
                                while (iter.hasNext()) {

                                    Meal organiser = new Meal();
                                    String key = iter.next();
                                    Object value = organiserObject.get(key);
                                    if (value != null) {
                                        JSONObject array1;
                                        array1 = new JSONObject(value.toString());
                                        if (array1.length() > 0) {
                                            // Set the id field in the organiser
                                            organiser.setId(key);
                                            organiser.setLogo(array1.optString("logo"));
                                            // A profile URL that contains the site host prefix
                                            // keeps only the text after it. split takes a regular
                                            // expression, so its dot matches any character, and
                                            // str[1] is the text after the first match. If nothing
                                            // follows the match, split returns one element and
                                            // str[1] throws, which skips the section.
                                            if (array1.optString("profileurl").contains("eventportal" +
                                                    ".example/")) {
                                                String str[] = array1.optString("profileurl")
                                                        .split(".example/");
                                                if (str[1] != null && str[1].length() > 0) {
                                                    organiser.setProfileUrl(str[1]);
                                                } else {
                                                    organiser.setProfileUrl(array1.optString("profileurl"));
                                                }
                                            } else {
                                                organiser.setProfileUrl(array1.optString("profileurl"));
                                            }
                                            organiser.setName(array1.optString("name"));
                                        }
                                        // An organiser is added even when its object is empty; it
                                        // then has no fields set.
                                        organiserList.add(organiser);
                                    }
                                }
                                // Update the id, name and organisers fields.
                                trip.setId(sectionTitles.get(currentIndex));
                                trip.setName(city);
                                trip.setMeals(organiserList);
                                // Add trip to sections
                                sections.add(trip);
                                updateSectionState(true, false);
                            } else {
                                updateSectionState(false, false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateSectionState(false, false);
                }
                break;
            case NEAR_BY_LIST:
                try {
                    if (object != null && object.length() > 0) {
                        JSONObject nearbyObject = object.optJSONObject("nearbycity");
                        if (nearbyObject != null && nearbyObject.length() > 0) {
                            ArrayList<Activity2> nearByList = new ArrayList<>();
                            Trip trip = new Trip();

                            Iterator<String> iter = nearbyObject.keys();
                            while (iter.hasNext()) {
                                Activity2 nearBy = new Activity2();
                                String key = iter.next();
                                // Keys are city names and values are distances. optDouble gives
                                // NaN for a value that is not a number.
                                double value = nearbyObject.optDouble(key);
                                nearBy.setCityName(key);
                                nearBy.setDistance(value);
                                nearByList.add(nearBy);
                            }
                            // Update the id, name and nearby fields.
                            trip.setId(sectionTitles.get(currentIndex));
                            trip.setName(city);
                            trip.setActivities(nearByList);
                            // Add trip to sections
                            sections.add(trip);
                        }
                        // Called for any non-empty reply, even one without nearbycity, so the
                        // section counts as loaded.
                        updateSectionState(true, false);
                    } else {
                        updateSectionState(false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateSectionState(false, false);
                }
                break;
            case EVENTS_ALL_LISTING:
                try {
                    JSONArray eventsArray = object.optJSONArray("eventlist");

                    // Check if the recieved array is null or has zero length.
                    if (eventsArray != null && eventsArray.length() > 0) {
                        // Each event becomes its own Trip row with the listing's title as id,
                        // unlike sections that wrap a list in one Trip. Only the first event of
                        // page 1 is flagged as the first item.
                        for (int i = 0; i < eventsArray.length(); i++) {
                            // Create an instance of Trip class.
                            Trip trip = new Trip();
                            JSONObject eventObject = eventsArray.optJSONObject(i);
                            if (i == 0 && pageNumber == 1) {
                                trip.setFirstItem(true);
                            } else {
                                trip.setFirstItem(false);
                            }
                            trip.setEventId(eventObject.optString("eventid"));
                            trip.setEventName(eventObject.optString("eventname"));
                            trip.setEventImage(eventObject.optString("eventimage"));
                            trip.setEventVenue(eventObject.optString("eventvenue"));
                            trip.setEventCity(eventObject.optString("eventcity"));
                            trip.setEventCountry(eventObject.optString("eventcountry"));
                            trip.setRecurringType(eventObject.optString("recurring_type"));
                            trip.setEventStartDate(eventObject.optString("eventstartdate"));
                            trip.setTicketCurrencyName(eventObject.optString("ticketcurrencyname"));
                            trip.setMinTicketPrice(eventObject.optString("min_ticket_price"));
                            trip.setEventUrl(eventObject.optString("eventurl"));
                            trip.setId(sectionTitles.get(currentIndex));
                            trip.setName(city);
                            sections.add(trip);

                        }
                        // optJSONObject returns null when pagination is missing. The call below
                        // then throws, and the catch reports updateSectionState(false, true).
                        JSONObject paginationObject = object.optJSONObject("pagination");
                        // Page numbers are compared as strings: "3" against "3" marks the last
                        // page. pageNumber is then reset, so a later load of this listing starts
                        // at page 1 again; scrolling loads nothing more.
                        if (paginationObject.optString("current_page")
                                .equalsIgnoreCase(paginationObject.optString("last_page"))) {
                            pageNumber = 0;
                            updateSectionState(false, false);
                        } else {
                            // Not the last page. At the last title, (true, false) sets endReached,
                            // raises the loader flag and notifies position sections.size() + 1; no
                            // range insertion happens on this path.
                            updateSectionState(true, false);
                        }
                    } else {
                        // An empty page also resets pageNumber, so the next load of the listing
                        // asks for page 1.
                        pageNumber = 0;
                        updateSectionState(false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateSectionState(false, true);
                }
                break;
            case EXPERIENCES_ALL_LISTING:
                try {
                    JSONArray expArray = object.optJSONArray("tripsalist");

                    // Check if the recieved array is null or has zero length.
                    if (expArray != null && expArray.length() > 0) {
                        for (int i = 0; i < expArray.length(); i++) {

                            // Create an instance of Trip class.
                            Trip trip = new Trip();
                            if (i == 0 && pageNumber == 1) {
                                trip.setFirstItem(true);
                            } else {
                                trip.setFirstItem(false);
                            }
                            trip.setCode(expArray.optJSONObject(i).optString("code"));
                            trip.setTitle(expArray.optJSONObject(i).optString("title"));
                            trip.setProductUrl(expArray.optJSONObject(i).optString("producturl"));
                            trip.setShortDescription(expArray.optJSONObject(i).optString("shortDescription"));
                            trip.setLocation(expArray.optJSONObject(i).optString("location"));
                            trip.setCity(expArray.optJSONObject(i).optString("city"));
                            trip.setPrimaryDestinationName(expArray.optJSONObject(i).optString("primaryDestinationName"));
                            trip.setThumbnailHiResUrl(expArray.optJSONObject(i).optString("thumbnailHiResURL"));
                            trip.setDuration(expArray.optJSONObject(i).optString("duration"));
                            trip.setCountry(expArray.optJSONObject(i).optString("country"));
                            trip.setCurrencyCode(expArray.optJSONObject(i).optString("currencyCode"));
                            trip.setPrice(expArray.optJSONObject(i).optString("price"));
                            trip.setShortTitle(expArray.optJSONObject(i).optString("shortTitle"));
                            // The id is the fixed experiences title, not the title at
                            // currentIndex.
                            trip.setId("Experiences All List");
                            trip.setName(city);
                            sections.add(trip);
                        }
                        JSONObject paginationObject = object.optJSONObject("pagination");
                        if (paginationObject.optString("current_page")
                                .equalsIgnoreCase(paginationObject.optString("last_page"))) {
                            updateSectionState(false, false);
                        } else {
                            // More pages remain. (true, true) sets allPagesLoaded from
                            // currentIndex >= 5 instead of setting endReached.
                            updateSectionState(true, true);
                        }
                    } else {
                        updateSectionState(false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateSectionState(false, false);
                }
                break;
        }
    }

    @Override
    public void onArrayResponse(JSONArray response) {
        // Only ATTRACTIONS is parsed here; an array reply for any other requestType is ignored.
        switch (requestType) {
            case ATTRACTIONS:
                try {
                    if (response != null && response.length() > 0) {
                        ArrayList<AttractionsModel> attractionArray = new ArrayList<>();
                        Trip trip = new Trip();

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = response.optJSONObject(i);
                            AttractionsModel attraction = new AttractionsModel();
                            attraction.setDestinationId(jsonObject.optString("destinationId"));
                            attraction.setTitle(jsonObject.optString("title"));
                            attraction.setUrl(jsonObject.optString("url"));
                            attraction.setImageUrl(jsonObject.optString("image_url"));
                            attractionArray.add(attraction);
                        }
                        // Update the id, name and attractions fields.
                        trip.setId(sectionTitles.get(currentIndex));
                        trip.setName(city);
                        trip.setAttractions(attractionArray);
                        // Add trip to sections
                        sections.add(trip);
                        updateSectionState(true, false);
                    } else {
                        updateSectionState(false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateSectionState(false, false);
                }
                break;
        }
    }

    /**
     * Records that the current section is handled and advances the chain; notifyAdapter says rows
     * were added and morePages says a paged listing has further pages. Before the last title, it
     * announces sections from lastItemCount to the end, updates lastItemCount and loads the next
     * title. Example: Categories adds one row with lastItemCount 0, so range (0, 1) is inserted,
     * lastItemCount becomes 1 and Banner Events is requested.
     */
    private void updateSectionState(boolean notifyAdapter, boolean morePages) {
        try {
            if (notifyAdapter) {
                if (container != null)
                    container.setState(ViewState.CONTENT);
                // sectionTitles.size() - 1 is 5, the last title; below that index the chain
                // continues.
                if (currentIndex < sectionTitles.size() - 1) {
                    // endReached is set true while intermediate sections arrive, which raises the
                    // shared loader flag.
                    endReached = true;
                    SearchFilterState.getInstance().setShowLoader(endReached);
                    listAdapter.notifyItemRangeInserted(lastItemCount, sections.size() - lastItemCount);
                    lastItemCount = sections.size();
                    isLoading = false;
                    // The location tap target appears once, after the first intermediate section
                    // reported with rows. The session flag keeps it from showing again.
                    if (!SessionUtils.isLocationTapTargetShown()) {
                        SessionUtils.setLocationTapTargetShown(true);
                        showLocationTapTarget();
                    }
                    loadSection(sectionTitles.get(++currentIndex));
                } else {
                    // Sections complete
                    if (morePages) {
                        // In this branch currentIndex is the last index, so with six titles the
                        // comparison yields true.
                        allPagesLoaded = currentIndex >= 5;
                        SearchFilterState.getInstance().setShowLoader(allPagesLoaded);
                    } else {
                        endReached = currentIndex >= 5;
                        SearchFilterState.getInstance().setShowLoader(endReached);
                    }
                    isLoading = false;
                    listAdapter.notifyItemChanged(sections.size() + 1);
                }
            } else {
                // do not notify to adapter without data
                if (sections != null && !sections.isEmpty()) {
                    if (currentIndex < sectionTitles.size() - 1) {
                        SearchFilterState.getInstance().setShowLoader(true);
                        listAdapter.notifyItemRangeInserted(lastItemCount, sections.size() - lastItemCount);
                        isLoading = false;
                        endReached = false;
                        lastItemCount = sections.size();
                        loadSection(sectionTitles.get(++currentIndex));
                    } else {
                        // Sections complete
                        if (morePages) {
                            endReached = false;
                            allPagesLoaded = true;
                            isLoading = false;
                            SearchFilterState.getInstance().setShowLoader(allPagesLoaded);
                            listAdapter.notifyItemChanged(sections.size() + 1);
                        } else {
                            endReached = false;
                            isLoading = false;
                            allPagesLoaded = false;
                            SearchFilterState.getInstance().setShowLoader(endReached);
                            listAdapter.notifyItemChanged(sections.size() + 1);
                        }
                    }
                } else {
                    // do not notify to adapter without data
                    isLoading = false;
                    // With no rows at all nothing is announced but the chain still advances.
                    // Finishing the last title with no rows shows the EMPTY state.
                    if (currentIndex < sectionTitles.size() - 1) {
                        loadSection(sectionTitles.get(++currentIndex));
                    } else {
                        // Sections complete
                        if (morePages) {
                            endReached = false;
                            allPagesLoaded = true;
                            isLoading = false;
                            SearchFilterState.getInstance().setShowLoader(allPagesLoaded);
                            listAdapter.notifyItemChanged(sections.size() + 1);
                        } else {
                            endReached = false;
                            isLoading = false;
                            allPagesLoaded = false;
                            SearchFilterState.getInstance().setShowLoader(endReached);
                            listAdapter.notifyItemChanged(sections.size() + 1);
                            container.setState(ViewState.EMPTY);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a fragment under a tag. If no fragment has that tag, it replaces the content of resId
     * and records the step on the back stack under the same tag. If one does, the back stack is
     * popped back to that entry; with flags 0 the entry itself stays. An exception from commit,
     * such as after state is saved, is printed.
     */
    public void replaceFragment(int resId, Fragment
            fragment, String tag) {
        try {
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction fragmentTransaction =
                        fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.replace(resId,
                        fragment, tag);
                fragmentTransaction.commit();
            } else {
                fragmentManager.popBackStack(tag, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
