/*
 * Shows a paged list of attraction trips for the session city and currency, and keeps a cart badge
 * in the options menu up to date. Setup reads the launch arguments and stored session values,
 * wires the views, and starts the first list request. Each list reply fills the shared trip list
 * and then starts a cart request. The single requestType field tells onSuccess and onError2 which
 * reply arrived. The page field counts requested pages: loadDestinations raises it before sending,
 * a failed list reply lowers it again, and a page 1 reply replaces the list. onResume reacts to
 * flags that other screens leave in the SearchFilterState singleton and reloads from page 0.
 */
package com.renvidex.destinations;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.adapters.tours.AttractionListAdapter;
import com.renvidex.model.destinationsModel.AttractionListModel;
import com.renvidex.model.destinationsModel.cartModel.GetCartItemModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringRequestCallback;
import com.renvidex.search.SearchLocation;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Acts as the click listener for its own views and as the screen behind both kinds of request
 * callback, which are told apart by RequestType.
 */
public class AttractionsFragment extends Fragment implements View.OnClickListener, StringRequestCallback.Screen<AttractionsFragment.RequestType> {
    private MultiStateView stateView;
    private TextView locationText, currencyText;
    FloatingActionButton filterFab;
    SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    CardView backToTopCard;
    private CoordinatorLayout coordinatorLayout;
    private AttractionListAdapter adapter;
    private RequestType requestType;
    private View.OnClickListener retryClickListener;
    private com.google.gson.Gson gson;
    private Menu menu;
    TabLayout tabLayout;
    private FragmentManager fragmentManager;
    LinearLayoutManager layoutManager;
    /**
     * page holds the number of the last page requested, and is 0 before any request;
     * loadDestinations sends page + 1 and keeps that value.
     */
    int page = 0, pageSize = 0, totalPages = 0, lastPage = 0;
    /**
     * Category and destination ids appended to each list request; they are cleared on refresh or
     * reset and mirrored into SearchFilterState through setTimeZone and setLocale.
     */
    String categoryId="", destinationId="";
    /**
     * hasMore is set true when a reply brings trips and false when it brings none.
     */
    boolean hasMore = false, loadingMore = false;
   /**
    * Last parsed list reply; setupViews starts a load only while it is null, so a view created
    * again on the same instance reuses the trips already held.
    */
   private AttractionListModel attractionModel;
    /**
     * Backing list handed to the adapter in setupViews; it is cleared and extended in place, so
     * adapter.notifyDataSetChanged is enough to redraw the rows.
     */
    ArrayList<AttractionListModel.TripsalistBean> tripList = new ArrayList<>();


