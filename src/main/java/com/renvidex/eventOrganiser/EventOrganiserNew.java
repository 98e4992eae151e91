/*
 * Shows one organiser's profile page and lets the user follow, contact, report or share that
 * organiser. onCreate takes the organiser name from the launch extras or from a deep-link path and
 * calls loadOrganiserDetails. The ORG_DETAILS reply is parsed in onObjectResponse into an
 * OrganiserDetails object. bindOrganiser then fills the collapsing header, the social icons and a
 * ViewPager of tab fragments, and starts a chain of view-count and share-count requests. All
 * replies come back through onObjectResponse and are routed by the shared requestType field, and
 * the organiser field set in bindOrganiser supplies the id that later requests and click handlers
 * use. The message and report dialogs assign their own input fields when shown, so their validate
 * and send methods work only after the matching dialog has been opened.
 */
package com.renvidex.eventOrganiser;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.renvidex.IntroScreens;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.CustomTab;
import com.renvidex.model.FourFieldInfo;
import com.renvidex.model.ItemInfo;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.OrganiserEvent;
import com.renvidex.model.OrganiserDetails;
import com.renvidex.model.ThreeFieldInfo;
import com.renvidex.model.VideoLinkInfo;
import com.renvidex.model.ToggleHolder;
import com.renvidex.network.ApiClient;
import com.renvidex.network.RequestCallback;
import com.renvidex.search.SearchEvents;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for four roles: app-bar offset changes turn swipe refresh on and off,
 * RequestCallback.Screen receives every network reply, OnClickListener handles the header icons
 * and buttons, and OnRefreshListener reloads the details.
 */
