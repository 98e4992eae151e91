/*
 * Shows a pickable list of either currencies or a location's categories, chosen by the
 * "showCategory" intent extra. setUpViews starts one request through ApiClient and records its
 * kind in requestType; the shared onSuccess callback uses that value to pick the Gson type and the
 * adapter to build. A pick from an adapter is written to SearchFilterState or SessionUtils, and
 * the screen closes through onBackPressed. The multi-state view goes from LOADING to CONTENT, or
 * to a network or server error state whose retry tap reloads categories.
 */
package com.renvidex.destinations;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.adapters.tours.SearchCategoryAdapter;
import com.renvidex.adapters.tours.SearchCurrencyAdapter;
import com.renvidex.session.SearchFilterState;
import com.renvidex.model.destinationsModel.searchCurrency.SearchCategoryModel;
import com.renvidex.model.destinationsModel.searchCurrency.SearchCurrencyModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.utils.NetworkUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;

public class DestinationsCurrencyListScreen extends AppCompatActivity implements StringCallback, OnCurrencySelectedListener, OnCategorySelectedListener
{
	CoordinatorLayout coordinatorLayout;

	Toolbar toolbar;

	MultiStateView multiStateView;

	RecyclerView recyclerView;

	/**
	 * Tags the request in flight, so onSuccess knows whether the response holds categories or
	 * currencies.
	 */
	enum RequestType
	{
		GET_DEST_CATEGORIES,
		GET_DEST_CURRENCY
	}

	private LinearLayoutManager layoutManager;
	private Gson gson;
	private SearchCurrencyAdapter currencyAdapter;
	private SearchCategoryAdapter categoryAdapter;

	private ArrayList<SearchCurrencyModel> currencies = new ArrayList<>();
	private ArrayList<SearchCategoryModel> categories = new ArrayList<>();

	/**
	 * Set only just before a request is sent, so it is still null if no request has gone out.
	 */
	private RequestType requestType;

