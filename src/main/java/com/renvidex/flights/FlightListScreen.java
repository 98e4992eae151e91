/*
 * Shows flight search results and lets the user choose flights to book. The search values arrive
 * as Intent extras and are stored in searchModel; fetchFlightList sends them to the server, and
 * onSuccess parses the reply into flightListModel. showFlightList then picks one of three layouts:
 * one-way, domestic round trip with two lists, or international round trip with one combined list.
 * Adapters call back through the FlightSelectionListener methods, which copy the chosen leg
 * details into fields and open a bottom-sheet booking dialog. pendingRequest tells onSuccess which
 * reply it is handling, and SessionUtils holds the selection flags and fares that the adapters and
 * this class share.
 */
package com.renvidex.flights;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.adapters.flightAdapters.FlightTwoWayInternationalAdapter;
import com.renvidex.adapters.flightAdapters.OneWayAdapter;
import com.renvidex.adapters.flightAdapters.TwoWayInBoundAdapter;
import com.renvidex.adapters.flightAdapters.TwoWayOutBoundAdapter;
import com.renvidex.model.flightModel.AirlineArrayModel;
import com.renvidex.model.flightModel.FlightListApiCallModel;
import com.renvidex.model.flightModel.FlightListModel;
import com.renvidex.model.flightModel.InBoundDataModel;
import com.renvidex.model.flightModel.OutBoundDataModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Activity is also the network callback (onSuccess, onError2), the click handler for the three
 * price-sort headers, and the selection listener passed to every flight adapter, so all of these
 * callbacks read and write the same fields.
 */
public class FlightListScreen extends AppCompatActivity implements StringCallback, View.OnClickListener, FlightSelectionListener {

    @BindView(R.id.rv_one_way_flight_list)
    RecyclerView rv_one_way_flight_list;

    @BindView(R.id.rv_round_way_flight_list)
    RecyclerView rv_round_way_flight_list;

    @BindView(R.id.view_recycler)
    View view_recycler;

    @BindView(R.id.tv_source_destination_one_way)
    TextView tv_source_destination_one_way;

    @BindView(R.id.tv_date_time_one_way)
    TextView tv_date_time_one_way;

    @BindView(R.id.tv_source_destination_two_way)
    TextView tv_source_destination_two_way;

    @BindView(R.id.tv_date_time_two_way)
    TextView tv_date_time_two_way;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @BindView(R.id.tv_trip_name)
    TextView tvTripName;

    @BindView(R.id.tv_travel_date)
    TextView tvTravelDate;

    @BindView(R.id.tv_price_filter)
    TextView tvPriceFilter;

    @BindView(R.id.tv_price_filter_one_way)
    TextView tvOneWayPriceFilter;

    @BindView(R.id.tv_price_filter_two_way)
    TextView tvTwoWayPriceFilter;

    @BindView(R.id.rl_one_way)
    RelativeLayout rl_one_way;

    @BindView(R.id.rl_two_way)
    RelativeLayout rl_two_way;

    @BindView(R.id.flight_msv_container)
    MultiStateView mMultiStateView;

    @BindView(R.id.tv_flight_total_no)
    TextView tvFlightTotalNo;

    /**
     * Sort direction flags, one for each sort header. Each flag is passed to sortFlights and then
     * flipped, so the first tap on a header sorts with false and shows the down arrow, and the
     * second tap sorts with true.
     */
    private boolean priceFilterAscending = false, oneWayPriceAscending = false, twoWayPriceAscending = false;
    /**
     * These values select the matching case in sortFlights: 0 sorts the main list, 1 the outbound
     * list and 2 the inbound list of the two-list round-trip layout.
     */
    private int defaultFilterType = 0, oneWayFilterType = 1, twoWayFilterType = 2;
    /**
     * Only the adapter for the current layout is created by showFlightList, and sortFlights calls
     * notifyDataSetChanged on the one that matches the tapped header.
     */
    private OneWayAdapter oneWayAdapter;
    private TwoWayOutBoundAdapter outBoundAdapter;
    private TwoWayInBoundAdapter inBoundAdapter;
    private FlightTwoWayInternationalAdapter internationalAdapter;

    /**
     * Filled by readIntentExtras and reused as-is when onActivityResult fetches the list again, so
     * a refresh repeats the first search.
     */
    FlightListApiCallModel searchModel;
    /**
     * Rebuilt from scratch on each successful list response. The adapters are given its lists
     * directly, which is why sortFlights can sort those lists in place and then only notify the
     * adapter.
     */
    FlightListModel flightListModel;
    /**
     * Text of the fare shown in the last booking sheet, stored there and sent as the "total_amnt"
     * extra when the review screen opens.
     */
    private String totalAmount = "";

    //OUTBOUND DATA
    public String  outboundIndex = "0";
    /**
     * Details of the selected outbound leg, copied from the selected model in selectOutbound or
     * selectRoundTrip and passed as extras to ReviewFlightDetailsActivity.
     */
    private String outboundFrom = "", outboundTo = "",outboundDepartureTime = "", outboundDepartureDate = "";
    private String outboundArrivalTime = "", outboundArrivalDate = "", outboundAirlineName = "", outboundAirlineImage = "";