    public AttractionsFragment() {
        // Built in the constructor, so the retry listener exists before any view does; it receives
        // this fragment.
        retryClickListener = new ResetSelectionClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        // Without this the framework would not call onCreateOptionsMenu, and the cart badge would
        // never be drawn.
        setHasOptionsMenu(true);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.attractions_screen_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for addFragment; it is the host activity's manager, so transactions act on the
        // activity's containers rather than on child fragments.
        fragmentManager = getActivity().getSupportFragmentManager();
        try {
            // Setup errors are printed and swallowed, so the fragment stays on screen with
            // whatever part of setup finished.
            setupViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region SetupDestination
    private void setupViews(View view) {
        try {
            Toolbar toolbar = view.findViewById(R.id.home_tool_bar);
            ((MainActivity) getActivity()).setupToolbar(toolbar, "Attractions", true);

            coordinatorLayout = view.findViewById(R.id.home_coordinator_layout);
            tabLayout =  view.findViewById(R.id.tabLayout);
            tabLayout.addTab(tabLayout.newTab().setText("Home"));
            tabLayout.addTab(tabLayout.newTab().setText("Events"));
            tabLayout.addTab(tabLayout.newTab().setText("Expreiences"));
            tabLayout.addTab(tabLayout.newTab().setText("Flights"));
            tabLayout.addTab(tabLayout.newTab().setText("Profile"));
            bindTabListener();
            TextView titleText = view.findViewById(R.id.home_toolbar_title);
            locationText = view.findViewById(R.id.home_toolbar_subTitle);
            currencyText = view.findViewById(R.id.dest_tv_currency);
            stateView = view.findViewById(R.id.home_msv_container);
            swipeRefresh = view.findViewById(R.id.home_swipe_container);
            recyclerView = view.findViewById(R.id.home_rv);
            backToTopCard = view.findViewById(R.id.back_to_top_home);
            // Starts hidden; clicking it scrolls to the top and hides it again.
            backToTopCard.setVisibility(View.GONE);
            filterFab = view.findViewById(R.id.fab_dest_filter_category);
            filterFab.setOnClickListener(this);

            // Click Listener
            stateView.setOnTapToRetryClickListener(retryClickListener);
            backToTopCard.setOnClickListener(this);
            locationText.setOnClickListener(this);
            titleText.setOnClickListener(this);
            currencyText.setOnClickListener(this);

            // One parser serves both reply types in onSuccess.
            gson = new com.google.gson.GsonBuilder().create();
            if (getArguments() != null) {
                // A non-empty location argument becomes both parts of the session location.
                // Removing it afterwards means a later view creation with the same arguments does
                // not apply it again.
                if (getArguments().getString("attraction_location") != null && !getArguments().getString("attraction_location").isEmpty()) {
                    SessionUtils.setLocationSet(true);
                    SessionUtils.setLocation(getArguments().getString("attraction_location"), getArguments().getString("attraction_location"));
                    getArguments().remove("attraction_location");
                }
                // Runs whenever arguments exist, even without a location argument, and copies the
                // current session city into the tag filter.
                SearchFilterState.getInstance().setTagFilter(SessionUtils.getCity());
            }
            // With no stored location the city falls back to India, so the list request has a city
            // to send.
            if (!SessionUtils.hasLocation()) {
                SessionUtils.setLocationSet(true);
                SessionUtils.setLocation("India", "India");
            }
            locationText.setText(SessionUtils.getCity());
            // An empty stored currency code becomes INR before the label and the requests read it.
            if (SessionUtils.getCurrencyCode().isEmpty()) {
                SessionUtils.setCurrencyCode("INR");
            }
            currencyText.setText(SessionUtils.getCurrencyCode());
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorAccentDark, R.color.colorPrimary);
            swipeRefresh.setOnRefreshListener(new ResetSelectionRefreshListener(this));

            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // setHasFixedSize assumes that item changes do not resize the RecyclerView itself.
            recyclerView.setHasFixedSize(true);

            adapter = new AttractionListAdapter(getActivity(), tripList, coordinatorLayout);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new DestinationListScrollListener(this));

            // Only a fresh instance loads here. The category and destination ids are first
            // restored from SearchFilterState, and the filter button is tinted when both are set.
            if (attractionModel == null) {
                categoryId = SearchFilterState.getInstance().getTimeZone();
                destinationId = SearchFilterState.getInstance().getLocale();
                if (!categoryId.isEmpty() && !destinationId.isEmpty()) {
                    // gplus_color_3 marks a set category filter; the confirmed branch in onResume
                    // restores colorPrimary1 when the filter is cleared.
                    filterFab.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.gplus_color_3));
                }
                // false keeps the stored filter, and because page is 0 the full-screen loading
                // state is shown.
                loadDestinations(false);
            }
            ((MainActivity) getActivity()).setBottomNavVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.dest_menu_items, menu);
        // Kept so that cart replies and onResume can redraw the badge; it stays null until the
        // menu is created.
        this.menu = menu;
        // Shows the stored cart count at once, before any cart reply arrives.
        updateCartBadge(menu, String.valueOf(SessionUtils.getCartCount()));
    }

    private void updateCartBadge(Menu menu, String badgeText) {
        // The cart item's icon must be a LayerDrawable, or this cast throws.
        LayerDrawable badgeMenuIcon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        AppUtils.setBadgeText(getActivity(), badgeMenuIcon, badgeText);
    }

    /**
     * Replaces the container's content with the fragment and records that step on the back stack
     * under its tag. If a fragment with that tag already exists, the back stack is popped back to
     * the entry with that name; flag 0 leaves that entry on top, so the same screen is not stacked
     * twice.
     */
    public void addFragment(int parentLayoutId, Fragment fragment, String fragmentTag) {
        try {
            if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(fragmentTag);
                fragmentTransaction.replace(parentLayoutId, fragment, fragmentTag);
                fragmentTransaction.commit();
            } else {
                fragmentManager.popBackStack(fragmentTag, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles the search and cart menu items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens DestinationSearchScreen, and cart opens DestinationCartActivity with
        // dontShowHomeMenu set; both slide in from the right. Any other item goes to the base
        // class.
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.dest_search_menu:
                getActivity().startActivity(new Intent(getActivity(), DestinationSearchScreen.class));
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                return true;

            case R.id.action_cart:
                Intent cartIntent = new Intent(getActivity(), DestinationCartActivity.class);
                cartIntent.putExtra("dontShowHomeMenu", true);
                getActivity().startActivity(cartIntent);
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

//endregion

    @Override
    public void onClick(View view) {
        // The currency label and the filter button both open DestinationsCurrencyListScreen; the
        // button also passes showCategory and the location text shown in the toolbar. The title
        // and subtitle both open SearchLocation with isDestination set.
        switch (view.getId()) {
            case R.id.dest_tv_currency:
                getActivity().startActivity(new Intent(getActivity(), DestinationsCurrencyListScreen.class));
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;

            case R.id.home_toolbar_title:
                Intent titleSearchIntent = new Intent(getActivity(), SearchLocation.class);
                titleSearchIntent.putExtra("isDestination", true);
                // The title starts the screen through the fragment, and the subtitle starts it
                // through the activity; both carry the same extra.
                startActivity(titleSearchIntent);
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;

            case R.id.home_toolbar_subTitle:
                Intent searchLocationIntent = new Intent(getActivity(), SearchLocation.class);
                searchLocationIntent.putExtra("isDestination", true);
                getActivity().startActivity(searchLocationIntent);
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;

           case R.id.fab_dest_filter_category:
                Intent intent = new Intent(getActivity(), DestinationsCurrencyListScreen.class);
                intent.putExtra("showCategory", true);
                intent.putExtra("location", locationText.getText().toString());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;

           case R.id.back_to_top_home:
                // Jumps to the top without animation, then hides the card.
                recyclerView.scrollToPosition(0);
                backToTopCard.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSuccess(String responseString) {
        // requestType holds whatever was set last, by setRequestType or by a load method, and that
        // value alone picks the branch that parses this reply.
        switch (requestType) {
            case GET_DESTINATIONS_LIST:
                try {
                    // Stops the pull-to-refresh spinner whether the reply came from a refresh or
                    // from a normal load.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // A fresh first page replaces the previously loaded trips
                    if (page == 1) {
                        tripList.clear();
                    }
                    // Replaced after the check above. For example, page 0 requests page 1, so a
                    // reload arrives with page == 1 and the old trips are dropped first.
                    attractionModel = gson.fromJson(responseString, AttractionListModel.class);
                    if (attractionModel != null && attractionModel.getTripsalist() != null && !attractionModel.getTripsalist().isEmpty() && attractionModel.getTripsalist().size() > 0) {
                        hasMore = true;
                        // The trips-present flag is also copied into SearchFilterState through
                        // setCurated.
                        SearchFilterState.getInstance().setCurated(hasMore);
                        tripList.addAll(attractionModel.getTripsalist());
                        adapter.notifyDataSetChanged();
                        // Any page with trips switches to the list view, even when earlier pages
                        // were empty.
                        stateView.setState(ViewState.CONTENT);
                    } else {
                        hasMore = false;
                        // An empty first page shows the empty state, while an empty later page
                        // keeps the rows already shown.
                        if (page == 1)
                            stateView.setState(ViewState.EMPTY);
                        else {
                            SearchFilterState.getInstance().setCurated(hasMore);
                            adapter.notifyDataSetChanged();
                            // With three or fewer rows loaded, the filter button and the bottom
                            // navigation are made visible again.
                            if (adapter.getItemCount() <= 3) {
                                if (filterFab.getVisibility() == View.GONE) {
                                    filterFab.setVisibility(View.VISIBLE);
                                }
                                ((MainActivity) getActivity()).setBottomNavVisible(true);
                            }
                            showNoMoreDestinations();
                        }
                    }
                    // The cart request starts only here, after the list reply is handled.
                    loadCartItems();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse or view error the cart request still goes out and the spinner is
                    // stopped.
                    loadCartItems();
                    swipeRefresh.setRefreshing(false);
                }
                break;

            case GET_CART_ITEMS:
                try {
                    // The cart session id is stored from the parsed reply. The count becomes the
                    // size of the returned data, or 0 when there is no data or the menu has not
                    // been created yet.
                    GetCartItemModel cartItemModel = gson.fromJson(responseString, GetCartItemModel.class);
                    SessionUtils.setCartSessionId(cartItemModel.getCartSessionId());
                    if (cartItemModel != null && cartItemModel.getData() != null && cartItemModel.getData().size() > 0 && menu != null) {
                        SessionUtils.setCartCount(cartItemModel.getData().size());
                    } else {
                        SessionUtils.setCartCount(0);
                    }
                    // Redraws the badge from the stored count, not from the reply directly.
                    updateCartBadge(menu, String.valueOf(SessionUtils.getCartCount()));

                } catch (Exception e) {
                    // Any failure here is printed and ignored.
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onError2(String errorString) {
        // Only list failures are handled; a cart failure changes nothing.
        if (requestType == RequestType.GET_DESTINATIONS_LIST) {
            swipeRefresh.setRefreshing(false);
            // page is already 1 after a failed first request, so the network error screen is
            // shown; after a failed later page the rows stay.
            if (page <= 1) {
                stateView.setState(ViewState.ERROR_NETWORK);
            }
            // Lowering page makes the next load ask for the same page again: a failed request for
            // page 3 leaves page at 2, and the next loadDestinations sends page 3.
            if (page > 0) {
                page--;
            }
        }
    }

    /**
     * Kinds of request this screen sends; each StringRequestCallback is built with one of them.
     */
    enum RequestType {
        GET_DESTINATIONS_LIST,
        GET_CART_ITEMS
    }

    @Override
    public void setRequestType(RequestType type) {
        // Overwrites the shared type that onSuccess and onError2 switch on.
        requestType = type;
    }

    // Applies cart, currency, category and location changes made on other screens
    @Override
    public void onResume() {
        // Each branch clears its own flag, so a change made on another screen is applied once.
        // Several flags can be set together, and each branch that fires starts its own load from
        // page 0.
        if (menu != null && SearchFilterState.getInstance().getPending()) {
            SearchFilterState.getInstance().setPending(false);
            updateCartBadge(menu, String.valueOf(SessionUtils.getCartCount()));
        }
        // Active flag: refreshes the currency label from the session and reloads the list with the
        // stored filter.
        if (SearchFilterState.getInstance().getActive()) {
            SearchFilterState.getInstance().setActive(false);
            currencyText.setText(SessionUtils.getCurrencyCode());
            page = 0;
            loadDestinations(false);
        }
        // A chosen category model with a non-empty name sets both filter ids, stores them in
        // SearchFilterState and tints the filter button. The model is then cleared, so it is
        // applied once.
        if (SearchFilterState.getInstance().getCategoryModel() != null && !SearchFilterState.getInstance().getCategoryModel().getName().isEmpty()) {
            page = 0;
            categoryId = String.valueOf(SearchFilterState.getInstance().getCategoryModel().getCategoryId());
            destinationId = String.valueOf(SearchFilterState.getInstance().getCategoryModel().getDestinationId());
            SearchFilterState.getInstance().setTimeZone(categoryId);
            SearchFilterState.getInstance().setLocale(destinationId);
            SearchFilterState.getInstance().setCategoryModel(null);
            filterFab.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.gplus_color_3));
            loadDestinations(false);
        }
        // Confirmed flag: clears both ids here and in SearchFilterState, restores the plain button
        // tint and reloads without a category.
        if(SearchFilterState.getInstance().getConfirmed())
        {
            page = 0;
            categoryId = "";
            destinationId= "";
            SearchFilterState.getInstance().setTimeZone(categoryId);
            SearchFilterState.getInstance().setLocale(destinationId);
            SearchFilterState.getInstance().setConfirmed(false);
            filterFab.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary1));
            loadDestinations(false);
        }
        // A non-empty sort label, with a stored location, is taken as a city change. The label is
        // cleared, the toolbar shows the city, and the city is copied into the check-in date and
        // tag filter fields before the reload.
        if( SearchFilterState.getInstance().getSortLabel() != null && SearchFilterState.getInstance().getSortLabel().length()> 0 && SessionUtils.hasLocation()){
            SearchFilterState.getInstance().setSortLabel("");
            locationText.setText(SessionUtils.getCity());
            SearchFilterState.getInstance().setCheckInDate(SessionUtils.getCity());
            SearchFilterState.getInstance().setTagFilter(SessionUtils.getCity());
            page = 0;
            loadDestinations(false);
        }
        // Installed again on every resume, after setupViews has created the adapter; the listener
        // receives this fragment.
        adapter.setAttractionClickListener(new TourItemClickListener(this));
        super.onResume();
    }

    /**
     * isRefresh true drops the category filter and restarts at page 0 with the spinner showing.
     * false keeps the filter; at page 0 it shows the full loading state, and otherwise it loads
     * the next page without changing the view state.
     */
    void loadDestinations(boolean isRefresh) {
        try {
            // The callback is built with the list type, so its reply is routed to the list branch.
            ApiClient apiClient = new ApiClient(new StringRequestCallback<>(this, RequestType.GET_DESTINATIONS_LIST), getActivity());
            if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
                requestType = RequestType.GET_DESTINATIONS_LIST;
                if (isRefresh) {
                    page = 0;
                    categoryId = "";
                    destinationId = "";
                    SearchFilterState.getInstance().setTimeZone(categoryId);
                    SearchFilterState.getInstance().setLocale(destinationId);
                    swipeRefresh.setRefreshing(true);
                } else {
                    if (page == 0) {
                        swipeRefresh.setRefreshing(false);
                        stateView.setState(ViewState.LOADING);
                    }
                }

                // page is raised before it is sent. From 0 the request asks for page 1, and
                // onSuccess then clears the old trips. City and currency are URL-encoded.
                apiClient.getGsonStringRequest("https://www.tourapp.example/api/tripstour/tripslist?cityname="+URLEncoder.encode(SessionUtils.getCity()) +
                                "&currencycode="+URLEncoder.encode(SessionUtils.getCurrencyCode())+"&page="+(++page)+"&catId="+categoryId +
                                "&destId="+destinationId , false, null,
                        swipeRefresh, true);
            } else {
                // Offline with rows already loaded, the list stays, hasMore is kept true and
                // curated is set false. Offline before any page, the network error state is shown.
                // page is not raised on either offline path.
                if (page > 0) {
                    hasMore = true;
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    SearchFilterState.getInstance().setCurated(false);
                    adapter.notifyDataSetChanged();
                } else {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    stateView.setState(ViewState.ERROR_NETWORK);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the cart contents in the current currency. When offline nothing is sent, and the
     * badge keeps the stored count.
     */
    private void loadCartItems() {
        try {
            ApiClient apiClient = new ApiClient(new StringRequestCallback<>(this, RequestType.GET_CART_ITEMS), getActivity());
            if (AppUtils.checkInternetConnection(getActivity(), false, coordinatorLayout)) {
                // The reply sets requestType back to the cart type it was sent with, so it takes
                // the cart branch even when a list request went out meanwhile. No refresh view
                // is passed here.
                requestType = RequestType.GET_CART_ITEMS;

                apiClient.getGsonStringRequest("https://www.tourapp.example/api/tripstour/cart/items?app_call=1&currencyCode=" +
                                URLEncoder.encode(SessionUtils.getCurrencyCode()), false, null,
                        null, true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindTabListener() {
        // The listener receives this fragment; it is bound once, right after the tabs are added.
        tabLayout.setOnTabSelectedListener(new DestinationTabSelectedListener(this));
    }

    private void showNoMoreDestinations() {
        try {
            // Places the snackbar above the bottom navigation while it is visible; otherwise the
            // show-and-dismiss variant is used.
            if (((MainActivity) getActivity()).isBottomNavVisible()) {
                AppUtils.showSnackbarAboveView("No more Destinations to show", coordinatorLayout, ((MainActivity) getActivity()).getBottomNavigationView(), getActivity());
            } else {
                AppUtils.showAndDismissSnackbar("No more Destinations to show", coordinatorLayout, getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the host activity call fails, the plain snackbar is shown instead.
            AppUtils.showAndDismissSnackbar("No more Destinations to show", coordinatorLayout, getActivity());
        }
    }

}
