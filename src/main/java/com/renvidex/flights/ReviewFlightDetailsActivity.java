/*
 * Shows a review of the chosen flights before booking. onCreate binds the views, reads the search
 * details from intent extras and posts the unique_id extra as trace_id to the itinerary endpoint.
 * onSuccess parses the JSON reply with Gson, and bindItinerary picks one of two layouts:
 * international round trips, where both legs sit in one result entry, or all other trips, where
 * each leg is its own entry. It then fills the fare totals, the flight lists and the fare rules
 * HTML. A multi-state view switches between loading, content and error states, and the fare rules
 * text opens a WebView dialog.
 */
package com.renvidex.flights;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.adapters.flightAdapters.FlightReviewInboundAdapter;
import com.renvidex.adapters.flightAdapters.FlightReviewOutboundAdapter;
import com.renvidex.model.flightModel.FlightItineraryResponseModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is handed to ApiClient as its StringCallback in loadItinerary, and onSuccess and
 * onError2 are the callback methods it provides.
 */
public class ReviewFlightDetailsActivity extends AppCompatActivity implements StringCallback {
    WebView webView;
    androidx.appcompat.app.AlertDialog.Builder delegateHelper;
    /**
     * This field and the view fields below it, apart from coordinatorLayout, are assigned by
     * ReviewFlightDetailsActivity_ViewBinding, which is why they are not private; they stay null
     * until ButterKnife.bind runs in onCreate.
     */
    MultiStateView mMultiStateView;

    private CoordinatorLayout coordinatorLayout;

    RecyclerView RvFlightOutboundDetails;
    CardView CardViewInbound;
    RelativeLayout RlInBoundLayout;
    RecyclerView RlFlightInBoundDetails;
    TextView TvBaseFare;
    TextView TvTaxesFee;
    TextView TvOtherFee;
    TextView TvTotalValue;
    TextView tv_totalPrice;
    Button BtBottomSheetContinue;

    Toolbar mToolbar;
    TextView tvTripName;
    TextView tvTravelDate;
    LinearLayout bottomSheetLayout;
    TextView TvFareRules;


    /**
     * Set to CALL_ITINERARYAPI_API just before the itinerary request is posted.
     */
    private ApiRequest apiRequest;

    private enum ApiRequest {
        CALL_ITINERARYAPI_API, PLACE_ORDER_API
    }

    private String flightSearchType;
    private RecyclerView.LayoutManager outboundLayoutManager;
    FlightReviewOutboundAdapter outboundAdapter;
    LinearLayoutManager inboundLayoutManager;
    FlightReviewInboundAdapter inboundAdapter;
    /**
     * These start as empty strings, but readIntentExtras overwrites them with getStringExtra,
     * which yields null for an absent extra; the inbound values are read only when FlightType is
     * not "1".
     */
    String outboundSource = "", outboundDestination = "", outboundDepartureTime = "", outboundDepartureDate = "";
    String outboundArrivalTime = "", outboundArrivalDate = "", outboundFlightName = "",airlineCode="",outboundFlightImage = "";
    String inboundSource = "", inboundDestination = "", inboundDepartureTime = "", inboundDepartureDate = "";
    String inboundArrivalTime = "", inboundArrivalDate = "", inboundFlightName = "",inboundAirlineCode = "",inboundFlightImage = "";
    /**
     * flightType is the FlightType extra: "1" skips the inbound extras, and "2" together with an
     * International search type selects the international round-trip layout in bindItinerary.
     */
    String uniqueId = "", totalAmount = " ", flightType = " ";
    private String bookingMessage = "";
    String  originCityName = "";
    /**
     * Copied from the itinerary response in bindItinerary; they stay 0 until a successful bind.
     */
    int adults = 0, children = 0, infants = 0, orderId = 0, showPassport = 0, isGstRequired = 0;
    /**
     * fareRuleDetail holds the fare rules HTML, which for round trips is two legs' rules joined
     * end to end; it is what the fare rules tap displays.
     */
    String traceId = "",fareRuleDetail="";