    //INBOUND DATA
    public String  inboundIndex = "0";
    /**
     * Details of the selected inbound leg; they are added to the review Intent only when the
     * journey type is not 1.
     */
    private String inboundFrom = "", inboundTo = "", inboundDepartureTime = "", inboundArrivalTime = "";
    private String inboundArrivalDate = "", inboundAirlineName = "", inboundAirlineImage = "", inboundDepartureDate = "";

    //APIS
    FlightApiRequest pendingRequest;
    /**
     * The booking sheet currently open, kept so that onActivityResult and onError2 can dismiss it.
     */
    Dialog bookingDialog;

    /**
     * Tells onSuccess which kind of reply it is parsing. fetchFlightList sets
     * CALL_FLIGHTS_LIST_API; the switch in onSuccess has no case for RAZORPAY_PAYMENT_UPDATE, so a
     * reply tagged with it does nothing.
     */
    enum FlightApiRequest {
        CALL_FLIGHTS_LIST_API,
        PROCESS_SELECTED_FLIGHT_API,
        RAZORPAY_PAYMENT_UPDATE
    }

    /**
     * Sent to the review screen. It becomes "International" only for an international round trip
     * and is "Domestic" in every other case.
     */
    private String flightSearchType = "Domestic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_list_screen);
        // Binding has to happen before initViews, because initViews sets listeners on the
        // @BindView fields.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        initViews();
    }

    /**
     * searchModel has to exist before readIntentExtras fills it and starts the first fetch.
     */
    private void initViews() {
        searchModel = new FlightListApiCallModel();
        tvPriceFilter.setOnClickListener(this);
        tvOneWayPriceFilter.setOnClickListener(this);
        tvTwoWayPriceFilter.setOnClickListener(this);
        readIntentExtras();
        // Clears any selection flags left from an earlier search, so the both-legs-selected checks
        // in selectOutbound and selectInbound start as false on this screen.
        SessionUtils.setOutboundFlightSelected(false);
        SessionUtils.setInboundFlightSelected(false);
    }

    /**
     * True on API 21 and later, the level that circular reveal animations in animateReveal
     * require.
     */
    final boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Request code 1 is the ReviewFlightDetailsActivity launch in onSuccess. Result code 0 is
     * Activity.RESULT_CANCELED, returned when the user backs out of the review screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (resultCode == 0) {
                // Resets the selection, closes the old sheet and runs the same search again, so
                // the user picks again from fresh results.
                SessionUtils.setInboundFlightSelected(false);
                SessionUtils.setOutboundFlightSelected(false);
                if (bookingDialog != null) {
                    bookingDialog.dismiss();
                }
                fetchFlightList(searchModel);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_price_filter:
                // The current flag is used first and flipped afterwards, so the arrow icon and the
                // sort order always match the value passed in.
                sortFlights(priceFilterAscending, flightListModel, defaultFilterType);
                priceFilterAscending ^= true;
                break;
            case R.id.tv_price_filter_one_way:
                sortFlights(oneWayPriceAscending, flightListModel, oneWayFilterType);
                oneWayPriceAscending ^= true;
                break;
            case R.id.tv_price_filter_two_way:
                sortFlights(twoWayPriceAscending, flightListModel, twoWayFilterType);
                twoWayPriceAscending ^= true;
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Makes the toolbar's up arrow, enabled in onStart, act like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Copies the search parameters from the launching Intent into searchModel, fills the toolbar
     * captions, and starts the first fetch. Missing int extras default to 0.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            searchModel.setJourneyType(getIntent().getIntExtra("journeyType", 0));
            searchModel.setFrom(getIntent().getStringExtra("from"));
            searchModel.setTo(getIntent().getStringExtra("to"));
            searchModel.setDeparture(getIntent().getStringExtra("departure"));
            // A null arrival becomes "" rather than staying null, because string concatenation in
            // fetchFlightList would otherwise put the text "null" into the query.
            if(getIntent().getStringExtra("arrival") != null && !getIntent().getStringExtra("arrival").isEmpty()){
                searchModel.setArrival(getIntent().getStringExtra("arrival"));
            }else {
                searchModel.setArrival("");
            }
            searchModel.setAdult(getIntent().getIntExtra("adult", 0));
            searchModel.setChild(getIntent().getIntExtra("child", 0));
            searchModel.setInfant(getIntent().getIntExtra("infant", 0));
            searchModel.setFlightClass(getIntent().getIntExtra("class", 0));
            // Toolbar title in the form "from - to", using the raw values from the extras.
            tvTripName.setText(searchModel.getFrom());
            tvTripName.append(" - ");
            tvTripName.append(searchModel.getTo());
            try {
                //PARSE THE GIVEN DATE
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // The departure extra is expected in yyyy-MM-dd form. If it fails to parse, the
                // caption is skipped but the fetch below still runs.
                Date date = sdf.parse(searchModel.getDeparture());
                // The pattern gives the day without a leading zero, a short month name and a
                // trailing space before the separator.
                sdf = new SimpleDateFormat("d MMM ", Locale.getDefault());
                String departureCaption = sdf.format(date);
                tvTravelDate.setText(departureCaption);
                tvTravelDate.append(" | ");
                // Adult, child and infant counts are added as ints before being joined to the
                // text, so 2 adults, 1 child and 0 infants give "3 Passengers", and a total of 1
                // gives "1 Passenger".
                if((searchModel.getAdult() + searchModel.getChild() + searchModel.getInfant()) > 1){
                    tvTravelDate.append(searchModel.getAdult() + searchModel.getChild() + searchModel.getInfant() + " Passengers");
                }else{
                    tvTravelDate.append(searchModel.getAdult() + searchModel.getChild() + searchModel.getInfant() + " Passenger");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Inside the getIntent null check, so without an Intent nothing is fetched.
            fetchFlightList(searchModel);
        }
    }

    @Override
    public void onSuccess(String response) {
        // Chooses the parser from pendingRequest, set before the request was sent. A null response
        // is ignored in both branches.
        switch (pendingRequest) {
            case CALL_FLIGHTS_LIST_API:
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        flightListModel = new FlightListModel();
                        flightListModel.setStatus(jsonObject.optString("status"));
                        flightListModel.setMessage(jsonObject.optString("message"));
                        // The server status is compared without regard to case. Any other value,
                        // including a missing status, takes the content path.
                        if (jsonObject.optString("status").equalsIgnoreCase("error")) {
                            mMultiStateView.setState(ViewState.EMPTY);
                            AppUtils.showToast(jsonObject.optString("message"), 1);
                        } else {
                            mMultiStateView.setState(ViewState.CONTENT);
                            // Expected shape: result.data holds "inbound" and "outbound" arrays,
                            // and result.info holds summary values.
                            JSONObject resultObject = jsonObject.optJSONObject("result");
                            JSONObject dataObject = resultObject.optJSONObject("data");

                            //PARSE THE INBOUND LIST
                            JSONArray inboundArray = dataObject.optJSONArray("inbound");
                            // A missing or empty inbound array leaves the model's inbound list
                            // unset, for example on a one-way search.
                            if (inboundArray != null && inboundArray.length() > 0) {
                                ArrayList<InBoundDataModel> inBoundDataModel = new ArrayList<>();
                                for (int i = 0; i < inboundArray.length(); i++) {
                                    InBoundDataModel dataModel = new InBoundDataModel();
                                    JSONObject inboundDataObject = inboundArray.optJSONObject(i);
                                    // The index records the position in server order. Sorting
                                    // moves the models but keeps this value, so a selection can
                                    // still be matched to the server's ordering.
                                    dataModel.setIndex(String.valueOf(i));
                                    dataModel.setTo(inboundDataObject.optString("to"));
                                    dataModel.setFrom(inboundDataObject.optString("from"));
                                    // Unlike the opt calls, getDouble throws when total_fare_out
                                    // is missing or not numeric. The outer catch then drops the
                                    // whole response: showFlightList is not reached, and the view
                                    // shows the server error state with tap-to-retry.
                                    dataModel.setTotal_fare_out((float) inboundDataObject.getDouble("total_fare_out"));
                                    dataModel.setTotal_duration(inboundDataObject.optString("total_duration"));
                                    dataModel.setTotal_flight_duration(inboundDataObject.optString("total_flight_duration"));
                                    dataModel.setTotal_stops(inboundDataObject.optString("total_stops"));
                                    dataModel.setDeparture_date_time(inboundDataObject.optString("departure_date_time"));
                                    dataModel.setDeparture_date(inboundDataObject.optString("departure_date"));
                                    dataModel.setDeparture_time(inboundDataObject.optString("departure_time"));
                                    dataModel.setArrival_date_time(inboundDataObject.optString("arrival_date_time"));
                                    dataModel.setArrival_date(inboundDataObject.optString("arrival_date"));
                                    dataModel.setArrival_time(inboundDataObject.optString("arrival_time"));
                                    dataModel.setIsRefundable(inboundDataObject.optString("IsRefundable"));
                                    dataModel.setAirlinename(inboundDataObject.optString("airlinename"));
                                    dataModel.setAirlineimage(inboundDataObject.optString("airlineimage"));
                                    dataModel.setFlights(inboundDataObject.optString("flights"));
                                    // "airlinarary" is an object, not an array. Each key becomes
                                    // the number field and its string value becomes the image
                                    // field of one AirlineArrayModel.
                                    JSONObject airbinArray = inboundDataObject.optJSONObject("airlinarary");
                                    if (airbinArray != null && airbinArray.length() > 0) {
                                        ArrayList<AirlineArrayModel> airlineArrayModels = new ArrayList<>();
                                        Iterator iterator = airbinArray.keys();
                                        while (iterator.hasNext()) {
                                            AirlineArrayModel airlineArrayModel = new AirlineArrayModel();
                                            String key = (String) iterator.next();
                                            String value = airbinArray.getString(key);
                                            airlineArrayModel.setAirlineArrayNo(key);
                                            airlineArrayModel.setAirlineArrayImage(value);
                                            airlineArrayModels.add(airlineArrayModel);
                                        }
                                        dataModel.setAirlineArrayList(airlineArrayModels);
                                    }
                                    inBoundDataModel.add(dataModel);
                                }
                                flightListModel.setInBoundArrayList(inBoundDataModel);
                            }

                            //PARSE THE OUTBOUND LIST
                            JSONArray outboundArray = dataObject.optJSONArray("outbound");
                            // Parsed field by field in the same way as the inbound loop, into
                            // OutBoundDataModel objects.
                            if (outboundArray != null && outboundArray.length() > 0) {
                                ArrayList<OutBoundDataModel> outBoundDataModels = new ArrayList<>();

                                for (int i = 0; i < outboundArray.length(); i++) {
                                    OutBoundDataModel dataModel = new OutBoundDataModel();
                                    JSONObject inboundDataObject = outboundArray.optJSONObject(i);
                                    dataModel.setIndex(String.valueOf(i));
                                    dataModel.setTo(inboundDataObject.optString("to"));
                                    dataModel.setFrom(inboundDataObject.optString("from"));
                                    // Same as inbound: getDouble throws when the fare is missing
                                    // or not numeric, and the whole response is then dropped into
                                    // the error state.
                                    dataModel.setTotal_fare_out((float) inboundDataObject.getDouble("total_fare_out"));
                                    dataModel.setTotal_duration(inboundDataObject.optString("total_duration"));
                                    dataModel.setTotal_flight_duration(inboundDataObject.optString("total_flight_duration"));
                                    dataModel.setTotal_stops(inboundDataObject.optString("total_stops"));
                                    dataModel.setDeparture_date_time(inboundDataObject.optString("departure_date_time"));
                                    dataModel.setDeparture_date(inboundDataObject.optString("departure_date"));
                                    dataModel.setDeparture_time(inboundDataObject.optString("departure_time"));
                                    dataModel.setArrival_date_time(inboundDataObject.optString("arrival_date_time"));
                                    dataModel.setArrival_date(inboundDataObject.optString("arrival_date"));
                                    dataModel.setArrival_time(inboundDataObject.optString("arrival_time"));
                                    dataModel.setIsRefundable(inboundDataObject.optString("IsRefundable"));
                                    dataModel.setAirlinename(inboundDataObject.optString("airlinename"));
                                    dataModel.setAirlineimage(inboundDataObject.optString("airlineimage"));
                                    dataModel.setFlights(inboundDataObject.optString("flights"));
                                    JSONObject airbinArray = inboundDataObject.optJSONObject("airlinarary");
                                    if (airbinArray != null && airbinArray.length() > 0) {
                                        ArrayList<AirlineArrayModel> airlineArrayModels = new ArrayList<>();
                                        Iterator iterator = airbinArray.keys();
                                        while (iterator.hasNext()) {
                                            AirlineArrayModel airlineArrayModel = new AirlineArrayModel();
                                            String key = (String) iterator.next();
                                            String value = airbinArray.getString(key);
                                            airlineArrayModel.setAirlineArrayNo(key);
                                            airlineArrayModel.setAirlineArrayImage(value);
                                            airlineArrayModels.add(airlineArrayModel);
                                        }
                                        dataModel.setAirlineArrayList(airlineArrayModels);
                                    }
                                    outBoundDataModels.add(dataModel);
                                }
                                // Only set when the array has entries. showFlightList reads the
                                // size of this list for the "Flights Found" count.
                                flightListModel.setOutBoundArrayList(outBoundDataModels);
                            }
                            // flightsearchtype from info decides the layout in showFlightList and
                            // the flight type sent to the review screen.
                            JSONObject infoObject = resultObject.optJSONObject("info");
                            flightListModel.setTotalNonStop(infoObject.optString("totalnon_stop"));
                            flightListModel.setMinFare(infoObject.optString("min_fare"));
                            flightListModel.setMaxFare(infoObject.optString("max_fare"));
                            flightListModel.setFlightSearchType(infoObject.optString("flightsearchtype"));
                            flightListModel.setSearchUniqueId(infoObject.optString("search_unique_id"));
                            // Runs only after both lists and the info block have parsed. Any
                            // earlier exception skips it.
                            showFlightList(flightListModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse failure shows the server error view with tap-to-retry, the
                        // same as a network error on this request.
                        mMultiStateView.setState(ViewState.ERROR_SERVER);
                        mMultiStateView.setOnTapToRetryClickListener(new FlightListRefreshClickListener(FlightListScreen.this));
                    }
                }
                break;
            case PROCESS_SELECTED_FLIGHT_API:

                // Reply to the selected-flight request. On success it opens the review screen with
                // the stored leg details. On failure it shows a toast and leaves the sheet open.
                if (response != null) {
                    try {
                        // The content state is set before parsing, so even a failed reply clears
                        // any loading view.
                        mMultiStateView.setState(ViewState.CONTENT);
                        JSONObject jObj = new JSONObject(response);
                        System.out.println(jObj);

                        String status = jObj.optString("status");
                        String message = jObj.optString("message");
                        String unique_id = jObj.optString("unique_id");
                        String request = jObj.optString("request");

                        // Only "success", compared without regard to case, moves on. unique_id
                        // from the reply is the key that the review screen receives.
                        if (status.equalsIgnoreCase("success")) {
                            Intent intent = new Intent(FlightListScreen.this, ReviewFlightDetailsActivity.class);
                            intent.putExtra("unique_id", unique_id);
                            // totalAmount holds the fare text from showBookingSheet, not a value
                            // from this reply.
                            intent.putExtra("total_amnt", totalAmount);
                            intent.putExtra("FlightType", String.valueOf(searchModel.getJourneyType()));
                            intent.putExtra("outbound_source", outboundFrom);
                            intent.putExtra("outbound_destination", outboundTo);
                            intent.putExtra("outbound_departure_time", outboundDepartureTime);
                            intent.putExtra("outbound_departure_date", outboundDepartureDate);
                            intent.putExtra("outbound_arraival_time", outboundArrivalTime);
                            intent.putExtra("outbound_arraival_date", outboundArrivalDate);
                            intent.putExtra("outbound_flight_name", outboundAirlineName);
                            intent.putExtra("outbound_flight_image", outboundAirlineImage);
                            intent.putExtra("flight_header_date_passenger", tvTravelDate.getText().toString());
                            // The journey type is compared as text, so inbound extras are added
                            // for every type other than 1, including 0 when the extra was missing.
                            if(!String.valueOf(searchModel.getJourneyType()).equalsIgnoreCase("1")){
                                intent.putExtra("inbound_source", inboundFrom);
                                intent.putExtra("inbound_destination",inboundTo);
                                intent.putExtra("inbound_departure_time", inboundDepartureTime);
                                intent.putExtra("inbound_departure_date", inboundDepartureDate);
                                intent.putExtra("inbound_arraival_time",inboundArrivalTime);
                                intent.putExtra("inbound_arraival_date", inboundArrivalDate);
                                intent.putExtra("inbound_flight_name", inboundAirlineName);
                                intent.putExtra("inbound_flight_image", inboundAirlineImage);
                            }
                            // The same condition that chose the international layout in
                            // showFlightList, so the review screen gets "International" only for
                            // that layout.
                            if(flightListModel.getFlightSearchType().equalsIgnoreCase("International") && searchModel.getJourneyType() == 2){
                                flightSearchType = flightListModel.getFlightSearchType();
                            }else{
                                flightSearchType = "Domestic";
                            }
                            intent.putExtra("flight_search_type", flightSearchType);
                            // Request code 1 is what onActivityResult checks before refreshing the
                            // list.
                            startActivityForResult(intent, 1);

                        } else {
                            // The server message is added to the toast so the reason reaches the
                            // user.
                            Toast.makeText(this, "Sorry ..!! Something went wrong .\n Please try again \n error:" + message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        System.out.println(e);
                        Toast.makeText(this, "Sorry ..!! Something went wrong .\n Please try again", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * Sends the search as a query string built from flightModel. It only runs when the
     * connectivity check passes; otherwise the view state stays as it is.
     */
    void fetchFlightList(FlightListApiCallModel flightModel) {
        if (AppUtils.checkInternetConnection(FlightListScreen.this, false, mCoordinatorLayout)) {
            // Set before the request starts so that onSuccess and onError2 treat the reply as a
            // list response.
            pendingRequest = FlightApiRequest.CALL_FLIGHTS_LIST_API;
            ApiClient apiClient = new ApiClient(FlightListScreen.this, FlightListScreen.this);
            // The loading view replaces the lists until onSuccess or onError2 sets a new state.
            mMultiStateView.setState(ViewState.LOADING);
            apiClient.postGsonRequest(0, "https://www.events.example/flights/api/allsearchlist?journeytype=" + flightModel.getJourneyType()
                    + "&from=" + flightModel.getFrom()
                    + "&to=" + flightModel.getTo()
                    + "&departure=" + flightModel.getDeparture()
                    + "&arrival=" + flightModel.getArrival()
                    + "&adult=" + flightModel.getAdult()
                    + "&child=" + flightModel.getChild()
                    + "&infant=" + flightModel.getInfant()
                    + "&class=" + flightModel.getFlightClass(), (Object) null, false, false);
        }
    }

    /**
     * Any network failure shows the server error view and closes an open booking sheet.
     */
    @Override
    public void onError2(String volleyError) {
        mMultiStateView.setState(ViewState.ERROR_SERVER);
        if (bookingDialog != null && bookingDialog.isShowing()) {
            bookingDialog.dismiss();
        }
        // Tap-to-retry is added only when the list fetch failed. A failed selection request shows
        // the error view with no retry listener added here.
        if (pendingRequest == FlightApiRequest.CALL_FLIGHTS_LIST_API)
            mMultiStateView.setOnTapToRetryClickListener(new FlightListRefreshClickListener(FlightListScreen.this));
    }

    /**
     * Picks the layout from the server's search type and the journey type: international with type
     * 2 gives one combined list, type 1 gives the one-way list, and every other case gives two
     * lists side by side.
     */
    private void showFlightList(FlightListModel flightListModel) {

        if (flightListModel != null) {

            // A domestic round trip with type 2 falls to the else branch and uses the two-list
            // layout.
            if (flightListModel.getFlightSearchType().equalsIgnoreCase("International")&& searchModel.getJourneyType() == 2) {
                rv_round_way_flight_list.setVisibility(View.VISIBLE);
                view_recycler.setVisibility(View.VISIBLE);
                rl_one_way.setVisibility(View.VISIBLE);
                rl_two_way.setVisibility(View.GONE);

                //INTERNATIONAL FLIGHTS
                rv_round_way_flight_list.setVisibility(View.GONE);
                view_recycler.setVisibility(View.GONE);
                // The count uses the outbound list only; for example, 12 outbound entries show "12
                // Flights Found".
                tvFlightTotalNo.setText(flightListModel.getOutBoundArrayList().size() + " Flights Found");

                LinearLayoutManager mLayoutManager;
                mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rv_one_way_flight_list.setLayoutManager(mLayoutManager);
                // One adapter receives both outbound and inbound lists and is shown in the single
                // visible RecyclerView.
                internationalAdapter = new FlightTwoWayInternationalAdapter(FlightListScreen.this, flightListModel.getOutBoundArrayList(), flightListModel.getInBoundArrayList(), this);
                rv_one_way_flight_list.setAdapter(internationalAdapter);

            } else {
                 // Journey type 1 is a one-way search.
                 if(searchModel.getJourneyType()==1) {
            rl_one_way.setVisibility(View.VISIBLE);
            rl_two_way.setVisibility(View.GONE);
            //ONE WAY FLIGHTS
            rv_round_way_flight_list.setVisibility(View.GONE);
            view_recycler.setVisibility(View.GONE);
            tvFlightTotalNo.setText(flightListModel.getOutBoundArrayList().size() + " Flights Found");
            LinearLayoutManager mLayoutManager;
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv_one_way_flight_list.setLayoutManager(mLayoutManager);
            oneWayAdapter = new OneWayAdapter(FlightListScreen.this, flightListModel.getOutBoundArrayList(), this);
            rv_one_way_flight_list.setAdapter(oneWayAdapter);
            // The old scroll listeners are cleared first, so a refetch does not stack a second
            // FlightListScrollListener on the same list.
            rv_one_way_flight_list.clearOnScrollListeners();
            rv_one_way_flight_list.addOnScrollListener(new FlightListScrollListener(this));
    } else {
            // Both lists are shown under the round-trip header, with their own sort controls and
            // captions.
            rl_one_way.setVisibility(View.GONE);
            rl_two_way.setVisibility(View.VISIBLE);
            tv_source_destination_one_way.setText(searchModel.getFrom());
            tv_source_destination_one_way.append(" - ");
            tv_source_destination_one_way.append( searchModel.getTo());

            // The return header swaps the endpoints, giving "to - from".
            tv_source_destination_two_way.setText(searchModel.getTo());
            tv_source_destination_two_way.append(" - ");
            tv_source_destination_two_way.append( searchModel.getFrom());

            // Both dates must be in yyyy-MM-dd form. If parsing fails, the captions after the
            // failing parse stay unset, while the lists below are still set up.
            try {
                //PARSE THE GIVEN DATE
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = sdf.parse(searchModel.getDeparture());
                sdf = new SimpleDateFormat("E, d MMM yy", Locale.getDefault());
                String departureCaption = sdf.format(date);
                tv_date_time_one_way.setText(departureCaption);
                // Arrival is "" when the extra was empty, and parsing "" throws ParseException,
                // which is caught below.
                Date dateArrival = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(searchModel.getArrival());
                sdf = new SimpleDateFormat("E, d MMM yy", Locale.getDefault());
                String arrivalCaption = sdf.format(dateArrival);
                tv_date_time_two_way.setText(arrivalCaption);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            rv_round_way_flight_list.setVisibility(View.VISIBLE);
            view_recycler.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManagerOutbound;
            mLayoutManagerOutbound = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // The outbound list goes into the first RecyclerView and the inbound list into the
            // second, so sort type 1 targets outBoundAdapter and type 2 targets inBoundAdapter.
            rv_one_way_flight_list.setLayoutManager(mLayoutManagerOutbound);
            outBoundAdapter = new TwoWayOutBoundAdapter(FlightListScreen.this, flightListModel.getOutBoundArrayList(), this);
            rv_one_way_flight_list.setAdapter(outBoundAdapter);

            LinearLayoutManager mLayoutManagerinbound;
            mLayoutManagerinbound = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv_round_way_flight_list.setLayoutManager(mLayoutManagerinbound);
            inBoundAdapter = new TwoWayInBoundAdapter(FlightListScreen.this, flightListModel.getInBoundArrayList(), this);
            rv_round_way_flight_list.setAdapter(inBoundAdapter);
        }
            }
        }
    }

    /**
     * Sorts the model's list in place with a fare comparator, switches the header icon to the up
     * or down arrow, and refreshes the matching adapter. It assumes showFlightList has already
     * built the adapter that this filter type uses.
     */
    private void sortFlights(boolean ascending, FlightListModel flightListModel, int filterType) {
        switch (filterType) {
            case 0:
                // For the international round trip, only the outbound list is sorted, and the
                // combined adapter is refreshed.
                if (flightListModel != null && flightListModel.getFlightSearchType().equalsIgnoreCase("International")&& searchModel.getJourneyType() == 2) {
                    if (ascending) {
                        tvPriceFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.price_filter_up, 0);
                    } else {
                        tvPriceFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.price_filter_down, 0);
                    }
                    if (flightListModel.getOutBoundArrayList() != null && !flightListModel.getOutBoundArrayList().isEmpty()) {
                        // The icon is updated even when the list is empty or missing; the sort and
                        // notify only run when there are entries.
                        Collections.sort(flightListModel.getOutBoundArrayList(), new OutBoundFareComparatorA(FlightListScreen.this, ascending));
                        internationalAdapter.notifyDataSetChanged();
                    }
                }else {
                    // Every other layout uses comparator B and the one-way adapter for the main
                    // header.
                    if (ascending) {
                        tvPriceFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.price_filter_up, 0);
                    } else {
                        tvPriceFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.price_filter_down, 0);
                    }
                    if (flightListModel != null && flightListModel.getOutBoundArrayList() != null && !flightListModel.getOutBoundArrayList().isEmpty()) {
                        Collections.sort(flightListModel.getOutBoundArrayList(), new OutBoundFareComparatorB(FlightListScreen.this, ascending));
                        oneWayAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Outbound header in the two-list round-trip layout.
            case 1:
                if (ascending) {
                    tvOneWayPriceFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.price_filter_up, 0);
                } else {
                    tvOneWayPriceFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.price_filter_down, 0);
                }
                if (flightListModel != null && flightListModel.getOutBoundArrayList() != null && !flightListModel.getOutBoundArrayList().isEmpty()) {
                    Collections.sort(flightListModel.getOutBoundArrayList(), new OutBoundFareComparatorC(FlightListScreen.this, ascending));
                    outBoundAdapter.notifyDataSetChanged();
                }
                break;
            // Inbound header in the two-list round-trip layout; it is the only case that sorts the
            // inbound list.
            case 2:
                if (ascending) {
                    tvTwoWayPriceFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.price_filter_up, 0);
                } else {
                    tvTwoWayPriceFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.price_filter_down, 0);
                }
                if (flightListModel != null && flightListModel.getInBoundArrayList() != null && !flightListModel.getInBoundArrayList().isEmpty()) {
                    Collections.sort(flightListModel.getInBoundArrayList(), new InBoundFareComparator(FlightListScreen.this, ascending));
                    inBoundAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /*********************************************************
     *                 IMPLEMENTED METHODS
     ********************************************************/

    @Override
    public void selectOutbound(View v, OutBoundDataModel selectedOutBounddata) {

        // The fare comes from SessionUtils, not from the selected model. The outbound fields are
        // always recorded, even when no sheet opens.
        BigDecimal primaryFare = new BigDecimal(SessionUtils.getOutboundFare());

        outboundIndex = selectedOutBounddata.getIndex();
        outboundFrom = selectedOutBounddata.getFrom();
        outboundTo = selectedOutBounddata.getTo();
        outboundDepartureTime = selectedOutBounddata.getDeparture_time();
        outboundDepartureDate = selectedOutBounddata.getDeparture_date();
        outboundArrivalTime = selectedOutBounddata.getArrival_time();
        outboundArrivalDate = selectedOutBounddata.getArrival_date();
        outboundAirlineName = selectedOutBounddata.getAirlinename();
        outboundAirlineImage = selectedOutBounddata.getAirlineimage();

        // For type 2, the sheet opens only when both session flags are set, with the two stored
        // fares added. For example, 3500 and 4200 give 7700. Every other type shows the outbound
        // fare alone.
        if (searchModel.getJourneyType()==2) {
            BigDecimal internationalFare = primaryFare.add(new BigDecimal(SessionUtils.getInboundFare()));
            if (SessionUtils.isOutboundFlightSelected() && SessionUtils.isInboundFlightSelected()) {
                showBookingSheet(v, selectedOutBounddata, null, internationalFare.doubleValue());
            }
        } else {
            showBookingSheet(v, selectedOutBounddata, null, primaryFare.doubleValue());
        }
    }

    /**
     * Records the inbound leg and opens the sheet only when both legs are flagged as selected. The
     * shown amount is the inbound fare plus the outbound fare from SessionUtils.
     */
    @Override
    public void selectInbound(View v, InBoundDataModel selectedInBoundData) {

        // The sum is computed before the flag check, so it always uses whatever fares SessionUtils
        // holds at that moment.
        BigDecimal primaryFare = new BigDecimal(SessionUtils.getInboundFare());
        BigDecimal internationalOutboundFare = new BigDecimal(SessionUtils.getOutboundFare());
        BigDecimal internationalFare = primaryFare.add(internationalOutboundFare);

        inboundIndex = selectedInBoundData.getIndex();
        inboundFrom = selectedInBoundData.getFrom();
        inboundTo = selectedInBoundData.getTo();
        inboundDepartureTime = selectedInBoundData.getDeparture_time();
        inboundArrivalTime = selectedInBoundData.getArrival_time();
        inboundArrivalDate = selectedInBoundData.getArrival_date();
        inboundAirlineName = selectedInBoundData.getAirlinename();
        inboundAirlineImage = selectedInBoundData.getAirlineimage();
        inboundDepartureDate = selectedInBoundData.getDeparture_date();

        if (SessionUtils.isOutboundFlightSelected() && SessionUtils.isInboundFlightSelected()) {
            showBookingSheet(v, null, selectedInBoundData, internationalFare.doubleValue());
        }
    }

    /**
     * Called with both legs at once. It records every field for both legs and opens the sheet
     * straight away, with no check of the session flags.
     */
    @Override
    public void selectRoundTrip(View v, OutBoundDataModel selectedOutboundData, InBoundDataModel selectedInboundData) {

        // The float fare is turned into its text and parsed back as a Double, for example 3500.0f
        // becomes 3500.0.
        Double outboundDataFare = Double.parseDouble(String.valueOf(selectedOutboundData.getTotal_fare_out()));
        Double inboundDataFare = Double.parseDouble(String.valueOf(selectedInboundData.getTotal_fare_out()));

        outboundIndex = selectedOutboundData.getIndex();
        outboundFrom = selectedOutboundData.getFrom();
        outboundTo = selectedOutboundData.getTo();
        outboundDepartureTime = selectedOutboundData.getDeparture_time();
        outboundDepartureDate = selectedOutboundData.getDeparture_date();
        outboundArrivalTime = selectedOutboundData.getArrival_time();
        outboundArrivalDate = selectedOutboundData.getArrival_date();
        outboundAirlineName = selectedOutboundData.getAirlinename();
        outboundAirlineImage = selectedOutboundData.getAirlineimage();

        inboundIndex = selectedInboundData.getIndex();
        inboundFrom = selectedInboundData.getFrom();
        inboundTo = selectedInboundData.getTo();
        inboundDepartureTime = selectedInboundData.getDeparture_time();
        inboundArrivalTime = selectedInboundData.getArrival_time();
        inboundArrivalDate = selectedInboundData.getArrival_date();
        inboundAirlineName = selectedInboundData.getAirlinename();
        inboundAirlineImage = selectedInboundData.getAirlineimage();
        inboundDepartureDate = selectedInboundData.getDeparture_date();

        // The amount passed is outboundDataFare; inboundDataFare is computed but not passed on.
        showBookingSheet(v, selectedOutboundData, selectedInboundData, outboundDataFare);
    }

    /**
     * Builds and shows the booking sheet with the given amount. The passed amount is also stored
     * in the totalAmount field, which onSuccess later sends to the review screen.
     */
    private void showBookingSheet(View view, final OutBoundDataModel selectedOutBounddata, final InBoundDataModel selectedInBoundData, double totalAmount) {
        LayoutInflater inflater = (LayoutInflater) FlightListScreen.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View bottomSheetView = inflater.inflate(R.layout.bottomsheet_flight_booking, null);
        TextView tv_amount = (TextView) bottomSheetView.findViewById(R.id.bottom_sheet_tvEventPrice);
        // The rupee sign is followed by the double's default text, so 7700 shows as "₹ 7700.0".
        tv_amount.setText("\u20B9 " + totalAmount);
        FlightListScreen.this.totalAmount = String.valueOf(totalAmount);
        Button btnSelect = (Button) bottomSheetView.findViewById(R.id.bottom_sheet_btn_buy);
        // A new Dialog replaces the reference on each call, so only the most recent sheet can be
        // dismissed through bookingDialog.
        bookingDialog = new Dialog(FlightListScreen.this, R.style.MaterialDialogSheet);
        bookingDialog.setContentView(bottomSheetView);
        bookingDialog.setCancelable(true);
        // Full width, height fitted to the content and placed at the bottom, so the dialog looks
        // like a bottom sheet. The window settings are applied before show().
        bookingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bookingDialog.getWindow().setGravity(Gravity.BOTTOM);
        bookingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The inflated sheet view is handed to the show listener so that it can work on the
        // sheet's own views.
        bookingDialog.setOnShowListener(new FlightListDialogShowListener(FlightListScreen.this, bottomSheetView));
        bookingDialog.show();
        // The buy button's listener receives only the outbound model, together with this Activity.
        btnSelect.setOnClickListener(new FlightSelectClickListener(FlightListScreen.this, selectedOutBounddata));

    }

    /**
     * Plays a circular reveal on the reveal_layout inside v. With isShow it grows from the center
     * to full size; otherwise it shrinks to nothing and hands the dialog to a listener that runs
     * when the animation ends.
     */
    @TargetApi(21)
    void animateReveal(View v, boolean isShow, Dialog dialog, String type) {
        final View myView = v.findViewById(R.id.reveal_layout);
        int cx = myView.getWidth();
        int cy = myView.getHeight();
        // The radius is half the diagonal, so the circle from the center reaches the corners. For
        // example, width 400 and height 300 give sqrt(40000 + 22500) = 250.
        float finalRadius = (float) Math.sqrt(cx * cx / 4 + cy * cy / 4);
        // The view is made visible after the animator is created and before it starts, so it does
        // not appear at full size before the reveal.
        if (isShow) {
            Animator anim = null;
            anim = ViewAnimationUtils.createCircularReveal(myView, cx / 2, cy / 2, 0, finalRadius);
            myView.setVisibility(View.VISIBLE);
            anim.start();
        } else {
            // The reverse animation runs from the full radius to 0 around the same center.
            Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx / 2, cy / 2, finalRadius, 0);
            // The listener gets both the dialog and the view, so work that depends on the
            // animation finishing waits until it ends.
            anim.addListener(new DismissOnAnimationEndListener(FlightListScreen.this, dialog, myView));
            anim.start();
        }
    }
}