public class EventOrganiserNew extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, RequestCallback.Screen<EventOrganiserNew.RequestType>,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final Interpolator interpolator = new DecelerateInterpolator();
    /**
     * Both progress views belong to dialog layouts and are assigned only when showMessageDialog or
     * showReportDialog inflates them, so they stay null until the matching dialog has been opened
     * once.
     */
    private CircularProgressView msgProgressView;
    private CircularProgressView reportProgressView;
    private TextView orgNameText, followerCountText, likesText, viewsText, sharesText, socialLinksText;
    private Button followButton;
    ImageView orgBackgroundImage, orgLogoImage;
    private ImageView facebookLinkIcon, websiteLinkIcon, twitterLinkIcon, googlePlusLinkIcon, linkedInLinkIcon, pinterestLinkIcon,
            contactLink1Icon, contactLink2Icon, shareIcon, gradientImage;
    private TextInputEditText nameInput, emailInput, subjectInput, messageInput;

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CoordinatorLayout coordinatorLayout;
    private TextInputEditText reportEmailInput, reportTextInput;
    private CheckBox phoneCheckBox, addressCheckBox, incorrectCheckBox, otherCheckBox;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    Dialog reportDialog;
    private RelativeLayout mainSubHeader, socialLinkHeader, subHeader, parallaxLayout;
    private LinearLayout reportMainLayout, messageMainLayout;
    private TextInputLayout nameLayout, emailLayout, subjectLayout, messageLayout;

    private View shareDialogView;
    private TextInputLayout reportEmailLayout;
    /**
     * Null until the first details reply is bound; bindOrganiser replaces it on every successful
     * load. The follow and favourite branches of onClick check it for null, and sendMessage,
     * sendReport and fetchEventViewCount read its id.
     */
    OrganiserDetails organiser;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set just before each request is sent and reset by setRequestType when a reply arrives;
     * onObjectResponse and onError branch on it.
     */
    private RequestType requestType;
    /**
     * Logo URL from the "organiserimage" extra, with spaces already replaced by %20 so it can be
     * shown before the details request returns.
     */
    private String organiserImageUrl = "";
    /**
     * Used as the name parameter of the details request and as the last path part of the page URL
     * whose share counts are fetched. A deep link overwrites the value taken from the extras.
     */
    String organiserName = "";
    private String userId = "";
    /**
     * Each of these lists is a single instance kept for the activity's whole life. It is cleared
     * and refilled only when a reply carries a non-empty section for it, and the same instance is
     * passed into the new OrganiserDetails, so the bound organiser shares these lists.
     */
    private ArrayList<ToggleHolder> organiserTabs = new ArrayList<>();
    private ArrayList<CustomTab> customTabs = new ArrayList<>();
    private ArrayList<OrganiserEvent> upcomingEvents = new ArrayList<>();
    private ArrayList<OrganiserEvent> pastEvents = new ArrayList<>();
    private ArrayList<ThreeFieldInfo> imageList = new ArrayList<>();
    private ArrayList<VideoLinkInfo> videoList = new ArrayList<>();
    private ArrayList<FourFieldInfo> likesList = new ArrayList<>();
    private ArrayList<ItemInfo> followerList = new ArrayList<>();
    /**
     * totalShareCount holds the running sum of the share-count chain. pageNumber is reset to 0 and
     * pre-incremented for every details request.
     */
    private int totalShareCount = 0, pageNumber = 0;
    /**
     * Holds the report reason codes "1" to "4", rebuilt on each submitReport call and sent as
     * indexed form fields.
     */
    private ArrayList<String> selectedReportOptions = new ArrayList<>();
    private boolean pendingRefresh = false;
    private MultiStateView stateView;
    private long lastActionTime = 0;
    /**
     * True when the activity was started by a VIEW intent. onBackPressed then returns to a fresh
     * MainActivity instead of just popping this screen.
     */
    private boolean fromDeepLink = false;
    /**
     * The dialogs and their root views are replaced on every show call. The success branches of
     * onObjectResponse use them to close the dialog, with or without the reveal animation.
     */
    Dialog messageDialog;
    View messageDialogView, reportDialogView;
    /**
     * A new adapter is created on every populateFragments call, so a refresh replaces all pages,
     * including custom tabs.
     */
    private OrganiserPagerAdapter pagerAdapter;
    /**
     * Given to the multi-state view as its tap-to-retry handler for the error and empty states.
     */
    private View.OnClickListener retryClickListener = new OrganiserRefreshClickListener(this);

    /**
     * An empty or whitespace-only subject sets the field's error, moves focus and the keyboard to
     * it and returns false. Any other text clears the error. This runs after every edit through
     * FieldTextWatcher and once more from submitMessage.
     */
    private boolean validateSubject() {
        if (subjectInput.getText().toString().trim().isEmpty()) {
            subjectLayout.setError(getString(R.string.err_msg_subj));
            requestFocusWithKeyboard(subjectInput);
            return false;
        } else {
            subjectLayout.setErrorEnabled(false);
        }

        return true;
    }


    /**
     * Circular reveal needs API 21. The send-success branches use this check to choose between the
     * reveal-out animation and a plain dismiss.
     */
    final boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Wraps the base context before anything is inflated, so views inflated by this activity go
     * through ViewPump's inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * For a deep-link launch there may be no app screen below this one. The current activity is
     * finished and MainActivity is started as the root of a cleared new task. Both paths use the
     * same slide-out-right transition.
     */
    @Override
    public void onBackPressed() {
        if (fromDeepLink) {
            finish();
            // CLEAR_TASK works only together with NEW_TASK. With both set, the existing task is
            // emptied and MainActivity becomes its only activity.
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's id. Every view registered in onCreate with this
        // activity as listener has a case here.
        switch (view.getId()) {
            case R.id.social_link1:

                try {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(organiser.getWebsite()));
                    startActivity(webIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + organiser.getWebsite()));
                    startActivity(webIntent);
                }
                break;
            case R.id.social_link2:
                try {
                    // The stored Facebook page URL is wrapped in the facewebmodal URI form.
                    // selectAppPackage pins the intent to an installed app whose package starts
                    // with the given prefix. When none matches, the intent stays open to any
                    // handler, and a launch failure is only logged.
                    Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + organiser.getFacebookUrl()));
                    selectAppPackage(EventOrganiserNew.this, fbIntent, "com.facebook.katana");
                    startActivity(fbIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.social_link3:
                try {
                    // Same pattern as the Facebook case: the stored URL is opened as is,
                    // preferably in the app whose package has the given prefix. A failure is
                    // logged and nothing else happens.
                    Intent twIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(organiser.getTwitterUrl()));
                    selectAppPackage(EventOrganiserNew.this, twIntent, "com.twitter.android");
                    startActivity(twIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.social_link4:
                try {
                    Intent gIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(organiser.getGoogleUrl()));
                    selectAppPackage(EventOrganiserNew.this, gIntent, "com.google.android.apps.plus");
                    startActivity(gIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.social_link5:
                try {
                    Intent lkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(organiser.getLinkedinUrl()));
                    selectAppPackage(EventOrganiserNew.this, lkIntent, "com.linkedin.android");
                    startActivity(lkIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.social_link6:
                try {
                    Intent pinIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(organiser.getPinterestUrl()));
                    selectAppPackage(EventOrganiserNew.this, pinIntent, "com.pinterest");
                    startActivity(pinIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            // The two contact icons open the send-message and report bottom sheets, and the share
            // icon opens the share sheet.
            case R.id.contact_link1:
                showMessageDialog();
                break;
            case R.id.contact_link2:
                showReportDialog();
                break;
            case R.id.img_share:
                showShareDialog();
                break;
            case R.id.btn_follow:
                if (organiser != null) {
                    // A follow status of "loginrequired", compared in any case, sends the user to
                    // the intro screens with "from" set to "favourite" instead of making a
                    // request.
                    if (organiser.getFollowStatus().equalsIgnoreCase("loginrequired")) {
                        Intent intent = new Intent(EventOrganiserNew.this, IntroScreens.class);
                        intent.putExtra("from", "favourite");
                        startActivity(intent);
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

                    } else {
                        // A request is sent only with a logged-in session and a connection. When
                        // logged out, the snackbar text shown is the connection-lost message.
                        if (!SessionUtils.isLoggedOut()) {
                            if (AppUtils.checkInternetConnection(EventOrganiserNew.this, true, coordinatorLayout)) {
                                // Both branches send the same toggle request, so the server
                                // decides the direction. The label set here is provisional and is
                                // overwritten when the FOLLOW reply arrives.
                                if (organiser.getFollowStatus().equalsIgnoreCase("Yes")) {
                                    followOrganiser(SessionUtils.getLoginId(), organiser.getId());
                                    followButton.setText("UnFollow");
                                } else {
                                    followOrganiser(SessionUtils.getLoginId(), organiser.getId());
                                    followButton.setText("+ Follow");
                                }

                            }
                        } else {
                            AppUtils.showConnectSnackbar("Internet connect is lost", coordinatorLayout, EventOrganiserNew.this);
                        }

                    }

                }
                break;
            case R.id.img_fav:
                if (organiser != null) {
                    // The favourite route is checked like the follow status. Apart from the login
                    // redirect, this case sends no request and only warns when a logged-in user is
                    // offline.
                    if (organiser.getFavouriteRoute().equalsIgnoreCase("loginrequired")) {
                        Intent intent = new Intent(EventOrganiserNew.this, IntroScreens.class);
                        intent.putExtra("from", "favourite");
                        startActivity(intent);
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

                    } else {
                        if (!SessionUtils.isLoggedOut() && !AppUtils.checkInternetConnection(EventOrganiserNew.this, true, coordinatorLayout)) {
                            AppUtils.showConnectSnackbar("Internet connect is lost", coordinatorLayout, EventOrganiserNew.this);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be found and listeners attached before the extras are read, because the
        // extras branch writes straight into orgLogoImage and collapsingToolbar.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.event_organiser_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar was called with the toolbar on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Organiser");
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        // The multi-state view switches between loading, content, empty and error layouts.
        // Tap-to-retry is wired at once, so the first failed load can be retried.
        stateView = (MultiStateView) findViewById(R.id.org_container);
        stateView.setOnTapToRetryClickListener(retryClickListener);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.gplus_color_2, R.color.colorPrimaryDark);


        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        orgNameText = (TextView) findViewById(R.id.tv_org_name);
        followerCountText = (TextView) findViewById(R.id.tv_org_follower);
        likesText = (TextView) findViewById(R.id.tv_likes);
        viewsText = (TextView) findViewById(R.id.tv_views);
        sharesText = (TextView) findViewById(R.id.tv_share);
        socialLinksText = (TextView) findViewById(R.id.tv_social_links);
        orgBackgroundImage = (ImageView) findViewById(R.id.org_bg_img);
        gradientImage = (ImageView) findViewById(R.id.img_gradient);
        // The gradient over the header image stays hidden until bindOrganiser has an organiser to
        // show.
        gradientImage.setVisibility(View.GONE);
        orgLogoImage = (ImageView) findViewById(R.id.img_orgainser);
        followButton = (Button) findViewById(R.id.btn_follow);
        followButton.setOnClickListener(this);
        shareIcon = (ImageView) findViewById(R.id.img_share);
        shareIcon.setOnClickListener(this);
        websiteLinkIcon = (ImageView) findViewById(R.id.social_link1);
        websiteLinkIcon.setOnClickListener(this);

        facebookLinkIcon = (ImageView) findViewById(R.id.social_link2);
        facebookLinkIcon.setOnClickListener(this);

        twitterLinkIcon = (ImageView) findViewById(R.id.social_link3);
        twitterLinkIcon.setOnClickListener(this);

        googlePlusLinkIcon = (ImageView) findViewById(R.id.social_link4);
        googlePlusLinkIcon.setOnClickListener(this);

        linkedInLinkIcon = (ImageView) findViewById(R.id.social_link5);
        linkedInLinkIcon.setOnClickListener(this);

        pinterestLinkIcon = (ImageView) findViewById(R.id.social_link6);
        pinterestLinkIcon.setOnClickListener(this);

        contactLink1Icon = (ImageView) findViewById(R.id.contact_link1);
        contactLink1Icon.setOnClickListener(this);

        contactLink2Icon = (ImageView) findViewById(R.id.contact_link2);
        contactLink2Icon.setOnClickListener(this);

        shareDialogView = findViewById(R.id.org_view);
        subHeader = (RelativeLayout) findViewById(R.id.sub_header3);
        mainSubHeader = (RelativeLayout) findViewById(R.id.main_sub_header);
        socialLinkHeader = (RelativeLayout) findViewById(R.id.social_link_header);
        parallaxLayout = (RelativeLayout) findViewById(R.id.parallax_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.detail_tabs);
        // The tab strip and header start on the light background colour. bindOrganiser and
        // setupViewPager switch them to white once content arrives.
        tabLayout.setBackgroundColor(getResources().getColor(R.color.lightBackground));
        parallaxLayout.setBackgroundColor(getResources().getColor(R.color.lightBackground));

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("organiserimage") != null &&
                    getIntent().getExtras().getString("organiserimage").length() > 0) {
                organiserImageUrl = getIntent().getExtras().getString("organiserimage");
                // Spaces are percent-encoded so the loaders get a usable URL, for example "my
                // logo.png" becomes "my%20logo.png".
                organiserImageUrl = organiserImageUrl.replaceAll(" ", "%20");
                orgLogoImage.setVisibility(View.VISIBLE);
                try {
                    // SVG logos are drawn by SvgLoadTask, with the view put on a software layer
                    // first. Any other format goes through Picasso, scaled to 150 by 150 pixels,
                    // with a random default background as the error image.
                    if (organiserImageUrl.endsWith(".svg")) {
                        orgLogoImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        new SvgLoadTask(this, orgLogoImage).execute(organiserImageUrl);
                    } else {
                        com.squareup.picasso.RequestCreator loader = com.squareup.picasso.Picasso.with(this).load(organiserImageUrl);
                        loader.error(AppUtils.randomDefaultBackground());
                        loader.resize(150, 150);
                        loader.into(orgLogoImage);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            if (getIntent().getExtras().getString("organisername") != null &&
                    getIntent().getExtras().getString("organisername").length() > 0) {
                // Shown as the collapsing-toolbar title right away, before the details request
                // returns.
                organiserName = getIntent().getExtras().getString("organisername");
                collapsingToolbar.setTitle(organiserName);
            }

            if (getIntent().getExtras().getString("userId") != null &&
                    getIntent().getExtras().getString("userId").length() > 0) {
                userId = getIntent().getExtras().getString("userId");
            }
        }
        // A VIEW intent means a deep link. The first path segment is taken as the organiser name,
        // for example a path "/some-organiser" gives "some-organiser". A first segment of
        // "password", in any case, backs out instead.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            fromDeepLink = true;
            List<String> segments = getIntent().getData().getPathSegments();

            if (segments.get(0) != null && !segments.get(0).equalsIgnoreCase("password")) {
                organiserName = segments.get(0);
            } else {
                onBackPressed();

            }
        }
        // Passes false, so the full-screen loading state is shown rather than the pull-to-refresh
        // spinner.
        loadOrganiserDetails(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_event_menu, menu);
        // The menu holds the search and home items that onOptionsItemSelected handles.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onError(String errorMessage) {

        // Any error on the details request changes the UI. During a swipe refresh it just stops
        // the spinner and keeps the current content; otherwise it shows the server-error state.
        // A failed count request leaves the view state as it was.
        try {
            if (requestType == RequestType.ORG_DETAILS) {
                if (!swipeRefresh.isRefreshing()) {
                    stateView.setState(ViewState.ERROR_SERVER);
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Array replies are ignored. Every reply this screen handles is read as a JSON object in
     * onObjectResponse.
     */
    @Override
    public void onArrayResponse(JSONArray response) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens SearchEvents on top of this screen. The home item clears the task and
        // starts MainActivity as its root, which is the same result as the deep-link back path.
        int id = item.getItemId();
        switch (id) {
            case R.id.search:
                Intent searchIntent = new Intent(EventOrganiserNew.this, SearchEvents.class);
                startActivity(searchIntent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                return true;
            case R.id.search_home_menu:
                Intent intentHome = new Intent(this, MainActivity.class);
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentHome);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The offset listener is removed here and added again in onResume, so it is registered
        // once and only while the activity is in the foreground.
        appBarLayout.removeOnOffsetChangedListener(this);
        super.onPause();

    }


    @Override
    protected void onResume() {
        // Added before super.onResume, so swipe refresh is enabled or disabled as soon as the
        // first offset is reported.
        appBarLayout.addOnOffsetChangedListener(this);
        super.onResume();

    }

    @Override
    public void onObjectResponse(JSONObject response) {
        // Every response is routed by requestType. Each request method sets it just before it
        // sends, and the RequestCallback given to that request's ApiClient sets it back to the
        // request's own type before calling here, so a response is parsed as the request it
        // answers even when a later request was sent meanwhile. The share-count requests are
        // started one after another, each from the previous one's response: views, then Google,
        // then Facebook, then Pinterest.
        switch (requestType) {
            case ORG_DETAILS:
                try {
                    // The profile data sits under "userdetails". A missing or empty object
                    // switches to the empty state, and nothing is bound.
                    JSONObject organiserObject = response.optJSONObject("userdetails");
                    if (organiserObject != null && organiserObject.length() > 0) {
                        OrganiserDetails organiserDetails = new OrganiserDetails();
                        // "tabslist" is read from the top level of the reply, not from
                        // "userdetails". Each key is a tab label and the value "1" enables it, so
                        // {"photos":"1","videos":"0"} gives an enabled photos tab and a disabled
                        // videos tab. The order of the keys does not matter, because
                        // addTabsInOrder later places the tabs by label.
                        JSONObject arrayObj = response.optJSONObject("tabslist");
                        if (arrayObj != null && arrayObj.length() > 0) {
                            organiserTabs.clear();
                            Iterator<String> tabs = arrayObj.keys();
                            while (tabs.hasNext()) {
                                ToggleHolder holder = new ToggleHolder();
                                String key = tabs.next();
                                holder.setLabel(key);
                                if (arrayObj.optString(key).equalsIgnoreCase("1")) {
                                    holder.setEnabled(true);
                                } else {
                                    holder.setEnabled(false);
                                }
                                organiserTabs.add(holder);
                            }

                            organiserDetails.setTabs(organiserTabs);
                        }
                        // The scalar profile fields are nested one level deeper, under
                        // "userdetails" then "userdetail".
                        JSONObject detailObj = organiserObject.optJSONObject("userdetail");
                        if (detailObj != null && detailObj.length() > 0) {
                            organiserDetails.setId(detailObj.optString("id"));
                            organiserDetails.setName(detailObj.optString("name"));
                            // Both header image URLs get the same space encoding as the launch
                            // extra, so bindOrganiser can pass them straight to the loaders.
                            organiserDetails.setImageUrl(detailObj.optString("imageUrl").replaceAll(" ", "%20"));
                            organiserDetails.setLogoUrl(detailObj.optString("logo").replaceAll(" ", "%20"));
                            organiserDetails.setAbout(detailObj.optString("about"));
                            organiserDetails.setContact(detailObj.optString("contact"));
                            organiserDetails.setGetCount(detailObj.optString("getcount"));
                            // optString turns a JSON null into the text "null", so that text is
                            // rejected along with the empty string. When a URL is rejected its
                            // setter is not called, and bindOrganiser's null-or-empty checks then
                            // leave that link icon hidden.
                            if (detailObj.optString("facebookurl") != null && !detailObj.optString("facebookurl").equalsIgnoreCase("null") &&
                                    detailObj.optString("facebookurl").length() > 0) {
                                organiserDetails.setFacebookUrl(detailObj.optString("facebookurl"));
                            }
                            if (detailObj.optString("twitterurl") != null && !detailObj.optString("twitterurl").equalsIgnoreCase("null") &&
                                    detailObj.optString("twitterurl").length() > 0) {
                                organiserDetails.setTwitterUrl(detailObj.optString("twitterurl"));
                            }
                            if (detailObj.optString("googleurl") != null && !detailObj.optString("googleurl").equalsIgnoreCase("null") &&
                                    detailObj.optString("googleurl").length() > 0) {
                                organiserDetails.setGoogleUrl(detailObj.optString("googleurl"));
                            }
                            if (detailObj.optString("linkdinurl") != null && !detailObj.optString("linkdinurl").equalsIgnoreCase("null") &&
                                    detailObj.optString("linkdinurl").length() > 0) {
                                organiserDetails.setLinkedinUrl(detailObj.optString("linkdinurl"));
                            }
                            if (detailObj.optString("pintresturl") != null && !detailObj.optString("pintresturl").equalsIgnoreCase("null") &&
                                    detailObj.optString("pintresturl").length() > 0) {
                                organiserDetails.setPinterestUrl(detailObj.optString("pintresturl"));
                            }
                            if (detailObj.optString("websiteurl") != null && !detailObj.optString("websiteurl").equalsIgnoreCase("null") &&
                                    detailObj.optString("websiteurl").length() > 0) {
                                organiserDetails.setWebsite(detailObj.optString("websiteurl"));
                            }
                            organiserDetails.setFollowerCount(detailObj.optString("totalfollower"));
                            organiserDetails.setUaNumber(detailObj.optString("ua_number"));
                            organiserDetails.setDetailFor(detailObj.optString("detailfor"));
                            organiserDetails.setProfileView(detailObj.optString("profile_view"));
                            organiserDetails.setFavouriteRoute(detailObj.optString("userfavroute"));
                            organiserDetails.setFollowStatus(detailObj.optString("userfollow"));
                            organiserDetails.setLikesCount(detailObj.optString("totallikes"));
                        }
                        // Custom tabs map a tab name to its content string. They are appended
                        // after the fixed tabs in the order this iterator returns them.
                        JSONObject customArrayObj = organiserObject.optJSONObject("usercustomtabs");

                        if (customArrayObj != null && customArrayObj.length() > 0) {
                            customTabs.clear();
                            Iterator<String> tabs = customArrayObj.keys();
                            while (tabs.hasNext()) {
                                CustomTab customTab = new CustomTab();
                                String key = tabs.next();
                                customTab.setName(key);
                                customTab.setContent(customArrayObj.optString(key));
                                customTabs.add(customTab);
                            }

                            organiserDetails.setCustomTabs(customTabs);
                        }
                        JSONArray upcomingEventsArray = organiserObject.optJSONArray("userUpcomingEvents");
                        if (upcomingEventsArray != null && upcomingEventsArray.length() > 0) {
                            upcomingEvents.clear();
                            for (int index = 0; index < upcomingEventsArray.length(); index++) {
                                OrganiserEvent upcomingEvent = new OrganiserEvent();
                                JSONObject upcomingEventObj = upcomingEventsArray.getJSONObject(index);
                                // The event fields are stored in OrganiserEvent setters whose
                                // names do not match the JSON keys. For example, the image URL
                                // goes into category, the venue into status, and the start and end
                                // dates into website and notes. Code that reads these objects must
                                // use the same mapping. "eventid" is read with getString, so one
                                // event without it aborts the whole parse, and the catch below
                                // makes no state change.
                                upcomingEvent.setCode(upcomingEventObj.getString("eventid"));
                                upcomingEvent.setTitle(upcomingEventObj.optString("eventname"));
                                upcomingEvent.setCategory(upcomingEventObj.optString("eventimage").replaceAll(" ", "%20"));
                                upcomingEvent.setSummary(upcomingEventObj.optString("eventtype"));
                                upcomingEvent.setStatus(upcomingEventObj.optString("eventvenue"));
                                upcomingEvent.setRegion(upcomingEventObj.optString("eventcity"));
                                // Only the upcoming-event parse stores "recurring_type", in the
                                // city setter. The past-event parse below skips it, so city is not
                                // set on past events.
                                upcomingEvent.setCity(upcomingEventObj.optString("recurring_type"));
                                upcomingEvent.setStreet(upcomingEventObj.optString("eventcountry"));
                                upcomingEvent.setZip(upcomingEventObj.optString("eventcategory"));
                                upcomingEvent.setPhone(upcomingEventObj.optString("favroute"));
                                upcomingEvent.setEmail(upcomingEventObj.optString("timezonename"));
                                upcomingEvent.setWebsite(upcomingEventObj.optString("eventstartdate"));
                                upcomingEvent.setNotes(upcomingEventObj.optString("eventenddate"));
                                upcomingEvent.setTag(upcomingEventObj.optString("ticketcurrencyname"));
                                upcomingEvent.setOwner(upcomingEventObj.optString("min_ticket_price"));
                                upcomingEvent.setReference(upcomingEventObj.optString("max_ticket_price"));
                                upcomingEvent.setHeader(upcomingEventObj.optString("buttontext"));
                                upcomingEvent.setFooter(upcomingEventObj.optString("eventurl"));
                                upcomingEvent.setBadge(upcomingEventObj.optString("eventmapurl"));
                                upcomingEvents.add(upcomingEvent);
                            }

                            organiserDetails.setUpcomingEvents(upcomingEvents);
                        }

                        // Past events use the same field mapping as upcoming events, apart from
                        // the recurring type, and also read "eventid" with getString.
                        JSONArray pastEventsArray = organiserObject.optJSONArray("userpastEvents");
                        if (pastEventsArray != null && pastEventsArray.length() > 0) {
                            pastEvents.clear();
                            for (int index = 0; index < pastEventsArray.length(); index++) {
                                OrganiserEvent pastEvent = new OrganiserEvent();
                                JSONObject pastEventObj = pastEventsArray.getJSONObject(index);
                                pastEvent.setCode(pastEventObj.getString("eventid"));
                                pastEvent.setTitle(pastEventObj.optString("eventname"));
                                pastEvent.setCategory(pastEventObj.optString("eventimage").replaceAll(" ", "%20"));
                                pastEvent.setSummary(pastEventObj.optString("eventtype"));
                                pastEvent.setStatus(pastEventObj.optString("eventvenue"));
                                pastEvent.setRegion(pastEventObj.optString("eventcity"));
                                pastEvent.setStreet(pastEventObj.optString("eventcountry"));
                                pastEvent.setZip(pastEventObj.optString("eventcategory"));
                                pastEvent.setPhone(pastEventObj.optString("favroute"));
                                pastEvent.setEmail(pastEventObj.optString("timezonename"));
                                pastEvent.setWebsite(pastEventObj.optString("eventstartdate"));
                                pastEvent.setNotes(pastEventObj.optString("eventenddate"));
                                pastEvent.setTag(pastEventObj.optString("ticketcurrencyname"));
                                pastEvent.setOwner(pastEventObj.optString("min_ticket_price"));
                                pastEvent.setReference(pastEventObj.optString("max_ticket_price"));
                                pastEvent.setHeader(pastEventObj.optString("buttontext"));
                                pastEvent.setFooter(pastEventObj.optString("eventurl"));
                                pastEvent.setBadge(pastEventObj.optString("eventmapurl"));
                                pastEvents.add(pastEvent);
                            }

                            organiserDetails.setPastEvents(pastEvents);
                        }
                        JSONObject imagesArrayObj = organiserObject.optJSONObject("imageslist");

                        if (imagesArrayObj != null && imagesArrayObj.length() > 0) {
                            imageList.clear();
                            Iterator<String> photos = imagesArrayObj.keys();
                            while (photos.hasNext()) {
                                ThreeFieldInfo photo = new ThreeFieldInfo();
                                String key = photos.next();
                                // Each value is turned back into text and parsed again, so both a
                                // nested object and a string holding JSON text give a JSONObject.
                                // The photo's key goes into first, its caption into second and its
                                // encoded path into third.
                                Object value = imagesArrayObj.get(key);
                                JSONObject photoObj = new JSONObject(value.toString());
                                photo.setFirst(key);
                                photo.setSecond(photoObj.optString("imgtext"));
                                photo.setThird(photoObj.optString("imgpath").replaceAll(" ", "%20"));
                                imageList.add(photo);
                            }
                            // The list is sorted before it is stored, so the order of the keys in
                            // the reply is not kept.
                            Collections.sort(imageList, new EventPhotoNameComparator(EventOrganiserNew.this));
                            organiserDetails.setPhotos(imageList);
                        }

                        JSONObject linksObj = organiserObject.optJSONObject("videolink");

                        if (linksObj != null && linksObj.length() > 0) {
                            videoList.clear();
                            Iterator<String> videos = linksObj.keys();
                            while (videos.hasNext()) {
                                VideoLinkInfo video = new VideoLinkInfo();
                                String key = videos.next();
                                Object value = linksObj.get(key);
                                JSONObject videoObj = new JSONObject(value.toString());
                                video.setFirst(key);
                                // Path and type are read with getString, so one video entry
                                // without either field throws. The catch below then skips
                                // bindOrganiser and the change to the content state.
                                video.setSecond(videoObj.getString("path"));
                                video.setThird(videoObj.getString("type"));
                                videoList.add(video);
                            }
                            Collections.sort(videoList, new EventVideoNameComparator(EventOrganiserNew.this));
                            organiserDetails.setVideos(videoList);
                        }

                        JSONObject likesObj = organiserObject.optJSONObject("userlikesData");

                        if (likesObj != null && likesObj.length() > 0) {
                            likesList.clear();
                            Iterator<String> likes = likesObj.keys();
                            while (likes.hasNext()) {
                                FourFieldInfo info = new FourFieldInfo();
                                String key = likes.next();
                                Object value = likesObj.get(key);
                                JSONObject likesObj1 = new JSONObject(value.toString());
                                info.setFirst(key);
                                info.setSecond(likesObj1.optString("name"));
                                info.setThird(likesObj1.optString("imageLink"));
                                // Each like stores its key, name, image link and "is_favroute"
                                // flag in the four generic fields, in that order, and the list is
                                // then sorted.
                                info.setFourth(likesObj1.optString("is_favroute"));
                                likesList.add(info);
                            }
                            Collections.sort(likesList, new EventItemNameComparator(EventOrganiserNew.this));
                            organiserDetails.setLikes(likesList);
                        }

                        JSONObject followObj = organiserObject.optJSONObject("userfollowData");

                        if (followObj != null && followObj.length() > 0) {
                            followerList.clear();
                            Iterator<String> follows = followObj.keys();
                            while (follows.hasNext()) {
                                ItemInfo info = new ItemInfo();
                                String key = follows.next();
                                Object value = followObj.get(key);
                                JSONObject followObj1 = new JSONObject(value.toString());
                                // Each follower stores its key as code, the name as title, the
                                // image link as label, "is_follow" as detail and "profileurl" as
                                // note.
                                info.setCode(key);
                                info.setTitle(followObj1.optString("name"));
                                info.setLabel(followObj1.optString("imageLink"));
                                info.setDetail(followObj1.optString("is_follow"));
                                info.setNote(followObj1.optString("profileurl"));
                                followerList.add(info);
                            }
                            Collections.sort(followerList, new EventNameComparator(EventOrganiserNew.this));
                            organiserDetails.setFollowers(followerList);
                        }


                        // The views are bound before the content state is shown, so the content
                        // layout never appears with empty header fields.
                        bindOrganiser(organiserDetails);
                        stateView.setState(ViewState.CONTENT);
                    } else {
                        stateView.setState(ViewState.EMPTY);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EVENT_VIEW_COUNTER:
                try {
                    if (response != null) {
                        // Only a "success" status shows the trimmed view total and starts the
                        // share-count chain. Any other reply ends the chain, and Shares keeps the
                        // "0" set by bindOrganiser.
                        if (response.optString("status").equalsIgnoreCase("success")) {
                            String totalView = response.optString("total_view");
                            if (totalView != null && totalView.length() > 0) {
                                viewsText.setText(AppUtils.primaryText(getApplicationContext(), totalView.trim()));
                                viewsText.append("  Views");
                            }
                            fetchGoogleShareCount();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GOOGLE_SHARE_COUNT:
                try {
                    // The Google count is assigned rather than added, so each chain starts its sum
                    // over. For example, Google 5, Facebook 3 and Pinterest 2 show 5, then 8, then
                    // 10. getJSONObject throws when "result" is missing, which also skips the
                    // Facebook request.
                    if (response.getJSONObject("result") != null && response.getJSONObject("result").length() > 0) {
                        JSONObject result = response.getJSONObject("result");
                        JSONObject metadata = result.getJSONObject("metadata");
                        JSONObject globalCounts = metadata.getJSONObject("globalCounts");
                        int count = globalCounts.getInt("count");
                        totalShareCount = count;
                        sharesText.setText(AppUtils.primaryText(getApplicationContext(), String.valueOf(totalShareCount)));
                        sharesText.append("  Shares");
                    }
                    fetchFacebookShareCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FACEBOOK_SHARE_COUNT:
                try {

                    // Adds share.share_count to the running total and moves on to Pinterest. A
                    // reply without these fields throws here and ends the chain.
                    JSONObject shareobject = response.getJSONObject("share");
                    int shareCount = shareobject.getInt("share_count");
                    totalShareCount = totalShareCount + shareCount;
                    sharesText.setText(AppUtils.primaryText(getApplicationContext(), String.valueOf(totalShareCount)));
                    sharesText.append("  Shares");
                    fetchPinterestShareCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PINTEREST_SHARE_COUNT:
                try {
                    // Last step of the chain: the top-level "count" is added and the final total
                    // is shown.
                    int shareCount = response.getInt("count");
                    totalShareCount = totalShareCount + shareCount;
                    sharesText.setText(AppUtils.primaryText(getApplicationContext(), String.valueOf(totalShareCount)));
                    sharesText.append("  Shares");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FOLLOW:
                try {
                    // A nested status of "0" means the organiser is now followed. Any other value
                    // is treated as unfollowed, and the label is set to match in both cases.
                    if (response.getJSONObject("success").getString("status").equalsIgnoreCase("0")) {
                        AppUtils.showSuccessSnackbar("Follow successfully", coordinatorLayout, this);
                        followButton.setText("UnFollow");
                    } else {
                        followButton.setText("+ Follow");
                        AppUtils.showSuccessSnackbar("UnFollow successfully", coordinatorLayout, this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SEND_MSG:
                try {

                    // The spinner is hidden before the status is checked, so it stops on success,
                    // on a failure status and on an exception.
                    msgProgressView.setVisibility(View.GONE);
                    if (response != null) {
                        String status = response.optString("status");
                        if (status.equalsIgnoreCase("success")) {
                            AppUtils.showSuccessSnackbar("message sent successfully", coordinatorLayout, this);
                            // On success the result is shown on the main screen, and the sheet
                            // then closes with the reveal-out animation where it is available. On
                            // failure the status text is shown inside the sheet, which stays open
                            // for another try.
                            if (isLollipopOrLater() && messageDialogView != null) {
                                revealFormLayout(messageDialogView, false, messageDialog, "msg");
                            } else {
                                messageDialog.dismiss();
                            }
                        } else {
                            AppUtils.showAndDismissSnackbar(status + " Try Again..!!", messageMainLayout, this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msgProgressView.setVisibility(View.GONE);
                }
                break;
            case SEND_REPORT:
                try {

                    reportProgressView.setVisibility(View.GONE);
                    if (response != null) {
                        String status = response.optString("status");
                        if (status.equalsIgnoreCase("success")) {
                            AppUtils.showSuccessSnackbar("Report sent successfully", coordinatorLayout, this);
                            // Mirrors the message case: report_main_layout is the view animated
                            // out, and failure messages are shown inside the report sheet.
                            if (isLollipopOrLater() && reportDialogView != null) {
                                revealFormLayout(reportDialogView, false, reportDialog, "report");
                            } else {
                                reportDialog.dismiss();
                            }
                        } else {
                            AppUtils.showAndDismissSnackbar(status + " Try Again..!!", reportMainLayout, this);
                        }
                    }
                } catch (Exception e) {
                    reportProgressView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void revealDialogLayout(View dialogView, boolean reveal, final Dialog dialog, final String type) {
        // The circle is centred on reveal_layout, and its radius is half the diagonal worked out
        // in int before the square root: width 400 and height 300 give 40000 + 22500 = 62500, so
        // the radius is 250. The view must already be laid out, because zero size gives a radius
        // of 0.
        final View view = dialogView.findViewById(R.id.reveal_layout);
        int cx = view.getWidth();
        int cy = view.getHeight();
        float finalRadius = (float) Math.sqrt(cx * cx / 4 + cy * cy / 4);
        // Revealing makes the view visible before the animation starts. Hiding shrinks the circle
        // to 0 and leaves the dialog to ShareAnimationEndListener, which receives the dialog, the
        // view and the type.
        if (reveal) {
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx / 2, cy / 2, 0, finalRadius);
            view.setVisibility(View.VISIBLE);
            anim.start();
        } else {
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx / 2, cy / 2, finalRadius, 0);
            anim.addListener(new ShareAnimationEndListener(this, dialog, view, type));
            anim.start();
        }
    }

    private static boolean isValidEmail(String email) {
        // Null or empty input fails before the pattern runs. The standard email pattern must match
        // the whole string.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email)
                .matches();
    }

    private void bindOrganiser(OrganiserDetails organiserObj) {
        if (organiserObj != null) {
            // Stops the pull-to-refresh spinner for a refresh-driven load. A first load has no
            // spinner running.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            organiser = organiserObj;

            // The header uses the image URL first and the logo only as a fallback. Each source
            // gets a one-item media list, and tapping the header opens it in a gallery.
            if (organiserObj.getImageUrl() != null && organiserObj.getImageUrl().length() > 0) {

                final ArrayList<Object> items = new ArrayList<>();
                items.clear();
                MediaItem2 mediaItem = new MediaItem2();
                mediaItem.setTitle("");
                mediaItem.setType("");
                mediaItem.setPath(organiserObj.getImageUrl());
                items.add(mediaItem);

                try {
                    if (organiserObj.getImageUrl().endsWith(".svg")) {
                        new SvgLoadTask(EventOrganiserNew.this, orgBackgroundImage).execute(organiserObj.getImageUrl());
                    } else {
                        // The header image loads at high priority through a transform built for
                        // the target view, with a random default as placeholder and a fixed
                        // default background on error.
                        com.squareup.picasso.RequestCreator loader = com.squareup.picasso.Picasso.with(EventOrganiserNew.this).load(organiserObj.getImageUrl());
                        loader.priority(com.squareup.picasso.Picasso.Priority.HIGH);
                        loader.transform(ImageUtils.loaderFor(orgBackgroundImage));
                        loader.placeholder(AppUtils.randomDefaultBackground());
                        loader.error(R.drawable.event_default_bg);
                        loader.into(orgBackgroundImage, new ImageLoadCallback(EventOrganiserNew.this));
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int w = displaymetrics.widthPixels;
                    com.squareup.picasso.RequestCreator loader = com.squareup.picasso.Picasso.with(EventOrganiserNew.this).load(organiserObj.getImageUrl());
                    loader.placeholder(AppUtils.randomDefaultBackground());
                    loader.error(R.drawable.event_default_bg);
                    loader.resize(w, 180);
                    loader.into(orgBackgroundImage);
                }

                orgBackgroundImage.setOnClickListener(new GalleryClickListener(EventOrganiserNew.this, items));

            } else if (organiserObj.getLogoUrl() != null && organiserObj.getLogoUrl().length() > 0) {
                final ArrayList<Object> items = new ArrayList<>();
                items.clear();
                MediaItem2 mediaItem = new MediaItem2();
                mediaItem.setTitle("");
                mediaItem.setType("");
                mediaItem.setPath(organiserObj.getLogoUrl());
                items.add(mediaItem);

                try {
                    if (organiserObj.getLogoUrl().endsWith(".svg")) {
                        new SvgLoadTask(EventOrganiserNew.this, orgBackgroundImage).execute(organiserObj.getLogoUrl());
                    } else {
                        com.squareup.picasso.RequestCreator loader = com.squareup.picasso.Picasso.with(EventOrganiserNew.this).load(organiserObj.getLogoUrl());
                        // The logo used as a header fallback loads at low priority, and its own
                        // callback type and its own click listener type are used.
                        loader.priority(com.squareup.picasso.Picasso.Priority.LOW);
                        loader.placeholder(AppUtils.randomDefaultBackground());
                        loader.transform(ImageUtils.loaderFor(orgBackgroundImage));
                        loader.error(R.drawable.event_default_bg);
                        loader.into(orgBackgroundImage, new HeaderImageCallback(EventOrganiserNew.this));
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // SVG logos are not retried after running out of memory. Only bitmap logos get
                    // the smaller reload.
                    if (!organiserObj.getLogoUrl().endsWith(".svg")) {
                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                        int w = displaymetrics.widthPixels;
                        com.squareup.picasso.RequestCreator loader = com.squareup.picasso.Picasso.with(EventOrganiserNew.this).load(organiserObj.getLogoUrl());
                        loader.placeholder(AppUtils.randomDefaultBackground());
                        loader.error(R.drawable.event_default_bg);
                        loader.resize(w, 180);
                        loader.into(orgBackgroundImage, new AltHeaderImageCallback(EventOrganiserNew.this));
                    }
                }

                orgBackgroundImage.setOnClickListener(new SharedElementGalleryClickListener(EventOrganiserNew.this, items));

            }
            gradientImage.setVisibility(View.VISIBLE);


            // The small logo view is filled from the logo URL whenever one exists, whether or not
            // the header already uses it. It is scaled to 150 by 150, or 100 by 100 after running
            // out of memory.
            if (organiserObj.getLogoUrl() != null && organiserObj.getLogoUrl().length() > 0) {
                final ArrayList<Object> items = new ArrayList<>();
                items.clear();
                MediaItem2 mediaItem = new MediaItem2();
                mediaItem.setTitle("");
                mediaItem.setType("");
                mediaItem.setPath(organiserObj.getLogoUrl());
                items.add(mediaItem);

                try {
                    if (organiserObj.getLogoUrl().endsWith(".svg")) {
                        new SvgLoadTask(EventOrganiserNew.this, orgLogoImage).execute(organiserObj.getLogoUrl());
                    } else {
                        com.squareup.picasso.RequestCreator loader = com.squareup.picasso.Picasso.with(EventOrganiserNew.this).load(organiserObj.getLogoUrl());
                        loader.priority(com.squareup.picasso.Picasso.Priority.LOW);
                        loader.placeholder(AppUtils.randomDefaultBackground());
                        loader.error(R.drawable.event_default_bg);
                        loader.resize(150, 150);
                        loader.into(orgLogoImage);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    if (!organiserObj.getLogoUrl().endsWith(".svg")) {
                        com.squareup.picasso.RequestCreator loader = com.squareup.picasso.Picasso.with(EventOrganiserNew.this).load(organiserObj.getLogoUrl());
                        loader.placeholder(AppUtils.randomDefaultBackground());
                        loader.error(R.drawable.event_default_bg);
                        loader.resize(100, 100);
                        loader.into(orgLogoImage);
                    }
                }

                orgLogoImage.setOnClickListener(new GalleryClickListener2(EventOrganiserNew.this, items));

            }
            parallaxLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
            orgNameText.setText(organiserObj.getName());
            // The follower count is shown as stored, with a suffix, so "12" shows as "12
            // Followers".
            followerCountText.setText(organiserObj.getFollowerCount() + " Followers");
            // organiser was assigned from organiserObj above, so this reads the same freshly
            // parsed follow status.
            if (organiser.getFollowStatus().equalsIgnoreCase("Yes")) {
                followButton.setText("UnFollow");
            } else {
                followButton.setText("+ Follow");
            }
            followButton.setVisibility(View.VISIBLE);


            // Each non-empty URL shows its icon, and any one of them reveals the social-links
            // header row. This method only makes icons visible; it never hides one whose URL has
            // since become empty.
            boolean showSocialLinkHeader = false;
            socialLinksText.setText("Social Links");

            if (organiserObj.getWebsite() != null && organiserObj.getWebsite().length() > 0) {
                websiteLinkIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.website));
                websiteLinkIcon.setVisibility(View.VISIBLE);
                showSocialLinkHeader = true;
            }
            if (organiserObj.getFacebookUrl() != null && organiserObj.getFacebookUrl().length() > 0) {
                facebookLinkIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_facebook));
                facebookLinkIcon.setVisibility(View.VISIBLE);
                showSocialLinkHeader = true;
            }
            if (organiserObj.getTwitterUrl() != null && organiserObj.getTwitterUrl().length() > 0) {
                twitterLinkIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_twitter));
                twitterLinkIcon.setVisibility(View.VISIBLE);
                showSocialLinkHeader = true;

            }
            if (organiserObj.getGoogleUrl() != null && organiserObj.getGoogleUrl().length() > 0) {
                googlePlusLinkIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_googleplus));
                googlePlusLinkIcon.setVisibility(View.VISIBLE);
                showSocialLinkHeader = true;

            }
            if (organiserObj.getLinkedinUrl() != null && organiserObj.getLinkedinUrl().length() > 0) {
                linkedInLinkIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_linkedin));
                linkedInLinkIcon.setVisibility(View.VISIBLE);
                showSocialLinkHeader = true;

            }
            if (organiserObj.getPinterestUrl() != null && organiserObj.getPinterestUrl().length() > 0) {
                pinterestLinkIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_pinterest));
                pinterestLinkIcon.setVisibility(View.VISIBLE);
                showSocialLinkHeader = true;

            }

            if (showSocialLinkHeader) {
                mainSubHeader.setVisibility(View.VISIBLE);
                socialLinksText.setVisibility(View.VISIBLE);
                socialLinkHeader.setVisibility(View.VISIBLE);
            }

            // Views and shares are reset to zero on every bind. The count chain started at the end
            // of this method fills in the real values.
            viewsText.setText(AppUtils.primaryText(getApplicationContext(), "0"));
            viewsText.append("  Views");
            viewsText.setVisibility(View.VISIBLE);
            mainSubHeader.setVisibility(View.VISIBLE);

            sharesText.setText(AppUtils.primaryText(getApplicationContext(), "0"));
            sharesText.append("  Shares");
            sharesText.setVisibility(View.VISIBLE);
            mainSubHeader.setVisibility(View.VISIBLE);

            // The likes text is filled in but kept hidden.
            likesText.setVisibility(View.GONE);
            likesText.setText(organiserObj.getLikesCount() + " Likes");

            // Until showShareDialog has run, this field still refers to the header's org_view
            // layout found in onCreate. After that it refers to the last share dialog's view.
            shareDialogView.setVisibility(View.VISIBLE);
            subHeader.setVisibility(View.VISIBLE);
            subHeader.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.event_bottom_layout_color));
            ArrayList<ToggleHolder> defaultTabs = new ArrayList<>();
            defaultTabs.clear();
            // Exactly six placeholders, one for each fixed tab slot that addTabsInOrder can write
            // to.
            for (int i = 0; i < 6; i++) {
                ToggleHolder defaultHolder = new ToggleHolder();
                defaultHolder.setLabel("default");
                defaultHolder.setEnabled(false);
                defaultTabs.add(defaultHolder);
            }
            if (defaultTabs.size() > 0) {
                // The six disabled "default" placeholders keep indexes 0 to 5 valid for the
                // fixed-position writes in addTabsInOrder; prepareTabs then strips every
                // "default" entry, so only labels sent by the server reach the pager.
                defaultTabs = addTabsInOrder(organiserObj, defaultTabs);

                prepareTabs(defaultTabs, organiserObj);
            }
            // The count chain starts only after organiser is set above, because the view-count
            // request sends the organiser's id.
            fetchEventViewCount();
        }
    }

    /**
     * Places each known tab label at a fixed index (upcoming 0, past 1, photos 2, videos 3, about
     * 4, followers 5) in the placeholder list, replacing the placeholder there. For example, six
     * placeholders plus "upcoming events" and "photos" still give six entries, and once the
     * placeholders are removed the order is upcoming, then photos, whatever order the server
     * listed them in. Labels not in this set are dropped.
     */
    public ArrayList<ToggleHolder> addTabsInOrder(OrganiserDetails organiserDetails, ArrayList<ToggleHolder> defaultTabs) {

        if (organiserDetails.getTabs() != null && organiserDetails.getTabs().size() > 0) {


            // Labels are matched in any case, but each holder keeps the server's own spelling and
            // flag. When a label appears twice, the later entry overwrites the earlier one in the
            // same slot.
            for (int i = 0; i < organiserDetails.getTabs().size(); i++) {
                if (organiserDetails.getTabs().get(i).getLabel().equalsIgnoreCase("upcoming events")) {
                    ToggleHolder toggleHolder = new ToggleHolder();
                    toggleHolder.setLabel(organiserDetails.getTabs().get(i).getLabel());
                    if (organiserDetails.getTabs().get(i).getEnabled()) {
                        toggleHolder.setEnabled(true);
                    } else {
                        toggleHolder.setEnabled(false);
                    }
                    defaultTabs.set(0, toggleHolder);

                } else if (organiserDetails.getTabs().get(i).getLabel().equalsIgnoreCase("past events")) {
                    ToggleHolder toggleHolder = new ToggleHolder();
                    toggleHolder.setLabel(organiserDetails.getTabs().get(i).getLabel());
                    if (organiserDetails.getTabs().get(i).getEnabled()) {
                        toggleHolder.setEnabled(true);
                    } else {
                        toggleHolder.setEnabled(false);
                    }
                    defaultTabs.set(1, toggleHolder);

                } else if (organiserDetails.getTabs().get(i).getLabel().equalsIgnoreCase("photos")) {
                    ToggleHolder toggleHolder = new ToggleHolder();
                    toggleHolder.setLabel(organiserDetails.getTabs().get(i).getLabel());
                    if (organiserDetails.getTabs().get(i).getEnabled()) {
                        toggleHolder.setEnabled(true);
                    } else {
                        toggleHolder.setEnabled(false);
                    }
                    defaultTabs.set(2, toggleHolder);

                } else if (organiserDetails.getTabs().get(i).getLabel().equalsIgnoreCase("videos")) {
                    ToggleHolder toggleHolder = new ToggleHolder();
                    toggleHolder.setLabel(organiserDetails.getTabs().get(i).getLabel());
                    if (organiserDetails.getTabs().get(i).getEnabled()) {
                        toggleHolder.setEnabled(true);
                    } else {
                        toggleHolder.setEnabled(false);
                    }
                    defaultTabs.set(3, toggleHolder);

                } else if (organiserDetails.getTabs().get(i).getLabel().equalsIgnoreCase("about")) {
                    ToggleHolder toggleHolder = new ToggleHolder();
                    toggleHolder.setLabel(organiserDetails.getTabs().get(i).getLabel());
                    if (organiserDetails.getTabs().get(i).getEnabled()) {
                        toggleHolder.setEnabled(true);
                    } else {
                        toggleHolder.setEnabled(false);
                    }
                    defaultTabs.set(4, toggleHolder);

                } else if (organiserDetails.getTabs().get(i).getLabel().equalsIgnoreCase("followers")) {
                    ToggleHolder toggleHolder = new ToggleHolder();
                    toggleHolder.setLabel(organiserDetails.getTabs().get(i).getLabel());
                    if (organiserDetails.getTabs().get(i).getEnabled()) {
                        toggleHolder.setEnabled(true);
                    } else {
                        toggleHolder.setEnabled(false);
                    }
                    defaultTabs.set(5, toggleHolder);
                }
            }
        }
        return defaultTabs;
    }


    /**
     * Pages are built first and the tab strip is linked afterwards, so setupWithViewPager reads
     * titles from the new adapter. The pager slides up again on every call, refreshes included.
     */
    public void setupViewPager(ArrayList<ToggleHolder> organiserTabs, OrganiserDetails organiser1) {
        if (viewPager != null) {
            // getCustomTabs may still be unset when the reply had no custom tabs.
            // populateFragments skips a null list.
            populateFragments(viewPager, organiser1, organiserTabs, organiser1.getCustomTabs());
        }
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setVisibility(View.VISIBLE);
        slideUpView(viewPager);
    }

    private void populateFragments(ViewPager viewPager, OrganiserDetails organiser1, ArrayList<ToggleHolder> organiserTabs, ArrayList<CustomTab> customTabs) {
        // The pages follow the order of organiserTabs, in which the fixed tabs are already placed
        // by slot. Disabled tabs get no page, and the titles are fixed strings rather than the
        // server's labels.
        pagerAdapter = new OrganiserPagerAdapter(getSupportFragmentManager());

        if (organiserTabs != null && organiserTabs.size() > 0) {
            for (int i = 0; i < organiserTabs.size(); i++) {
                if (organiserTabs.get(i).getLabel().equalsIgnoreCase("upcoming events") && organiserTabs.get(i).getEnabled()) {
                    Fragment fragment = new UpcomingEventsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", organiser1.getId());
                    bundle.putInt("mainLayout", R.id.main_layout);

                    // Each list page gets the organiser id, the root layout id and its parsed
                    // list. The about page gets only the id and the about text.
                    bundle.putParcelableArrayList("upcomingEventList", organiser1.getUpcomingEvents());
                    fragment.setArguments(bundle);
                    pagerAdapter.addFragment(fragment, "UpComing Events");
                } else if (organiserTabs.get(i).getLabel().equalsIgnoreCase("past events") && organiserTabs.get(i).getEnabled()) {
                    Fragment fragment = new PastEventsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", organiser1.getId());
                    bundle.putInt("mainLayout", R.id.main_layout);
                    bundle.putParcelableArrayList("pastEventList", organiser1.getPastEvents());
                    fragment.setArguments(bundle);
                    pagerAdapter.addFragment(fragment, "Past Events");
                } else if (organiserTabs.get(i).getLabel().equalsIgnoreCase("photos") && organiserTabs.get(i).getEnabled()) {
                    Fragment fragment = new OrganiserPhotosFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", organiser1.getId());
                    bundle.putInt("mainLayout", R.id.main_layout);
                    bundle.putParcelableArrayList("photoList", organiser1.getPhotos());
                    fragment.setArguments(bundle);
                    pagerAdapter.addFragment(fragment, "OrganiserPhotos");
                } else if (organiserTabs.get(i).getLabel().equalsIgnoreCase("videos") && organiserTabs.get(i).getEnabled()) {
                    Fragment fragment = new OrganiserVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", organiser1.getId());
                    bundle.putInt("mainLayout", R.id.main_layout);
                    bundle.putParcelableArrayList("videoList", organiser1.getVideos());
                    fragment.setArguments(bundle);
                    pagerAdapter.addFragment(fragment, "Videos");
                } else if (organiserTabs.get(i).getLabel().equalsIgnoreCase("about") && organiserTabs.get(i).getEnabled()) {
                    Fragment fragment = new AboutFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", organiser1.getId());
                    bundle.putString("about", organiser1.getAbout());
                    fragment.setArguments(bundle);
                    pagerAdapter.addFragment(fragment, "About");
                } else if (organiserTabs.get(i).getLabel().equalsIgnoreCase("followers") && organiserTabs.get(i).getEnabled()) {
                    Fragment fragment = new OrganiserFollowFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", organiser1.getId());
                    bundle.putInt("mainLayout", R.id.main_layout);
                    bundle.putParcelableArrayList("followList", organiser1.getFollowers());
                    fragment.setArguments(bundle);
                    pagerAdapter.addFragment(fragment, "Follower");
                }
            }
        }
        // Custom tabs are added after all fixed tabs, and each is titled with its own name.
        if (customTabs != null && customTabs.size() > 0) {
            for (int i = 0; i < customTabs.size(); i++) {
                Fragment fragment = new CustomTabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tabContent", customTabs.get(i).getContent());
                bundle.putString("tabName", customTabs.get(i).getName());
                fragment.setArguments(bundle);
                pagerAdapter.addFragment(fragment, customTabs.get(i).getName());
            }
        }
        // Setting the new adapter drops the old pages. getItemId returns the fragments' own hash
        // codes, so a refreshed adapter's pages are not mixed up with pages the fragment manager
        // keeps.
        viewPager.setAdapter(pagerAdapter);

    }


    public void selectAppPackage(Context context, Intent intent, String appPackage) {
        final PackageManager packageManager = context.getPackageManager();
        // Lists every activity that can handle the intent and pins the intent to the first whose
        // lower-cased package name starts with the given prefix. The prefix itself is not
        // lower-cased, so it must be given in lower case. With no match, the intent is left open
        // to any handler.
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName.toLowerCase(Locale.getDefault());
            if (packageName.startsWith(appPackage)) {
                intent.setPackage(info.activityInfo.packageName);
                break;
            }
        }
    }


    private void requestFocusWithKeyboard(View view) {
        // The keyboard is asked for only when the view actually accepts focus. The soft-input mode
        // is set on this activity's window.
        if (view.requestFocus()) {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means the app bar is fully expanded. Any collapse gives a negative offset
        // and disables swipe refresh, so a downward drag opens the app bar again before it can
        // start a reload.
        swipeRefresh.setEnabled(i == 0);
    }

    public void loadOrganiserDetails(boolean fromRefresh) {
        pageNumber = 0;
        // Logged-out users send an empty login id, which leaves the follow status to the server.
        String loginId = !SessionUtils.isLoggedOut() ? SessionUtils.getLoginId() : "";

        // The callback carries ORG_DETAILS, so the reply is read as details even if another
        // request changes requestType in the meantime.
        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.ORG_DETAILS), this, coordinatorLayout);
        if (AppUtils.checkInternetConnection(this, true, coordinatorLayout)) {
            requestType = RequestType.ORG_DETAILS;
            // A refresh keeps the current content and its spinner on screen. A first load replaces
            // the content with the loading state instead.
            if (!fromRefresh) {
                stateView.setState(ViewState.LOADING);
                swipeRefresh.setRefreshing(false);
            }
            // pageNumber is reset to 0 above, so the pre-increment always sends page=1.
            // organiserName is URL-encoded; loginId goes into the query string exactly as stored.
            apiClient.getJsonRequest("https://www.eventsite.example/api/user/getuserdetails?page=" + ++pageNumber + "&name=" + Uri.encode(organiserName) + "&android_login_id=" + loginId, false, null, swipeRefresh);

        } else {
            // When offline, the spinner is stopped and the network-error layout is shown, whose
            // retry listener can start the load again.
            swipeRefresh.setRefreshing(false);
            stateView.setState(ViewState.ERROR_NETWORK);
        }

    }


    private void followOrganiser(String android_login_id, String id) {
        // One request toggles following for this login id and organiser. When offline, nothing is
        // sent, and no label is changed here.
        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.FOLLOW), this, coordinatorLayout);
        if (AppUtils.checkInternetConnection(this, true, coordinatorLayout)) {
            requestType = RequestType.FOLLOW;
            apiClient.getJsonRefreshRequest("https://www.eventsite.example/followorganiser?android_login_id=" + android_login_id + "&organiserid=" + id, false, null, null);
        }
    }


    private void slideUpView(View view) {
        // Plays the up_from_bottom animation once on the given view.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up_from_bottom));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void revealFormLayout(View dialogView, boolean reveal, final Dialog dialog, String type) {
        View view = null;
        // type must be "msg" or "report", in any case. Each names the root layout inside its
        // dialog, and the same half-diagonal radius arithmetic as revealDialogLayout follows.
        if (type != null && type.equalsIgnoreCase("msg")) {
            view = dialogView.findViewById(R.id.msg_main_layout);
        } else if (type != null && type.equalsIgnoreCase("report")) {
            view = dialogView.findViewById(R.id.report_main_layout);
        }
        int cx = view.getWidth();
        int cy = view.getHeight();
        float finalRadius = (float) Math.sqrt(cx * cx / 4 + cy * cy / 4);
        if (reveal) {
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx / 2, cy / 2, 0, finalRadius);
            view.setVisibility(View.VISIBLE);
            anim.start();
        } else {
            // Hiding shrinks the form to a radius of 0, and DismissAnimationListener receives the
            // dialog and view to close it afterwards.
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx / 2, cy / 2, finalRadius, 0);
            anim.addListener(new DismissAnimationListener(this, dialog, view));
            anim.start();
        }


    }

    public void sendReport(ArrayList<String> selectedReportOptions) {
        // Snackbars and the connection check use the report sheet's layout, so their messages
        // appear inside the sheet. The report dialog must already be shown, because its fields are
        // read here.
        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.SEND_REPORT), this, reportMainLayout);
        if (AppUtils.checkInternetConnection(this, true, reportMainLayout)) {
            reportProgressView.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            // The organiser id is sent under the "eventid" key. The reason codes become indexed
            // keys, so ["1","3"] gives repotvalue[0]=1 and repotvalue[1]=3.
            params.put("eventid", organiser.getId());
            for (int i = 0; i < selectedReportOptions.size(); i++) {
                params.put("repotvalue[" + i + "]", selectedReportOptions.get(i));
            }

            params.put("email", reportEmailInput.getText().toString().trim());
            params.put("message", reportTextInput.getText().toString().trim());
            params.put("reportfor", "");
            params.put("from_android", "");
            // The type is set only once the request is sure to be sent, so an offline attempt
            // leaves requestType unchanged.
            requestType = RequestType.SEND_REPORT;

            apiClient.postStringRequest("https://www.eventsite.example/handelincorrect", params, false);

        } else {
            reportProgressView.setVisibility(View.GONE);
        }

    }

    public void showReportDialog() {
        // A new sheet is inflated on every call, and all report fields are reassigned to it, so
        // later validation and sending always read the newest sheet.
        View inflateView = getLayoutInflater().inflate(R.layout.report, null);
        Button sendButton = (Button) inflateView.findViewById(R.id.btn_send_report);
        TextView tvTitle = (TextView) inflateView.findViewById(R.id.tv_title);
        ImageView clearImage = (ImageView) inflateView.findViewById(R.id.img_clear);
        reportEmailLayout = (TextInputLayout) inflateView.findViewById(R.id.reportEmailLayout);
        reportEmailInput = (TextInputEditText) inflateView.findViewById(R.id.report_email);
        reportTextInput = (TextInputEditText) inflateView.findViewById(R.id.report_text);
        reportMainLayout = (LinearLayout) inflateView.findViewById(R.id.report_main_layout);
        reportProgressView = (CircularProgressView) inflateView.findViewById(R.id.reportProgress);
        phoneCheckBox = (CheckBox) inflateView.findViewById(R.id.chk_phone_no);
        addressCheckBox = (CheckBox) inflateView.findViewById(R.id.chk_address);
        incorrectCheckBox = (CheckBox) inflateView.findViewById(R.id.chk_incorrect);
        otherCheckBox = (CheckBox) inflateView.findViewById(R.id.chk_other);
        // A full-width bottom sheet that is resized when the keyboard opens, so the send button
        // stays reachable.
        reportDialog = new Dialog(this, R.style.MaterialDialogSheet);
        reportDialog.setContentView(inflateView);
        reportDialog.setCancelable(true);
        reportDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        reportDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        reportDialogView = inflateView;
        reportDialog.setOnShowListener(new ReportDialogShowListener2(this));
        reportDialog.show();
        // The spinner is hidden after show, so a new sheet never starts in the sending state.
        reportProgressView.setVisibility(View.GONE);
        // Only the email field has a validation case in FieldTextWatcher. The report text is not
        // checked as the user types or on submit.
        reportEmailInput.addTextChangedListener(new FieldTextWatcher(reportEmailInput));
        reportTextInput.addTextChangedListener(new FieldTextWatcher(reportTextInput));
        sendButton.setOnClickListener(new EventOrganiserNewClickListener(this));
        tvTitle.setOnClickListener(new ReportDialogClickListener2(this));
        clearImage.setOnClickListener(new ReportButtonClickListener(this));
        // Prefilling runs after the watcher is attached, so the session email is validated as soon
        // as it is filled in.
        if (!SessionUtils.isLoggedOut()) {

            reportEmailInput.setText(SessionUtils.getEmail());
        }

    }


    public void sendMessage() {
        // The message counterpart of sendReport: messages appear inside the message sheet, and the
        // sheet's fields must exist.
        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.SEND_MSG), this, messageMainLayout);
        if (AppUtils.checkInternetConnection(this, true, messageMainLayout)) {
            msgProgressView.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            // event_id is left empty and the organiser id goes under "userid", so the message is
            // sent to the organiser rather than to an event.
            params.put("event_id", "");
            params.put("userid", organiser.getId());
            params.put("name", nameInput.getText().toString().trim());
            params.put("email", emailInput.getText().toString().trim());
            params.put("subject", subjectInput.getText().toString().trim());
            params.put("message", messageInput.getText().toString().trim());
            params.put("from_android", "");
            requestType = RequestType.SEND_MSG;

            apiClient.postStringRequest("https://www.eventsite.example/saveusercontectform", params, false);

        } else {
            msgProgressView.setVisibility(View.GONE);
        }

    }


    public void showMessageDialog() {
        // Like showReportDialog, this rebuilds the sheet and reassigns every message field on each
        // call.
        View inflateView = getLayoutInflater().inflate(R.layout.send_message, null);
        Button sendButton = (Button) inflateView.findViewById(R.id.btn_send_msg);
        TextView tvTitle = (TextView) inflateView.findViewById(R.id.tv_title);
        ImageView clearImage = (ImageView) inflateView.findViewById(R.id.img_clear);
        nameLayout = (TextInputLayout) inflateView.findViewById(R.id.fNameLayout);
        messageMainLayout = (LinearLayout) inflateView.findViewById(R.id.msg_main_layout);
        msgProgressView = (CircularProgressView) inflateView.findViewById(R.id.msgProgress);
        emailLayout = (TextInputLayout) inflateView.findViewById(R.id.fEmailLayout);
        subjectLayout = (TextInputLayout) inflateView.findViewById(R.id.fSubjectLayout);
        messageLayout = (TextInputLayout) inflateView.findViewById(R.id.fMsgLayout);
        nameInput = (TextInputEditText) inflateView.findViewById(R.id.input_name);
        emailInput = (TextInputEditText) inflateView.findViewById(R.id.input_email);
        subjectInput = (TextInputEditText) inflateView.findViewById(R.id.input_subject);
        messageInput = (TextInputEditText) inflateView.findViewById(R.id.input_msg);
        messageDialog = new Dialog(this, R.style.MaterialDialogSheet);
        messageDialog.setContentView(inflateView);
        messageDialog.setCancelable(true);
        messageDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageDialog.getWindow().setGravity(Gravity.BOTTOM);
        messageDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        messageDialogView = inflateView;
        messageDialog.setOnShowListener(new MessageDialogShowListener(this));
        messageDialog.show();
        msgProgressView.setVisibility(View.GONE);
        // All four message fields are checked as the user types. The session name and email filled
        // in below pass through these watchers straight away.
        nameInput.addTextChangedListener(new FieldTextWatcher(nameInput));
        emailInput.addTextChangedListener(new FieldTextWatcher(emailInput));
        subjectInput.addTextChangedListener(new FieldTextWatcher(subjectInput));
        messageInput.addTextChangedListener(new FieldTextWatcher(messageInput));
        sendButton.setOnClickListener(new OrganiserActionClickListener(this));
        tvTitle.setOnClickListener(new OrganiserNetworkClickListener(this));
        clearImage.setOnClickListener(new OrganiserRetryClickListener(this));
        if (!SessionUtils.isLoggedOut()) {
            nameInput.setText(SessionUtils.getUserName());
            emailInput.setText(SessionUtils.getEmail());
        }

    }


    public void fetchEventViewCount() {
        // First step of the count chain. The organiser id goes under "eventid", with the type
        // "user_profile".
        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.EVENT_VIEW_COUNTER), this, coordinatorLayout);
        if (AppUtils.checkInternetConnection(this, true, coordinatorLayout)) {
            requestType = RequestType.EVENT_VIEW_COUNTER;
            // The callback already carries the type, but the field is still set before sending, so
            // that onError sees which request is in flight.
            apiClient.getJsonRefreshRequest("https://www.eventsite.example/eventviewcounter?eventid=" + organiser.getId() + "&type=user_profile", false, null, null);
        }
    }

    private void fetchGoogleShareCount() {
        try {

            // The page URL is built from the raw organiser name, with no encoding, and the same
            // string is used for all three share-count requests.
            String pageUrl = "https://www.eventsite.example/" + organiserName;
            ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.GOOGLE_SHARE_COUNT), this, null);
            requestType = RequestType.GOOGLE_SHARE_COUNT;
            // A JSON-RPC 2.0 call asking for the page's plus-one count. The page URL is sent both
            // at the top level and inside the nested params.
            JSONObject params = new JSONObject();
            params.put("method", "pos.plusones.get");
            params.put("id", pageUrl);
            JSONObject paramsInner = new JSONObject();
            paramsInner.put("nolog", "true");
            paramsInner.put("id", pageUrl);
            paramsInner.put("source", "widget");
            paramsInner.put("userId", "@viewer");
            paramsInner.put("groupId", "@self");
            params.put("params", paramsInner);
            params.put("jsonrpc", "2.0");
            params.put("key", "p");
            params.put("apiVersion", "v1");

            apiClient.postJsonObjectRequest("https://clients6.google.com/rpc", params, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void fetchFacebookShareCount() {
        try {

            String pageUrl = "https://www.eventsite.example/" + organiserName;
            ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.FACEBOOK_SHARE_COUNT), this, null);
            requestType = RequestType.FACEBOOK_SHARE_COUNT;

            // The page URL is appended to the query without encoding. The FACEBOOK_SHARE_COUNT
            // branch then reads share.share_count from the reply.
            apiClient.getJsonRefreshRequest("http://graph.facebook.com/?id=" + pageUrl, false, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchPinterestShareCount() {
        try {

            String pageUrl = "https://www.eventsite.example/" + organiserName;
            ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.PINTEREST_SHARE_COUNT), this, null);
            requestType = RequestType.PINTEREST_SHARE_COUNT;

            // Sent as a plain string request rather than a JSON one. Its reply is read in the
            // PINTEREST_SHARE_COUNT branch, which ends the chain.
            apiClient.getStringRequestPlain("http://api.pinterest.com/v1/urls/count.json?callback=receiveCount&url=" + pageUrl, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShareDialog() {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reassigns shareDialogView, so after the first share, bindOrganiser's visibility call
        // targets the newest share sheet instead of the header view.
        shareDialogView = inflater.inflate(R.layout.share_dialog, null);
        TextView tvTitle = (TextView) shareDialogView.findViewById(R.id.tv_title);
        ImageView clearImage = (ImageView) shareDialogView.findViewById(R.id.img_clear);
        LinearLayout facebookLayout = (LinearLayout) shareDialogView.findViewById(R.id.fb_share_layout);
        LinearLayout twitterLayout = (LinearLayout) shareDialogView.findViewById(R.id.twitter_share_layout);
        LinearLayout pinterestLayout = (LinearLayout) shareDialogView.findViewById(R.id.pinterest_share_layout);
        LinearLayout googlePlusLayout = (LinearLayout) shareDialogView.findViewById(R.id.google_share_layout);

        final Dialog shareDialog = new Dialog(this, R.style.MaterialDialogSheet);
        shareDialog.setContentView(shareDialogView);
        shareDialog.setCancelable(true);
        shareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Every share target gets both the view and the dialog, so any of them can close the sheet
        // after acting.
        shareDialog.setOnShowListener(new ShareDialogShowListener(this, shareDialogView));
        shareDialog.show();
        tvTitle.setOnClickListener(new ShareDialogClickListener(this, shareDialogView, shareDialog));
        clearImage.setOnClickListener(new ShareDialogDismissListener(this, shareDialogView, shareDialog));
        facebookLayout.setOnClickListener(new FacebookShareClickListener(this, shareDialogView, shareDialog));
        twitterLayout.setOnClickListener(new TwitterShareClickListener(this, shareDialogView, shareDialog));
        pinterestLayout.setOnClickListener(new PinterestShareClickListener(this, shareDialogView, shareDialog));
        googlePlusLayout.setOnClickListener(new GooglePlusShareClickListener(this, shareDialogView, shareDialog));


    }

    public void prepareTabs(ArrayList<ToggleHolder> organiserTabs, OrganiserDetails organiser1) {
        if (organiserTabs.size() > 0) {
            // Entries are removed through the iterator, because removing them from the list inside
            // the loop would make the next next() call fail. Placeholders ("default") and "null"
            // labels are dropped in any case, so a reply enabling only "about" leaves one entry.
            Iterator<ToggleHolder> iterator = organiserTabs.iterator();
            while (iterator.hasNext()) {
                ToggleHolder tabHolder = iterator.next();
                if (tabHolder.getLabel().equalsIgnoreCase("null") || tabHolder.getLabel().equalsIgnoreCase("default") ||
                        tabHolder.getLabel() == null) {
                    iterator.remove();
                }
            }
            // Called even when every entry was removed, which gives a pager of custom tabs only,
            // or no pages at all.
            setupViewPager(organiserTabs, organiser1);

        }
    }


    @Override
    public void onRefresh() {
        // Passes true, so the visible content stays while the spinner runs.
        loadOrganiserDetails(true);
    }

    void applyPaletteBackground(androidx.palette.graphics.Palette palette, ImageView bgImage) {
        // Uses the palette's muted colour, or the primary colour when the palette has no muted
        // swatch.
        bgImage.setBackgroundColor(palette.getMutedColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary)));
    }


    /**
     * Keeps pages and titles in two parallel lists. addFragment is the only writer and adds to
     * both, so both always have the same length.
     */
    static class OrganiserPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();


        public OrganiserPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Each fragment's own id, not its position, so a refresh's new adapter shows its own
         * pages rather than those the fragment manager keeps from the earlier one.
         */
        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }
    }

    @Override
    public void setRequestType(RequestType type) {
        requestType = type;
    }

    private class FieldTextWatcher implements TextWatcher {
        /**
         * The edited field is identified by its view id when the text changes.
         */
        private View view;

        private FieldTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit revalidates only its own field. Ids with no case here, such as the report
            // text, are not checked.
            switch (view.getId()) {
                case R.id.input_name:
                    validateName();
                    break;
                case R.id.input_email:
                    validateMessageEmail();
                    break;
                case R.id.input_subject:
                    validateSubject();
                    break;
                case R.id.input_msg:
                    validateMessageBody();
                    break;
                case R.id.report_email:
                    validateReportEmail();
                    break;
            }
        }
    }


    private boolean validateMessageBody() {
        // Like validateSubject, but for the message body, using the body's own error string.
        if (messageInput.getText().toString().trim().isEmpty()) {
            messageLayout.setError(getString(R.string.err_msg));
            requestFocusWithKeyboard(messageInput);
            return false;
        } else {
            messageLayout.setErrorEnabled(false);
        }

        return true;
    }


    private boolean validateName() {
        // A name of only spaces counts as empty and fails.
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameLayout.setError(getString(R.string.err_msg_name));
            requestFocusWithKeyboard(nameInput);
            return false;
        } else {
            nameLayout.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateReportEmail() {
        String email = reportEmailInput.getText().toString().trim();

        // A blank value fails, and so does any value the email pattern rejects. On failure the
        // field's error is set and the keyboard is focused on it.
        if (email.isEmpty() || !isValidEmail(email)) {
            reportEmailLayout.setError(getString(R.string.err_msg_email));
            requestFocusWithKeyboard(reportEmailInput);
            return false;
        } else {
            reportEmailLayout.setErrorEnabled(false);
        }

        return true;
    }


    /**
     * Requires a valid report email and at least one checked reason. Reasons are sent as codes 1
     * to 4 for phone, address, incorrect and other, collected afresh in selectedReportOptions.
     */
    final void submitReport() {
        // The email is checked first, so a bad email is reported even when no reason is ticked.
        if (!validateReportEmail()) {
            return;
        }

        if (!phoneCheckBox.isChecked() && !addressCheckBox.isChecked() && !incorrectCheckBox.isChecked() && !otherCheckBox.isChecked()) {
            AppUtils.showAndDismissSnackbar("Please select one option", reportMainLayout, this);
            return;
        }

        // The list is cleared first, so unticking a box between attempts is reflected. The codes
        // are added in box order, which is the order the indexed form keys follow.
        selectedReportOptions.clear();
        if (phoneCheckBox.isChecked()) {
            selectedReportOptions.add("1");
        }
        if (addressCheckBox.isChecked()) {
            selectedReportOptions.add("2");
        }
        if (incorrectCheckBox.isChecked()) {
            selectedReportOptions.add("3");
        }
        if (otherCheckBox.isChecked()) {
            selectedReportOptions.add("4");
        }
        if (selectedReportOptions != null && selectedReportOptions.size() > 0) {
            sendReport(selectedReportOptions);
        }


    }

    final void submitMessage() {
        // Fields are checked in screen order and the first failure stops the send, so only that
        // field shows a fresh error and takes focus.
        if (!validateName()) {
            return;
        }
        if (!validateMessageEmail()) {
            return;
        }
        if (!validateSubject()) {
            return;
        }
        if (!validateMessageBody()) {
            return;
        }
        sendMessage();

    }

    private boolean validateMessageEmail() {
        // Same rule as the report email check, applied to the message sheet's email field and its
        // layout.
        String email = emailInput.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            emailLayout.setError(getString(R.string.err_msg_email));
            requestFocusWithKeyboard(emailInput);
            return false;
        } else {
            emailLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Tags each request so onObjectResponse knows how to read its JSON object; the requestType
     * field holds the type of the last request sent or the last reply handled, whichever is later.
     */
    enum RequestType {
        ORG_DETAILS, FAV, FOLLOW, SEND_MSG, SEND_REPORT, EVENT_VIEW_COUNTER, GOOGLE_SHARE_COUNT, FACEBOOK_SHARE_COUNT,
        PINTEREST_SHARE_COUNT, LINKEDIN_SHARE_COUNT
    }

}
