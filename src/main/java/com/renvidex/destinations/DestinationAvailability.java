/*
 * Collects traveller counts and a travel date, then posts an availability query and lists the tour
 * grades it returns. onCreate reads the extras and installs AgeBandAdapter, which reports the
 * chosen bands through onAgeBandsReceived. The date picker fills travelDate. loadAvailability
 * validates both values and sends the request with this activity as the StringCallback. onSuccess
 * or onError2 then switches MultiStateView and, on success, builds the result adapter from the
 * same selectedAgeBands, travelDate and destCode. The swipe spinner is stopped on every exit path,
 * whether the request was started by pull-to-refresh or not.
 */
package com.renvidex.destinations;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renvidex.R;
import com.renvidex.adapters.tours.AgeBandAdapter;
import com.renvidex.adapters.tours.DestinationAvailabilityAdapter;
import com.renvidex.model.destinationsModel.DestinationDetailModel;
import com.renvidex.model.destinationsModel.tourGradeAvailable.AgeBandModel;
import com.renvidex.model.destinationsModel.tourGradeAvailable.AvailableModel;
import com.renvidex.model.destinationsModel.tourGradeAvailable.TourGradeModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Availability of one tour: the traveller count per age band (AgeBandAdapter, at most
 * maxTravellerCount in all) and a travel date are chosen, then the tour grades available on that
 * date for those travellers are listed (DestinationAvailabilityAdapter), each with its price and
 * an add-to-cart button. Started from DestinationDetail with extras destName, ageBandsList,
 * maxTravellerCount and destCode.
 */
public class DestinationAvailability extends AppCompatActivity implements AgeBandListener, StringCallback, View.OnClickListener {

    CoordinatorLayout coordinatorLayout;
    Toolbar toolbar;
    TextView tvDestName;
    TextView tvTravelDate;
    RecyclerView ageBandRecyclerView;
    Button btnCheckAvailability;
    MultiStateView multiStateView;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView tourGradeRecyclerView;