	/**
	 * Destination name from the "location" extra, kept so the retry listener can reload categories
	 * for it; empty until a non-empty extra arrives.
	 */
	String location = "";
	/**
	 * Row the category adapter marks as chosen; -1 means none, and the reset action sets it back
	 * to -1.
	 */
	private int selectedCategoryIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dest_currency_list_layout);
		// Binding must come before setUpViews, which uses the toolbar, multi-state view and
		// recycler view filled in by the view binding.
		ButterKnife.bind(this);
		setUpViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.filter_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// Reset marks the filter confirmed, clears the currency and the category choice, then
			// closes the screen.
			case R.id.reset_filter:
				SearchFilterState.getInstance().setConfirmed(true);
				SearchFilterState.getInstance().setCurrency("");
				selectedCategoryIndex = -1;
				// The category adapter exists only once categories have been shown, so it may
				// still be null here.
				if (categoryAdapter != null)
				{
					categoryAdapter.notifyDataSetChanged();
				}
				onBackPressed();
				return true;

			case android.R.id.home:
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCurrencySelected(SearchCurrencyModel currencyModel)
	{
		// The chosen currency code goes to the session and the filter is marked active before the
		// screen closes.
		SessionUtils.setSelectedCurrency(currencyModel.getCode());
		SearchFilterState.getInstance().setActive(true);
		onBackPressed();
	}

	@Override
	public void onCategorySelected(SearchCategoryModel categoryModel)
	{
		SearchFilterState.getInstance().setCategoryModel(categoryModel);
		onBackPressed();
	}

	@Override
	public void onBackPressed()
	{
		// Every close, including those after a pick or a reset, plays the same exit animation.
		super.onBackPressed();
		overridePendingTransition(R.anim.no_anim, R.anim.popup_hide);
	}

	private void setUpViews()
	{
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.clear);
		}
		// The retry listener is a field set at construction, so it is already there when this
		// runs.
		multiStateView.setOnTapToRetryClickListener(retryClickListener);

		gson = new GsonBuilder().create();

		// The same screen lists either categories for a location or currencies
		if (getIntent() != null && getIntent().getBooleanExtra("showCategory", false))
		{
			if (getSupportActionBar() != null)
			{
				getSupportActionBar().setTitle("Select Category");
			}
			// Categories load only for a non-empty location extra; otherwise no request is sent.
			if (getIntent() != null && getIntent().getStringExtra("location") != null && !getIntent().getStringExtra("location").isEmpty())
			{
				location = getIntent().getStringExtra("location");
				loadCategories(location);
			}
		}
		else
		{
			if (getSupportActionBar() != null)
			{
				getSupportActionBar().setTitle("Select Currency");
			}
			loadCurrencies();
		}
	}

	private void loadCurrencies()
	{
		try
		{
			ApiClient apiClient = new ApiClient(this, this);

			// With no connection the network error state is shown and requestType keeps its old
			// value.
			if (NetworkUtils.checkInternetConnection(this, false, coordinatorLayout))
			{
				// Set before the request goes out so the callback can route the response.
				requestType = RequestType.GET_DEST_CURRENCY;
				multiStateView.setState(ViewState.LOADING);
				apiClient.getGsonStringRequest("https://www.tickets.example/api/tripstour/currency", false, multiStateView, null, true);
			}
			else
			{
				multiStateView.setState(ViewState.ERROR_NETWORK);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	final void loadCategories(String location)
	{
		try
		{
			ApiClient apiClient = new ApiClient(this, this);

			if (NetworkUtils.checkInternetConnection(this, false, coordinatorLayout))
			{
				requestType = RequestType.GET_DEST_CATEGORIES;
				multiStateView.setState(ViewState.LOADING);
				// The location is URL-encoded into the query, so a name like "New York" is sent as
				// "New+York".
				apiClient.getGsonStringRequest("https://www.tickets.example/api/tripstour/category?destination_name=" + URLEncoder.encode(location), false, multiStateView, null, true);
			}
			else
			{
				multiStateView.setState(ViewState.ERROR_NETWORK);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showCurrencies(ArrayList<SearchCurrencyModel> currencyModels)
	{
		multiStateView.setState(ViewState.CONTENT);
		// A new layout manager and adapter are built each time a list is shown.
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		currencyAdapter = new SearchCurrencyAdapter(this, currencyModels, coordinatorLayout, this);
		recyclerView.setAdapter(currencyAdapter);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
		recyclerView.addItemDecoration(dividerItemDecoration);
	}

	private void showCategories(ArrayList<SearchCategoryModel> categoryModels)
	{
		multiStateView.setState(ViewState.CONTENT);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter gets the current selected row and this screen as the listener for picks.
		categoryAdapter = new SearchCategoryAdapter(this, categoryModels, coordinatorLayout, selectedCategoryIndex, this);
		recyclerView.setAdapter(categoryAdapter);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
		recyclerView.addItemDecoration(dividerItemDecoration);
	}

	/**
	 * Created during construction, before onCreate, and attached to the multi-state view in
	 * setUpViews.
	 */
	private View.OnClickListener retryClickListener = new CurrencyRetryClickListener(this);

	@Override
	public void onSuccess(String response)
	{
		switch (requestType)
		{
			case GET_DEST_CURRENCY:
				try
				{
					// The token subclass supplies the full generic list type that Gson needs to
					// build SearchCurrencyModel items.
					Type currencyType = new com.renvidex.destinations.CurrencyListTypeToken(this).getType();
					// If parsing or display throws, the exception is logged and the error state
					// with retry is shown instead of content.
					currencies = gson.fromJson(response, currencyType);
					showCurrencies(currencies);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					multiStateView.setState(ViewState.ERROR_SERVER);
				}
				break;
			case GET_DEST_CATEGORIES:
				try
				{
					Type categoryType = new com.renvidex.destinations.CategoryListTypeToken(this).getType();
					// Same flow as currencies: parse with the list type, then show; a failure goes
					// to the server error state.
					categories = gson.fromJson(response, categoryType);
					showCategories(categories);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					multiStateView.setState(ViewState.ERROR_SERVER);
				}
				break;
		}
	}

	/**
	 * The message is not used; the error states this class sets itself come from the connectivity
	 * check and from parse failures in onSuccess.
	 */
	@Override
	public void onError2(String message)
	{

	}
}
