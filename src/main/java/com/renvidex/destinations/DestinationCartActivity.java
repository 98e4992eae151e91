/*
 * Shows the user's tour cart: it loads the cart items from the server, lists them with the cart
 * total, lets single items be removed and starts checkout. All three requests report back through
 * the same onSuccess callback, so the requestType field is set just before each request and
 * onSuccess switches on it to pick the parsing. A removal begins when the adapter calls
 * onResultReceived, which stores the row position in removedPosition; the delete response then
 * drops that row. Checkout fetches an order id and hands it, together with cartItemList, to
 * TravellersInfoScreen.
 */
package com.renvidex.destinations;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.adapters.tours.DestinationCartAdapter;
import com.renvidex.model.destinationsModel.cartModel.GetCartItemModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * StringCallback receives every network response, TripOperationCallback receives remove requests
 * from the cart adapter, and OnClickListener handles the checkout button.
 */
public class DestinationCartActivity extends AppCompatActivity implements StringCallback, TripOperationCallback, View.OnClickListener {

    /**
     * View fields stay package-private so that DestinationCartActivity_ViewBinding can assign
     * them; they are null until ButterKnife.bind runs.
     */
    CoordinatorLayout coordinatorLayout;
    Toolbar toolbar;
    SwipeRefreshLayout swipeRefreshLayout;
    MultiStateView multiStateView;
    RecyclerView destCartRecyclerView;
    TextView tv_cart_total;
    Button btn_add_to_cart;