    private String destName;
    private String destCode;
    private int maxTravellerCount;
    /**
     * Starts empty and is kept empty when the ageBandsList extra is missing, so AgeBandAdapter
     * always gets a non-null list.
     */
    private ArrayList<DestinationDetailModel.AgeBandsBean> ageBandsList = new ArrayList<>();
    /** Bands with a non-zero count, as reported by AgeBandAdapter. */
    private ArrayList<AgeBandModel> selectedAgeBands = new ArrayList<>();
    /** Chosen travel date as dd-MM-yyyy (the form DestinationAvailabilityAdapter expects). */
    private String travelDate = "";
    /**
     * Created in onCreate and used only to parse the availability response in onSuccess.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destination_availability_layout);
        coordinatorLayout = findViewById(R.id.availability_coordinator);
        toolbar = findViewById(R.id.toolbar);
        tvDestName = findViewById(R.id.tv_availability_dest_name);
        tvTravelDate = findViewById(R.id.tv_availability_travel_date);
        ageBandRecyclerView = findViewById(R.id.rv_age_bands);
        btnCheckAvailability = findViewById(R.id.btn_check_availability);
        multiStateView = findViewById(R.id.availability_msv);
        swipeRefreshLayout = findViewById(R.id.availability_swipe_refresh);
        tourGradeRecyclerView = findViewById(R.id.rv_tour_grades);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Check Availability");
        }
        gson = new GsonBuilder().create();

        if (getIntent() != null) {
            destName = getIntent().getStringExtra("destName");
            destCode = getIntent().getStringExtra("destCode");
            // Falls back to 0 when the extra is absent.
            maxTravellerCount = getIntent().getIntExtra("maxTravellerCount", 0);
            ArrayList<DestinationDetailModel.AgeBandsBean> bands = getIntent().getParcelableArrayListExtra("ageBandsList");
            if (bands != null)
                ageBandsList = bands;
        }
        tvDestName.setText(destName);

        ageBandRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ageBandRecyclerView.setNestedScrollingEnabled(false);
        // The activity is passed twice: once as the context and once as the AgeBandListener that
        // receives the selections.
        ageBandRecyclerView.setAdapter(new AgeBandAdapter(this, ageBandsList, maxTravellerCount, coordinatorLayout, this));

        tourGradeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tourGradeRecyclerView.setNestedScrollingEnabled(false);

        tvTravelDate.setOnClickListener(this);
        btnCheckAvailability.setOnClickListener(this);
        multiStateView.setOnTapToRetryClickListener(new AvailabilityRetryClickListener(this));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorAccentDark, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new AvailabilityRefreshListener(this));
        // Nothing is asked before the travellers and the date are chosen.
        multiStateView.setState(ViewState.CONTENT);
    }

    @Override
    public void onAgeBandsReceived(ArrayList<AgeBandModel> ageBands) {
        // The reported list replaces the previous one as a whole, so the latest report is what the
        // next request uses.
        selectedAgeBands = ageBands;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and are ignored.
        switch (v.getId()) {
            case R.id.tv_availability_travel_date:
                openDatePicker();
                break;
            case R.id.btn_check_availability:
                loadAvailability(false);
                break;
        }
    }

    private void openDatePicker() {
        // Provides both the dialog's initial day (today) and the reference time for the minimum
        // date.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1: day 7 with month index 2
                // becomes "07-03-" followed by the four-digit year. Locale.US keeps the digits
                // ASCII so the later split works.
                travelDate = String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, month + 1, year);
                tvTravelDate.setText(travelDate);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // No travel date in the past (as the flight date pickers).
        dialog.getDatePicker().setMinDate(c.getTimeInMillis() - 1000);
        dialog.show();
    }

    /**
     * Asks for the tour grades available on the chosen date for the chosen travellers. isRefresh
     * is true from pull-to-refresh (its spinner already shows), false from the button and retry.
     */
    void loadAvailability(boolean isRefresh) {
        // The guards run in order (travellers, then date, then network), and the first one that
        // fails wins. Each one stops the swipe spinner, because a pull may have started it.
        if (selectedAgeBands == null || selectedAgeBands.isEmpty()) {
            swipeRefreshLayout.setRefreshing(false);
            AppUtils.showAndDismissSnackbar("Select the number of travellers", coordinatorLayout, this);
            return;
        }
        if (travelDate == null || travelDate.isEmpty()) {
            swipeRefreshLayout.setRefreshing(false);
            AppUtils.showAndDismissSnackbar("Select travel date", coordinatorLayout, this);
            return;
        }
        // Offline shows the network error state, whose tap-to-retry comes back here through
        // AvailabilityRetryClickListener.
        if (!AppUtils.checkInternetConnection(this, false, coordinatorLayout)) {
            swipeRefreshLayout.setRefreshing(false);
            multiStateView.setState(ViewState.ERROR_NETWORK);
            return;
        }
        try {
            AvailableModel request = new AvailableModel();
            request.setProductCode(destCode);
            // dd-MM-yyyy on screen, yyyy-MM-dd to the server (as the cart request does).
            String[] parts = travelDate.split("-");
            request.setTravelDate(parts[2] + "-" + parts[1] + "-" + parts[0]);
            request.setCurrencyCode(SessionUtils.getCurrencyCode());
            request.setTest("");
            request.setApp_call("1");
            List<AvailableModel.AgeBandsModel> bands = new ArrayList<>();
            // One request band is made per selected band, carrying its id and its quantity as the
            // count.
            for (AgeBandModel band : selectedAgeBands) {
                AvailableModel.AgeBandsModel ageBand = new AvailableModel.AgeBandsModel();
                ageBand.setBandId(band.getBandId());
                ageBand.setCount(band.getQty());
                bands.add(ageBand);
            }
            request.setAgeBands(bands);
            // On refresh the swipe spinner already serves as the loading indicator, so the state
            // view is left as it is.
            if (!isRefresh)
                multiStateView.setState(ViewState.LOADING);
            // The activity is both the context and the callback, so the reply arrives in onSuccess
            // or onError2.
            new ApiClient(this, this).postGsonRequest(1, "https://www.eventportal.example/api/tripstour/available/tourgrades", request, false, true);
        } catch (Exception e) {
            // Failures here are only printed; no view state is set in this branch.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String response) {
        // The spinner is stopped first, whatever the outcome of parsing.
        swipeRefreshLayout.setRefreshing(false);
        try {
            TourGradeModel tourGrades = gson.fromJson(response, TourGradeModel.class);
            // A null body, missing data or an empty list all give the empty state. The server's
            // error text is shown in a snackbar only when one was sent.
            if (tourGrades == null || tourGrades.getData() == null || tourGrades.getData().isEmpty()) {
                multiStateView.setState(ViewState.EMPTY);
                if (tourGrades != null && tourGrades.getErrorMessageText() != null)
                    AppUtils.showAndDismissSnackbar(String.valueOf(tourGrades.getErrorMessageText()), coordinatorLayout, this);
                return;
            }
            // Each successful reply gets a fresh adapter, which receives the travel date in its
            // dd-MM-yyyy screen form.
            tourGradeRecyclerView.setAdapter(new DestinationAvailabilityAdapter(this, tourGrades, selectedAgeBands, travelDate, coordinatorLayout, destCode));
            multiStateView.setState(ViewState.CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that fails to parse is shown as a server error.
            multiStateView.setState(ViewState.ERROR_SERVER);
        }
    }

    @Override
    public void onError2(String error) {
        swipeRefreshLayout.setRefreshing(false);
        // Every request failure is shown the same way, as a server error, whatever its cause.
        multiStateView.setState(ViewState.ERROR_SERVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes through onBackPressed, so it plays the same slide animation as
            // the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super.onBackPressed, which finishes the activity.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
