/*
 * Screen that loads a category list from a filters endpoint and shows each category as a chip in a
 * ChipCloud. onCreate wires the views and starts loadCategories. ApiClient reports back through
 * the JsonCallback methods, and the requestType field tells onObjectResponse which request is
 * being answered. MultiStateView switches between loading, content and error states, and
 * SwipeRefreshLayout triggers reloads.
 */
package com.renvidex.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.R;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.chipLayout.ChipCloud;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCategoryInterest extends AppCompatActivity implements JsonCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

    enum RequestType {
        GET_CATEGORIES,
    }

    private CoordinatorLayout coordinatorLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MultiStateView multiStateView;
    /**
     * Set in loadCategories just before each request and read by onObjectResponse to choose how to
     * parse the result.
     */
    private RequestType requestType;
    private ImageView closeImage;
    private Button saveButton;
    private ChipCloud chipCloud;

    /**
     * Holds the category names from the last non-empty response.
     */
    ArrayList<String> categories = new ArrayList<>();
    ArrayList<String> selectedCategories = new ArrayList<>();
    /**
     * The error view's tap-to-retry handler is a CategoryClickListener holding this activity.
     */
    private View.OnClickListener retryClickListener = new CategoryClickListener(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                onBackPressed();
                break;

            case R.id.btn_save:
                if(selectedCategories != null && selectedCategories.size() > 0) {

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse slide is set after super.onBackPressed so it applies to the closing
        // transition just started.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_category_interest);
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.main_layout);
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.gplus_color_2, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
        multiStateView = (MultiStateView) findViewById(R.id.msv_container);
        multiStateView.setOnTapToRetryClickListener(retryClickListener);

        closeImage = (ImageView) findViewById(R.id.img_close);
        saveButton = (Button)findViewById(R.id.btn_save);
        saveButton.setVisibility(View.GONE);

        chipCloud = (ChipCloud)findViewById(R.id.chip_cloud);

        saveButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        selectedCategories.clear();

        chipCloud.setChipListener(new ChipSelectionListener(this));

        // Passing false makes the first load show the full loading state instead of the
        // pull-to-refresh spinner.
        loadCategories(false);
    }

    void loadCategories(boolean isRefresh) {
        ApiClient apiClient = new ApiClient(this, this, coordinatorLayout);
        // When the connectivity check fails, no request is sent; the refresh spinner is stopped
        // and the network error state is shown.
        if(AppUtils.checkInternetConnection(this, true, coordinatorLayout)) {
            requestType = RequestType.GET_CATEGORIES;
            String categoryUrl = "https://www.ticketing.example/getfilters?from_android=&city=";
            // On a first load, the loading state covers the screen and the swipe spinner is turned
            // off. On a refresh, the swipe spinner keeps running over the current content.
            if (!isRefresh) {
                multiStateView.setState(ViewState.LOADING);
                swipeRefreshLayout.setRefreshing(false);
            }
            apiClient.getJsonRefreshRequest(categoryUrl, false, multiStateView, swipeRefreshLayout);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            multiStateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    @Override
    public void onRefresh() {
        loadCategories(true);
    }

    /**
     * A null or empty list leaves the existing chips alone; otherwise all chips are removed and
     * one chip per name is added in list order.
     */
    private void showCategoryChips(ArrayList<String> mArrayList) {
        if(mArrayList != null && mArrayList.size() > 0) {
            if(chipCloud.getChildCount() > 0) {
                chipCloud.removeAllViews();
            }
            for( int i = 0; i < mArrayList.size(); i++)
            {
                chipCloud.addChip(mArrayList.get(i));
            }
        }
    }

    void setSaveButtonVisible(boolean visible)
    {
        // The visibility checks make a repeated call with the same value do nothing, so the
        // animation plays only on a real change.
        if(visible && saveButton.getVisibility() == View.GONE){
            saveButton.setVisibility(View.VISIBLE);
            animateOut(saveButton);
        }else if(!visible && saveButton.getVisibility() == View.VISIBLE){
            animateIn(saveButton);
            saveButton.setVisibility(View.GONE);
        }
    }

    private void animateIn(View view){
        Animation bottomUp = AnimationUtils.loadAnimation(this,
                R.anim.bottom_from_up);
        view.startAnimation(bottomUp);
    }

    private void animateOut(View view){
        Animation up_from_bottom = AnimationUtils.loadAnimation(this,
                R.anim.up_from_bottom);
        view.startAnimation(up_from_bottom);
    }

    @Override
    public void onError(String result) {

        try {
            // The two connection messages are matched without regard to case and give the network
            // error state; any other message gives the server error state.
            if( result.equalsIgnoreCase("Internet connection error") || result.equalsIgnoreCase("No Internet Connection")) {
                multiStateView.setState(ViewState.ERROR_NETWORK);
            } else {
                multiStateView.setState(ViewState.ERROR_SERVER);
            }

        }catch(Exception e){e.printStackTrace();}
    }

    @Override
    public void onObjectResponse(JSONObject result) {
        switch(requestType){
            case GET_CATEGORIES:
                try {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    JSONArray jsonCategoryArray = result.optJSONArray("categorylist");
                    if (jsonCategoryArray != null && jsonCategoryArray.length() > 0) {
                        // The list is rebuilt from scratch, and a missing "category" key yields an
                        // empty string. An entry that is not an object throws and lands in the
                        // catch.
                        categories.clear();
                        for (int i = 0; i < jsonCategoryArray.length(); i++) {
                            JSONObject jsonObject = jsonCategoryArray.optJSONObject(i);
                            categories.add(jsonObject.optString("category"));
                        }
                        showCategoryChips(categories);
                    } else {
                        // An empty or missing categorylist clears the names but leaves the chips
                        // already shown, and the content state is still set below.
                        categories.clear();
                    }
                    multiStateView.setState(ViewState.CONTENT);
                } catch (Exception e) {
                    // Any parsing failure stops the spinner and shows the server error state.
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    multiStateView.setState(ViewState.ERROR_SERVER);
                }
                break;
        }
    }

    @Override
    public void onArrayResponse(JSONArray result) {

    }
}
