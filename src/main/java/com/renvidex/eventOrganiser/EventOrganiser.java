/*
 * Shows one organiser's profile screen. onCreate reads the image, name and user id from the intent
 * extras and requests the details JSON. onObjectResponse parses that JSON into an
 * OrganiserDetails, and bindOrganiser fills the header, counts and social icons, then orders the
 * tabs and builds the ViewPager pages. Taps on the header send favourite or follow requests, open
 * social links, or open bottom-sheet dialogs for sharing, messaging and reporting, whose forms are
 * validated before they are posted. Every reply is routed through the shared requestType field,
 * and pull-to-refresh works only while the app bar is fully expanded.
 */
package com.renvidex.eventOrganiser;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click, refresh, app-bar offset and request listener, so every view and
 * every ApiClient made here reports back into this one instance and the fields it shares.
 */
public class EventOrganiser extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, RequestCallback.Screen<EventOrganiser.RequestType>,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private MultiStateView multiStateView;
    private SwipeRefreshLayout swipeRefresh;
    private CoordinatorLayout mainLayout;
    private ImageView favIcon;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private TextView organiserNameText;
    private TextView followerText;
    private TextView likesText;
    private TextView viewsText;
    private TextView sharesText;
    private TextView socialLinksText;
    ImageView bannerImage;
    private ImageView gradientImage;
    ImageView organiserImage;
    /**
     * Starts as the org_view header view found in onCreate, but showShareDialog replaces it with
     * the inflated share sheet. After a share, the visibility call in bindOrganiser acts on that
     * sheet's root instead.
     */
    private View dialogView;
    private RelativeLayout mainSubHeader;
    private RelativeLayout subHeader3;
    private View circleBg;
    private ImageView heartImage;
    private ImageView shareIcon;
    private ImageView websiteIcon;
    private ImageView facebookIcon;
    private ImageView twitterIcon;
    private ImageView googlePlusIcon;
    private ImageView linkedinIcon;
    private ImageView pinterestIcon;
    private ImageView contactIcon1;
    private ImageView contactIcon2;
    private Button followButton;
    private RelativeLayout socialLinkHeader;
    private RelativeLayout parallaxLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private EventOrganiser.TabPagerAdapter pagerAdapter;

    /**
     * Filled only from a non-empty "organiserimage" extra. An empty extra leaves it "", and then
     * no early image load is started.
     */
    private String organiserImageUrl = "";
    /**
     * The lookup key for the details request: loadOrganiserDetails sends it as the name parameter
     * after Uri.encode. It stays "" when the extra is missing or empty.
     */
    String organiserName = "";
    private String userId = "";
    /**
     * A single list reused across responses. It is cleared and refilled only when a response
     * carries a non-empty tabslist, and the same list object is handed to OrganiserDetails.
     */
    private ArrayList<ToggleHolder> tabs = new ArrayList<>();

    /**
     * The type of the request whose reply is expected next. Each request method sets it just
     * before sending, and the RequestCallback sets it again through setRequestType.
     */
    private RequestType requestType;
    /**
     * Shared by every favourite animation: the accelerate curve is for the heart shrinking away
     * and the decelerate curve is for everything that grows or fades in.
     */
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final Interpolator defaultInterpolator = new DecelerateInterpolator();

    /**
     * Null until bindOrganiser stores the first parsed response. The favourite and follow taps do
     * nothing while it is null, and the send methods read its id.
     */
    OrganiserDetails organiserDetails;

    // Dialog
    Dialog messageDialog;

    /**
     * These form fields are rebound on each showSendMessageDialog call, so the validators always
     * read the newest message dialog.
     */
    private TextInputLayout nameLayout;
    private TextInputEditText nameInput;
    private TextInputLayout emailLayout;
    private TextInputEditText emailInput;
    private TextInputLayout subjectLayout;
    private TextInputEditText subjectInput;
    private TextInputLayout msgLayout;
    private TextInputEditText messageInput;
    private LinearLayout msgMainLayout;

    // Dialog
    Dialog reportDialog;

    /**
     * These report fields are rebound on each showReportDialog call, and submitReport reads them
     * at send time.
     */
    private TextInputLayout reportEmailLayout;
    private TextInputEditText reportEmailInput;
    private TextInputEditText reportTextInput;
    private CheckBox phoneCheckBox;
    private CheckBox addressCheckBox;
    private CheckBox incorrectCheckBox;
    private CheckBox otherCheckBox;
    private LinearLayout reportLayout;
    /**
     * Both progress views live inside their dialogs. They are shown while a post is in flight and
     * hidden on reply, on error, or when there is no connection.
     */
    private CircularProgressView reportProgress;
    private CircularProgressView messageProgress;

    /**
     * Each section list below is reused across responses and cleared only when its JSON section is
     * non-empty. If a later response lacks a section, the field keeps the old entries, but the new
     * OrganiserDetails is not given them.
     */
    private ArrayList<CustomTab> customTabs = new ArrayList<>();

    private ArrayList<OrganiserEvent> upcomingEvents = new ArrayList<>();

    private ArrayList<OrganiserEvent> pastEvents = new ArrayList<>();

    private ArrayList<ThreeFieldInfo> photos = new ArrayList<>();

    private ArrayList<VideoLinkInfo> videoLinks = new ArrayList<>();

    private ArrayList<FourFieldInfo> likes = new ArrayList<>();

    private ArrayList<ItemInfo> followers = new ArrayList<>();

    View messageView;
    View reportView;

    /**
     * Reset to 0 and pre-incremented in loadOrganiserDetails, so every details request asks for
     * page 1.
     */
    private int pageCount = 0;
    private boolean loadingFlag = false;

    private long lastActionTime = 0;

    /**
     * Handed to the MultiStateView as its tap-to-retry action in onCreate.
     */
    private View.OnClickListener retryListener = new RefreshClickListener(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump sends every view inflated for this activity
        // through ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The back transition slides in from the left, the mirror of the right-hand slide used
        // when screens are opened from here.
        super.onBackPressed();

        // Slide animation
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onClick(View view) {
        // Each case is keyed to a view id that onCreate gave this listener. Ids with no case are
        // ignored.
        switch (view.getId()) {
            case R.id.img_share:
                showShareDialog();
                break;

            case R.id.img_fav:
                // Favourite taps are ignored until the details have been bound at least once.
                if (organiserDetails != null) {
                    // The server marks an anonymous user with "loginrequired" in the favourite
                    // field. Such a tap goes to the intro screens with from=favourite instead of
                    // sending a request.
                    if (organiserDetails.getFavourite().
                            equalsIgnoreCase("loginrequired")) {

                        Intent loginIntent = new Intent(EventOrganiser.this, IntroScreens.class);
                        loginIntent.putExtra("from", "favourite");
                        startActivity(loginIntent);

                        // Slide animation
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    } else {
                        // Logged-out users whose favourite value is anything other than
                        // "loginrequired" get no action at all.
                        if (!SessionUtils.isLoggedOut()) {
                            // Connectivity is checked here and again inside sendFavourite. The
                            // animation runs only when this first check passes.
                            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                                sendFavourite(SessionUtils.getLoginId(),
                                        organiserDetails.getId());

                                // The animation direction follows the last known value (from the
                                // details or the last FAV response): "Yes" passes 1 (heart shown
                                // off) and anything else passes 0 (heart shown on). The icon is set
                                // again from the FAV response.
                                if (organiserDetails.getFavourite().
                                        equalsIgnoreCase("Yes")) {
                                    animateFavourite(heartImage, circleBg, favIcon, 1);
                                    favIcon.setImageDrawable(getResources().getDrawable(R.drawable.favorite_on));
                                } else {
                                    animateFavourite(heartImage, circleBg, favIcon, 0);
                                }
                            } else {
                                // Reached only when the connectivity check fails.
                                AppUtils.showConnectSnackbar("Internet connect is lost", mainLayout, this);
                            }
                        }
                    }
                }
                break;

            case R.id.social_link1:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(organiserDetails.getWebsite())));

                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://" + organiserDetails.getWebsite())));
                }
                break;

            case R.id.social_link2:
                try {
                    // The stored link is appended as the href query value without URI encoding,
                    // inside the Facebook app's own URI scheme.
                    Intent fbIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("fb://facewebmodal/f?href=" + organiserDetails.getFacebook()));

                    // Pins the intent to the Facebook app when one of its activities can handle
                    // the URI. Otherwise the intent stays implicit, and if nothing handles it the
                    // exception is only printed.
                    setPackageIfInstalled(EventOrganiser.this, fbIntent, "com.facebook.katana");

                    startActivity(fbIntent);

                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.social_link3:
                try {
                    // Twitter, Google+, LinkedIn and Pinterest follow the same pattern: open the
                    // stored URL, preferring the named app when it resolves, and print the error
                    // when nothing can open it.
                    Intent twitterIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(organiserDetails.getTwitter()));

                    setPackageIfInstalled(EventOrganiser.this, twitterIntent, "com.twitter.android");

                    startActivity(twitterIntent);

                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.social_link4:
                try {
                    Intent gPlusIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(organiserDetails.getGoogle()));

                    setPackageIfInstalled(EventOrganiser.this, gPlusIntent, "com.google.android.apps.plus");

                    startActivity(gPlusIntent);

                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.social_link5:
                try {
                    Intent linkedinIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(organiserDetails.getLinkedin()));

                    setPackageIfInstalled(EventOrganiser.this, linkedinIntent, "com.linkedin.android");

                    startActivity(linkedinIntent);

                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.social_link6:
                try {
                    Intent pinterestIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(organiserDetails.getPinterest()));

                    setPackageIfInstalled(EventOrganiser.this, pinterestIntent, "com.pinterest");

                    startActivity(pinterestIntent);

                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.btn_follow:
                // Follow taps are also ignored until details are bound. The "loginrequired" value
                // in the follow status sends the user to the intro screens, as for favourites.
                if (organiserDetails != null) {
                    if (organiserDetails.getFollowStatus().equalsIgnoreCase("loginrequired")) {
                        Intent loginIntent = new Intent(EventOrganiser.this, IntroScreens.class);
                        loginIntent.putExtra("from", "favourite");
                        startActivity(loginIntent);

                        // Slide animation
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    } else {
                        if (!SessionUtils.isLoggedOut()) {
                            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {

                                // Both branches send the same toggle request and differ only in
                                // the label shown before the reply. The FOLLOW reply sets the
                                // label again from the server status. organiserDetails' follow
                                // status itself is never updated here, so each tap reads the value
                                // from the last bind.
                                if (organiserDetails.getFollowStatus().equalsIgnoreCase("Yes")) {
                                    followOrganiser(SessionUtils.getLoginId(),
                                            organiserDetails.getId());
                                    followButton.setText("UnFollow");
                                } else {
                                    followOrganiser(SessionUtils.getLoginId(),
                                            organiserDetails.getId());
                                    followButton.setText("+ Follow");
                                }
                            }
                        } else {
                            // This snackbar belongs to the logged-out branch, not to the
                            // connectivity check.
                            AppUtils.showConnectSnackbar("Internet connect is lost", mainLayout, this);
                        }
                    }
                }
                break;

            case R.id.contact_link1:
                // The contact icons open bottom-sheet dialogs. Nothing is sent until the form in
                // the dialog is submitted.
                showSendMessageDialog();
                break;

            case R.id.contact_link2:
                showReportDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All views and listeners are bound before loadOrganiserDetails runs at the end, because
        // that call sets the MultiStateView and swipe states right away.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.event_organiser_layout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Organiser");

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        multiStateView = (MultiStateView) findViewById(R.id.org_container);
        // A tap on the error or empty state runs retryListener.
        multiStateView.setOnTapToRetryClickListener(retryListener);

        // The pull gesture calls onRefresh. onOffsetChanged turns the gesture on and off as the
        // app bar moves.
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.gplus_color_2, R.color.colorPrimaryDark);

        mainLayout = (CoordinatorLayout) findViewById(R.id.main_layout);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        organiserNameText = (TextView) findViewById(R.id.tv_org_name);
        followerText = (TextView) findViewById(R.id.tv_org_follower);
        likesText = (TextView) findViewById(R.id.tv_likes);
        viewsText = (TextView) findViewById(R.id.tv_views);
        sharesText = (TextView) findViewById(R.id.tv_share);
        socialLinksText = (TextView) findViewById(R.id.tv_social_links);
        bannerImage = (ImageView) findViewById(R.id.org_bg_img);
        gradientImage = (ImageView) findViewById(R.id.img_gradient);
        // The gradient stays hidden until bindOrganiser has real content to lay it over.
        gradientImage.setVisibility(View.GONE);
        organiserImage = (ImageView) findViewById(R.id.img_orgainser);
        followButton = (Button) findViewById(R.id.btn_follow);
        followButton.setOnClickListener(this);

        circleBg = findViewById(R.id.circleBg);
        heartImage = (ImageView) findViewById(R.id.heart);
        shareIcon = (ImageView) findViewById(R.id.img_share);
        shareIcon.setOnClickListener(this);
        favIcon = (ImageView) findViewById(R.id.img_fav);
        favIcon.setOnClickListener(this);

        websiteIcon = (ImageView) findViewById(R.id.social_link1);
        websiteIcon.setOnClickListener(this);
        facebookIcon = (ImageView) findViewById(R.id.social_link2);
        facebookIcon.setOnClickListener(this);
        twitterIcon = (ImageView) findViewById(R.id.social_link3);
        twitterIcon.setOnClickListener(this);
        googlePlusIcon = (ImageView) findViewById(R.id.social_link4);
        googlePlusIcon.setOnClickListener(this);
        linkedinIcon = (ImageView) findViewById(R.id.social_link5);
        linkedinIcon.setOnClickListener(this);
        pinterestIcon = (ImageView) findViewById(R.id.social_link6);
        pinterestIcon.setOnClickListener(this);

        contactIcon1 = (ImageView) findViewById(R.id.contact_link1);
        contactIcon1.setOnClickListener(this);
        contactIcon2 = (ImageView) findViewById(R.id.contact_link2);
        contactIcon2.setOnClickListener(this);

        dialogView = findViewById(R.id.org_view);
        subHeader3 = (RelativeLayout) findViewById(R.id.sub_header3);
        mainSubHeader = (RelativeLayout) findViewById(R.id.main_sub_header);

        socialLinkHeader = (RelativeLayout) findViewById(R.id.social_link_header);
        parallaxLayout = (RelativeLayout) findViewById(R.id.parallax_layout);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.detail_tabs);
        // A light background is shown while loading. bindOrganiser switches the tab strip and
        // parallax area to white.
        tabLayout.setBackgroundColor(getResources().getColor(R.color.lightBackground));
        parallaxLayout.setBackgroundColor(getResources().getColor(R.color.lightBackground));

        // The intent must carry extras: getExtras() is dereferenced without a null check on each
        // of these three reads.
        if (getIntent().getExtras().getString("organiserimage") != null &&
                getIntent().getExtras().getString("organiserimage").length() > 0) {

            organiserImageUrl = getIntent().getExtras().getString("organiserimage");

            organiserImage.setVisibility(View.VISIBLE);

            try {
                // A URL ending in ".svg" goes to SvgLoadTask. Any other URL goes to Picasso with a
                // random placeholder, a default error image and a 68x68 resize. An
                // OutOfMemoryError while starting either load is printed and the image is left as
                // it is.
                if (organiserImageUrl.endsWith(".svg")) {
                    SvgLoadTask loadTask = new SvgLoadTask(this, organiserImage);
                    loadTask.execute(organiserImageUrl);
                } else {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this)
                            .load(organiserImageUrl);
                    request.placeholder(AppUtils.randomDefaultBackground());
                    request.error(R.drawable.event_default_bg);
                    request.resize(68, 68);
                    request.into(organiserImage);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        if (getIntent().getExtras().getString("organisername") != null &&
                getIntent().getExtras().getString("organisername").length() > 0) {
            organiserName = getIntent().getExtras().getString("organisername");
            // The intent's name becomes the collapsing toolbar title before any network data
            // arrives.
            collapsingToolbar.setTitle(organiserName);
        }

        if (getIntent().getExtras().getString("userId") != null &&
                getIntent().getExtras().getString("userId").length() > 0) {
            userId = getIntent().getExtras().getString("userId");
        }

        // false makes this first load show the full-screen loading state rather than the swipe
        // spinner.
        loadOrganiserDetails(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu carries the search and home items handled in onOptionsItemSelected.
        inflater.inflate(R.menu.search_event_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onError(String error) {
        try {
            // Any error on the details request is acted on; errors on other requests leave the
            // screen unchanged.
            if (requestType == RequestType.ORG_DETAILS) {

                if (!swipeRefresh.isRefreshing()) {
                    multiStateView.setState(ViewState.ERROR_SERVER);
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(JSONArray responseArray) {
        //Do nothing
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Search opens SearchEvents on top of this screen with the forward slide.
        if (id == R.id.search) {
            Intent searchIntent = new Intent(EventOrganiser.this, SearchEvents.class);
            startActivity(searchIntent);

            // Slide animation
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

            return true;
        }

        if (id == R.id.search_home_menu) {
            Intent mainIntent = new Intent(EventOrganiser.this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so this screen
            // and everything under it are removed.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);

            // Slide animation
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The offset listener is registered only while the activity is resumed, paired with the
        // add in onResume.
        appBarLayout.removeOnOffsetChangedListener(this);

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Registered on each resume so that swipe enabling follows the app bar again after the
        // screen returns.
        appBarLayout.addOnOffsetChangedListener(this);

        super.onResume();
    }

    /**
     * Every response is routed by the single requestType field, which each request method sets
     * just before sending. The RequestCallback given to that request's ApiClient sets it back to
     * the request's own type before calling here, so a response is read as the request it answers.
     */
    @Override
    public void onObjectResponse(JSONObject responseObj) {
        // requestType must be set before any reply arrives. Each request method sets it just
        // before sending.
        switch (requestType) {
            case ORG_DETAILS:
                try {
                    // A missing or empty "userdetails" object leads to the EMPTY state, and the
                    // old content stays bound underneath.
                    JSONObject organiserObj = responseObj.optJSONObject("userdetails");

                    if (organiserObj != null && organiserObj.length() > 0) {

                        // This local object shadows the field. The field is replaced only inside
                        // bindOrganiser, after parsing finishes.
                        OrganiserDetails organiserDetails = new OrganiserDetails();

                        JSONObject detailObj = organiserObj.optJSONObject("userdetail");

                        // Without a "userdetail" object the details keep their defaults, but the
                        // sections below are still parsed and bound.
                        if (detailObj != null && detailObj.length() > 0) {
                            organiserDetails.setId(detailObj.optString("id"));
                            organiserDetails.setName(detailObj.optString("name"));
                            // Only spaces are turned into %20 so that the image loaders get a URL
                            // without blanks. Other characters pass through unchanged.
                            organiserDetails.setImageUrl(detailObj.optString("imageUrl").replaceAll(" ", "%20"));
                            organiserDetails.setLogoUrl(detailObj.optString("logo").replaceAll(" ", "%20"));
                            organiserDetails.setAbout(detailObj.optString("about"));
                            organiserDetails.setContact(detailObj.optString("contact"));
                            organiserDetails.setShareCount(detailObj.optString("getcount"));

                            // optString returns "" for a missing key and the text "null" for a
                            // JSON null. Each link is therefore stored only when it has real text,
                            // and bindOrganiser shows an icon only for links that were stored.
                            if (detailObj.optString("facebookurl") != null &&
                                    !detailObj.optString("facebookurl").equalsIgnoreCase("null") &&
                                    detailObj.optString("facebookurl").length() > 0)
                                organiserDetails.setFacebook(detailObj.optString("facebookurl"));

                            if (detailObj.optString("twitterurl") != null &&
                                    !detailObj.optString("twitterurl").equalsIgnoreCase("null") &&
                                    detailObj.optString("twitterurl").length() > 0)
                                organiserDetails.setTwitter(detailObj.optString("twitterurl"));


                            if (detailObj.optString("googleurl") != null &&
                                    !detailObj.optString("googleurl").equalsIgnoreCase("null") &&
                                    detailObj.optString("googleurl").length() > 0)
                                organiserDetails.setGoogle(detailObj.optString("googleurl"));


                            if (detailObj.optString("linkdinurl") != null &&
                                    !detailObj.optString("linkdinurl").equalsIgnoreCase("null") &&
                                    detailObj.optString("linkdinurl").length() > 0)
                                organiserDetails.setLinkedin(detailObj.optString("linkdinurl"));


                            if (detailObj.optString("pintresturl") != null &&
                                    !detailObj.optString("pintresturl").equalsIgnoreCase("null") &&
                                    detailObj.optString("pintresturl").length() > 0)
                                organiserDetails.setPinterest(detailObj.optString("pintresturl"));


                            if (detailObj.optString("websiteurl") != null &&
                                    !detailObj.optString("websiteurl").equalsIgnoreCase("null") &&
                                    detailObj.optString("websiteurl").length() > 0)
                                organiserDetails.setWebsite(detailObj.optString("websiteurl"));


                            // Counts and flags are kept as raw strings. bindOrganiser decides how
                            // each one is shown.
                            organiserDetails.setFollowerCount(detailObj.optString("totalfollower"));
                            organiserDetails.setUaNumber(detailObj.optString("ua_number"));
                            organiserDetails.setDetailFor(detailObj.optString("detailfor"));
                            organiserDetails.setProfileViews(detailObj.optString("profile_view"));
                            organiserDetails.setFavourite(detailObj.optString("userfavroute"));
                            organiserDetails.setTotalLikes(detailObj.optString("totallikes"));
                            organiserDetails.setUserFollow(detailObj.optString("userfollow"));

                        }

                        JSONObject customTabObj = organiserObj.optJSONObject("usercustomtabs");

                        // Each key of "usercustomtabs" becomes a tab name and its value becomes
                        // that tab's content. The tabs are added in the order the keys are
                        // iterated.
                        if (customTabObj != null && customTabObj.length() > 0) {
                            customTabs.clear();
                            Iterator<String> iterator = customTabObj.keys();

                            while (iterator.hasNext()) {
                                CustomTab customTab = new CustomTab();

                                String key = iterator.next();
                                customTab.setName(key);
                                customTab.setContent(customTabObj.optString(key));

                                customTabs.add(customTab);
                            }

                            organiserDetails.setCustomTabs(customTabs);
                        }

                        JSONArray upcomingArrayObject = organiserObj.optJSONArray("userUpcomingEvents");

                        // Each event copies fixed JSON keys into fixed OrganiserEvent setters.
                        // getString("eventid") throws when an event lacks that key, which abandons
                        // the whole parse through the outer catch.
                        if (upcomingArrayObject != null && upcomingArrayObject.length() > 0) {

                            upcomingEvents.clear();

                            for (int i = 0; i < upcomingArrayObject.length(); i++) {
                                OrganiserEvent upcomingEvent = new OrganiserEvent();

                                JSONObject placeObject = upcomingArrayObject.getJSONObject(i);
                                upcomingEvent.setCode(placeObject.getString("eventid"));
                                upcomingEvent.setTitle(placeObject.optString("eventname"));
                                upcomingEvent.setCategory(placeObject.optString("eventimage").replaceAll(" ", "%20"));
                                upcomingEvent.setSummary(placeObject.optString("eventtype"));
                                upcomingEvent.setStatus(placeObject.optString("eventvenue"));
                                upcomingEvent.setRegion(placeObject.optString("eventcity"));
                                upcomingEvent.setCity(placeObject.optString("recurring_type"));
                                upcomingEvent.setStreet(placeObject.optString("eventcountry"));
                                upcomingEvent.setZip(placeObject.optString("eventcategory"));
                                upcomingEvent.setPhone(placeObject.optString("favroute"));
                                upcomingEvent.setEmail(placeObject.optString("timezonename"));
                                upcomingEvent.setWebsite(placeObject.optString("eventstartdate"));
                                upcomingEvent.setNotes(placeObject.optString("eventenddate"));
                                upcomingEvent.setTag(placeObject.optString("ticketcurrencyname"));
                                upcomingEvent.setOwner(placeObject.optString("min_ticket_price"));
                                upcomingEvent.setReference(placeObject.optString("max_ticket_price"));
                                upcomingEvent.setHeader(placeObject.optString("buttontext"));
                                upcomingEvent.setFooter(placeObject.optString("eventurl"));
                                upcomingEvent.setBadge(placeObject.optString("eventmapurl"));

                                upcomingEvents.add(upcomingEvent);
                            }

                            organiserDetails.setUpcomingEvents(upcomingEvents);
                        }

                        JSONArray pastArrayObject = organiserObj.optJSONArray("userpastEvents");

                        // Past events fill a smaller set of setters than upcoming ones. A missing
                        // "eventid" aborts the parse here too.
                        if (pastArrayObject != null && pastArrayObject.length() > 0) {

                            pastEvents.clear();

                            for (int i = 0; i < pastArrayObject.length(); i++) {
                                OrganiserEvent pastEvent = new OrganiserEvent();

                                JSONObject placeObject = pastArrayObject.getJSONObject(i);
                                pastEvent.setCode(placeObject.getString("eventid"));
                                pastEvent.setTitle(placeObject.optString("eventname"));
                                pastEvent.setCategory(placeObject.optString("eventimage").replaceAll(" ", "%20"));
                                pastEvent.setSummary(placeObject.optString("eventtype"));
                                pastEvent.setStatus(placeObject.optString("eventvenue"));
                                pastEvent.setRegion(placeObject.optString("eventcity"));
                                pastEvent.setStreet(placeObject.optString("eventcountry"));
                                pastEvent.setZip(placeObject.optString("eventcategory"));
                                pastEvent.setPhone(placeObject.optString("favroute"));
                                pastEvent.setEmail(placeObject.optString("timezonename"));
                                pastEvent.setWebsite(placeObject.optString("eventstartdate"));
                                pastEvent.setHeader(placeObject.optString("buttontext"));
                                pastEvent.setFooter(placeObject.optString("eventurl"));
                                pastEvent.setBadge(placeObject.optString("eventmapurl"));

                                pastEvents.add(pastEvent);
                            }

                            organiserDetails.setPastEvents(pastEvents);
                        }

                        JSONObject photoObject = organiserObj.optJSONObject("imageslist");

                        // Each value is parsed again from its toString form, so it may be a nested
                        // object or a string holding JSON. Any other value throws and aborts the
                        // parse.
                        if (photoObject != null && photoObject.length() > 0) {

                            photos.clear();
                            Iterator<String> iterator = photoObject.keys();

                            while (iterator.hasNext()) {
                                ThreeFieldInfo photo = new ThreeFieldInfo();

                                String key = iterator.next();

                                Object photoList = photoObject.get(key);
                                JSONObject jsonPhotoObject = new JSONObject(photoList.toString());

                                photo.setFirst(key);
                                photo.setSecond(jsonPhotoObject.optString("imgtext"));
                                photo.setThird(jsonPhotoObject.optString("imgpath").replaceAll(" ", "%20"));

                                photos.add(photo);
                            }
                            // The sort runs after all entries are read, so the final order comes
                            // from the comparator, not from the order of the JSON keys.
                            Collections.sort(photos, new PlaceNameComparator(this));
                            organiserDetails.setPhotos(photos);
                        }

                        JSONObject videoObject = organiserObj.optJSONObject("videolink");

                        if (videoObject != null && videoObject.length() > 0) {

                            videoLinks.clear();

                            Iterator<String> iterator = videoObject.keys();

                            while (iterator.hasNext()) {
                                VideoLinkInfo video = new VideoLinkInfo();

                                String key = iterator.next();

                                Object photoList = videoObject.get(key);
                                JSONObject jsonPhotoObject = new JSONObject(photoList.toString());

                                video.setFirst(key);
                                // path and type use getString, so a video entry missing either one
                                // throws and aborts the whole parse.
                                video.setSecond(jsonPhotoObject.getString("path"));
                                video.setThird(jsonPhotoObject.getString("type"));

                                videoLinks.add(video);
                            }
                            Collections.sort(videoLinks, new EventOrganiserNameComparator(this));
                            organiserDetails.setVideos(videoLinks);
                        }

                        JSONObject likeObject = organiserObj.optJSONObject("userlikesData");

                        // Each liker's key, name, image link and is_favroute flag go into the four
                        // fields in that order, and the list is then sorted.
                        if (likeObject != null && likeObject.length() > 0) {

                            likes.clear();

                            Iterator<String> iterator = likeObject.keys();

                            while (iterator.hasNext()) {
                                FourFieldInfo photo = new FourFieldInfo();

                                String key = iterator.next();

                                Object likeList = likeObject.get(key);
                                JSONObject jsonLikeObject = new JSONObject(likeList.toString());

                                photo.setFirst(key);
                                photo.setSecond(jsonLikeObject.optString("name"));
                                photo.setThird(jsonLikeObject.optString("imageLink"));
                                photo.setFourth(jsonLikeObject.optString("is_favroute"));

                                likes.add(photo);
                            }
                            Collections.sort(likes, new EventOrganiserNameComparatorTwo(this));
                            organiserDetails.setLikes(likes);
                        }

                        JSONObject followObject = organiserObj.optJSONObject("userfollowData");

                        // Each follower's key becomes the code and its profile URL gets the same
                        // space encoding as the images.
                        if (followObject != null && followObject.length() > 0) {

                            followers.clear();

                            Iterator<String> iterator = followObject.keys();

                            while (iterator.hasNext()) {
                                ItemInfo photo = new ItemInfo();

                                String key = iterator.next();

                                Object likeList = followObject.get(key);
                                JSONObject jsonLikeObject = new JSONObject(likeList.toString());

                                photo.setCode(key);
                                photo.setTitle(jsonLikeObject.optString("name"));
                                photo.setLabel(jsonLikeObject.optString("imageLink"));
                                photo.setDetail(jsonLikeObject.optString("is_follow"));
                                photo.setNote(jsonLikeObject.optString("profileurl").replaceAll(" ", "%20"));

                                followers.add(photo);
                            }
                            Collections.sort(followers, new EventOrganiserNameComparatorThree(this));
                            organiserDetails.setFollowers(followers);
                        }

                        // tabslist is read from the top level of the response, not from inside
                        // userdetails.
                        JSONObject tabObject = responseObj.optJSONObject("tabslist");

                        if (tabObject != null && tabObject.length() > 0) {

                            tabs.clear();

                            Iterator<String> iterator = tabObject.keys();

                            while (iterator.hasNext()) {
                                ToggleHolder photo = new ToggleHolder();

                                String key = iterator.next();

                                photo.setLabel(key);

                                // Only the string "1" turns a tab on. Any other value, including a
                                // missing one, turns it off.
                                if (tabObject.optString(key).equalsIgnoreCase("1"))
                                    photo.setEnabled(true);
                                else photo.setEnabled(false);

                                tabs.add(photo);
                            }
                            organiserDetails.setTabs(tabs);
                        }

                        // Binding runs before the state switches to CONTENT, so the content
                        // appears already filled.
                        bindOrganiser(organiserDetails);
                        multiStateView.setState(ViewState.CONTENT);
                    } else {
                        multiStateView.setState(ViewState.EMPTY);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case FAV:
                try {
                    // A reply without a "success" object throws, and the icon keeps whatever the
                    // animation left.
                    JSONObject jsonObj = responseObj.getJSONObject("success");

                    // Server status "0" means the organiser is now a favourite; any other status
                    // shows the plain icon. The new state is kept, so the next tap animates from it.
                    organiserDetails.setFavourite(jsonObj.getString("status").equalsIgnoreCase("0") ? "Yes" : "No");
                    if (jsonObj.getString("status").equalsIgnoreCase("0"))
                        favIcon.setImageDrawable(getResources().getDrawable(R.drawable.favorite_on));
                    else
                        favIcon.setImageDrawable(getResources().getDrawable(R.drawable.favorite));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case FOLLOW:
                try {
                    JSONObject jsonObj = responseObj.getJSONObject("success");

                    // Status "0" means the organiser is now followed. The label is set to match,
                    // and the snackbar names the action that was taken.
                    if (jsonObj.getString("status").equalsIgnoreCase("0")) {
                        AppUtils.showSuccessSnackbar("Follow successfully", mainLayout, this);
                        followButton.setText("UnFollow");
                    } else {
                        followButton.setText("+ Follow");
                        AppUtils.showSuccessSnackbar("UnFollow successfully", mainLayout, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case SEND_MSG:
                try {
                    // Progress is hidden before the status is read so that it stops on every
                    // reply, including one that fails to parse.
                    messageProgress.setVisibility(View.GONE);

                    if (responseObj != null) {

                        // Get status
                        String status = responseObj.optString("status");

                        // On "success" the sheet closes with a circular collapse on API 21 and
                        // above, or at once on older devices. Any other status is echoed inside
                        // the sheet with a retry prompt, and the form stays open.
                        if (status.equalsIgnoreCase("success")) {
                            AppUtils.showSuccessSnackbar("message sent successfully",
                                    mainLayout, this);

                            if (isLollipopOrAbove() && messageView != null) {
                                revealDialogContent(messageView, false, messageDialog, "msg");
                            } else messageDialog.dismiss();
                        } else {
                            AppUtils.showAndDismissSnackbar(status + " Try Again..!!",
                                    msgMainLayout, this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageProgress.setVisibility(View.GONE);
                }
                break;

            case SEND_REPORT:
                try {

                    // The report reply is handled like the message reply, but uses the report
                    // sheet, its progress view and its layout.
                    reportProgress.setVisibility(View.GONE);

                    if (responseObj != null) {

                        // Get status
                        String status = responseObj.optString("status");

                        if (status.equalsIgnoreCase("success")) {
                            AppUtils.showSuccessSnackbar("Report sent successfully",
                                    mainLayout, this);

                            if (isLollipopOrAbove() && reportView != null) {
                                revealDialogContent(reportView, false, reportDialog, "report");
                            } else reportDialog.dismiss();

                        } else {
                            AppUtils.showAndDismissSnackbar(status + " Try Again..!!",
                                    reportLayout, this);
                        }
                    }
                } catch (Exception e) {
                    reportProgress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;
        }
    }

    private void sendFavourite(String loginId, String eventId) {
        // The callback is built with RequestType.FAV, so the reply is routed as a favourite even
        // if another request set requestType afterwards.
        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.FAV), this, mainLayout);

        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {

            requestType = RequestType.FAV;
            // The login id and organiser id are put into the query without encoding, and type=user
            // is fixed.
            apiClient.getJsonRefreshRequest("https://www.portal.example/favouritevent?android_login_id="
                    + loginId +
                    "&id=" + eventId + "&type=user", false, null, null);
        }
    }

    private void followOrganiser(String loginId, String eventId) {
        // Same pattern as sendFavourite. The server toggles the follow state, and the reply tells
        // which way it went.
        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.FOLLOW), this, mainLayout);

        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {

            requestType = RequestType.FOLLOW;
            apiClient.getJsonRefreshRequest("https://www.portal.example/followorganiser?android_login_id="
                    + loginId +
                    "&organiserid=" + eventId, false, null, null);
        }
    }

    private void showShareDialog() {
        // A new share sheet is inflated on each call and stored in the dialogView field.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        dialogView = inflater.inflate(R.layout.share_dialog, null);

        TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
        ImageView clearImage = (ImageView) dialogView.findViewById(R.id.img_clear);
        LinearLayout fbLayout = (LinearLayout) dialogView.findViewById(R.id.fb_share_layout);
        LinearLayout twitterLayout = (LinearLayout) dialogView.findViewById(R.id.twitter_share_layout);
        LinearLayout pinterestLayout = (LinearLayout) dialogView.findViewById(R.id.pinterest_share_layout);
        LinearLayout googleLayout = (LinearLayout) dialogView.findViewById(R.id.google_share_layout);

        // The sheet spans the full width at the bottom of the screen, and the window resizes for
        // the soft keyboard.
        final Dialog lastDialog = new Dialog(this, R.style.MaterialDialogSheet);
        lastDialog.setContentView(dialogView);
        lastDialog.setCancelable(true);
        lastDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        lastDialog.getWindow().setGravity(Gravity.BOTTOM);
        lastDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A final local copy is captured by the show listener and the click listeners, so they
        // keep this sheet even if the field is replaced later.
        final View dialogView = this.dialogView;
        lastDialog.setOnShowListener(new DialogShowListener(this, dialogView));
        lastDialog.show();

        // Add on title text listener
        titleText.setOnClickListener(new ShareDialogClickListener2(this, dialogView, lastDialog));

        // Add on image clear listener
        clearImage.setOnClickListener(new ShareDialogDismissListener2(this, dialogView, lastDialog));

        // Add on fb share layout
        fbLayout.setOnClickListener(new FacebookShareClickListener2(this, dialogView, lastDialog));

        // Add on twitter share
        twitterLayout.setOnClickListener(new TwitterShareClickListener2(this, dialogView, lastDialog));

        // Add on pinterest share
        pinterestLayout.setOnClickListener(new PinterestShareClickListener2(this, dialogView, lastDialog));

        // Add on google plus share
        googleLayout.setOnClickListener(new GooglePlusShareClickListener2(this, dialogView, lastDialog));
    }

    /**
     * The email is checked first, then at least one reason. The reasons are sent as codes "1" to
     * "4" in checkbox order; for example, phone plus other gives ["1","4"].
     */
    final void submitReport() {

        ArrayList<String> values = new ArrayList<>();

        if (!validateReportEmail()) {
            return;
        }

        if (!phoneCheckBox.isChecked() && !addressCheckBox.isChecked() &&
                !incorrectCheckBox.isChecked() && !otherCheckBox.isChecked()) {

            AppUtils.showAndDismissSnackbar("Please select one option", reportLayout, this);
            return;
        }

        if (phoneCheckBox.isChecked())
            values.add("1");

        if (addressCheckBox.isChecked())
            values.add("2");

        if (incorrectCheckBox.isChecked())
            values.add("3");

        if (otherCheckBox.isChecked())
            values.add("4");

        // After the empty-selection check this test always passes, so any valid submission sends
        // the report.
        if (values.size() > 0)
            sendReport(values);
    }

    /**
     * The checks run in form order and stop at the first failure, so only the first bad field gets
     * focus and the keyboard.
     */
    final void submitMessage() {

        if (!validateName()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }

        if (!validateSubject()) {
            return;
        }

        if (!validateMessage()) {
            return;
        }

        sendContactMessage();
    }

    private boolean validateEmail() {
        // The email is trimmed before checking, so leading or trailing spaces alone never fail it.
        String email = emailInput.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            // The error goes on the TextInputLayout. The valid branch disables the error, which
            // clears both the message and the space kept for it.
            emailLayout.setError(getString(R.string.err_msg_email));
            focusAndShowKeyboard(emailInput);
            return false;
        } else {
            emailLayout.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateMessage() {
        // Blank or whitespace-only text fails. Any other text passes.
        if (messageInput.getText().toString().trim().isEmpty()) {
            msgLayout.setError(getString(R.string.err_msg));
            focusAndShowKeyboard(messageInput);
            return false;
        } else {
            msgLayout.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateName() {
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameLayout.setError(getString(R.string.err_msg_name));
            focusAndShowKeyboard(nameInput);
            return false;
        } else {
            nameLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Same rule as validateEmail, applied to the report sheet's email field.
     */
    private boolean validateReportEmail() {
        String email = reportEmailInput.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            reportEmailLayout.setError(getString(R.string.err_msg_email));
            focusAndShowKeyboard(reportEmailInput);
            return false;
        } else {
            reportEmailLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Same blank-text rule as the name and message checks.
     */
    private boolean validateSubject() {

        if (subjectInput.getText().toString().trim().isEmpty()) {
            subjectLayout.setError(getString(R.string.err_msg_subj));
            focusAndShowKeyboard(subjectInput);
            return false;
        } else {
            subjectLayout.setErrorEnabled(false);
        }

        return true;
    }

    final boolean isLollipopOrAbove() {
        // API level 21 is the first with ViewAnimationUtils circular reveals, and callers check it
        // before using them.
        return Build.VERSION.SDK_INT >= 21;
    }

    public void showReportDialog() {
        // A new sheet is inflated on each call, and the report fields are rebound to it. Older
        // sheets keep their own views but are no longer read.
        View dialogView = getLayoutInflater().inflate(R.layout.report, null);

        Button sendReportButton = (Button) dialogView.findViewById(R.id.btn_send_report);
        TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
        ImageView clearImage = (ImageView) dialogView.findViewById(R.id.img_clear);

        reportEmailLayout = (TextInputLayout) dialogView.findViewById(R.id.reportEmailLayout);
        reportEmailInput = (TextInputEditText) dialogView.findViewById(R.id.report_email);
        reportTextInput = (TextInputEditText) dialogView.findViewById(R.id.report_text);

        reportLayout = (LinearLayout) dialogView.findViewById(R.id.report_main_layout);
        reportProgress = (CircularProgressView) dialogView.findViewById(R.id.reportProgress);

        phoneCheckBox = (CheckBox) dialogView.findViewById(R.id.chk_phone_no);
        addressCheckBox = (CheckBox) dialogView.findViewById(R.id.chk_address);
        incorrectCheckBox = (CheckBox) dialogView.findViewById(R.id.chk_incorrect);
        otherCheckBox = (CheckBox) dialogView.findViewById(R.id.chk_other);

        reportDialog = new Dialog(this, R.style.MaterialDialogSheet);
        reportDialog.setContentView(dialogView);
        reportDialog.setCancelable(true);
        reportDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        reportDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Kept so that the SEND_REPORT reply can collapse this sheet with a circular animation.
        reportView = dialogView;
        reportDialog.setOnShowListener(new ReportDialogShowListener(this));
        reportDialog.show();

        // Set visibility progressbar
        reportProgress.setVisibility(View.GONE);

        // report_text has no case in FieldWatcher, so its watcher validates nothing. Only the
        // email is rechecked as the user types.
        reportEmailInput.addTextChangedListener(new FieldWatcher(reportEmailInput));
        reportTextInput.addTextChangedListener(new FieldWatcher(reportTextInput));

        // Add on send report button listener
        sendReportButton.setOnClickListener(new RetryClickListener(this));

        // On Title click
        titleText.setOnClickListener(new ReportDialogClickListener(this));

        // Add on image clear listener
        clearImage.setOnClickListener(new ReportConfirmClickListener(this));

        // The email is filled in after its watcher is attached, so a logged-in user's stored email
        // is validated at once. A stored email that is not valid shows the error and takes focus
        // when the sheet opens.
        if (!SessionUtils.isLoggedOut()) {
            reportEmailInput.setText(SessionUtils.getEmail());
        }
    }

    /**
     * Drops every slot still holding a "null" or "default" label, then builds the pages. Removal
     * goes through the iterator so that the loop does not fail on a list changed in place.
     */
    public void filterPlaceholderTabs(ArrayList<ToggleHolder> orderTabs, OrganiserDetails organiserList) {
        if (orderTabs.size() > 0) {

            Iterator<ToggleHolder> iterator = orderTabs.iterator();

            while (iterator.hasNext()) {
                ToggleHolder label = iterator.next();

                if (label.getLabel().equalsIgnoreCase("null") ||
                        label.getLabel().equalsIgnoreCase("default") ||
                        label.getLabel() == null) {
                    iterator.remove();
                }
            }

            setupTabs(orderTabs, organiserList);
        }
    }

    @Override
    public void onRefresh() {
        loadOrganiserDetails(true);
    }

    public void sendReport(ArrayList<String> data) {

        // The reply is routed as SEND_REPORT, and its snackbars are anchored to the report sheet's
        // layout.
        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.SEND_REPORT), this, reportLayout);

        if (AppUtils.checkInternetConnection(this, true, reportLayout)) {

            // Show progress bar
            reportProgress.setVisibility(View.VISIBLE);

            // The eventid key carries the organiser's id.
            HashMap<String, String> userData = new HashMap<>();
            userData.put("eventid", organiserDetails.getId());

            // The codes are posted as an indexed form array; for ["1","4"] the keys are
            // repotvalue[0]=1 and repotvalue[1]=4.
            for (int i = 0; i < data.size(); i++) {
                userData.put("repotvalue[" + i + "]", data.get(i));
            }

            userData.put("email", reportEmailInput.getText().toString().trim());
            userData.put("message", reportTextInput.getText().toString().trim());
            // reportfor and from_android are always sent, with empty values.
            userData.put("reportfor", "");
            userData.put("from_android", "");

            requestType = RequestType.SEND_REPORT;
            apiClient.postStringRequest("https://www.portal.example/handelincorrect", userData, false);
        } else {
            // No connection means no request, and the progress view stays hidden.
            reportProgress.setVisibility(View.GONE);
        }
    }

    public void sendContactMessage() {
        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.SEND_MSG), this, msgMainLayout);

        if (AppUtils.checkInternetConnection(this, true, msgMainLayout)) {

            // Show progress bar
            messageProgress.setVisibility(View.VISIBLE);

            // The organiser's id goes in userid, event_id is sent empty, and the four trimmed form
            // values follow.
            HashMap<String, String> userData = new HashMap<>();
            userData.put("event_id", "");
            userData.put("userid", organiserDetails.getId());
            userData.put("name", nameInput.getText().toString().trim());
            userData.put("email", emailInput.getText().toString().trim());
            userData.put("subject", subjectInput.getText().toString().trim());
            userData.put("message", messageInput.getText().toString().trim());
            userData.put("from_android", "");

            requestType = RequestType.SEND_MSG;
            apiClient.postStringRequest("https://www.portal.example/saveusercontectform", userData, false);
        } else {
            messageProgress.setVisibility(View.GONE);
        }
    }

    public void showSendMessageDialog() {

        // The message sheet is built like the report sheet, with a new view on each call and its
        // fields rebound.
        View dialogView = getLayoutInflater().inflate(R.layout.send_message, null);

        Button sendMsgButton = (Button) dialogView.findViewById(R.id.btn_send_msg);
        TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
        ImageView clearImage = (ImageView) dialogView.findViewById(R.id.img_clear);

        nameLayout = (TextInputLayout) dialogView.findViewById(R.id.fNameLayout);
        msgMainLayout = (LinearLayout) dialogView.findViewById(R.id.msg_main_layout);
        messageProgress = (CircularProgressView) dialogView.findViewById(R.id.msgProgress);

        emailLayout = (TextInputLayout) dialogView.findViewById(R.id.fEmailLayout);
        subjectLayout = (TextInputLayout) dialogView.findViewById(R.id.fSubjectLayout);
        msgLayout = (TextInputLayout) dialogView.findViewById(R.id.fMsgLayout);

        nameInput = (TextInputEditText) dialogView.findViewById(R.id.input_name);
        emailInput = (TextInputEditText) dialogView.findViewById(R.id.input_email);
        subjectInput = (TextInputEditText) dialogView.findViewById(R.id.input_subject);
        messageInput = (TextInputEditText) dialogView.findViewById(R.id.input_msg);

        messageDialog = new Dialog(this, R.style.MaterialDialogSheet);
        messageDialog.setContentView(dialogView);
        messageDialog.setCancelable(true);
        messageDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        messageDialog.getWindow().setGravity(Gravity.BOTTOM);
        messageDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Kept so that the SEND_MSG reply can collapse this sheet.
        messageView = dialogView;
        messageDialog.setOnShowListener(new MessageDialogShowListener2(this));
        messageDialog.show();

        // Set visibility progressbar
        messageProgress.setVisibility(View.GONE);

        // Each of the four fields is validated again on every edit, so its error clears as soon as
        // the text becomes valid.
        nameInput.addTextChangedListener(new FieldWatcher(nameInput));
        emailInput.addTextChangedListener(new FieldWatcher(emailInput));
        subjectInput.addTextChangedListener(new FieldWatcher(subjectInput));
        messageInput.addTextChangedListener(new FieldWatcher(messageInput));

        // Add on send message button listener
        sendMsgButton.setOnClickListener(new HeaderClickListener(this));

        // On Title click
        titleText.setOnClickListener(new MessageDialogClickListener(this));

        // Add on image clear listener
        clearImage.setOnClickListener(new MessageConfirmClickListener(this));

        // Setting the name and email here runs their watchers, so both are validated as soon as
        // the sheet opens for a logged-in user.
        if (!SessionUtils.isLoggedOut()) {
            nameInput.setText(SessionUtils.getName());
            emailInput.setText(SessionUtils.getEmail());
        }
    }

    public void loadOrganiserDetails(boolean isRefresh) {

        pageCount = 0;

        // The callback routes the reply as ORG_DETAILS. requestType is also set just before
        // sending.
        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.ORG_DETAILS), this, mainLayout);
        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
            requestType = RequestType.ORG_DETAILS;

            // A first load shows the full-screen spinner and makes sure no swipe spinner is left
            // running. A refresh leaves both as they are.
            if (!isRefresh) {
                multiStateView.setState(ViewState.LOADING);
                swipeRefresh.setRefreshing(false);
            }

            // The name is URI-encoded, and the login id is sent only when a user is logged in.
            // Otherwise android_login_id is empty.
            String URL = "https://www.portal.example/api/user/getuserdetails?" + "page=" + (++pageCount)
                    + "&name=" + Uri.encode(organiserName) + "&android_login_id=" + (!SessionUtils.isLoggedOut() ? SessionUtils.getLoginId() : "");

            // swipeRefresh is handed to the ApiClient along with the URL.
            apiClient.getJsonRequest(URL, false, null, swipeRefresh);
        } else {
            // Offline, even a refresh stops its spinner and switches to the network-error state.
            swipeRefresh.setRefreshing(false);
            multiStateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    private void slideUpView(View view) {
        // Plays the up_from_bottom view animation once on the given view.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_from_bottom);
        view.startAnimation(animation);
    }

    @TargetApi(21)
    final void circularRevealView(View dialogView, boolean isOpen, final Dialog pDialog, String type) {
        // The reveal is centred on reveal_layout, and its radius is half the view's diagonal: a
        // 400x300 view gives sqrt(160000/4 + 90000/4) = sqrt(62500) = 250. The squares are divided
        // in int arithmetic, and a view with no size yet gives a radius of 0.
        View revealView = dialogView.findViewById(R.id.reveal_layout);
        int x = revealView.getWidth();
        int y = revealView.getHeight();
        float radius = (float) Math.sqrt((x * x) / 4 + (y * y) / 4);

        if (isOpen) {
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    revealView, x / 2, y / 2, 0f, radius);
            revealView.setVisibility(View.VISIBLE);
            circularReveal.start();
        } else {
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    revealView, x / 2, y / 2, radius, 0f);
            // The closing reveal shrinks to nothing. The listener receives the dialog, the view
            // and the type for when the animation ends.
            circularReveal.addListener(new ShareAnimationEndListener2(this, pDialog, revealView, type));
            circularReveal.start();
        }
    }

    private static boolean isValidEmail(String emailId) {
        // An empty or null string fails before the platform email pattern is applied.
        return !TextUtils.isEmpty(emailId) && Patterns.EMAIL_ADDRESS.matcher(emailId).matches();
    }

    private void bindOrganiser(OrganiserDetails bindOrganiser) {

        if (bindOrganiser != null) {

            // Stops the swipe spinner on a successful bind. The first-load state is switched to
            // CONTENT by the caller.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }

            // The field is replaced only here, so the taps and senders always act on the latest
            // bound details.
            organiserDetails = bindOrganiser;

            // The banner uses the image URL if there is one, and otherwise the logo URL. With
            // neither, the banner keeps its current image and click listener.
            if (bindOrganiser.getImageUrl() != null && bindOrganiser.getImageUrl().length() > 0) {

                final ArrayList<MediaItem2> item = new ArrayList<>();

                item.clear();

                MediaItem2 mediaItem = new MediaItem2();
                mediaItem.setTitle("");
                mediaItem.setCaption("");
                mediaItem.setUrl(bindOrganiser.getImageUrl());

                item.add(mediaItem);

                try {
                    if (bindOrganiser.getImageUrl().endsWith(".svg")) {
                        SvgLoadTask loadTask = new SvgLoadTask(this, bannerImage);
                        loadTask.execute(bindOrganiser.getImageUrl());
                    } else {
                        com.squareup.picasso.RequestCreator target = com.squareup.picasso.Picasso.with(this)
                                .load(bindOrganiser.getImageUrl());
                        // The banner loads at HIGH priority with a transform tied to the banner
                        // view. The load is reported to the callback.
                        target.priority(com.squareup.picasso.Picasso.Priority.HIGH);
                        target.placeholder(AppUtils.randomDefaultBackground());
                        target.transform(ImageUtils.loaderFor(bannerImage));
                        target.error(R.drawable.event_default_bg);
                        target.into(bannerImage, new EventOrganiserImageLoadCallback(this));
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;

                    com.squareup.picasso.RequestCreator target = com.squareup.picasso.Picasso.with(this)
                            .load(bindOrganiser.getImageUrl());
                    target.placeholder(AppUtils.randomDefaultBackground());
                    target.error(R.drawable.event_default_bg);
                    target.resize(width, 180);
                    target.into(bannerImage);
                }

                // A tap on the banner opens a gallery holding just this one image.
                bannerImage.setOnClickListener(new EventOrganiserGalleryClickListener(this, item));
            } else if (bindOrganiser.getLogoUrl() != null && bindOrganiser.getLogoUrl().length() > 0) {

                final ArrayList<MediaItem2> item = new ArrayList<>();

                item.clear();

                MediaItem2 mediaItem = new MediaItem2();
                mediaItem.setTitle("");
                mediaItem.setCaption("");
                mediaItem.setUrl(bindOrganiser.getLogoUrl());

                item.add(mediaItem);

                try {
                    if (bindOrganiser.getLogoUrl().endsWith(".svg")) {
                        SvgLoadTask loadTask = new SvgLoadTask(this, bannerImage);
                        loadTask.execute(bindOrganiser.getLogoUrl());
                    } else {
                        com.squareup.picasso.RequestCreator target = com.squareup.picasso.Picasso.with(this)
                                .load(bindOrganiser.getLogoUrl());
                        // The logo used as a banner loads at LOW priority. If the load runs out of
                        // memory, a ".svg" logo is not retried.
                        target.priority(com.squareup.picasso.Picasso.Priority.LOW);
                        target.placeholder(AppUtils.randomDefaultBackground());
                        target.transform(ImageUtils.loaderFor(bannerImage));
                        target.error(R.drawable.event_default_bg);
                        target.into(bannerImage, new EventImageLoadCallback(this));
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    if (!bindOrganiser.getLogoUrl().endsWith(".svg")) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;

                        com.squareup.picasso.RequestCreator target = com.squareup.picasso.Picasso.with(this)
                                .load(bindOrganiser.getLogoUrl());
                        target.placeholder(AppUtils.randomDefaultBackground());
                        target.error(R.drawable.event_default_bg);
                        target.resize(width, 180);
                        target.into(bannerImage, new EventOrganiserImageLoadCallbackTwo(this));
                    }
                }

                bannerImage.setOnClickListener(new PlaceGalleryClickListener(this, item));
            }

            // The gradient is shown once real content is bound, including when neither image URL
            // exists.
            gradientImage.setVisibility(View.VISIBLE);

            // The logo is shown in the round image at 150x150. After an OutOfMemoryError it is
            // retried at 100x100. The retry is skipped when the logo URL ends in ".svg".
            if (bindOrganiser.getLogoUrl() != null && bindOrganiser.getLogoUrl().length() > 0) {

                final ArrayList<MediaItem2> logoItem = new ArrayList<>();

                logoItem.clear();

                MediaItem2 mediaItem = new MediaItem2();
                mediaItem.setTitle("");
                mediaItem.setCaption("");
                mediaItem.setUrl(bindOrganiser.getLogoUrl());

                logoItem.add(mediaItem);

                try {
                    if (bindOrganiser.getLogoUrl().endsWith(".svg")) {
                        SvgLoadTask loadTask = new SvgLoadTask(this, organiserImage);
                        loadTask.execute(bindOrganiser.getLogoUrl());
                    } else {
                        com.squareup.picasso.RequestCreator logoRequest = com.squareup.picasso.Picasso.with(this)
                                .load(bindOrganiser.getLogoUrl());
                        logoRequest.priority(com.squareup.picasso.Picasso.Priority.LOW);
                        logoRequest.placeholder(AppUtils.randomDefaultBackground());
                        logoRequest.error(R.drawable.event_default_bg);
                        logoRequest.resize(150, 150);
                        logoRequest.into(organiserImage);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    if (!bindOrganiser.getLogoUrl().endsWith(".svg")) {
                        com.squareup.picasso.RequestCreator logoRequest = com.squareup.picasso.Picasso.with(this)
                                .load(bindOrganiser.getLogoUrl());
                        logoRequest.placeholder(AppUtils.randomDefaultBackground());
                        logoRequest.error(R.drawable.event_default_bg);
                        logoRequest.resize(100, 100);
                        logoRequest.into(organiserImage);
                    }
                }

                organiserImage.setOnClickListener(new PhotoGalleryClickListener(this, logoItem));
            }

            // Once data is present, the header background switches from the loading colour to
            // white.
            parallaxLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
            organiserNameText.setText(bindOrganiser.getName());
            // The raw count string is shown with " Followers" after it; "12" shows as "12
            // Followers".
            followerText.setText(bindOrganiser.getFollowerCount() + " Followers");

            boolean makeContainerVisible = false;

            // A follow status of "Yes" shows the UnFollow label, and anything else shows the
            // follow label. The button is shown after the first bind.
            if (bindOrganiser.getFollowStatus().equalsIgnoreCase("Yes"))
                followButton.setText("UnFollow");
            else
                followButton.setText("+ Follow");
            followButton.setVisibility(View.VISIBLE);

            socialLinksText.setText("Social Links");
            // The Social Links label is hidden until at least one link turns makeContainerVisible
            // on.
            socialLinksText.setVisibility(View.GONE);

            // Each icon is shown only when its link has text. Nothing here hides an icon again, so
            // one shown by an earlier bind stays visible after a refresh.
            if (bindOrganiser.getWebsite() != null &&
                    bindOrganiser.getWebsite().length() > 0) {
                websiteIcon.setImageDrawable(getResources().getDrawable(R.drawable.website));
                websiteIcon.setVisibility(View.VISIBLE);
                makeContainerVisible = true;
            }

            if (bindOrganiser.getFacebook() != null &&
                    bindOrganiser.getFacebook().length() > 0) {
                facebookIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_facebook));
                facebookIcon.setVisibility(View.VISIBLE);
                makeContainerVisible = true;
            }

            if (bindOrganiser.getTwitter() != null &&
                    bindOrganiser.getTwitter().length() > 0) {
                twitterIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_twitter));
                twitterIcon.setVisibility(View.VISIBLE);
                makeContainerVisible = true;
            }

            if (bindOrganiser.getGoogle() != null &&
                    bindOrganiser.getGoogle().length() > 0) {
                googlePlusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_googleplus));
                googlePlusIcon.setVisibility(View.VISIBLE);
                makeContainerVisible = true;
            }

            if (bindOrganiser.getLinkedin() != null &&
                    bindOrganiser.getLinkedin().length() > 0) {
                linkedinIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_linkedin));
                linkedinIcon.setVisibility(View.VISIBLE);
                makeContainerVisible = true;
            }

            if (bindOrganiser.getPinterest() != null &&
                    bindOrganiser.getPinterest().length() > 0) {
                pinterestIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_pinterest));
                pinterestIcon.setVisibility(View.VISIBLE);
                makeContainerVisible = true;
            }

            if (makeContainerVisible) {
                mainSubHeader.setVisibility(View.VISIBLE);
                socialLinksText.setVisibility(View.VISIBLE);
                socialLinkHeader.setVisibility(View.VISIBLE);
            }

            // The views and shares counts are styled by AppUtils.primaryText, given a suffix with
            // two spaces, and shown only when non-empty. Either one also shows the main
            // sub-header.
            if (bindOrganiser.getViews() != null &&
                    bindOrganiser.getViews().length() > 0) {
                viewsText.setText(AppUtils.primaryText(getApplicationContext(),
                        bindOrganiser.getViews().trim()));
                viewsText.append("  Views");
                viewsText.setVisibility(View.VISIBLE);
                mainSubHeader.setVisibility(View.VISIBLE);
            }

            if (bindOrganiser.getShares() != null &&
                    bindOrganiser.getShares().length() > 0) {
                sharesText.setText(AppUtils.primaryText(getApplicationContext(),
                        bindOrganiser.getShares().trim()));
                sharesText.append("  Shares");
                sharesText.setVisibility(View.VISIBLE);
                mainSubHeader.setVisibility(View.VISIBLE);
            }

            // The likes label is filled in but kept hidden.
            likesText.setVisibility(View.GONE);
            likesText.setText(bindOrganiser.getLikesCount() + " Likes");

            // Acts on whatever view the dialogView field holds at this point, which after a share
            // is the share sheet.
            dialogView.setVisibility(View.VISIBLE);
            subHeader3.setVisibility(View.VISIBLE);
            subHeader3.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.event_bottom_layout_color));

            ArrayList<ToggleHolder> filterList = new ArrayList<>();
            filterList.clear();

            // Six placeholders give orderTabs a slot for each of the six known tab kinds, so the
            // fixed indexes 0 to 5 never exceed the list size.
            for (int i = 0; i < 6; i++) {
                ToggleHolder filter = new ToggleHolder();
                filter.setLabel("default");
                filter.setEnabled(false);

                filterList.add(filter);
            }

            // filterList always holds six entries here, so the tab setup always runs.
            if (filterList.size() > 0) {
                filterPlaceholderTabs(orderTabs(bindOrganiser, filterList), bindOrganiser);
            }
        }
    }

    /**
     * Builds the tab order by placing each known server tab at a fixed index (upcoming 0, past
     * 1, photos 2, videos 3, about 4, followers 5) in a list that starts with six "default"
     * placeholders, replacing the placeholder there. For example, "photos" then "about" from the
     * server gives [d,d,photos,d,d,d] and then [d,d,photos,d,about,d]. Once the placeholders are
     * stripped, that leaves [photos, about], whatever order the keys arrived in.
     */
    public ArrayList<ToggleHolder> orderTabs(OrganiserDetails bindOrganiser,
                                             ArrayList<ToggleHolder> filterList) {
        if (bindOrganiser.getTabs() != null)
            if (bindOrganiser.getTabs().size() > 0) {
                // Server labels that match none of the six known names are ignored. A known name
                // that appears twice takes its slot from the later entry, keeping the server's
                // spelling of the label.
                for (int i = 0; i < bindOrganiser.getTabs().size(); i++) {
                    if (bindOrganiser.getTabs().get(i).getLabel().equalsIgnoreCase("upcoming events")) {
                        ToggleHolder filter = new ToggleHolder();
                        filter.setLabel(bindOrganiser.getTabs().get(i).getLabel());

                        // The server's enabled flag is copied as it is. populateTabPager later
                        // skips disabled tabs.
                        if (bindOrganiser.getTabs().get(i).getEnabled())
                            filter.setEnabled(true);
                        else
                            filter.setEnabled(false);

                        // The list always has six entries, so indexes 0 to 5 are always in
                        // range.
                        filterList.set(0, filter);
                    } else if (bindOrganiser.getTabs().get(i).getLabel().equalsIgnoreCase("past events")) {
                        ToggleHolder filter = new ToggleHolder();
                        filter.setLabel(bindOrganiser.getTabs().get(i).getLabel());
                        if (bindOrganiser.getTabs().get(i).getEnabled())
                            filter.setEnabled(true);
                        else
                            filter.setEnabled(false);

                        filterList.set(1, filter);
                    } else if (bindOrganiser.getTabs().get(i).getLabel().equalsIgnoreCase("photos")) {
                        ToggleHolder filter = new ToggleHolder();
                        filter.setLabel(bindOrganiser.getTabs().get(i).getLabel());
                        if (bindOrganiser.getTabs().get(i).getEnabled())
                            filter.setEnabled(true);
                        else
                            filter.setEnabled(false);

                        filterList.set(2, filter);
                    } else if (bindOrganiser.getTabs().get(i).getLabel().equalsIgnoreCase("videos")) {
                        ToggleHolder filter = new ToggleHolder();
                        filter.setLabel(bindOrganiser.getTabs().get(i).getLabel());
                        if (bindOrganiser.getTabs().get(i).getEnabled())
                            filter.setEnabled(true);
                        else
                            filter.setEnabled(false);

                        filterList.set(3, filter);
                    } else if (bindOrganiser.getTabs().get(i).getLabel().equalsIgnoreCase("about")) {
                        ToggleHolder filter = new ToggleHolder();
                        filter.setLabel(bindOrganiser.getTabs().get(i).getLabel());
                        if (bindOrganiser.getTabs().get(i).getEnabled())
                            filter.setEnabled(true);
                        else
                            filter.setEnabled(false);

                        filterList.set(4, filter);
                    } else if (bindOrganiser.getTabs().get(i).getLabel().equalsIgnoreCase("followers")) {
                        ToggleHolder filter = new ToggleHolder();
                        filter.setLabel(bindOrganiser.getTabs().get(i).getLabel());
                        if (bindOrganiser.getTabs().get(i).getEnabled())
                            filter.setEnabled(true);
                        else
                            filter.setEnabled(false);

                        filterList.set(5, filter);
                    }
                }
            }

        return filterList;
    }

    public void setupTabs(ArrayList<ToggleHolder> orderTabs, OrganiserDetails details) {
        // The pages are built before the TabLayout is linked, so the tabs are created from this
        // adapter's page titles.
        if (viewPager != null) {
            populateTabPager(viewPager, details, orderTabs, details.getCustomTabs());
        }

        // The tab strip becomes visible and white only after data arrives, and the pager slides up
        // into view.
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setVisibility(View.VISIBLE);
        slideUpView(viewPager);
    }

    private void populateTabPager(ViewPager pager, OrganiserDetails organiserList,
                                  ArrayList<ToggleHolder> orderTabs, ArrayList<CustomTab> customTabs) {
        // A new adapter is used for each bind, so pages are never added to those of an earlier
        // bind.
        pagerAdapter = new EventOrganiser.TabPagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < orderTabs.size(); i++) {
            // orderTabs is already in fixed order, so pages appear as upcoming, past, photos,
            // videos, about, followers, skipping each one that is missing or disabled.
            if (orderTabs.get(i).getLabel().equalsIgnoreCase("upcoming events") &&
                    orderTabs.get(i).getEnabled()) {
                Fragment upcomingFragment = new UpcomingEventsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", organiserList.getId());
                // The section list and the id of the activity's main layout are passed in the
                // arguments. putParcelableArrayList requires the list entries to be Parcelable.
                bundle.putInt("mainLayout", R.id.main_layout);
                bundle.putParcelableArrayList("upcomingEventList", organiserList.getUpcomingEvents());
                upcomingFragment.setArguments(bundle);
                // Page titles are fixed strings, not the server's labels.
                pagerAdapter.addTab(upcomingFragment, "UpComing Events");
            } else if (orderTabs.get(i).getLabel().equalsIgnoreCase("past events") &&
                    orderTabs.get(i).getEnabled()) {
                Fragment pastFragment = new PastEventsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", organiserList.getId());
                bundle.putInt("mainLayout", R.id.main_layout);
                bundle.putParcelableArrayList("pastEventList", organiserList.getPastEvents());
                pastFragment.setArguments(bundle);
                pagerAdapter.addTab(pastFragment, "Past Events");
            } else if (orderTabs.get(i).getLabel().equalsIgnoreCase("photos") &&
                    orderTabs.get(i).getEnabled()) {
                Fragment photoFragment = new OrganiserPhotosFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", organiserList.getId());
                bundle.putInt("mainLayout", R.id.main_layout);
                bundle.putParcelableArrayList("photoList", organiserList.getPhotos());
                photoFragment.setArguments(bundle);
                pagerAdapter.addTab(photoFragment, "OrganiserPhotos");
            } else if (orderTabs.get(i).getLabel().equalsIgnoreCase("videos") &&
                    orderTabs.get(i).getEnabled()) {
                Fragment videoFragment = new OrganiserVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", organiserList.getId());
                bundle.putInt("mainLayout", R.id.main_layout);
                bundle.putParcelableArrayList("videoList", organiserList.getVideos());
                videoFragment.setArguments(bundle);
                pagerAdapter.addTab(videoFragment, "Videos");
            } else if (orderTabs.get(i).getLabel().equalsIgnoreCase("about") &&
                    orderTabs.get(i).getEnabled()) {
                Fragment aboutFragment = new AboutFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", organiserList.getId());
                // About gets only the id and the about text, with no list and no layout id.
                bundle.putString("about", organiserList.getAbout());
                aboutFragment.setArguments(bundle);
                pagerAdapter.addTab(aboutFragment, "About");
            } else if (orderTabs.get(i).getLabel().equalsIgnoreCase("followers") &&
                    orderTabs.get(i).getEnabled()) {
                Fragment followFragment = new FollowersFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", organiserList.getId());
                bundle.putInt("mainLayout", R.id.main_layout);
                bundle.putParcelableArrayList("followList", organiserList.getFollowers());
                followFragment.setArguments(bundle);
                pagerAdapter.addTab(followFragment, "Follower");
            }
        }

        // Custom tabs always come after the known tabs, in the order they were parsed, each titled
        // by its own name.
        if (customTabs != null && customTabs.size() > 0)
            for (int k = 0; k < customTabs.size(); k++) {
                Fragment customFragment = new CustomTabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tabContent", customTabs.get(k).getContent());
                bundle.putString("tabName", customTabs.get(k).getName());
                customFragment.setArguments(bundle);
                pagerAdapter.addTab(customFragment, customTabs.get(k).getName());
            }

        // A new adapter is made on every bind, so a refresh replaces all pages rather than adding
        // to them; getItemId keeps the old pages from being shown in place of the new ones.
        pager.setAdapter(pagerAdapter);
    }

    public void setPackageIfInstalled(Context context, Intent intent, String pkgName) {
        // Flag 0 lists every activity that can handle the intent. The first one whose lowercased
        // package name starts with pkgName is pinned. With no match the intent is left unchanged,
        // and the system picks a handler.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfoList) {
            if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith(pkgName)) {
                intent.setPackage(resolveInfo.activityInfo.packageName);
                break;
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means the app bar is fully expanded. Only then can a downward pull refresh;
        // once the header has scrolled, the same pull moves the app bar instead.
        swipeRefresh.setEnabled(verticalOffset == 0);
    }

    private void animateFavourite(final ImageView heartImage, final View circleBg,
                                  final ImageView favIcon, final int isFavourite) {
        // The real icon is hidden while the circle and heart play. isFavourite 0 draws the filled
        // heart, and 1 draws the plain one.
        favIcon.setVisibility(View.INVISIBLE);
        circleBg.setVisibility(View.VISIBLE);
        heartImage.setVisibility(View.VISIBLE);

        if (isFavourite == 0)
            heartImage.setImageDrawable(getResources().getDrawable(R.drawable.favorite_on));
        else
            heartImage.setImageDrawable(getResources().getDrawable(R.drawable.favorite));

        // The starting scale and alpha are set before the animation starts, so the first frame is
        // not drawn at full size.
        circleBg.setScaleY(0.1f);
        circleBg.setScaleX(0.1f);
        circleBg.setAlpha(1f);
        heartImage.setScaleY(0.1f);
        heartImage.setScaleX(0.1f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bgScaleYAnim = ObjectAnimator.ofFloat(circleBg, "scaleY", 0.1f, 1f);
        bgScaleYAnim.setDuration(200);
        bgScaleYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgScaleXAnim = ObjectAnimator.ofFloat(circleBg, "scaleX", 0.1f, 1f);
        bgScaleXAnim.setDuration(200);
        bgScaleXAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(circleBg, "alpha", 1f, 0f);
        bgAlphaAnim.setDuration(200);
        bgAlphaAnim.setStartDelay(150);
        bgAlphaAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator imgScaleUpYAnim = ObjectAnimator.ofFloat(heartImage, "scaleY", 0.1f, 1f);
        imgScaleUpYAnim.setDuration(300);
        imgScaleUpYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator imgScaleUpXAnim = ObjectAnimator.ofFloat(heartImage, "scaleX", 0.1f, 1f);
        imgScaleUpXAnim.setDuration(300);
        imgScaleUpXAnim.setInterpolator(decelerateInterpolator);

        ObjectAnimator imgScaleDownYAnim = ObjectAnimator.ofFloat(heartImage, "scaleY", 1f, 0f);
        imgScaleDownYAnim.setDuration(300);
        imgScaleDownYAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator imgScaleDownXAnim = ObjectAnimator.ofFloat(heartImage, "scaleX", 1f, 0f);
        imgScaleDownXAnim.setDuration(300);
        imgScaleDownXAnim.setInterpolator(accelerateInterpolator);

        // Timeline: the circle grows from 0 to 200 ms and fades from 150 to 350 ms, while the
        // heart grows from 0 to 300 ms. The heart then shrinks from 300 to 600 ms with the
        // accelerating curve.
        animatorSet.playTogether(bgScaleYAnim, bgScaleXAnim, bgAlphaAnim, imgScaleUpYAnim, imgScaleUpXAnim);
        animatorSet.play(imgScaleDownYAnim).with(imgScaleDownXAnim).after(imgScaleUpYAnim);

        // The listener gets the same views and isFavourite for when the animation set ends.
        animatorSet.addListener(new ThumbnailAnimationListener(this, circleBg, heartImage, favIcon, isFavourite));

        animatorSet.start();
    }

    public void showFavouriteIcon(View circle, ImageView heart, ImageView favIcon, int isFavourite) {
        // Hides the animation views and shows the real icon: isFavourite 0 shows favorite_on, and
        // any other value shows favorite.
        circle.setVisibility(View.GONE);
        heart.setVisibility(View.GONE);
        favIcon.setVisibility(View.VISIBLE);

        if (isFavourite == 0)
            favIcon.setImageDrawable(getResources().getDrawable(R.drawable.favorite_on));
        else
            favIcon.setImageDrawable(getResources().getDrawable(R.drawable.favorite));

    }

    void tintBackground(androidx.palette.graphics.Palette palette, ImageView galleryImage) {
        // Uses the palette's muted swatch as the background and falls back to colorPrimary when
        // the palette has none.
        int defaultColor = androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary);
        int color = palette.getMutedColor(defaultColor);
        galleryImage.setBackgroundColor(color);
    }

    @TargetApi(21)
    void revealDialogContent(View dialogView, boolean isOpen, final Dialog pDialog, String type) {
        View revealView = null;

        if (type != null && type.equalsIgnoreCase("msg"))
            revealView = dialogView.findViewById(R.id.msg_main_layout);
        else if (type != null && type.equalsIgnoreCase("report"))
            revealView = dialogView.findViewById(R.id.report_main_layout);

        int x = revealView.getWidth();
        int y = revealView.getHeight();
        float radius = (float) Math.sqrt((x * x) / 4 + (y * y) / 4);

        if (isOpen) {
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    revealView, x / 2, y / 2, 0f, radius);
            revealView.setVisibility(View.VISIBLE);
            circularReveal.start();
        } else {
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    revealView, x / 2, y / 2, radius, 0f);
            // On close the layout shrinks to its centre, and the listener receives the dialog to
            // handle at the end.
            circularReveal.addListener(new DismissAnimationListener2(this, pDialog, revealView));
            circularReveal.start();
        }
    }

    private void focusAndShowKeyboard(View view) {
        // The keyboard is requested only when the view takes focus. The soft-input mode is set on
        // the activity's window, not on the dialog's.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void setRequestType(RequestType type) {
        requestType = type;
    }

    /**
     * One watcher is made per field. It keeps the field and runs the matching validator after
     * every edit, so the error appears or clears as the user types.
     */
    private class FieldWatcher implements TextWatcher {

        private View view;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Each validator may move focus and raise the keyboard, so editing one field can
            // trigger its own error at once.
            switch (view.getId()) {
                case R.id.report_email:
                    validateReportEmail();
                    break;

                case R.id.input_name:
                    validateName();
                    break;

                case R.id.input_email:
                    validateEmail();
                    break;

                case R.id.input_subject:
                    validateSubject();
                    break;

                case R.id.input_msg:
                    validateMessage();
                    break;
            }
        }

        private FieldWatcher(View view) {
            this.view = view;
        }
    }

    /**
     * Pages and titles live in two parallel lists that addTab fills together, so a position
     * indexes both.
     */
    static class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addTab(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * Each fragment's own id, not its position: the fragment manager keeps the pages of an
         * earlier adapter under their ids, and a page with the same id would be shown again in
         * place of this adapter's new one.
         */
        @Override
        public long getItemId(int position) {
            return fragmentList.get(position).hashCode();
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }

    /**
     * One value for each request kind whose reply this screen handles in onObjectResponse.
     */
    enum RequestType {
        ORG_DETAILS, FAV, FOLLOW, SEND_MSG, SEND_REPORT
    }
}
