/*
 * Profile screen fragment that shows the user's photo, name and email, plus a menu whose items
 * depend on login state and on a server check-in permission. ButterKnife binds the views in
 * onCreateView and onViewCreated fills them. For signed-in users, loadUserProfile fills the header
 * and then asks the server for check-in access; the answer or a failure builds the full menu, and
 * a successful answer also sends the device token. One requestType field records which of the two
 * ApiClient requests was sent last, because onSuccess and onError2 are shared by both. onResume
 * reacts to one-shot SearchFilterState flags that either reload the profile or switch to the
 * logged-out view.
 */
package com.renvidex.home;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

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

public class MyProfileFrag extends androidx.fragment.app.Fragment implements
        View.OnClickListener, ResultCallback, StringCallback {

    /**
     * Handle returned by ButterKnife.bind in onCreateView. onDestroyView unbinds it, which sets
     * the view fields below back to null.
     */
    Unbinder unbinder;

    CoordinatorLayout coordinatorLayout;

    Toolbar toolbar;

    RecyclerView recyclerView;

    CircleImageView circleImageView;

    TextView tv_login_txt;

    TextView tv_email;

    TextView tv_app_version;

    RelativeLayout profile_header_layout;

    /**
     * Backing list handed to MyProfileAdapter. It is cleared and refilled each time a menu is
     * built, and a new adapter is set each time.
     */
    private ArrayList<String> menuItems = new ArrayList<>();

    /**
     * Tells the shared onSuccess and onError2 callbacks which request a response belongs to, so
     * each can read it correctly.
     */
    enum RequestType {
        SEND_REG_ID,
        GET_CHECKIN_ACCESS
    }

    /**
     * Set just before each request is sent and read when its callback arrives.
     */
    private RequestType requestType;

    /**
     * Builds the signed-in menu. With showCheckin true, the check-in entry comes first, giving
     * nine items instead of eight. The app version label is shown only once a menu has been set.
     */
    private void populateMenu(boolean showCheckin) {

        try {

            menuItems.clear();

            if(showCheckin){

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
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(new MyProfileAdapter(getActivity(), menuItems, this));

            tv_app_version.setVisibility(View.VISIBLE);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the check-in access endpoint about the session email. With no connection, the menu is
     * built at once without the check-in entry, so the screen does not wait on a request that was
     * never sent.
     */
    private void requestCheckinAccess() {

        requestType = RequestType.GET_CHECKIN_ACCESS;

        if (com.renvidex.utils.AppUtils.checkInternetConnection(getActivity(), false, coordinatorLayout)) {

            // The email is URI-encoded so that characters such as '+' or '@' arrive as part of one
            // query value.
            String access_url = "https://www.app.example/api/user/checkinaccess?callfrom=api&email="
                    + Uri.encode(SessionUtils.getEmail());

            ApiClient inst = new ApiClient(this, getActivity());
            inst.postGsonRequest(0, access_url, null, false, false);

        } else {

            // user has no internet connection
            populateMenu(false);
        }
    }

    /**
     * Runs from onViewCreated, after binding. The version label is hidden until a menu is set, and
     * guests get the short logged-out menu without any network call.
     */
    private void setupViews() {

        ((MainActivity) getActivity()).setupToolbar(toolbar, "Profile", true);

        profile_header_layout.setOnClickListener(this);

        tv_app_version.setText("App Version " + Renvidex.getAppVersion());

        tv_app_version.setVisibility(View.GONE);

        if (SessionUtils.isGuestUser()) {

            tv_email.setVisibility(View.GONE);
            tv_login_txt.setText("Login/SignUp");

            showLoggedOutMenu();

        } else {
            loadUserProfile();
        }
    }

    /**
     * Three-item menu for guests or after the trending flag in onResume. It reuses menuItems and
     * replaces the adapter.
     */
    private void showLoggedOutMenu() {

        menuItems.clear();

        menuItems.add("Rate Us");
        menuItems.add("Share");
        menuItems.add("About Us");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(new MyProfileAdapter(getActivity(), menuItems, this));

        tv_app_version.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the header from SessionUtils, skipping the name and email when either is null or
     * empty. It then starts the check-in access request, whose callback builds the menu.
     */
    private void loadUserProfile() {

        if (SessionUtils.getProfileImage() != null && SessionUtils.getProfileImage().length() > 0) {

            // While the trending flag is set, the default account icon is shown instead of the
            // stored image URL.
            if (SearchFilterState.getInstance().getTrending()) {

                com.squareup.picasso.Picasso.with(getActivity())
                        .load(R.drawable.account_circle)
                        .into(circleImageView);
            } else {

                // Picasso loads the stored image with a random default background as the
                // placeholder and event_default_bg on failure.
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity())
                        .load(SessionUtils.getProfileImage());
                request.placeholder(AppUtils.randomDefaultBackground());
                request.transform(ImageUtils.loaderFor(circleImageView));
                request.error(R.drawable.event_default_bg);
                request.into(circleImageView);

            }
        } else {
            circleImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.dummy_photo));
        }

        if (SessionUtils.getUserName() != null && SessionUtils.getUserName().length() > 0) {
            tv_login_txt.setText(SessionUtils.getUserName());
            tv_login_txt.setVisibility(View.VISIBLE);
        }

        if (SessionUtils.getEmail() != null && SessionUtils.getEmail().length() > 0) {
            tv_email.setText(SessionUtils.getEmail());
            tv_email.setVisibility(View.VISIBLE);
        }

        requestCheckinAccess();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings. A second unbind on the same binding throws
        // IllegalStateException, so this must run once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each flag is one-shot. It is reset before acting, so one change is handled once even if
        // onResume() runs again.
        if(SearchFilterState.getInstance().getBooked()) {

            SearchFilterState.getInstance().setBooked(false);

            // Booked flag: reloads the header and asks again for check-in access, which rebuilds
            // the menu.
            loadUserProfile();
        }else if(SearchFilterState.getInstance().getTrending()){
            SearchFilterState.getInstance().setTrending(false);
            // user has just logged out
            circleImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.dummy_photo));
            tv_email.setVisibility(View.GONE);
            tv_login_txt.setText("Login/SignUp");

            showLoggedOutMenu();
        }
    }

    @Override
    public void onError2(String message) {
        if (requestType == RequestType.GET_CHECKIN_ACCESS) {
            populateMenu(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        setHasOptionsMenu(true);
        super.onAttach(context);
    }

    @Override
    public void onSuccess(String response) {

        // Dispatches on the type recorded when the last request was sent.
        switch (requestType) {

            case SEND_REG_ID:
                Log.e("token response :", response);

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.length() > 0) {
                        String status = object.optString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // The device token is sent only after a check-in access reply arrives, and only then
            // does requestType switch to SEND_REG_ID. The error path in onError2 does not send it.
            case GET_CHECKIN_ACCESS:

                try {

                    JSONObject obj = new JSONObject(response);

                    // optString gives no match for a missing "isaccess" key, so only a
                    // case-insensitive "yes" (for example "YES") adds the check-in item. A body
                    // that is not JSON also falls back to the plain menu.
                    if (obj.optString("isaccess").equalsIgnoreCase("yes")) {

                        populateMenu(true);

                    } else {
                        populateMenu(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    populateMenu(false);
                }

                // send device token
                sendDeviceToken(SessionUtils.getDeviceToken(), SessionUtils.getUserId(), "0");

                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // header tap: login when logged out, else edit profile
            case R.id.profile_header_layout:

                if (SessionUtils.isGuestUser()) {

                    Intent i = new Intent(getActivity(), IntroScreens.class);
                    i.putExtra("tag", 0);
                    i.putExtra("from", "Dashboard");
                    getActivity().startActivity(i);
                    // The slide animation is set right after startActivity so that it applies to
                    // this launch.
                    getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                } else {
                    ((MainActivity) getActivity()).addFragmentWithAnim(R.id.container_main,
                            new ProfileEditFragment(), "edit_profile_frag", 1);
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = getLayoutInflater().inflate(
                R.layout.my_profile_layout, container, false);

        // ButterKnife uses MyProfileFrag_ViewBinding to fill the view fields. Every bound id must
        // exist in my_profile_layout, or binding throws.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews runs here, after binding in onCreateView, because it reads and writes the
        // bound views.
        setupViews();
    }

    @Override
    public void onResult(boolean status) {

        // Any result reruns the flag checks in onResume(); the status value is ignored.
        onResume();
    }

    /**
     * Posts the device token and user id as a JSON body with user_logout set to "0". Its reply is
     * only logged in onSuccess.
     */
    private void sendDeviceToken(String device_token, String user_id, String logged_out) {
        requestType = RequestType.SEND_REG_ID;

        JSONObject obj = new JSONObject();

        try {
            obj.put("devicetoken", device_token);
            obj.put("user_id", user_id);
            obj.put("user_logout", logged_out);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient inst = new ApiClient(this, getActivity());
        inst.postJsonRequest(1,
                "https://www.app.example/api/user/setdevicetoken", obj, false, false);
    }
}
