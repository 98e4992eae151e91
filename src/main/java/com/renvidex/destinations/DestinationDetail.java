/*
 * Shows the detail screen for one tour. The tour code comes from the launching intent, either from
 * a passed trip list at a given position or from a direct code extra, and is used to request the
 * product from the server. The JSON reply arrives in onSuccess, is parsed with Gson into the
 * detail field, and showDetail fills the header image, texts, bullet lists, photo strip and buy
 * area. The click handlers and collectPhotoUrls read that same detail field, so they rely on a
 * parsed reply having been shown first. Pull-to-refresh reloads the data, and the app bar offset
 * listener, attached in onResume and removed in onPause, allows the refresh gesture only while the
 * bar is fully expanded.
 */
package com.renvidex.destinations;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.destinationsModel.AttractionListModel;
import com.renvidex.model.destinationsModel.DestinationDetailModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.SquareImageView;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own StringCallback for ApiClient replies, its own app bar offset listener, and the
 * click listener for the three cards and the buy button.
 */
public class DestinationDetail extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener,
        StringCallback, View.OnClickListener {

    /*
    view bindings
     */
    SwipeRefreshLayout swipeRefreshLayout;
    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    Toolbar toolbar;
    NestedScrollView nestedScrollView;
    MultiStateView multiStateView;
    SquareImageView squareImageView;
    TextView tv_dest_id;
    TextView tvDestTitle;
    TextView tvDestLocation;
    TextView tvDestOverView;
    TextView tvDestInclusion;
    TextView tvDestExclusion;
    TextView tvAddInfo;
    CardView destOverViewCardView;
    CardView destCancelCardView;
    TextView tv_cancel_txt;
    CardView destScheduleCardView;
    CardView destPhotosCardView;
    LinearLayout photosHzLinearLayout;
    RelativeLayout dest_buy_layout;
    Button destBtnBuy;
    TextView tv_dest_ended;

    /*
    global
     */
    private int position;
    /**
     * Last parsed server reply; null until the first successful onSuccess, and replaced on every
     * refresh.
     */
    private DestinationDetailModel detail;
    /**
     * Product code placed in the request path by loadDetail; set in setupViews from the trip list
     * at position or from the code extra, and the code extra wins when both are present because it
     * is read second.
     */
    private String tourCode;
    /**
     * Trip list passed in the intent; position, read from the position extra with a default of 0,
     * must be a valid index into it whenever the list is non-empty.
     */
    private ArrayList<AttractionListModel.TripsalistBean> trips = new ArrayList<>();
    /**
     * Reusable buffer that collectPhotoUrls refills and returns, so showPhotos receives this same
     * list object.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();

    /*
    network stuff
     */
    private RequestType requestType;
    /**
     * Built in setupViews before loadDetail runs, so it already exists when onSuccess parses a
     * reply.
     */
    private Gson gson;

    // enum to differentiate the responses...
    enum RequestType {
        /**
         * Set by loadDetail just before each request so onSuccess can tell which reply it is
         * handling.
         */
        DESTINATIONS_DETAILS
    }

    /**
     * Handed to the multi-state view's tap-to-retry hook in setupViews.
     */
    private View.OnClickListener retryListener =
            new DetailRetryClickListener(this);

    /**
     * Product photos come first, then user photos; either list is skipped when null or empty.
     * Clears, refills and returns the photoUrls field itself rather than a new list.
     */
    private ArrayList<String> collectPhotoUrls() {
        // Clearing first stops a refresh, which calls showDetail again, from appending a second
        // copy of every url. For example, two product photos and one user photo give three entries
        // on every load, not six after one refresh.
        photoUrls.clear();
        if (detail.getProductPhotos() != null && !detail.getProductPhotos().isEmpty()) {
            for (DestinationDetailModel.ProductPhotosBean productPhotosBean : detail.getProductPhotos()) {
                photoUrls.add(productPhotosBean.getPhotoURL());
            }
        }
        if (detail.getUserPhotos() != null && !detail.getUserPhotos().isEmpty()) {
            for (DestinationDetailModel.UserPhotosBean userPhotosBean : detail.getUserPhotos()) {
                photoUrls.add(userPhotosBean.getPhotoURL());
            }
        }
        return photoUrls;
    }

    /**
     * initializing the views and listeners
     */
    private void setupViews() {

        // The toolbar must become the support action bar before the up arrow can be enabled;
        // pressing the arrow arrives as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", 0);
            if (getIntent().getParcelableArrayListExtra("tripArrayList") != null
                    && getIntent().getParcelableArrayListExtra("tripArrayList").size() > 0) {
                if (trips != null && !trips.isEmpty()) trips.clear();
                trips = getIntent().getParcelableArrayListExtra("tripArrayList");
                // Example: position 2 in a list of five trips takes the third trip's code and
                // short title.
                tourCode = trips.get(position).getCode();
                collapsingToolbarLayout.setTitle(trips.get(position).getShortTitle());
            }
            // A non-empty code extra overrides any code from the trip list, and shortTitle
            // supplies the toolbar title; when neither extra is present, tourCode stays null.
            if (getIntent().getStringExtra("code") != null && getIntent().getStringExtra("code").length() > 0) {
                tourCode = getIntent().getStringExtra("code");
                collapsingToolbarLayout.setTitle(getIntent().getStringExtra("shortTitle"));
            }
        }
        multiStateView.setOnTapToRetryClickListener(retryListener);
        gson = new GsonBuilder().create();
        // All four targets share onClick, which tells them apart by view id.
        destOverViewCardView.setOnClickListener(this);
        destCancelCardView.setOnClickListener(this);
        destScheduleCardView.setOnClickListener(this);
        destBtnBuy.setOnClickListener(this);

        // The refresh spinner cycles through these colours in the listed order.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark, R.color.colorAccentDark,
                R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new DetailRefreshListener(this));

        // The first load passes false, so the multi-state view shows its loading state instead of
        // relying on the swipe spinner.
        loadDetail(false);
    }

    /**
     * loading the header image
     *
     * @param headerImageUrl
     */
    private void loadHeaderImage(String headerImageUrl) {
        try {
            // The gallery list for the header holds exactly one item: the header url with an empty
            // title and description.
            ArrayList<MediaItem2> photoItems = new ArrayList<>();
            photoItems.clear();
            MediaItem2 item = new MediaItem2();
            item.setTitle("");
            item.setDescription("");
            item.setPhotoUrl(headerImageUrl);
            photoItems.add(item);
            // The check is case-sensitive. A url ending in .svg goes to SvgLoadTask, while one
            // ending in .SVG goes to Picasso.
            if (headerImageUrl.endsWith(".svg")) {
                SvgLoadTask svgLoadTask = new SvgLoadTask(DestinationDetail.this,
                        squareImageView);
                svgLoadTask.execute(headerImageUrl);
            } else {
                RequestCreator servicesImageRequest;
                // While loading, Picasso shows a random default background; if the load fails it
                // shows event_default_bg. The transform comes from ImageUtils.loaderFor for this
                // image view.
                servicesImageRequest = Picasso.with(DestinationDetail.this).load(headerImageUrl);
                servicesImageRequest.placeholder(AppUtils.randomDefaultBackground());
                servicesImageRequest.transform(ImageUtils.loaderFor(squareImageView));
                servicesImageRequest.error(R.drawable.event_default_bg);
                servicesImageRequest.into(squareImageView);
            }
            // The listener is set after either branch, so tapping the header hands the one-item
            // list to PhotoGalleryOpenListener.
            squareImageView.setOnClickListener(new PhotoGalleryOpenListener(DestinationDetail.this, photoItems));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * handling swipe refresh according to the offset of appbar
     *
     * @param appBarLayout
     * @param i
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        try {
            // An offset of 0 means the app bar is fully expanded. The refresh gesture is enabled
            // only then, so a downward drag starts a refresh only with the bar fully open.
            swipeRefreshLayout.setEnabled(i == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(String response) {

    }

    @Override
    public void onSuccess(String responseString) {
        // Only one request type exists, so every reply goes to the details branch.
        switch (requestType) {
            case DESTINATIONS_DETAILS:
                try {
                    // Stops the spinner left running by a swipe refresh, because loadDetail(true)
                    // does not stop it before sending.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Gson returns null for an empty reply, which leads to the empty state.
                    // Malformed JSON throws and ends in the server-error state below.
                    detail = gson.fromJson(responseString, DestinationDetailModel.class);
                    if (detail != null) {
                        showDetail(detail);
                    } else {
                        multiStateView.setState(ViewState.EMPTY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    multiStateView.setState(ViewState.ERROR_SERVER);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the reverse of the pull_in_right and push_out_left transition used when screens are
        // opened from here, so going back slides the opposite way.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onClick(View view) {
        // Each branch that sends data reads it from detail, so these actions rely on showDetail
        // having run for a parsed reply.
        switch (view.getId()) {
            case R.id.dest_overview_card:
                Intent overviewIntent = new Intent(DestinationDetail.this,
                        DestinationOverView.class);
                // The key extra distinguishes the three launches of DestinationOverView: overView,
                // cancel and schedule. Only this launch also passes the short description, the
                // sales points as highLights, and the full description.
                overviewIntent.putExtra("key", "overView");
                overviewIntent.putExtra("shortDescription", detail.getShortDescription());
                overviewIntent.putStringArrayListExtra("highLights", detail.getSalesPoints());
                overviewIntent.putExtra("description", detail.getDescription());
                startActivity(overviewIntent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.dest_cancel_card:
                Intent cancelIntent = new Intent(DestinationDetail.this,
                        DestinationOverView.class);
                cancelIntent.putExtra("key", "cancel");
                startActivity(cancelIntent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.dest_schedule_card:
                Intent scheduleIntent = new Intent(DestinationDetail.this,
                        DestinationOverView.class);
                scheduleIntent.putExtra("key", "schedule");
                startActivity(scheduleIntent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.dest_btn_buy:
                Intent destinationAvailability = new Intent(DestinationDetail.this,
                        DestinationAvailability.class);
                destinationAvailability.putExtra("destName", detail.getShortTitle());
                // The age bands, traveller limit, title and code all come straight from the parsed
                // detail.
                destinationAvailability.putParcelableArrayListExtra("ageBandsList", detail.getAgeBands());
                destinationAvailability.putExtra("maxTravellerCount", detail.getMaxTravellerCount());
                destinationAvailability.putExtra("destCode", detail.getCode());
                startActivity(destinationAvailability);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before binding looks up its views, and setupViews
        // uses the bound fields.
        setContentView(R.layout.destination_detail_layout);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routing the toolbar up arrow through onBackPressed gives it the same exit
                // animation as the back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            // Paired with appBarLayout.addOnOffsetChangedListener(this) in onResume; failures are logged and ignored.
            appBarLayout.removeOnOffsetChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            // Adding the listener here and removing it in onPause keeps it registered only while
            // the screen is in the foreground.
            appBarLayout.addOnOffsetChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * hitting network for api
     *
     * @param isSwipeRefresh
     */
    public void loadDetail(boolean isSwipeRefresh) {
        try {
            // This activity is both the context and the StringCallback, so replies come back to
            // onSuccess.
            ApiClient apiClient = new ApiClient(this, this);
            if (AppUtils.checkInternetConnection(this, false, coordinatorLayout)) {
                // Set before the request goes out, because onSuccess switches on it.
                requestType = RequestType.DESTINATIONS_DETAILS;
                // A swipe refresh keeps the current content on screen and relies on the spinner.
                // Any other load stops a running spinner and shows the loading state instead.
                if (!isSwipeRefresh) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    multiStateView.setState(ViewState.LOADING);
                }
                // The path ends with tourCode, and the session currency code is URL-encoded into
                // the currencyCode query parameter.
                apiClient.getGsonStringRequest("https://www.tickets.example/api/tripstour/product/" + tourCode +
                        "?currencyCode=" + URLEncoder.encode(SessionUtils.getCurrencyCode()), false, multiStateView, swipeRefreshLayout, true);
            } else {
                // Without a connection no request is made: the spinner stops and the network-error
                // state is shown.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add images to the horizontal slider
     * of the package.
     */
    private void showPhotos(ArrayList<String> photoArrayList) {
        // Example: three urls give three thumbnails tagged 0, 1 and 2, all sharing one three-item
        // gallery list.
        if (photoArrayList != null && !photoArrayList.isEmpty() && photoArrayList.size() > 0) {
            ArrayList<MediaItem2> photoItems = buildPhotoItems(photoArrayList);
            // Removing the old thumbnails first keeps a refresh from adding a second row.
            if (photosHzLinearLayout.getChildCount() > 0) {
                photosHzLinearLayout.removeAllViews();
            }
            for (int i = 0; i < photoArrayList.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the root's layout attributes are not applied and
                // addView gives the view default parameters.
                final View view = inflater.inflate(R.layout.horizontal_sv_sublayout, null);
                ImageView placeImage = view.findViewById(R.id.place_image);
                view.setTag(i);
                photosHzLinearLayout.addView(view);


                try {
                    RequestCreator servicesImageRequest;

                    servicesImageRequest = Picasso.with(DestinationDetail.this).load(photoArrayList.get(i));
                    // The first attempt requests a 300 by 200 centre crop at low priority, and
                    // only shrinks images that are larger.
                    servicesImageRequest.resize(300, 200);
                    servicesImageRequest.onlyScaleDown();
                    servicesImageRequest.centerCrop();
                    servicesImageRequest.priority(Picasso.Priority.LOW);
                    servicesImageRequest.placeholder(AppUtils.randomDefaultBackground());
                    servicesImageRequest.error(R.drawable.event_default_bg);
                    servicesImageRequest.into(placeImage);
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();

                    RequestCreator servicesImageRequest;

                    servicesImageRequest = Picasso.with(DestinationDetail.this).load(photoArrayList.get(i));
                    servicesImageRequest.placeholder(AppUtils.randomDefaultBackground());
                    servicesImageRequest.error(R.drawable.event_default_bg);
                    servicesImageRequest.resize(300, 200);
                    servicesImageRequest.centerCrop();

                    servicesImageRequest.into(placeImage);
                }


                // Each thumbnail listener gets its own image view plus the full gallery list.
                view.setOnClickListener(new PhotoThumbnailClickListener(this, placeImage, photoItems));

            }

        }

    }

    /**
     * Wraps each photo url in a {@link MediaItem2}.
     */
    private ArrayList<MediaItem2> buildPhotoItems(ArrayList<String> photoItems) {

        ArrayList<MediaItem2> photoList = new ArrayList<>();

        // A null or empty input returns an empty list. Otherwise each url becomes one item in the
        // same order, with an empty title and description.
        if (photoItems != null && !photoItems.isEmpty()) {
            photoList.clear();
            for (int i = 0; i < photoItems.size(); i++) {
                MediaItem2 item = new MediaItem2();
                item.setTitle("");
                item.setDescription("");
                item.setPhotoUrl(photoItems.get(i));
                photoList.add(item);
            }
        }

        return photoList;
    }


    /**
     * showing detail
     *
     * @param detail
     */
    private void showDetail(DestinationDetailModel detail) {
        try {
            multiStateView.setState(ViewState.CONTENT);
            // A null or empty thumbnail url shows event_default_bg and skips loadHeaderImage, so
            // that method never receives a null url.
            if (detail.getThumbnailHiResURL() != null && !detail.getThumbnailHiResURL().isEmpty()) {
                loadHeaderImage(detail.getThumbnailHiResURL());
            } else {
                squareImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.event_default_bg));
            }
            tv_dest_id.setText("Tour code: " + detail.getCode());
            tv_dest_id.setVisibility(View.VISIBLE);
            tvDestTitle.setText(detail.getShortTitle());
            // Example: city Paris and country France show as "Paris, France".
            tvDestLocation.setText(detail.getCity() + ", " + detail.getCountry());
            // From API 24 on, the two-argument fromHtml with flag 0 is used; older versions only
            // have the one-argument form. joinBullets returns HTML, so its break tags become line
            // breaks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDestOverView.setText(Html.fromHtml(detail.getShortDescription(), 0));
                tvDestInclusion.setText(Html.fromHtml(joinBullets(detail.getInclusions()), 0));
                tvDestExclusion.setText(Html.fromHtml(joinBullets(detail.getExclusions()), 0));
                tvAddInfo.setText(Html.fromHtml(joinBullets(detail.getAdditionalInfo()), 0));
            } else {
                tvDestOverView.setText(Html.fromHtml(detail.getShortDescription()));
                tvDestInclusion.setText(Html.fromHtml(joinBullets(detail.getInclusions())));
                tvDestExclusion.setText(Html.fromHtml(joinBullets(detail.getExclusions())));
                tvAddInfo.setText(Html.fromHtml(joinBullets(detail.getAdditionalInfo())));
            }
            tv_cancel_txt.setText(getResources().getString(R.string.cancellation_txt));
            // collectPhotoUrls reads the detail field, which onSuccess set to this same object
            // before calling here.
            ArrayList<String> photoList = collectPhotoUrls();
            if (photoList != null && !photoList.isEmpty()) {
                showPhotos(photoList);
            } else {
                destPhotosCardView.setVisibility(View.GONE);
            }
            // An active value of 0 replaces the buy button with the ended text, filled as HTML
            // from the reply's error field. Any other value shows the button.
            if (detail.getActive() == 0) {
                destBtnBuy.setVisibility(View.GONE);
                tv_dest_ended.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_dest_ended.setText(Html.fromHtml(detail.getError(), 0));
                } else {
                    tv_dest_ended.setText(Html.fromHtml(detail.getError()));
                }
            } else {
                tv_dest_ended.setVisibility(View.GONE);
                destBtnBuy.setVisibility(View.VISIBLE);
            }
            // The buy area slides in on every successful show, including after a refresh.
            animateIn(dest_buy_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * adding the html bullets
     *
     * @param items
     * @return
     */
    private String joinBullets(List<String> items) {
        // Example: the items " Lunch " and "Guide" give a bullet, a space and Lunch, then a break
        // tag, a bullet, a space and Guide. Each item is trimmed, and a null or empty list gives
        // an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (items != null && !items.isEmpty()) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (i == 0) {
                        stringBuilder.append("\u2022 " + items.get(i).trim());
                    } else {
                        stringBuilder.append("<br/>\u2022 " + items.get(i).trim());
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * This method uses bottom-up animation to
     * show the given layout
     */
    private void animateIn(View view) {
        try {
            // A failure to load or start the animation is only logged, and the view is left
            // without it.
            view.startAnimation(AnimationUtils.loadAnimation(
                    this, R.anim.up_from_bottom));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
