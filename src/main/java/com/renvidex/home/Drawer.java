/*
 * Builds the navigation drawer's header and menu from session state. On creation and on resume it
 * shows the saved profile picture and name or a login prompt. It also picks the menu: a signed-out
 * session gets a short basic menu, while a signed-in one first asks the server about check-in
 * access and builds the full menu from the reply. One requestType field tells the shared onSuccess
 * and onError2 callbacks which request they are answering, and every check-in reply is followed by
 * a device token upload. Header taps open the profile editor or the intro screens, and onResult
 * restarts the app after logout.
 */
package com.renvidex.home;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.IntroScreens;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.adapters.MyProfileAdapter;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.utils.ResultCallback;
import com.renvidex.utils.SessionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for the header, the login label and the menu adapter, as ResultCallback
 * for logout and as StringCallback for its own network replies.
 */
public class Drawer extends Fragment implements View.OnClickListener, ResultCallback, StringCallback {

    private TextView versionText;
    RecyclerView menuList;
    private CircleImageView profileImage;
    private ImageView bgImage, bgTransImage;
    /**
     * One shared list, cleared and refilled by both menu builders and handed to a new adapter each
     * time.
     */
    private ArrayList<String> menuItems = new ArrayList<>();
    CoordinatorLayout mainLayout;
    private RelativeLayout headerLayout, headerView;
    private NestedScrollView scrollView;
    private TextView loginText;

    /**
     * Set just before each request goes out and read by onSuccess and onError2, so a newer request
     * overwrites it and its reply is read by the newer type.
     */
    private RequestType requestType;

