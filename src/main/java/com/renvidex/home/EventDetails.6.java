package com.renvidex.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Shows one event, identified by eventId and eventUrl, with its map and bottom sheet.
 */
public class EventDetails extends AppCompatActivity implements View.OnClickListener, GoogleMap.b,
        GoogleMap.c, SwipeRefreshLayout.OnRefreshListener, JsonCallback, AppBarLayout.OnOffsetChangedListener,
        OnMapReadyCallback, com.wdullaer.materialdatetimepicker.date.d.b, TextWatcher,
        TextView.OnEditorActionListener, GoogleMap.a, ItemSelectionListener, View.OnFocusChangeListener {

    BottomSheetBehavior bottomSheetBehavior;
    private RequestType requestType;
    private String eventLatitude;
    private String eventLongitude;
    private String eventName;
    private String eventId;
    private String eventUrl;
    private GoogleMap googleMap;
    RelativeLayout bottomLayout;
    TextView bottom_sheet_tvEventPrice;
    TextView bottom_sheet_tvShowDetails;
    Button actionButton;
    MultiStateView container;
    private LinearLayout extraChargesLayout;
    private LinearLayout detailsLayout;
    private LinearLayout discountLayout;
    private TextView detailText;
    TextView titleText;
    CoordinatorLayout mainLayout;
    private TextView couponText2;
    SwipeRefreshLayout ref;

    boolean hasTickets = false;
    String searchText = "";
    String couponText = "";

    // Kind of request currently in flight
    enum RequestType {
        EVENT_DETAILS,
        EVENTS_LISTING,
        EVENT_VIEW_COUNTER,
        CAL_AMOUNT,
        GET_SHOWS_LIST,
        EVENT_TICKET_TYPE,
        GOOGLE_SHARE_COUNT,
        FACEBOOK_SHARE_COUNT,
        PINTEREST_SHARE_COUNT,
        LINKEDIN_SHARE_COUNT
    }

    @Override
    public void a(Marker marker) {

        // Opens the map screen with this event's name and coordinates.
        Intent i = new Intent(this, MapScreen.class);
        i.putExtra("eventname", eventName);
        i.putExtra("eventlatitude", eventLatitude);
        i.putExtra("eventlongitude", eventLongitude);
        startActivity(i);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onMapReady(GoogleMap map) {

        // Any failure during map setup is only printed and leaves the map partly configured.
        try {
            googleMap = map;
            // A null map gets a dialog, and no marker or listeners are set up.
            if (googleMap == null) {
                AppUtils.showDialog(this, "Sorry! unable to create map");
            } else {
                // The marker is added only when fine location permission is already granted;
                // otherwise permission is requested and no marker is placed here.
                requestLocationIfPermitted(eventLatitude, eventLongitude, eventName);

                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                googleMap.a((GoogleMap.c) this);

                googleMap.a((GoogleMap.b) this);

                googleMap.a((GoogleMap.a) this);

            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    private void requestLocationIfPermitted(String latitude, String longitude, String name){

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            addMapMarker(latitude, longitude, name);
        } else{

            requestLocationPermission();
        }
    }

    @Override
    public void onRefresh() {

        // After a refresh these fields hold null rather than the empty string they start with, so
        // any later reader must handle null.
        searchText=null;
        couponText=null;
        hideKeyboard();
        loadEventDetails(true);
    }

    public void hideSections() {

        extraChargesLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        couponText2.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
    }

    public void loadEventDetails(boolean isRefresh) {

        try {

            // Hidden before every load, including when offline.
            bottomLayout.setVisibility(View.GONE);

            ApiClient client = new ApiClient(this, this, mainLayout);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {

                // Set before the request is sent, so the type matches the request in flight.
                requestType = RequestType.EVENT_DETAILS;

                // A first load shows the full-screen loading state and stops the swipe spinner. A
                // pull-to-refresh skips this so the spinner stays the only progress indicator.
                if (!isRefresh) {
                    container.setState(ViewState.LOADING);
                    ref.setRefreshing(false);
                }

                // An expanded bottom sheet is reset to price "0", its show details are hidden, and
                // it is collapsed so stale values don't stay visible while reloading.
                if (bottomSheetBehavior != null
                        && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                    //update price of event
                    if (bottom_sheet_tvEventPrice != null) {
                        bottom_sheet_tvEventPrice.setText("0");
                    }

                    bottom_sheet_tvShowDetails.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                //add query parameters
                String apiURL = "https://www.events.example/api/event/eventdetailAndroid?eventid=" + eventId
                        + "&eventurl=" + eventUrl;

                client.getJsonRefreshRequest(apiURL, false, container, ref);

            } else {

                // Offline: stop the spinner, show the network error state, and reset the bottom
                // sheet the same way as the online path.
                ref.setRefreshing(false);
                container.setState(ViewState.ERROR_NETWORK);

                if (bottomSheetBehavior != null
                        && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                    //update price of event
                    if (bottom_sheet_tvEventPrice != null) {
                        bottom_sheet_tvEventPrice.setText("0");
                    }

                    bottom_sheet_tvShowDetails.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