    /**
     * Kept index-for-index in step with cartModel's data list, because both lists are removed from
     * at the same position when a delete succeeds.
     */
    private ArrayList<GetCartItemModel.DataBean> cartItemList = new ArrayList<>();
    private GetCartItemModel cartModel;
    private Gson gson;
    private LinearLayoutManager layoutManager;
    private DestinationCartAdapter cartAdapter;
    /**
     * Adapter position of the item whose removal is pending; it is read only once the delete
     * response arrives, since that response carries totals and not the position.
     */
    private int removedPosition;
    private int itemsCount;
    private boolean showHomeMenu = false;
    /**
     * Holds the kind of the most recent request; each request method sets it before sending, and
     * onSuccess reads it to decide how to parse.
     */
    private RequestType requestType;
    private View.OnClickListener retryListener = new CartRetryClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dest_cart_activity_layout);
        // Binding has to happen before setupViews, which dereferences the bound views.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Cart");
        }
        multiStateView.setOnTapToRetryClickListener(retryListener);
        btn_add_to_cart.setOnClickListener(this);
        gson = new GsonBuilder().create();
        // The home menu is hidden only when the launching intent carries dontShowHomeMenu=true; a
        // missing extra shows it. onCreateOptionsMenu reads this flag.
        if (getIntent() != null && getIntent().getBooleanExtra("dontShowHomeMenu", false)) {
            setShowHomeMenu(false);
        } else {
            setShowHomeMenu(true);
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorAccentDark, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new CartRefreshListener(this));

        // Passing false shows the full loading state for the first load.
        fetchCartItems(false);

    }

    public boolean isShowHomeMenu() {
        return showHomeMenu;
    }

    public void setShowHomeMenu(boolean showHomeMenu) {
        this.showHomeMenu = showHomeMenu;
    }

    /**
     * With isRefreshed false, any running swipe spinner is stopped and the full loading view is
     * shown; with true, the swipe spinner stays as the only progress indicator. When offline, the
     * network-error state is shown in either case and no request is sent.
     */
    void fetchCartItems(boolean isRefreshed) {
        try {
            ApiClient apiClient = new ApiClient(this, this);
            if (AppUtils.checkInternetConnection(this, false, coordinatorLayout)) {
                requestType = RequestType.GET_CART_ITEMS;
                if (!isRefreshed) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    multiStateView.setState(ViewState.LOADING);
                }

                // The session currency code is added so that prices and totals come back in the
                // user's currency.
                String url = "https://www.travelshop.example/api/tripstour/cart/items?app_call=1&currencyCode=" + SessionUtils.getCurrencyCode();
                apiClient.getGsonStringRequest(url, false, multiStateView, swipeRefreshLayout, true);
            } else {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_out_btn:
                startCheckout();
                break;
        }
    }

    /**
     * Asks the server for an order id; the reply is handled in the GET_ORDER_ID branch of
     * onSuccess, which opens the travellers screen.
     */
    private void startCheckout() {
        try {
            ApiClient apiClient = new ApiClient(this, this);
            if (AppUtils.checkInternetConnection(this, false, coordinatorLayout)) {
                requestType = RequestType.GET_ORDER_ID;
                // The request carries the currency code and the session user id.
                String url = "https://www.travelshop.example/api/tripstour/book/ticket?app_call=1&currencyCode=" + SessionUtils.getCurrencyCode() + "&userId=" + SessionUtils.getUserId() + "&booking_from=13";
                apiClient.getGsonStringRequest(url, true, multiStateView, swipeRefreshLayout, true);
            } else {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home item exists only when showHomeMenu is true, so the home_menu case below can
        // only fire then.
        if (isShowHomeMenu())
            getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_menu:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("showTravelHome", true);
                // These flags clear the existing task so that MainActivity becomes the new root;
                // showTravelHome is passed along to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;

            // The toolbar up arrow goes through onBackPressed so that it plays the same slide-out
            // animation.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The URL is built from tourId alone. When offline, no request is sent and the view state is
     * left as it is.
     */
    private void removeCartItem(String tourId, String attributeID) {
        try {
            ApiClient apiClient = new ApiClient(this, this);
            if (AppUtils.checkInternetConnection(this, false, coordinatorLayout)) {
                requestType = RequestType.DELETE_CART_ITEM;
                apiClient.getGsonStringRequest("https://www.travelshop.example/api/tripstour/cart/item/remove/" + tourId + "?app_call=1&get_total=1&currencyCode=" + SessionUtils.getCurrencyCode(), true, multiStateView, null, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String jsonResult) {
        // Branches on the request set most recently, since every response arrives through this one
        // method.
        switch (requestType) {
            case GET_CART_ITEMS:
                try {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    cartModel = gson.fromJson(jsonResult, GetCartItemModel.class);
                    // A non-empty cart stores its size as the cart count and is shown. A null
                    // model or an empty list zeroes the count, shows the empty-cart state and
                    // swaps the retry listener for CartBackClickListener.
                    if (cartModel != null && cartModel.getData().size() > 0) {
                        // The shared filter state is marked pending in both branches, whether or
                        // not the cart has items.
                        SearchFilterState.getInstance().setPending(true);
                        SessionUtils.setCartCount(cartModel.getData().size());
                        // cartItemList is the list later handed to the travellers screen at
                        // checkout; it mirrors the cart as just loaded.
                        cartItemList.clear();
                        cartItemList.addAll(cartModel.getData());
                        showCartItems(cartModel);
                    } else {
                        SearchFilterState.getInstance().setPending(true);
                        SessionUtils.setCartCount(0);
                        multiStateView.setState(ViewState.ERROR_CART);
                        multiStateView.setOnTapToRetryClickListener(new CartBackClickListener(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case DELETE_CART_ITEM:
                try {
                    JSONObject response = new JSONObject(jsonResult);
                    // The row is dropped only when success is true; any other reply leaves the
                    // list unchanged.
                    if (response.length() > 0 && response.getBoolean("success")) {
                        // The adapter was built from cartModel, so the model must lose the row
                        // before notifyItemRemoved; cartItemList loses the same index to stay
                        // aligned for checkout.
                        cartModel.getData().remove(removedPosition);
                        cartItemList.remove(removedPosition);
                        cartAdapter.notifyItemRemoved(removedPosition);
                        // Rebinds the rows from the removed position onward so that their stored
                        // positions shift down by one.
                        cartAdapter.notifyItemRangeChanged(removedPosition, cartItemList.size());
                        JSONObject totalJsonObj = response.getJSONObject("totals");
                        // The currency comes from the cart as first loaded, and the amount comes
                        // from the delete response's totals. For example, a total of 120.5 becomes
                        // the string "120.5" before formatting.
                        tv_cart_total.setText(AppUtils.primaryText(this, cartModel.getTotals().getCurrencyCode()) + " ");
                        tv_cart_total.append(AppUtils.dateText(this, String.valueOf(totalJsonObj.getDouble("total"))));
                        itemsCount = response.getInt("items_count");
                        SessionUtils.setCartCount(itemsCount);
                        SearchFilterState.getInstance().setPending(true);
                        // When the server reports zero items left, the empty-cart state replaces
                        // the list and retry becomes CartNavigateBackClickListener.
                        if (itemsCount == 0) {
                            multiStateView.setState(ViewState.ERROR_CART);
                            multiStateView.setOnTapToRetryClickListener(new CartNavigateBackClickListener(this));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case GET_ORDER_ID:
                try {
                    JSONObject object = new JSONObject(jsonResult);
                    // If order_id is missing, getString throws, the exception is printed and the
                    // travellers screen is not opened.
                    String orderID = object.getString("order_id");
                    openTravellersScreen(orderID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    private void openTravellersScreen(String orderID) {
        Intent intent = new Intent(this, TravellersInfoScreen.class);
        intent.putExtra("orderID", orderID);
        // The list goes as a parcelable extra, so the items passed are the cart as last loaded
        // minus any rows removed since.
        intent.putParcelableArrayListExtra("selectedCartItemList", cartItemList);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public void onError2(String message) {

    }

    @Override
    public void onResultReceived(String tourId, String attributeID, int adapterPosition) {
        removedPosition = adapterPosition;
        removeCartItem(tourId, attributeID);
    }


    // Tells the shared response callback which request the result belongs to.
    enum RequestType {
        GET_CART_ITEMS,
        DELETE_CART_ITEM,
        GET_ORDER_ID
    }

    /**
     * A new layout manager and adapter are created on each successful load, and the adapter
     * receives this activity as its remove callback.
     */
    private void showCartItems(GetCartItemModel cartItemModel) {
        multiStateView.setState(ViewState.CONTENT);
        layoutManager = new LinearLayoutManager(this);
        destCartRecyclerView.setLayoutManager(layoutManager);
        cartAdapter = new DestinationCartAdapter(this, cartItemModel, coordinatorLayout, this);
        destCartRecyclerView.setAdapter(cartAdapter);

        tv_cart_total.setText(AppUtils.primaryText(this, cartItemModel.getTotals().getCurrencyCode()) + " ");
        // The total is converted with String.valueOf before AppUtils.dateText formats it.
        tv_cart_total.append(AppUtils.dateText(this, String.valueOf(cartItemModel.getTotals().getTotal())));
    }
}
