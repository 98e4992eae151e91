/*
 * Activity that shows a confirmed flight booking. onCreate binds views through ButterKnife, fills
 * the header from intent extras, sets up three vertical lists, and requests the booking details
 * for the trace id when a connection is available. The JSON answer arrives in onObjectResponse, is
 * parsed with Gson, and showBookingDetails fills the PNRs, fares and list adapters for one or two
 * itineraries before checking storage permissions. Permission answers come back through
 * onRequestPermissionsResult, which sets the shared storagePermissionGranted flag.
 * saveTicketAsImage draws the scroll view's content into a bitmap and writes it as a PNG named
 * with orderId.
 */
package com.renvidex.flights;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.adapters.flightAdapters.ConfirmBookingPassengersListAdapter;
import com.renvidex.adapters.flightAdapters.FlightConfirmInboundDetailsAdapter;
import com.renvidex.adapters.flightAdapters.FlightConfirmOutboundDetailsAdapter;
import com.renvidex.model.flightModel.FlightConfirmPassengerDetailsModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : activity to show confirmation of booking
 */
public class BookingConfirmed extends AppCompatActivity implements JsonCallback {

    /**
     * The view fields below are assigned by BookingConfirmed_ViewBinding when ButterKnife.bind
     * runs in onCreate, so they are null before that call and after unbind.
     */
    TextView TV_PASSENGER_NAME;
    TextView TV_BOOKING_ID;
    MultiStateView mMultiStateView;
    RecyclerView RvFlightOutboundDetails;
    CardView CardViewInbound;
    RecyclerView RlFlightInBoundDetails;
    RelativeLayout RlInBoundLayout;
    TextView TvPnr_outbound;
    TextView Tv_pnr_inbound;
    RecyclerView RlPassengerList;
    TextView TvBaseFare;
    TextView TvTaxesFee;
    TextView TvOtherFee;
    TextView TvTotalValue;
    Button BT_TICKET_DOWNLOAD;
    LinearLayout LL_Ticket_Layout;
    TextView tvTripName;
    ScrollView Scroll_bookingConfirmed;

    private CoordinatorLayout coordinatorLayout;
    FlightConfirmOutboundDetailsAdapter outboundAdapter;
    FlightConfirmInboundDetailsAdapter inboundAdapter;
    ConfirmBookingPassengersListAdapter passengersAdapter;
    private RecyclerView.LayoutManager outboundLayoutManager;
    LinearLayoutManager layoutManager;

    /**
     * The defaults are replaced in readIntentExtras, and getStringExtra returns null for an absent
     * extra, so these fields can become null.
     */
    String traceId = "";
    String contactName = "";
    /**
     * Shown in the header and used in the saved ticket's file name.
     */
    String orderId;

    private ArrayList<FlightConfirmPassengerDetailsModel.FlightItinerary> flightItineraries = new ArrayList<>();
    private ArrayList<FlightConfirmPassengerDetailsModel.FlightItinerary.Segments> segments = new ArrayList<>();
    private ArrayList<FlightConfirmPassengerDetailsModel.FlightItinerary.Passenger> passengers = new ArrayList<>();

    /**
     * Set to true by checkStoragePermissions or by a granted write request; nothing in this class
     * sets it back to false.
     */
    boolean storagePermissionGranted = false;
    /**
     * Becomes true only after a PNG has been written and the stream closed without an exception.
     */
    boolean ticketSaved = false;

