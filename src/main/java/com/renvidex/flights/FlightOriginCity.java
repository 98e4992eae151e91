/*
 * Lets the user pick an airport, as origin or destination, from a list that starts with a fixed
 * set of popular cities and adds server search results as the user types. initView sets the title
 * from the for extra, builds the popular list and shows it. Each text change cancels pending
 * searches, then either posts a new search or resets to the popular cities alone. onSuccess parses
 * the reply with Gson and hands it to showAirports, which rebuilds searchModel and the adapter. A
 * choice comes back through onResult, which returns the code and city to the caller as RESULT_OK
 * and closes the screen.
 */
package com.renvidex.flights;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.adapters.flightAdapters.AirportSearchAdapter;
import com.renvidex.home.Renvidex;
import com.renvidex.model.flightModel.AirportListModel;
import com.renvidex.model.flightModel.SearchAirportModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.stickyHeaders.StickyHeaderLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FlightOriginCity extends AppCompatActivity implements
    TextWatcher, FlightResultCallback, StringCallback {

  /**
   * Created in initView; onSuccess relies on it being set before any search reply arrives.
   */
  private Gson gson;
  RecyclerView mRecyclerView;

  CoordinatorLayout mCoordinatorLayout;
  AppBarLayout mAppBarLayout;
  EditText etSearchOrigin;
  Toolbar mToolbar;
  /**
   * One shared list: buildPopularCities refills it in place, and each SearchAirportModel built
   * here is given this same list.
   */
  private ArrayList<SearchAirportModel.PopularCitiesBean> popularCities = new ArrayList<>();
  private SearchAirportModel searchModel;
  private AirportSearchAdapter cityAdapter;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.flight_origin_city_activity);
    // ButterKnife fills the view fields before setSupportActionBar and initView read them;
    // mToolbar is still null above this call.
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    initView();
  }

  @Override protected void onStart() {
    super.onStart();

    if ( getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // The exit animation plays on every back path, including Up and the return after a city is
    // picked.
    overridePendingTransition(R.anim.no_anim, R.anim.popup_hide);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      // Returning true consumes Up here, so the super handler does not also act on it.
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void searchAirports(CharSequence query) {
    // Offline, no request is sent and the list on screen is left unchanged.
    if (AppUtils.checkInternetConnection(this, false, mCoordinatorLayout)) {
      ApiClient apiClient = new ApiClient(this, this);
      // The typed text is URL-encoded into the term parameter, so spaces or symbols cannot break
      // the query. For example, typing new del sends term=new%20del. The reply arrives in
      // onSuccess.
      apiClient.postGsonRequest(0, "https://www.bookings.example/flights/getairportslist?term=" + Uri.encode(query.toString()), null, false, false);
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  /**
   * An empty field drops the search results and shows only the popular cities again. Searches
   * still pending for earlier text are cancelled first, so their replies can't overwrite the
   * newer list or refill a cleared one.
   */
  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The match uses the path fragment, which every request from searchAirports contains, whatever
    // its term.
    Renvidex.getInstance().getRequestQueue().cancelAll(request -> request.getUrl().contains("/flights/getairportslist"));
    if(s.length()>0){
      searchAirports(s);
    }else{
      showAirports(null);
    }


  }

  @Override public void afterTextChanged(Editable s) {

  }

  @Override public void onResult(String code, String city) {
    // The caller reads the choice from the code and city extras of this result.
    Intent intent = new Intent();
    intent.putExtra("code", code);
    intent.putExtra("city", city);
    setResult(Activity.RESULT_OK, intent);
    // onBackPressed finishes the activity, which delivers the result set above, and plays the exit
    // animation.
    onBackPressed();
  }

  private void showAirports(ArrayList<AirportListModel> airports) {
    // The old adapter is reset before the model it shows is replaced; setupRecyclerView then
    // builds a new adapter over the new model.
    searchModel = null;
    cityAdapter.reset();
    searchModel = new SearchAirportModel();
    // A null or empty reply leaves the airport section unset, so the list falls back to popular
    // cities alone.
    if(airports!=null && !airports.isEmpty()) {
      searchModel.setAirportList(airports);
    }
    // Popular cities are always kept, set after any search results.
    searchModel.setPopularCities(popularCities);
    setupRecyclerView();
  }

  @Override public void onError2(String message) {

  }

  @Override public void onSuccess(String result) {
    try {
      // The token class supplies the generic list type, since a plain class literal would lose the
      // AirportListModel element type.
      Type type = new AirportListTypeToken(this).getType();
      ArrayList<AirportListModel> list = gson.fromJson(result, type);
      showAirports(list);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private ArrayList<SearchAirportModel.PopularCitiesBean> buildPopularCities() {
    // Cleared first, so repeated calls rebuild the same seven entries instead of appending
    // duplicates.
    popularCities.clear();

    // Each index adds exactly one city, so the list ends with seven entries in this fixed order:
    // DEL, BOM, CCU, MAA, PNQ, GOI, BLR.
    for (int i = 0; i < 7; i++) {

      if (i == 0) {

        SearchAirportModel.PopularCitiesBean city1 =
            new SearchAirportModel.PopularCitiesBean();
        city1.setOriginAirportCode("DEL");
        city1.setOriginAirportName("Indira Gandhi Airport");
        city1.setOriginCity("Delhi, India");
        popularCities.add(city1);
      }

      if (i == 1) {

        SearchAirportModel.PopularCitiesBean city2 =
            new SearchAirportModel.PopularCitiesBean();
        city2.setOriginAirportCode("BOM");
        city2.setOriginAirportName("Mumbai");
        city2.setOriginCity("Mumbai, India");
        popularCities.add(city2);
      }

      if (i == 2) {

        SearchAirportModel.PopularCitiesBean city3 =
            new SearchAirportModel.PopularCitiesBean();
        city3.setOriginAirportCode("CCU");
        city3.setOriginAirportName("Calcutta");
        city3.setOriginCity("Kolkata, India");
        popularCities.add(city3);
      }

      if (i == 3) {

        SearchAirportModel.PopularCitiesBean city4 =
            new SearchAirportModel.PopularCitiesBean();
        city4.setOriginAirportCode("MAA");
        city4.setOriginAirportName("Chennai");
        city4.setOriginCity("Chennai, India");
        popularCities.add(city4);
      }

      if (i == 4) {

        SearchAirportModel.PopularCitiesBean city5 =
            new SearchAirportModel.PopularCitiesBean();
        city5.setOriginAirportCode("PNQ");
        city5.setOriginAirportName("Lohegaon");
        city5.setOriginCity("Pune, India");
        popularCities.add(city5);
      }

      if (i == 5) {

        SearchAirportModel.PopularCitiesBean city6 =
            new SearchAirportModel.PopularCitiesBean();
        city6.setOriginAirportCode("GOI");
        city6.setOriginAirportName("Dabolim");
        city6.setOriginCity("Goa, India");
        popularCities.add(city6);
      }

      if (i == 6) {

        SearchAirportModel.PopularCitiesBean city7 =
            new SearchAirportModel.PopularCitiesBean();
        city7.setOriginAirportCode("BLR");
        city7.setOriginAirportName("Bengaluru Intl");
        city7.setOriginCity("Bangalore, India");
        popularCities.add(city7);
      }
    }

    // Returns the shared field itself, so callers see any later refill.
    return popularCities;
  }


  private void initView() {

    // The for extra is expected here. A value other than origin or destination leaves the default
    // title.
    if (getIntent().getStringExtra("for").equalsIgnoreCase("origin")) {
      getSupportActionBar().setTitle("Search Origin city");
    } else if (getIntent().getStringExtra("for").equalsIgnoreCase("destination")) {
      getSupportActionBar().setTitle("Search Destination city");
    }

    gson = new GsonBuilder().create();
    etSearchOrigin.addTextChangedListener(this);
    // A build always yields seven cities, so this branch always runs and the first list shows
    // popular cities only.
    if (!buildPopularCities().isEmpty()) {
      searchModel = new SearchAirportModel();

      searchModel.setPopularCities(buildPopularCities());

      setupRecyclerView();
    }
  }

  private void setupRecyclerView() {
    // A new layout manager and adapter are created on each call, so the section count comes from
    // whatever model is current at that moment.
    StickyHeaderLayoutManager layoutManager = new StickyHeaderLayoutManager();

    layoutManager.setHeaderPositionCallback(new StickyHeaderElevationListener(this));

    mRecyclerView.setLayoutManager(layoutManager);
    // This activity is passed as the callback, so a tapped airport reaches onResult. The section
    // count is read from searchModel, which must be non-null here.
    cityAdapter = new AirportSearchAdapter(this, searchModel, searchModel.getSectionCount(),false
    ,this);
    mRecyclerView.setAdapter(cityAdapter);
  }
}