    enum RequestType {
        SEND_REG_ID,
        GET_CHECKIN_ACCESS

    }
    /**
     * Posts the device token and user id as JSON; it is called only from the check-in reply
     * handler, so requestType switches to SEND_REG_ID only after that reply has been handled.
     */
    private void sendRegId(String regid, String userid) {
        requestType = RequestType.SEND_REG_ID;

        Log.e("RegId MyProfile :", SessionUtils.getUserId() + " / " + SessionUtils.getRegId());

        String targetUrl = "https://www.events-host.example/api/user/setdevicetoken";

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("devicetoken", regid);
            jsonObject.put("user_id", userid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply comes back to this fragment's onSuccess or onError2.
        ApiClient apiClient = new ApiClient(this, getActivity());
        apiClient.postJsonRequest(1, targetUrl, jsonObject, false, false);
    }

    /**
     * Full signed-in menu in display order: eight entries, or nine when access adds the check-in
     * entry at the top.
     */
    private void populateMenu(boolean access) {
        try {
            menuItems.clear();
            if (access) {
                menuItems.add("Verify & check-in");
            }
            menuItems.add("My Bookings");
            menuItems.add("Transactions");
            menuItems.add("Manage Events");

            menuItems.add("Account Settings");
            menuItems.add("Rate Us");
            menuItems.add("Share");
            menuItems.add("About Us");
            menuItems.add("Sign Out");

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            menuList.setLayoutManager(layoutManager);

            MyProfileAdapter adapter = new MyProfileAdapter(getActivity(), menuItems, this);
            menuList.setAdapter(adapter);

            // The version label stays hidden from onCreateView until a menu is in place.
            versionText.setVisibility(View.VISIBLE);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the signed-in email may use check-in; when offline it sends nothing and builds
     * the menu without the check-in entry.
     */
    private void checkCheckinAccess(){
        requestType = RequestType.GET_CHECKIN_ACCESS;

        if (AppUtils.checkInternetConnection(getActivity(), false, mainLayout)) {
            // The email is URL-encoded so characters such as @ or + survive in the query string.
            String targetUrl = "https://www.events-host.example/api/user/checkinaccess?callfrom=api&email="
                    + Uri.encode(SessionUtils.getEmail());
            ApiClient request = new ApiClient(this, getActivity());
            // No body is sent; the answer is handled in onSuccess under GET_CHECKIN_ACCESS.
            request.postGsonRequest(0, targetUrl, null, false, false);
        } else {
            populateMenu(false);
        }
    }

    /**
     * Menu with just the three entries that need no account, used when signed out or after the
     * trending flag.
     */
    private void populateBasicMenu() {
        menuItems.clear();
        menuItems.add("Rate Us");
        menuItems.add("Share");
        menuItems.add("About Us");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        menuList.setLayoutManager(layoutManager);

        MyProfileAdapter adapter = new MyProfileAdapter(getActivity(), menuItems, this);
        menuList.setAdapter(adapter);

        versionText.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the system chooser with a plain-text share that carries a Play Store link built from
     * this app's package name.
     */
    private void shareApp() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Hey Check Out Sample Events Android App");
        share.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());

        startActivity(Intent.createChooser(share, "Share App"));

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The booked and trending flags are reset as soon as they are read, so each triggers
            // one refresh: booked re-runs the check-in query, and trending switches to the basic
            // menu and hides the avatar.
            if(SearchFilterState.getInstance().getBooked()){
                SearchFilterState.getInstance().setBooked(false);

                checkCheckinAccess();
            }else if(SearchFilterState.getInstance().getTrending()){
                SearchFilterState.getInstance().setTrending(false);

                populateBasicMenu();
                profileImage.setVisibility(View.GONE);
            }


            // Signed out shows the login prompt, whose exact text onClick compares against.
            if(!SessionUtils.isLoggedOut()) {
                if (SessionUtils.getProfileImage() != null && SessionUtils.getProfileImage().length()>0) {
                    if(SearchFilterState.getInstance().getTrending()) {
                        com.squareup.picasso.Picasso.with(getActivity()).load(R.drawable.account_circle).into(profileImage);
                        Log.d("LogoutPicTry:", "true");
                    }else{
                        profileImage.setVisibility(View.VISIBLE);
                    }
                    // The same image URL is loaded twice, into the round avatar and into the
                    // header background through the ImageUtils transform, and each falls back to
                    // the account icon on error.
                    com.squareup.picasso.RequestCreator profileRequest = com.squareup.picasso.Picasso.with(getActivity()).load(SessionUtils.getProfileImage());
                    profileRequest.placeholder(AppUtils.randomDefaultBackground());
                    profileRequest.error(R.drawable.account_circle);
                    profileRequest.into(profileImage);

                    com.squareup.picasso.RequestCreator bgRequest = com.squareup.picasso.Picasso.with(getActivity()).load(SessionUtils.getProfileImage());
                    bgRequest.placeholder(AppUtils.randomDefaultBackground());
                    bgRequest.transform(ImageUtils.loaderFor(getActivity()));
                    bgRequest.error(R.drawable.account_circle);
                    bgRequest.into(bgImage);

                } else {
                    com.squareup.picasso.Picasso.with(getActivity()).load(R.drawable.account_circle).into(profileImage);
                }

                // A missing or empty name removes the label from layout.
                if (SessionUtils.getUserName() != null && SessionUtils.getUserName().length() > 0) {
                    loginText.setText(SessionUtils.getUserName());
                    loginText.setVisibility(View.VISIBLE);
                } else {
                    loginText.setText("");
                    loginText.setVisibility(View.GONE);
                }
            }else{
                loginText.setText("Hello. Login");
                loginText.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String response) {
        switch (requestType){
            case SEND_REG_ID:
                Log.e("token response :",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.length() > 0) {
                        jsonObject.optString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            break;
            case GET_CHECKIN_ACCESS:
                boolean access = false;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string when the key is absent, so only a value
                    // equal to yes ignoring case, e.g. YES, grants access.
                    String isAccess = jsonObject.optString("isaccess");

                    if(isAccess.equalsIgnoreCase("yes")){
                        access = true;
                        populateMenu(access);
                    }else{
                        populateMenu(access);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    populateMenu(false);
                }

                // The token is sent after every check-in reply, whether access was granted,
                // refused or unparsable.
                String regId = SessionUtils.getRegId();
                String userId = SessionUtils.getUserId();

                sendRegId(regId, userId);
                break;
        }
    }

    @Override
    public void onError2(String errorMessage) {
        // Only a failed check-in query needs a fallback menu; a failed token upload is ignored.
        if (requestType == RequestType.GET_CHECKIN_ACCESS) {
            populateMenu(false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.drawerHeader:
                MainActivity.drawerLayout.closeDrawers();
                // The condition is false only when the label is non-empty, reads Hello. Login in
                // any case and the session is logged out; that case opens the intro screens. E.g.
                // a shown user name always leads to the profile editor.
                if(loginText.getText().toString().isEmpty() || (!loginText.getText().toString().equalsIgnoreCase("Hello. Login") ||
                        !SessionUtils.isLoggedOut())){
                    ((MainActivity) getActivity()).checkNavItem(R.id.action_profile);

                    Fragment fragment;
                    fragment = new ProfileEditFragment();
                    Bundle args = new Bundle();
                    args.putString("profile_image", SessionUtils.getProfileImage());
                    fragment.setArguments(args);

                    // From Lollipop on, the avatar is passed as the shared element of the
                    // transition; older versions just add the fragment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ((MainActivity) getActivity()).addFragmentWithTransition(R.id.container_main, fragment, "edit_profile_frag", profileImage);
                    } else {
                        ((MainActivity) getActivity()).addFragment(R.id.container_main, fragment, "edit_profile_frag");
                    }
                }else{
                    Intent intent = new Intent(getActivity(), IntroScreens.class);
                    intent.putExtra("tag", 0);
                    intent.putExtra("from", "Dashboard");
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                }
                break;

            // Handled exactly like the header, so tapping the name or prompt has the same effect
            // as tapping the header.
            case R.id.tv_login:
                MainActivity.drawerLayout.closeDrawers();

                if(loginText.getText().toString().isEmpty() || (!loginText.getText().toString().equalsIgnoreCase("Hello. Login") ||
                        !SessionUtils.isLoggedOut())){
                    ((MainActivity) getActivity()).checkNavItem(R.id.action_profile);

                    Fragment fragment;
                    fragment = new ProfileEditFragment();
                    Bundle args = new Bundle();
                    args.putString("profile_image", SessionUtils.getProfileImage());
                    fragment.setArguments(args);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ((MainActivity) getActivity()).addFragmentWithTransition(R.id.container_main, fragment, "edit_profile_frag", profileImage);
                    } else {
                        ((MainActivity) getActivity()).addFragment(R.id.container_main, fragment, "edit_profile_frag");
                    }
                }else{
                    Intent intent = new Intent(getActivity(), IntroScreens.class);
                    intent.putExtra("tag", 0);
                    intent.putExtra("from", "Dashboard");
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                }
                break;

            case R.id.tv_share:
                shareApp();
                MainActivity.drawerLayout.closeDrawers();
                break;

            case R.id.tv_terms:
                MainActivity.drawerLayout.closeDrawers();

                // The Handler is bound to the main thread, where clicks arrive; OpenTermsRunnable
                // runs 500 ms after the drawers are told to close.
                Handler handler = new Handler();
                handler.postDelayed(new OpenTermsRunnable(this), 500);
                break;
        }
    }

    @Override
    public void onResult(boolean userLoggedOut) {
        Log.d("userLoggedOut :","Drawer");
        onResume();
        getActivity().finish();

        // Restart the app from its launcher activity
        Intent i = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Signed in, the menu is built only when the check-in query answers or fails; signed out, the
     * basic menu is built at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = getActivity().getLayoutInflater().inflate(R.layout.drawer_frag, container,
                false);

        profileImage = (CircleImageView) root.findViewById(R.id.circleImageView);
        bgImage = (ImageView) root.findViewById(R.id.img_drawer_bg);
        bgTransImage = (ImageView) root.findViewById(R.id.img_drawer_bg_trans);
        menuList = (RecyclerView) root.findViewById(R.id.profile_rv);
        versionText = (TextView) root.findViewById(R.id.tv_app_version);
        mainLayout = (CoordinatorLayout) root.findViewById(R.id.main_layout);
        // headerView and headerLayout both point to the drawerHeader view; one gets the click
        // listener and the other the margin change.
        headerView = (RelativeLayout) root.findViewById(R.id.drawerHeader);
        headerLayout = (RelativeLayout) root.findViewById(R.id.drawerHeader);
        scrollView = (NestedScrollView) root.findViewById(R.id.drawer_nested_scrollview);
        loginText = (TextView) root.findViewById(R.id.tv_login);

        bgTransImage.setVisibility(View.GONE);

        headerLayout.setOnClickListener(this);
        loginText.setOnClickListener(this);

        versionText.setText("App Version " + Renvidex.getAppVersion());

        // Shown again by populateMenu or populateBasicMenu.
        versionText.setVisibility(View.GONE);

        if (!SessionUtils.isLoggedOut()) {
            if (SessionUtils.getProfileImage() != null && SessionUtils.getProfileImage().length()>0) {
                com.squareup.picasso.RequestCreator profileRequest = com.squareup.picasso.Picasso.with(getActivity()).load(SessionUtils.getProfileImage());
                profileRequest.placeholder(AppUtils.randomDefaultBackground());
                profileRequest.transform(ImageUtils.loaderFor(profileImage));
                profileRequest.error(R.drawable.event_default_bg);
                profileRequest.into(profileImage);

                com.squareup.picasso.RequestCreator bgRequest = com.squareup.picasso.Picasso.with(getActivity()).load(SessionUtils.getProfileImage());
                bgRequest.placeholder(AppUtils.randomDefaultBackground());
                bgRequest.transform(ImageUtils.loaderFor(getActivity()));
                bgRequest.error(R.drawable.event_default_bg);
                bgRequest.into(bgImage);
            } else {
                profileImage.setVisibility(View.GONE);
            }


            if (SessionUtils.getUserName() != null && SessionUtils.getUserName().length()>0) {
                loginText.setText(SessionUtils.getUserName());
                loginText.setVisibility(View.VISIBLE);
            } else {
                loginText.setText("");
                loginText.setVisibility(View.GONE);
            }

            checkCheckinAccess();
        } else {
            profileImage.setVisibility(View.GONE);
            loginText.setText("Hello. Login");
            loginText.setVisibility(View.VISIBLE);

            populateBasicMenu();
        }


        int status = 0;
        // getIdentifier returns 0 when there is no status_bar_height dimension, so status stays 0
        // and the header margin is kept.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            status = getResources().getDimensionPixelSize(resourceId);
        }

        // Drop the header's top margin when the status bar is taller than 24dp
        if( Drawer.dpToPx(24f) < status ) {
            // E.g. at 480 dpi 24dp is 72 px, so a status bar of 84 px clears the margin and one of
            // 72 px keeps it.
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            marginParams.topMargin = 0;
        }

        return root;

    }

    /**
     * Pixels are dp times densityDpi over 160, rounded, using the system display; at 320 dpi, 24dp
     * gives 48.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * ((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