    private View.OnClickListener retryClickListener = new ReviewFlightClickListener(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_flight_details);
        // Binding must come first, because setSupportActionBar, the retry listener and
        // readIntentExtras all dereference the bound view fields.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        webView = new WebView(this);
        delegateHelper = new androidx.appcompat.app.AlertDialog.Builder(this);
        mMultiStateView.setOnTapToRetryClickListener(retryClickListener);
        // readIntentExtras writes the header texts and calls loadItinerary, which sets
        // mMultiStateView's state, so it must run after the binding above.
        readIntentExtras();
        //layout setup for outbound flights
        outboundLayoutManager = new LinearLayoutManager(this);
        RvFlightOutboundDetails.setLayoutManager(outboundLayoutManager);
        // Lets RecyclerView skip a full relayout when adapter contents change, since the list's
        // own size is treated as independent of them.
        RvFlightOutboundDetails.setHasFixedSize(true);
        // OutboundItemDecoration leaves onDraw empty, so this adds spacing between rows but paints
        // no visible line.
        RvFlightOutboundDetails.addItemDecoration(new OutboundItemDecoration(this, this, DividerItemDecoration.VERTICAL));
        //layout setup for Inbound flights
        inboundLayoutManager = new LinearLayoutManager(this);
        RlFlightInBoundDetails.setLayoutManager(inboundLayoutManager);
        RlFlightInBoundDetails.setHasFixedSize(true);
        RlFlightInBoundDetails.addItemDecoration(new InboundItemDecoration(this, this, DividerItemDecoration.VERTICAL));
        TvFareRules.setOnClickListener(new FareRulesClickListener(this));