    /**
     * Records a grant right away when both permissions are already held; otherwise it falls
     * through to the per-permission checks, which may launch a system request.
     */
    final void checkStoragePermissions() {
        if ((androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            storagePermissionGranted = true;
        } else if ((checkWriteStoragePermission()) && (checkReadStoragePermission())) {
            Log.e("Permission save:", "both allowed");
            storagePermissionGranted = true;
        }
        // Otherwise the outcome arrives in onRequestPermissionsResult
    }

    /**
     * Reads the three extras set by the caller; an activity normally has a non-null intent, so the
     * guard rarely skips.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            contactName = getIntent().getStringExtra("contact_name");
            traceId = getIntent().getStringExtra("trace_id");
            orderId = getIntent().getStringExtra("order_id");
        }
    }

    /**
     * The booking id shown here is the bare orderId; showBookingDetails later replaces it with
     * "Booking ID: " plus the id from the server response.
     */
    private void populateHeader() {
        readIntentExtras();
        TV_PASSENGER_NAME.setText(contactName);

        TV_BOOKING_ID.setText(orderId);
    }

    /**
     * Shows a progress dialog, renders the full scroll content into a bitmap, writes it as a PNG
     * under a fixed folder on external storage, then dismisses the dialog and reports the result
     * with a toast.
     */
    final void saveTicketAsImage() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving...");
        progressDialog.show();
        // The size comes from the scroll view's first child, so the bitmap covers the whole
        // content, not just the visible part; this call sits outside the try, so the catch below
        // covers only the file work.
        Bitmap bitmap = captureView(Scroll_bookingConfirmed, Scroll_bookingConfirmed.getChildAt(0).getHeight(), Scroll_bookingConfirmed.getChildAt(0).getWidth());
        try {
            File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + ("/VentoraFlights"));
            // If the folder cannot be created, the FileOutputStream below throws and the catch
            // reports the failure.
            if (!directory.exists()) directory.mkdirs();
            // Gives second resolution, a 19-character stamp, so the name reads
            // Ticket_<orderId>_<stamp>.png.
            SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
            Date date = new Date();
            String fileName = "Ticket_" + orderId + "_" + format.format(date) + ".png";
            File file = new File(directory, fileName);
            // Two saves within the same second produce the same name; the earlier file is deleted
            // and replaced.
            if (file.exists()) {
                file.delete();
                file = new File(directory, fileName);
            }

            // The finally block closes the stream even when compress or flush throws; that
            // exception still reaches the outer catch.
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            progressDialog.dismiss();
            Toast.makeText(this, "Ticket is saved to " + directory.getAbsolutePath(), Toast.LENGTH_LONG).show();
            ticketSaved = true;
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(this, "Oops..Ticket does not saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On Android 6.0 and later, a missing grant starts an asynchronous request with code 3 and
     * returns false, and the answer arrives in onRequestPermissionsResult; earlier versions grant
     * at install time, so they return true.
     */
    public boolean checkReadStoragePermission() {
        // Marshmallow+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                return false;
            } else {
                return true;
            }
        } else {
            // Pre-Marshmallow
            return true;
        }
    }