        BtBottomSheetContinue.setOnClickListener(new ReviewContinueClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // setResult comes before onBackPressed so that the RESULT_CANCELED result, with an empty
        // intent, is already set when the activity finishes.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED, new Intent());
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
     * read the intent extras
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            uniqueId = getIntent().getStringExtra("unique_id");
            totalAmount = getIntent().getStringExtra("total_amnt");
            flightType = getIntent().getStringExtra("FlightType");
            outboundSource = getIntent().getStringExtra("outbound_source");
            outboundDestination = getIntent().getStringExtra("outbound_destination");
            outboundDepartureTime = getIntent().getStringExtra("outbound_departure_time");
            outboundDepartureDate = getIntent().getStringExtra("outbound_departure_date");
            outboundArrivalTime = getIntent().getStringExtra("outbound_arraival_time");
            outboundArrivalDate = getIntent().getStringExtra("outbound_arraival_date");
            outboundFlightName = getIntent().getStringExtra("outbound_flight_name");
            outboundFlightImage =getIntent().getStringExtra("outbound_flight_image");
            tvTravelDate.setText(getIntent().getStringExtra("flight_header_date_passenger"));
            flightSearchType = getIntent().getStringExtra("flight_search_type");
            // flightType must be non-null here; with "1" only the outbound extras are read, and
            // any other value also reads the inbound ones.
            if(!flightType.equalsIgnoreCase("1")) {
                inboundSource = getIntent().getStringExtra("inbound_source");
                inboundDestination = getIntent().getStringExtra("inbound_destination");
                inboundDepartureTime = getIntent().getStringExtra("inbound_departure_time");
                inboundDepartureDate = getIntent().getStringExtra("inbound_departure_date");
                inboundArrivalTime = getIntent().getStringExtra("inbound_arraival_time");
                inboundArrivalDate = getIntent().getStringExtra("inbound_arraival_date");
                inboundFlightName = getIntent().getStringExtra("inbound_flight_name");
                inboundFlightImage =getIntent().getStringExtra("inbound_flight_image");
            }
            tvTripName.setText(getResources().getString(R.string.flight_review));
            // The request goes out only after the extras are stored, because bindItinerary later
            // reads flightType and flightSearchType.
            loadItinerary(uniqueId);
        }
        getIntent();
    }

    /**
     * Get the Flight Itinerary data
     */
    final void loadItinerary(final String trace_id) {
        // When no connection is reported, the network error state is shown and no request is sent.
        boolean isOnline = AppUtils.checkInternetConnection(this,false, coordinatorLayout);
        if (isOnline) {
            mMultiStateView.setState(ViewState.LOADING);
            apiRequest = ApiRequest.CALL_ITINERARYAPI_API;
            final ApiClient apiClient = new ApiClient(this,this);
            JSONObject jsonObject = new JSONObject();
            // Android's JSONObject.put removes the key for a null value, so a null uniqueId posts
            // an empty object rather than throwing; the catch only logs.
            try {
                jsonObject.put("trace_id",trace_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loading state set above remains until onSuccess or onError2 changes it.
            apiClient.postJsonRequest(1, "https://www.events.example/flights/itineraryapi",jsonObject, false,false);
        } else {
           mMultiStateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    @Override
    public void onSuccess(String result) {
        Log.e("gsonResult:",result);
        // For an empty reply, Gson returns a null model, so the getStatus call below throws and
        // the catch shows the server error state.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
        try {
            FlightItineraryResponseModel flightItineraryResponseModel = gson.fromJson(result, FlightItineraryResponseModel.class);
            // Any status other than "success" (case ignored) shows the server error state. A parse
            // failure or null status is logged by the catch below, which also shows the server
            // error state.
            if (flightItineraryResponseModel.getStatus().equalsIgnoreCase("success")) {
                bindItinerary(flightItineraryResponseModel);
            } else {
               mMultiStateView.setState(ViewState.ERROR_SERVER);
            }
        } catch (Exception e) {
            Log.e("Booking Confirmed",e.getMessage()+" null");
            mMultiStateView.setState(ViewState.ERROR_SERVER);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindItinerary(FlightItineraryResponseModel flightItineraryResponseModel) {
        // Content is shown before binding. If binding throws, the exception is logged by onSuccess
        // and the view switches to the server error state.
        mMultiStateView.setState(ViewState.CONTENT);
        // adults is set only for a non-empty result_index; for an empty one, the get(0) on the
        // following lines throws, and onSuccess turns that into the server error state.
        if (flightItineraryResponseModel.getResult_index().size() > 0) {
            adults = flightItineraryResponseModel.getAdult();
        }
        children = flightItineraryResponseModel.getChild();
        infants = flightItineraryResponseModel.getInfant();
        orderId = flightItineraryResponseModel.getOrderid();
        traceId = flightItineraryResponseModel.getTrace_id();
        isGstRequired = flightItineraryResponseModel.getIsgstrequired();
        showPassport = flightItineraryResponseModel.getShow_passport();
        //Picking all major data
        originCityName = flightItineraryResponseModel.getResult_index().get(0).getSegments().get(0).get(0).getOrigin().getAirport().getCityName();
        airlineCode =flightItineraryResponseModel.getResult_index().get(0).getSegments().get(0).get(0).getAirline().getAirlineCode();
        // The first leg's rules come from farerule_index[0][0]; the round-trip branches below
        // append the second leg's HTML directly after it, with no separator.
        fareRuleDetail =flightItineraryResponseModel.getFarerule_index().get(0).get(0).getFareRuleDetail();
        //condition management for InternationalRound flight
        if (flightSearchType.equalsIgnoreCase("International") && flightType.equalsIgnoreCase("2")) {
            if (flightItineraryResponseModel.getResult_index().get(0).getSegments().size()>1) {
                CardViewInbound.setVisibility(View.VISIBLE);
                RlInBoundLayout.setVisibility(View.VISIBLE);
                // The return leg's rules sit in the same inner list as the outbound rules, at
                // index 1.
                fareRuleDetail= fareRuleDetail+flightItineraryResponseModel.getFarerule_index().get(0).get(1).getFareRuleDetail();
                //bind the fare details in bottom sheet
                TvTaxesFee.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getTax()));
                TvBaseFare.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getBaseFare()));
                TvOtherFee.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getOtherCharges()));
                TvTotalValue.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getPublishedFare()));
                tv_totalPrice.setText(getString(R.string.Rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getPublishedFare()));
                inboundAirlineCode =flightItineraryResponseModel.getResult_index().get(0).getSegments().get(1).get(0).getAirline().getAirlineCode();
                //bind data for Outbound flights details
                outboundAdapter = new FlightReviewOutboundAdapter(this, flightItineraryResponseModel.getResult_index().get(0).getSegments().get(0),flightItineraryResponseModel.getResult_index().get(0).isIsRefundable(),flightItineraryResponseModel.getResult_index().get(0).getSegments().get(1).get(0).getOrigin().getAirport().getCityName());
                RvFlightOutboundDetails.setAdapter(outboundAdapter);
                //bind data for Inbound flights data
                boolean isRefundable = flightItineraryResponseModel.getResult_index().get(0).isIsRefundable();
                // The inbound adapter's last argument is the outbound origin city from segment
                // group 0.
                inboundAdapter = new FlightReviewInboundAdapter(this, flightItineraryResponseModel.getResult_index().get(0).getSegments().get(1),isRefundable,flightItineraryResponseModel.getResult_index().get(0).getSegments().get(0).get(0).getOrigin().getAirport().getCityName());
                RlFlightInBoundDetails.setAdapter(inboundAdapter);
            }
        } else {
            //condition management for Domestic and International One Way flight
            if (flightItineraryResponseModel.getResult_index().size()==1) {
                CardViewInbound.setVisibility(View.GONE);
            }
            RlInBoundLayout.setVisibility(View.GONE);

            boolean isRefundable = flightItineraryResponseModel.getResult_index().get(0).isIsRefundable();
            //bind the fare details in bottom sheet
            TvTaxesFee.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getTax()));
            TvBaseFare.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getBaseFare()));
            TvOtherFee.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getOtherCharges()));
            TvTotalValue.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getPublishedFare()));
            tv_totalPrice.setText(getString(R.string.Rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getPublishedFare()));
            //bind data for Outbound flights details
            outboundAdapter = new FlightReviewOutboundAdapter(this, flightItineraryResponseModel.getResult_index().get(0).getSegments().get(0),isRefundable);
            RvFlightOutboundDetails.setAdapter(outboundAdapter);
            //condition management for Domestic round flights
            if (flightItineraryResponseModel.getResult_index().size()>1) {
                CardViewInbound.setVisibility(View.VISIBLE);
                RlInBoundLayout.setVisibility(View.VISIBLE);
                // The return leg's rules come from the second outer list, farerule_index[1][0].
                fareRuleDetail= fareRuleDetail+flightItineraryResponseModel.getFarerule_index().get(1).get(0).getFareRuleDetail();
                //bind the fare details in bottom sheet
                TvTaxesFee.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getTax()+flightItineraryResponseModel.getResult_index().get(1).getFare().getTax()));
                TvBaseFare.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getBaseFare()+flightItineraryResponseModel.getResult_index().get(1).getFare().getBaseFare()));
                TvOtherFee.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getOtherCharges()+flightItineraryResponseModel.getResult_index().get(1).getFare().getOtherCharges()));
                TvTotalValue.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getPublishedFare()+flightItineraryResponseModel.getResult_index().get(1).getFare().getPublishedFare()));
                tv_totalPrice.setText(getString(R.string.rs)+" "+String.valueOf(flightItineraryResponseModel.getResult_index().get(0).getFare().getPublishedFare() + flightItineraryResponseModel.getResult_index().get(1).getFare().getPublishedFare()));
                // The inbound airline code comes from the second entry's first segment.
                inboundAirlineCode =flightItineraryResponseModel.getResult_index().get(1).getSegments().get(0).get(0).getAirline().getAirlineCode();
                //set the flight data in recyclerview
                outboundAdapter = new FlightReviewOutboundAdapter(this, flightItineraryResponseModel.getResult_index().get(0).getSegments().get(0),isRefundable,flightItineraryResponseModel.getResult_index().get(0).getSegments().get(0).get(0).getOrigin().getAirport().getCityName());
                RvFlightOutboundDetails.setAdapter(outboundAdapter);
                // The return leg uses its own refundable flag, taken from entry 1.
                boolean isRoundFlightRefundable = flightItineraryResponseModel.getResult_index().get(1).isIsRefundable();
                inboundAdapter = new FlightReviewInboundAdapter(this,flightItineraryResponseModel.getResult_index().get(1).getSegments().get(0),isRoundFlightRefundable,flightItineraryResponseModel.getResult_index().get(0).getSegments().get(0).get(0).getOrigin().getAirport().getCityName() );
                RlFlightInBoundDetails.setAdapter(inboundAdapter);
            }
        }
        // Runs after either branch, so the fare bottom sheet appears whenever binding finishes
        // without an exception.
        bottomSheetLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onError2(String error) {
        // Any error from the request shows the server error state; the error text is not
        // displayed.
        mMultiStateView.setState(ViewState.ERROR_SERVER);
    }


    /**
     * Holds the dialog last created by showFareRulesDialog, so the next call can dismiss it if it
     * is still showing.
     */
    Dialog fareRulesDialog;

    public void showFareRulesDialog(String fareRulesHtml, int iconName, boolean shouldCloseActivity) {
        // Dismissing first keeps at most one fare rules dialog on screen across repeated calls.
        if (fareRulesDialog != null && fareRulesDialog.isShowing())
            fareRulesDialog.dismiss();
        fareRulesDialog = new Dialog(this);
        fareRulesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout supply the visible background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull(fareRulesDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fareRulesDialog.setCancelable(true);
        LayoutInflater inflater;
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A dialog has no parent view to inflate into, so the null root and its lint warning are
        // expected.
        @SuppressLint("InflateParams") final View mView = inflater.inflate(R.layout.custome_webview_fare_rules, null);
        fareRulesDialog.setContentView(mView);
        // These lookups work only because setContentView has already attached the inflated layout
        // to the dialog.
        ImageView dialogDismissBtn = fareRulesDialog.findViewById(R.id.img_close);
        WebView fareWebView = fareRulesDialog.findViewById(R.id.webView);
        // Renders fareRulesHtml as a UTF-8 HTML page with no base URL, so relative links or images
        // inside it have nothing to resolve against.
        fareWebView.loadDataWithBaseURL(null, fareRulesHtml, "text/html", "utf-8", null);
        dialogDismissBtn.setOnClickListener(new ReviewDismissClickListener(this));
        // Dialog.show throws BadTokenException when the activity's window is no longer valid, for
        // example after the activity has finished; that case is only logged, and no dialog
        // appears.
        try {
            fareRulesDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