    /**
     * Same pattern as the read check, but with request code 2, the only code whose grant sets
     * storagePermissionGranted.
     */
    public boolean checkWriteStoragePermission() {
        // Marshmallow+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            } else {
                return true;
            }
        } else {
            // Pre-Marshmallow
            return true;
        }
    }

    /**
     * Back goes to MainActivity instead of the previous screen; CLEAR_TOP removes activities above
     * an existing MainActivity, and finish closes this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * setContentView must come before ButterKnife.bind, because the binding looks views up in the
     * inflated layout; the view stays in LOADING until a response or the network check changes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirmed);
        ButterKnife.bind(this);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        populateHeader();
        mMultiStateView.setState(ViewState.LOADING);
        TV_PASSENGER_NAME.setText(contactName);
        // Each RecyclerView needs its own LayoutManager instance, so a new one is made for every
        // list; the layoutManager field ends up holding the passenger list's manager.
        outboundLayoutManager = new LinearLayoutManager(this);
        RvFlightOutboundDetails.setLayoutManager(outboundLayoutManager);
        RvFlightOutboundDetails.setHasFixedSize(true);
        RvFlightOutboundDetails.addItemDecoration(new BookingConfirmedDecorationA(this, this, 1));
        layoutManager = new LinearLayoutManager(this);
        RlFlightInBoundDetails.setLayoutManager(layoutManager);
        RlFlightInBoundDetails.setHasFixedSize(true);
        RlFlightInBoundDetails.addItemDecoration(new BookingConfirmedDecorationB(this, this, 1));
        layoutManager = new LinearLayoutManager(this);
        RlPassengerList.setLayoutManager(layoutManager);
        RlPassengerList.setHasFixedSize(true);
        RlPassengerList.addItemDecoration(new BookingConfirmedDecorationC(this, this, 1));
        // With nested scrolling off, the enclosing ScrollView does all the scrolling, and the
        // lists scroll along with the rest of the page.
        RvFlightOutboundDetails.setNestedScrollingEnabled(false);
        RlFlightInBoundDetails.setNestedScrollingEnabled(false);
        RlPassengerList.setNestedScrollingEnabled(false);
        ApiClient apiClient = new ApiClient(this, this, coordinatorLayout);
        // With no connection, no request is sent and the network error state replaces the loading
        // state; otherwise the query string carries the trace id and the Android flag.
        if (AppUtils.checkInternetConnection(this, true, coordinatorLayout))
            apiClient.getJsonRefreshRequest("https://www.ventora.example/flights/sendticketmail?trace_id=" + traceId + "&from_android=1", false, null, null);
        else mMultiStateView.setState(ViewState.ERROR_NETWORK);
        BT_TICKET_DOWNLOAD.setOnClickListener(new BookingConfirmedButtonClickListener(this));
    }

    /**
     * The Up arrow opens MainActivity with the same flags as back but does not call finish; true
     * is returned for every item, so none reach the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 2 and 3 match the requests made in checkWriteStoragePermission and
        // checkReadStoragePermission. A denial asks for the same permission again unless the user
        // chose not to be asked again. Only the write
        // grant sets storagePermissionGranted.
        switch (requestCode) {
            case 2: {
                Log.d("WRITE_EXTERNAL_STORAGE", "External storage2");
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    storagePermissionGranted = true;
                } else {
                    Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        checkWriteStoragePermission();
                }
                return;
            }
            case 3: {
                Log.d("READ_EXTERNAL_STORAGE", "External storage1");
                // The read grant is only logged; the flags stay as they are.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v("", "Permission: " + permissions[0] + "was " + grantResults[0]);

                } else {
                    Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE))
                        checkReadStoragePermission();
                }
                return;
            }
        }
    }

    /**
     * Enables the Up arrow when an action bar exists; tapping it arrives as android.R.id.home in
     * onOptionsItemSelected.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onObjectResponse(JSONObject response) {
        // The JSONObject is turned back into text so that Gson can map it onto the model class.
        com.google.gson.Gson gsonObj = new com.google.gson.GsonBuilder().create();
        try {
            FlightConfirmPassengerDetailsModel model = gsonObj.fromJson(response.toString(), FlightConfirmPassengerDetailsModel.class);
            // Status is compared case-insensitively; any other value shows the server error state.
            // Any exception while parsing or showing details is logged and shows the server error state.
            if (model.getStatus().equalsIgnoreCase("success")) {
                showBookingDetails(model);
            } else {
                mMultiStateView.setState(ViewState.ERROR_SERVER);
            }
        } catch (Exception e) {
            mMultiStateView.setState(ViewState.ERROR_SERVER);
            Log.e("Booking Confirmed", e.getMessage());
        }

    }

    @Override
    public void onError(String message) {

    }


    @Override
    public void onArrayResponse(JSONArray response) {

    }

    /**
     * Fills the screen from the first itinerary; a second itinerary switches to a round-trip view
     * with summed fares and inbound details, and any later itineraries are ignored. An empty
     * itinerary list throws at get(0), and onObjectResponse turns that into the server error
     * state.
     */
    @SuppressLint("SetTextI18n")
    private void showBookingDetails(FlightConfirmPassengerDetailsModel model) {
        mMultiStateView.setState(ViewState.CONTENT);
        // A single itinerary hides the inbound card; the inbound PNR row is hidden in all cases
        // here and shown again only in the two-itinerary branch.
        if (model.getFlightItinerary().size() > 0) {
            if (model.getFlightItinerary().size() == 1)
                CardViewInbound.setVisibility(View.GONE);
        }
        RlInBoundLayout.setVisibility(View.GONE);
        TvPnr_outbound.setText("PNR: " + model.getFlightItinerary().get(0).getPNR());
        TV_BOOKING_ID.setText("Booking ID: " + model.getOrderid());
        // True when the first itinerary is refundable; it is passed to the outbound adapter and
        // recomputed from the second itinerary for the inbound adapter.
        boolean isDetailToBeDisplayed = !model.getFlightItinerary().get(0).isNonRefundable();

        TvTaxesFee.setText(getString(R.string.rs) + " "
                + String.valueOf(model.getFlightItinerary().get(0).getFare().getTax()));
        TvBaseFare.setText(getString(R.string.rs) + " "
                + String.valueOf(model.getFlightItinerary().get(0).getFare().getBaseFare()));
        TvOtherFee.setText(getString(R.string.rs) + " "
                + String.valueOf(model.getFlightItinerary().get(0).getFare().getOtherCharges()));
        TvTotalValue.setText(getString(R.string.rs) + " "
                + String.valueOf(model.getFlightItinerary().get(0).getFare().getPublishedFare()));
        // These one-way adapters are replaced in the branch below when there is a second
        // itinerary.
        outboundAdapter = new FlightConfirmOutboundDetailsAdapter(this, model.getFlightItinerary().get(0).getSegments(), isDetailToBeDisplayed, model.getFlightItinerary().get(0).getPassenger());
        RvFlightOutboundDetails.setAdapter(outboundAdapter);
        passengersAdapter = new ConfirmBookingPassengersListAdapter(this, model.getFlightItinerary().get(0).getPassenger(), model.getFlightItinerary().get(0).getPNR(), model.getFlightItinerary().get(0).getBookingId());
        RlPassengerList.setAdapter(passengersAdapter);
        if (model.getFlightItinerary().size() > 1) {
            CardViewInbound.setVisibility(View.VISIBLE);
            RlInBoundLayout.setVisibility(View.VISIBLE);
            Tv_pnr_inbound.setText("PNR: " + model.getFlightItinerary().get(1).getPNR());
            // Each fare line becomes the sum of both itineraries; for example, base fares of 4500
            // and 3800 show as the currency string followed by 8300, in the fare values' own
            // number format.
            TvTaxesFee.setText(getString(R.string.rs) + " "
                    + String.valueOf(model.getFlightItinerary().get(0).getFare().getTax() +
                    model.getFlightItinerary().get(1).getFare().getTax()));
            TvBaseFare.setText(getString(R.string.rs) + " "
                    + String.valueOf(model.getFlightItinerary().get(0).getFare().getBaseFare() +
                    model.getFlightItinerary().get(1).getFare().getBaseFare()));
            TvOtherFee.setText(getString(R.string.rs) + " "
                    + String.valueOf(model.getFlightItinerary().get(0).getFare().getOtherCharges() +
                    model.getFlightItinerary().get(1).getFare().getOtherCharges()));
            TvTotalValue.setText(getString(R.string.rs) + " "
                    + String.valueOf(model.getFlightItinerary().get(0).getFare().getPublishedFare() +
                    model.getFlightItinerary().get(1).getFare().getPublishedFare()));
            // Each leg's adapter is given the origin city of the other leg's first segment: the
            // outbound gets the inbound's start and the inbound gets the outbound's start.
            outboundAdapter = new FlightConfirmOutboundDetailsAdapter(this, model.getFlightItinerary().get(0).getSegments(), isDetailToBeDisplayed, model.getFlightItinerary().get(1).getSegments().get(0).getOrigin().getAirport().getCityName(), model.getFlightItinerary().get(0).getPassenger());
            RvFlightOutboundDetails.setAdapter(outboundAdapter);
            isDetailToBeDisplayed = !model.getFlightItinerary().get(1).isNonRefundable();
            inboundAdapter = new FlightConfirmInboundDetailsAdapter(this, model.getFlightItinerary().get(1).getSegments(), isDetailToBeDisplayed, model.getFlightItinerary().get(0).getSegments().get(0).getOrigin().getAirport().getCityName(), model.getFlightItinerary().get(1).getPassenger());
            RlFlightInBoundDetails.setAdapter(inboundAdapter);
            // Passenger rows still come from the first itinerary only, now paired with both PNRs
            // and the first itinerary's parent booking id.
            passengersAdapter = new ConfirmBookingPassengersListAdapter(this, model.getFlightItinerary().get(0).getPassenger(), model.getFlightItinerary().get(0).getPNR(), model.getFlightItinerary().get(1).getPNR(), model.getFlightItinerary().get(0).getBookingId(), model.getFlightItinerary().get(0).getParentBookingId());
            RlPassengerList.setAdapter(passengersAdapter);

        }
        // Runs after the content is shown, so any permission prompt appears over the loaded
        // booking.
        checkStoragePermissions();
    }

    /**
     * Creates a width×height ARGB_8888 bitmap (4 bytes per pixel, so 1080×5000 takes about 21.6
     * MB), paints the view's background or plain white, then draws the view over it.
     */
    private Bitmap captureView(View view, int height, int width) {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        view.draw(c);
        return screenshot;
    }
}
