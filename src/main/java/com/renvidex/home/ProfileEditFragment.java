/*
 * Shows the signed-in user's profile and lets them edit and upload it. A JSON fetch fills the
 * name, mobile, email, location and profile image. The edit button switches between a read-only
 * state (tag 5) and an editing state (tag 6); a second tap validates name and mobile and starts
 * UpdateProfileTask, which posts a multipart body. Picking an image goes through a bottom dialog,
 * a runtime permission check, a camera or gallery intent and then onActivityResult, which stores a
 * resized file path and uploads at once. The fetch and the upload both finish in
 * updateProfileData, which reads the submitting flag to leave editing state after an upload.
 */
package com.renvidex.home;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.UserProfile;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.search.SearchLocation;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance receives every kind of event here: ApiClient callbacks as the JsonCallback, taps on
 * all clickable views, pull-to-refresh, and app-bar offset changes. Every handler therefore shares
 * the fields below.
 */
public class ProfileEditFragment extends Fragment implements JsonCallback,
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener {


    /**
     * Holds one value. loadProfile sets it before each fetch so that onObjectResponse can tell
     * which request produced the JSON it receives.
     */
    enum RequestType {
        USER_PROFILE
    }

    /**
     * Blocking dialog shown while UpdateProfileTask runs. showProgressDialog creates it lazily and
     * can replace it.
     */
    private Dialog progressDialog;
    /**
     * Side length passed to Picasso's resize for the profile image. It is computed once in
     * onViewCreated.
     */
    private int imageSizePx;
    /**
     * Stays null until loadProfile sends its first request. onObjectResponse switches on it.
     */
    private ProfileEditFragment.RequestType requestType;

    private Toolbar toolbar;
    private TextInputEditText nameInput;
    private TextInputEditText mobileInput;
    private TextInputLayout nameLayout;
    private TextInputLayout mobileLayout;
    private ImageView bannerImage;
    private ImageView editImageButton;
    private ImageView editProfileButton;
    private CircleImageView profileImage;
    private TextView emailText;
    private TextView locationText;
    private TextView changeLocationText;
    private MultiStateView stateView;
    private CoordinatorLayout mainLayout;
    /**
     * Read from the session in onViewCreated only when logged in. While it is null or empty,
     * loadProfile and uploadProfile do nothing.
     */
    private String userId;
    /**
     * URL handed in through the "profile_image" argument. It is shown at once, before the profile
     * fetch completes.
     */
    private String profileImageUrl;
    private SwipeRefreshLayout swipeContainer;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private View parallaxView;
    private CardView personalizeCard;
    private CardView changePasswordCard;
    /**
     * Local file paths of picked images after resizing. An empty value means uploadProfile adds no
     * file part. Only onActivityResult sets these, and nothing resets them, so a later upload
     * sends the same file again.
     */
    private String profileImagePath = "";
    private String bannerImagePath = "";
    /**
     * Set by showImageSourceDialog. onActivityResult reads it to decide whether a picked image
     * updates the profile image (true) or the banner (false).
     */
    private boolean editingProfileImage = false;
    /**
     * Set by uploadProfile before the task starts. It is cleared by updateProfileData or by the
     * failure branch of onPostExecute, and it marks the next profile result as coming from an
     * upload rather than a plain fetch.
     */
    private boolean submitting = false;
    /**
     * Built on the main thread by uploadProfile and read by UpdateProfileTask on a worker thread.
     * Each upload replaces it with a fresh body.
     */
    private MultipartEntity multipartBody = null;
    /**
     * Single-item lists passed to EventPhotoGallery when the matching image is tapped.
     * updateProfileData refills profileImages each time profile data arrives.
     */
    private ArrayList<MediaItem2> profileImages = new ArrayList<>();
    private ArrayList<MediaItem2> bannerImages = new ArrayList<>();


    /**
     * Passed to stateView in onViewCreated as its tap-to-retry handler.
     */
    private View.OnClickListener retryListener = new RetryClickListener2(this);


    /**
     * Shows a full-width dialog at the bottom of the screen with gallery and camera choices. The
     * flag is stored first because the chosen image only arrives later, in onActivityResult, which
     * reads it. The click listeners are attached after show() and receive both the dialog and its
     * layout.
     */
    private void showImageSourceDialog(boolean isProfileImage) {
        editingProfileImage = isProfileImage;
        // first we will create the dialog view
        View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.edit_profile_dialog_layout, null);
        LinearLayout galleryLayout = dialogLayout.findViewById(R.id.gallery_layout);
        LinearLayout cameraLayout = dialogLayout.findViewById(R.id.camera_layout);
        Dialog photoDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        photoDialog.setContentView(dialogLayout);
        photoDialog.setCancelable(true);
        photoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT width plus BOTTOM gravity makes the dialog span the lower edge of the
        // screen like a sheet.
        photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        photoDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        photoDialog.setOnShowListener(new DialogShowListener4(this, dialogLayout));
        photoDialog.show();
        cameraLayout.setOnClickListener(new CameraPermissionClickListener(this, dialogLayout, photoDialog));
        galleryLayout.setOnClickListener(new GalleryDialogClickListener(this, dialogLayout, photoDialog));
    }

    /**
     * Fetches the profile for userId. The refresh spinner is stopped first, and stateView and
     * swipeContainer are handed to ApiClient for the request. requestType is set before the call
     * so the reply is handled as USER_PROFILE. With no connection, the network-error view is shown
     * and the image controls are hidden, as onError also does. Exceptions, such as a call made
     * before the views are bound, are logged and swallowed.
     */
    final void loadProfile() {
        try{

            if (userId != null && userId.length() > 0) {
                swipeContainer.setRefreshing(false);
                ApiClient apiClient = new ApiClient(this, getActivity(), mainLayout);

                if (AppUtils.checkInternetConnection(getActivity(), true, mainLayout)) {
                    // The parallax view stays hidden while the profile loads.
                    parallaxView.setVisibility(View.GONE);
                    stateView.setState(ViewState.CONTENT);
                    requestType = ProfileEditFragment.RequestType.USER_PROFILE;
                    // userId is appended directly to the request path.
                    apiClient.getJsonRefreshRequest("https://www.app.example/api/myprofile/" +
                            userId, false, stateView, swipeContainer);
                } else {
                    stateView.setState(ViewState.ERROR_NETWORK);
                    editImageButton.setVisibility(View.GONE);
                    profileImage.setVisibility(View.GONE);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Posts multipartBody to the update endpoint on a background thread and gives the text result
     * to onPostExecute on the main thread. doInBackground returns a string on every path: the
     * response body on HTTP 200, otherwise a fixed message or an "Error Occurred" message. The
     * fixed and error messages are not JSON, so they end in the catch of onPostExecute.
     */
    private class UpdateProfileTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            BasicHttpParams params2 = new BasicHttpParams();
            // 300000 ms is 300 seconds, or five minutes. It applies to both the connect timeout
            // and the socket-read timeout, so a slow image upload has up to five minutes for each.
            int timeoutConnection = 300000;
            HttpConnectionParams.setConnectionTimeout(params2, timeoutConnection);
            int timeoutSocket = 300000;
            HttpConnectionParams.setSoTimeout(params2, timeoutSocket);
            AbstractHttpClient httpClient = new DefaultHttpClient(params2);

            try {

                HttpPost httpPost = new HttpPost(Renvidex.rewriteUrl("https://www.app.example/api/updateprofile"));
                httpPost.setParams(params2);
                httpPost.setEntity(multipartBody);
                HttpResponse response = httpClient.execute(httpPost);

                int statusCode = response.getStatusLine().getStatusCode();

                // Any other status, including other 2xx codes, returns the fixed message instead
                // of the body.
                if (statusCode == 200) {
                    InputStream inputStream = response.getEntity().getContent();

                    // The body is decoded as UTF-8, and 8 is the reader's buffer size in
                    // chars. Each line gets a trailing "\n", which JSON parsing accepts as
                    // whitespace.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            inputStream, "UTF-8"), 8);

                    StringBuilder builder1 = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        builder1.append(line + "\n");
                    }
                    inputStream.close();
                    return builder1.toString();
                }
                return "Invalid response from server";
            } catch (Exception e) {
                e.printStackTrace();
                return "Error Occurred: " + e.getMessage();
            } finally {
                // Runs on every exit, including the early returns and the error path. It shuts
                // down the connection manager of this per-call client.
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so the blocking dialog
            // is already up when the network work starts.
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dismissProgressDialog();

            try {
                // A non-JSON result from doInBackground makes this constructor throw, which leads
                // to the server-error handling below.
                JSONObject rootObj = new JSONObject(s);
                // Success is recognised only by this exact message, compared without case. Any
                // other message leaves the screen unchanged, with submitting still true.
                if (rootObj.optString("message") != null && rootObj.optString("message").equalsIgnoreCase("Profile has been updated")) {
                    JSONObject dataObj = rootObj.optJSONObject("data");

                    // An absent or empty data object also skips the update. Fields are copied as
                    // returned, without the trimming, %20 encoding and "null" filtering that
                    // onObjectResponse applies.
                    if (dataObj != null && dataObj.length() > 0) {
                        UserProfile userProfile = new UserProfile();
                        userProfile.setId(dataObj.optString("id"));
                        userProfile.setName(dataObj.optString("name"));
                        userProfile.setEmail(dataObj.optString("email"));
                        userProfile.setMobile(dataObj.optString("mobile"));
                        userProfile.setProfileImage(dataObj.optString("profile_image"));
                        userProfile.setProfileBanner(dataObj.optString("profile_banner"));
                        userProfile.setStatus(dataObj.optString("status"));
                        userProfile.setIsBanned(dataObj.optString("is_banned"));
                        userProfile.setProfileId(dataObj.optString("profile_id"));
                        userProfile.setProfileUrl(dataObj.optString("profile_url"));
                        userProfile.setFacebookUrl(dataObj.optString("facebook_url"));
                        userProfile.setLinkedinUrl(dataObj.optString("linkedin_url"));
                        userProfile.setGoogleplusUrl(dataObj.optString("googleplus_url"));
                        userProfile.setTwitterUrl(dataObj.optString("twitter_url"));
                        userProfile.setOrganizationName(dataObj.optString("organization_name"));
                        updateProfileData(userProfile);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any parse or update failure, the server-error state is shown and submitting
                // is cleared, so a later fetch is not mistaken for an upload result.
                stateView.setState(ViewState.ERROR_SERVER);
                submitting = false;
                AppUtils.showAndDismissSnackbar("Sorry! something wrong with Acme server, please try again later", mainLayout, getActivity());
            }


        }
    }

    /**
     * Builds the multipart body from userId, the current text of both fields, any picked image
     * files, and four social-link fields. It then starts UpdateProfileTask. No validation happens
     * here: validateAndUpload checks the fields first, but onActivityResult calls this directly
     * after an image pick.
     */
    private void uploadProfile() {
        try{
            if(userId != null && userId.length() > 0){
                multipartBody = new MultipartEntity();

                multipartBody.addPart("userid", new StringBody(userId));
                multipartBody.addPart("name", new StringBody(nameInput.getText()
                        .toString()));
                multipartBody.addPart("mobile", new StringBody(mobileInput.getText()
                        .toString()));
                // A file part is added only when a path was recorded, so an upload without a
                // picked image sends only the text parts.
                if (profileImagePath != null && profileImagePath.length() > 0) {
                    multipartBody.addPart("profile_image", new FileBody(new File(profileImagePath)));
                }
                if (bannerImagePath != null && bannerImagePath.length() > 0) {
                    multipartBody.addPart("profile_banner", new FileBody(new File(bannerImagePath)));
                }
                // These four parts are sent as empty strings on every upload, whatever the profile
                // currently holds.
                multipartBody.addPart("facebook_url", new StringBody(""));
                multipartBody.addPart("linkedin_url", new StringBody(""));
                multipartBody.addPart("googleplus_url", new StringBody(""));
                multipartBody.addPart("twitter_url", new StringBody(""));



                if (multipartBody != null) {
                    // Set before the task starts so that updateProfileData, when it runs for this
                    // upload's result, shows the success message and leaves editing state.
                    submitting = true;
                    // THREAD_POOL_EXECUTOR lets the upload run alongside other AsyncTasks, such as
                    // SvgLoadTask, instead of queueing behind them on the default serial executor.
                    new UpdateProfileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The capture intent carries no output URI, so the camera returns a small bitmap in the "data"
     * extra, which the 1600 branch of onActivityResult reads. If no app can handle the intent, the
     * resolveActivity check skips the launch instead of letting startActivityForResult throw.
     */
    void openCamera(){
        Intent m_intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (m_intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(m_intent, 1600);
        }
    }


    void openGallery(){
        Intent mIntent;
        if (Build.VERSION.SDK_INT >= 19) {
            mIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_GET_CONTENT);
        }
        mIntent.setType("image/*");
        if (mIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(mIntent, "Select"),
                    1500);
        }
    }
    /**
     * Name is checked before mobile, so only the first failing field gets focus and the error
     * message. The upload starts only when both checks pass.
     */
    private void validateAndUpload() {
        if (!validateName()) {
            return;
        }
        if (!validateMobile()) {
            return;
        }
        uploadProfile();
    }


    /**
     * Trims the input and rejects it when empty or shorter than 10 characters, showing the same
     * error and focusing the field in both cases. For example, "98765" (5 characters) fails and
     * "9876543210" (10) passes. Length is the only rule applied. The method returns true only
     * after clearing any earlier error.
     */
    private boolean validateMobile() {
        String mobile = mobileInput.getText().toString().trim();
        if (!mobile.isEmpty()) {
                if (mobile.toString().length() < 10) {
                    mobileLayout.setErrorEnabled(true);
                    mobileLayout.setError(getActivity().getResources().getString(com.renvidex.R.string.err_msg_mob));
                    focusView(mobileInput);
                    return false;
                } else {
                    mobileLayout.setError(null);
                    mobileLayout.setErrorEnabled(false);
                }

        } else {
            mobileLayout.setErrorEnabled(true);
            mobileLayout.setError(getActivity().getResources().getString(com.renvidex.R.string.err_msg_mob));
            focusView(mobileInput);
            return false;
        }
        return true;
    }
    /**
     * Text made only of whitespace counts as empty. A passing check clears any earlier error and
     * disables the error slot.
     */
    private boolean validateName() {
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(getActivity().getResources().getString(R.string.err_msg_name));
            focusView(nameInput);
            return false;
        } else {
            nameLayout.setError(null);
            nameLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * True on API 21 and later, the level at which ViewAnimationUtils.createCircularReveal, used
     * by animateDialogReveal, becomes available.
     */
    final boolean isLollipopOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Removes the listener that onResume adds, so the app bar sends no offset callbacks while
     * paused and each resume registers it only once.
     */
    @Override
    public void onPause() {
        // Wrapped so that a failure here still lets super.onPause() run.
        try{
            appBarLayout.removeOnOffsetChangedListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try{
            appBarLayout.addOnOffsetChangedListener(this);
            // A non-empty value from getCheckInDate() is shown as the location and copied,
            // trimmed, into the event type, tag filter and sort label. It is then cleared to "",
            // so each value is applied only once.
            if(SearchFilterState.getInstance().getCheckInDate()!=null && SearchFilterState.getInstance().getCheckInDate().length() > 0){
                locationText.setText(SearchFilterState.getInstance().getCheckInDate());
                SearchFilterState.getInstance().setEventType(SearchFilterState.getInstance().getCheckInDate().trim());
                SearchFilterState.getInstance().setTagFilter(SearchFilterState.getInstance().getCheckInDate().trim());
                SearchFilterState.getInstance().setSortLabel(SearchFilterState.getInstance().getCheckInDate().trim());
                SearchFilterState.getInstance().setCheckInDate("");
                hideKeyboard(locationText);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        super.onResume();
    }


    public void dismissProgressDialog() {
        try {
            // Called from onPostExecute once the upload result is back. Any exception from the
            // check or from dismiss is logged and ignored.
            if (progressDialog != null || progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        ActivityOptionsCompat options;
        // A single handler serves every clickable view in the layout, dispatched by view id.
        switch (v.getId()) {
            case R.id.edit_profile:
                // Tag 5 marks read-only state; it is set in onViewCreated and again after a
                // successful upload. Any other tag means editing state, so this same button then
                // submits. The cast unboxes the Integer tag.
                if((int)v.getTag() == 5){

                    // set tag for edit profile button
                    editProfileButton.setTag(6);
                    // set the icon
                    editProfileButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_check));

                    // show the image edit button
                    editImageButton.setVisibility(View.VISIBLE);
                    // The fields are non-focusable in read-only state. Making them focusable here
                    // is what allows typing.
                    mobileInput.setFocusable(true);
                    mobileInput.setFocusableInTouchMode(true);
                    nameInput.setFocusable(true);
                    nameInput.setFocusableInTouchMode(true);
                    nameInput.requestFocus();
                    if(!nameInput.getText().toString().isEmpty()){
                        // Puts the cursor after the existing name so typing appends to it.
                        nameInput.setSelection(nameInput.getText().toString().length());
                    }
                }else{
                    // validate the fields and upload the data
                    validateAndUpload();
                }

                break;
            case R.id.personalize_card:
                // The personalize and change-password cards each open their activity with the same
                // slide animation.
                intent = new Intent(getActivity(),UserCategoryInterest.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.pull_in_right,
                        R.anim.push_out_left);
                break;
            case R.id.change_password_card :
                intent = new Intent(getActivity(),ChangePassword.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.pull_in_right,
                        R.anim.push_out_left);
                break;
            case R.id.tv_change_loc:
                intent = new Intent(getActivity(), SearchLocation.class);
                // SearchLocation is opened with isEvent set to true, using a popup animation
                // instead of a slide.
                intent.putExtra("isEvent", true);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.popup_show,
                        R.anim.no_anim);
                break;
            case R.id.banner_image:
                // The gallery opens only when the list has items. The shared-element name
                // "gallery" links the tapped view to the gallery's transition. The transition
                // bundle is passed only on API 16 and later.
                if(bannerImages != null && bannerImages.size() > 0){
                    intent = new Intent(getActivity(), EventPhotoGallery.class);
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), bannerImage, "gallery");
                    intent.putParcelableArrayListExtra("placeList", bannerImages);
                    intent.putExtra("position", 0);
                    if (Build.VERSION.SDK_INT >= 16) {
                        getActivity().startActivity(intent, options.toBundle());
                    } else {
                        getActivity().startActivity(intent);
                    }
                    getActivity().overridePendingTransition(R.anim.pull_in_right,
                            R.anim.push_out_left);
                }
                break;
            case R.id.profile_image:
                // Same flow as the banner case, but uses the profile image view and the
                // profileImages list filled by updateProfileData.
                if(profileImages != null && profileImages.size() > 0){
                    intent = new Intent(getActivity(), EventPhotoGallery.class);
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), profileImage, "gallery");
                    intent.putParcelableArrayListExtra("placeList", profileImages);
                    intent.putExtra("position", 0);
                    if (Build.VERSION.SDK_INT >= 16) {
                        getActivity().startActivity(intent, options.toBundle());
                    } else {
                        getActivity().startActivity(intent);
                    }
                    getActivity().overridePendingTransition(R.anim.pull_in_right,
                            R.anim.push_out_left);
                }
                break;
            case R.id.img_edit_profile:
                // Opens the source dialog for the profile image, so editingProfileImage becomes
                // true.
                showImageSourceDialog(true);
                break;
        }
}

    @Override
    public void onObjectResponse(JSONObject rootObj) {
        switch (requestType) {
            case USER_PROFILE:
                try {
                    UserProfile userProfile = new UserProfile();
                    userProfile.setId(rootObj.optString("id"));
                    userProfile.setName(rootObj.optString("name"));
                    userProfile.setEmail(rootObj.optString("email"));
                    if (rootObj.optString("mobile") != null && !rootObj.optString("mobile").equalsIgnoreCase("null")) {
                        userProfile.setMobile(rootObj.optString("mobile"));
                    }
                    // Example: " my pic.jpg " is trimmed to "my pic.jpg" and becomes
                    // "my%20pic.jpg", which can then be loaded as a URL.
                    userProfile.setProfileImage(rootObj.optString("profile_image").trim().replaceAll(" ", "%20"));
                    userProfile.setProfileBanner(rootObj.optString("profile_banner").trim().replaceAll(" ", "%20"));
                    userProfile.setStatus(rootObj.optString("status"));
                    userProfile.setIsBanned(rootObj.optString("is_banned"));
                    userProfile.setProfileId(rootObj.optString("profile_id"));
                    userProfile.setProfileUrl(rootObj.optString("profile_url"));
                    userProfile.setFacebookUrl(rootObj.optString("facebook_url"));
                    userProfile.setLinkedinUrl(rootObj.optString("linkedin_url"));
                    userProfile.setGoogleplusUrl(rootObj.optString("googleplus_url"));
                    if(rootObj.optString("twitter_url") != null && !rootObj.optString("twitter_url").equalsIgnoreCase("null")){
                        userProfile.setTwitterUrl(rootObj.optString("twitter_url"));
                    }
                    userProfile.setOrganizationName(rootObj.optString("organization_name"));

                    updateProfileData(userProfile);
                    // The content state is set only after updateProfileData has filled the views.
                    stateView.setState(ViewState.CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                    stateView.setState(ViewState.ERROR_SERVER);
                    editImageButton.setVisibility(View.GONE);
                    profileImage.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both the fetch path and the upload path end here. User details are saved to the session
     * first. When the login type is "facebook" and getDepartDate() is non-empty, that value is
     * saved as the image instead of the profile's own. The method then updates the views and,
     * after an upload, returns the screen to read-only state.
     */
    public void updateProfileData(UserProfile profile){
        try{
            if(SearchFilterState.getInstance().getLoginType() !=null && SearchFilterState.getInstance().getLoginType().equalsIgnoreCase("facebook")  && SearchFilterState.getInstance().getDepartDate() != null
                    && SearchFilterState.getInstance().getDepartDate().length() > 0){
                String pic = SearchFilterState.getInstance().getDepartDate();
                SessionUtils.saveUserDetails(profile.getId(),profile.getName(),profile.getEmail(),profile.getMobile(),pic);
            }else {
                SessionUtils.saveUserDetails(profile.getId(), profile.getName(), profile.getEmail(), profile.getMobile(), profile.getProfileImage());
            }

            // update the profile image
            if (profile.getProfileImage() != null && profile.getProfileImage().length() > 0) {
                // Restores the profile image opacity that onRefresh lowered to 0.6.
                profileImage.setAlpha(1.0f);
                // Cleared first so the list holds exactly one item, however often data arrives.
                profileImages.clear();
                MediaItem2 mediaItem = new MediaItem2();
                mediaItem.setTitle("");
                mediaItem.setDescription("");
                if(SearchFilterState.getInstance().getLoginType() !=null && SearchFilterState.getInstance().getLoginType().equalsIgnoreCase("facebook") && SearchFilterState.getInstance().getDepartDate() != null
                        && SearchFilterState.getInstance().getDepartDate().length() > 0) {
                    // In the facebook case the gallery shows the image stored in the session
                    // rather than the server's.
                    mediaItem.setImageUrl(SessionUtils.getProfileImage());
                }else {
                    mediaItem.setImageUrl(profile.getProfileImage());
                }
                profileImages.add(mediaItem);
                try {
                    // URLs ending in .svg go to SvgLoadTask instead of Picasso. Only the profile's
                    // own URL is checked here.
                    if(profile.getProfileImage().endsWith(".svg")){
                        new SvgLoadTask(getActivity(), profileImage).execute(profile.getProfileImage());
                    }else {
                        // The session image is loaded at imageSizePx square. The other branch does
                        // not resize; it applies the ImageUtils.loaderFor transform instead.
                        if(SearchFilterState.getInstance().getDepartDate() != null && SearchFilterState.getInstance().getDepartDate().length() > 0 && SearchFilterState.getInstance().getLoginType().equalsIgnoreCase("facebook")){
                            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(SessionUtils.getProfileImage());
                            request.noFade();
                            request.placeholder(AppUtils.randomDefaultBackground());
                            request.resize(imageSizePx,imageSizePx);
                            request.error(R.drawable.event_default_bg);
                            request.into(profileImage);
                        }else {

                            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(profile.getProfileImage());
                            request.noFade();
                            request.placeholder(AppUtils.randomDefaultBackground());
                            request.transform(ImageUtils.loaderFor(profileImage));
                            request.error(R.drawable.event_default_bg);
                            request.into(profileImage);
                        }
                    }


                } catch (OutOfMemoryError ex1) {
                    ex1.printStackTrace();
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }

            } else {
                // With no image URL, the bundled dummy photo is shown.
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(R.drawable.dummy_photo);
                request.noFade();
                request.placeholder(AppUtils.randomDefaultBackground());
                request.error(R.drawable.event_default_bg);
                request.into(profileImage);
            }

            // update email
            emailText.setText(profile.getEmail());

            // update name
            if (profile.getName() != null && profile.getName().length() > 0) {
                nameInput.setText(profile.getName());
            }

            // update mobile no
            if (profile.getMobile() != null && profile.getMobile().length() > 0) {
                mobileInput.setText(profile.getMobile());
            }

            // update the location
            if (SessionUtils.hasLocation()) {
                if (SessionUtils.getLocation() != null && SessionUtils.getLocation().length() > 0) {
                    locationText.setText(SessionUtils.getLocation().trim());
                }else{
                    locationText.setText("India");
                }
            }else{
                locationText.setText("India");
            }

            // show tutorial
            if(!SessionUtils.isProfileTutorialShown()){
                showTutorial();
            }

            // After an upload, the same read-only setup as onViewCreated is applied: tag 5, edit
            // icon, hidden image button and non-focusable fields.
            if(submitting){
                submitting = false;
                AppUtils.showSuccessSnackbar("Profile updated successfully", mainLayout, getActivity());
                editProfileButton.setTag(5);
                editProfileButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_edit));
                editImageButton.setVisibility(View.GONE);
                nameInput.setFocusable(false);
                nameInput.setFocusableInTouchMode(false);
                mobileInput.setFocusable(false);
                mobileInput.setFocusableInTouchMode(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(JSONArray rootArray) {

    }


    @Override
    public void onError(String error) {
        try {
            if (!error.equalsIgnoreCase(getResources().getString(R.string.no_connection))) {
                stateView.setState(ViewState.ERROR_SERVER);
            } else {
                stateView.setState(ViewState.ERROR_NETWORK);
            }
            editImageButton.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reuses the dialog only while it is showing; otherwise a new one is created. Content and
     * cancelability are set on every call, and the dialog cannot be cancelled, so it stays up
     * until dismissProgressDialog runs.
     */
    public void showProgressDialog() {
        if (progressDialog == null ||
                !progressDialog.isShowing()) {
            progressDialog = new Dialog(getActivity(), R.style.MyTheme);
        }
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.show();
    }


    /**
     * Points a tap target at the edit_profile button, found through the activity rather than the
     * fragment's view. Any failure, such as the view not being found yet, is logged and ignored.
     */
    public void showTutorial() {
        try{

            FragmentActivity activity = getActivity();
            com.getkeepsafe.taptargetview.TapTarget target = com.getkeepsafe.taptargetview.TapTarget.forView(getActivity().findViewById(R.id.edit_profile), "Edit profile", "Tap here to edit your info");
            target.cancelable(true);
            target.drawShadow(true);
            target.titleTextDimen(R.dimen.title_text_size);
            target.tintTarget(true);
            com.getkeepsafe.taptargetview.TapTargetView.showFor(activity, target, new ImageLoadListener(this));


        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Opens the gallery at once when READ_EXTERNAL_STORAGE is already granted; otherwise asks for
     * it.
     */
    private void checkStoragePermission(Context context) {
        // first check if permissions was granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            requestStoragePermission(context);
        }
    }

    /**
     * If the user denied camera access before, a rationale dialog comes first and its positive
     * button is handled by CameraPermissionClick. Otherwise the permission is requested with code
     * 1700, which onRequestPermissionsResult handles.
     */
    @TargetApi(23)
    private void requestCameraPermission(Context context) {
        // show the reason first if the user denied it before
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Camera permission is necessary");
            builder.setPositiveButton(android.R.string.yes, new CameraPermissionClick(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    1700);
        }

    }


    @TargetApi(23)
    private void requestStoragePermission(Context context) {

        // context is cast to Activity, so callers must pass an Activity. Without a rationale, the
        // request goes out with code 1800.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            //Show Information about why you need the permission
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("External storage permission is necessary");
            builder.setPositiveButton(android.R.string.yes, new PermissionDialogClickListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();


        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1800);

        }
    }


    /**
     * Hides the keyboard for whichever view currently has focus in the activity. When nothing has
     * focus, getCurrentFocus returns null and the resulting NullPointerException is caught.
     */
    private void hideKeyboard(View view) {
        try {
            View v = getActivity().getCurrentFocus();
            InputMethodManager mgr = (InputMethodManager) Renvidex.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * The soft keyboard is requested only when the view actually took focus. This is what
     * invalid-field handling uses to draw the user to the field.
     */
    private void focusView(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }


    @Override
    public void onRefresh() {
        // Both images are dimmed to 0.6 opacity as a loading cue before reloading.
        // updateProfileData restores the profile image to full opacity.
        bannerImage.setAlpha(0.6f);
        profileImage.setAlpha(0.6f);
        loadProfile();
    }



    /**
     * Opens the camera at once when CAMERA is already granted; otherwise asks for it.
     */
    private void checkCameraPermission(Context context) {
        // first check if permissions was granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            requestCameraPermission(context);
        }

    }


    @Override
    public void onAttach(Context context) {
        // Lets this fragment receive menu callbacks, which onOptionsItemSelected needs for the
        // toolbar's home item.
        setHasOptionsMenu(true);
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.edit_profile_layout_new, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item acts as the back button; every other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The host activity must be MainActivity because of the casts below. Views are bound and
     * listeners set. The text fields start non-focusable and the edit button starts with tag 5,
     * matching read-only state. Any image URL passed in arguments is shown immediately, then
     * loadProfile fetches the full profile. Exceptions are logged and leave the screen partly set
     * up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try{

            // get the toolbar
            toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            ((MainActivity)Objects.requireNonNull(getActivity())).setupToolbar(toolbar, "Edit Profile", true);
            ((MainActivity)getActivity()).setHomePending(true);

            collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
            appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
            stateView = view.findViewById(R.id.msv_container);
            stateView.setOnTapToRetryClickListener(retryListener);
            swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
            swipeContainer.setOnRefreshListener(this);
            swipeContainer.setColorSchemeResources(R.color.colorAccent,
                    R.color.colorPrimary,
                    R.color.gplus_color_2,
                    R.color.colorPrimaryDark);
            mainLayout = view.findViewById(R.id.main_layout);
            editImageButton = view.findViewById(R.id.img_edit_profile);
            editImageButton.setVisibility(View.GONE);
            editProfileButton = view.findViewById(R.id.edit_profile);
            editProfileButton.setTag(5);
            bannerImage = view.findViewById(R.id.banner_image);
            parallaxView = view.findViewById(R.id.parallax_img_view);
            parallaxView.setVisibility(View.GONE);
            locationText = view.findViewById(R.id.tv_location);
            changeLocationText = view.findViewById(R.id.tv_change_loc);
            profileImage = view.findViewById(R.id.profile_image);
            nameLayout = view.findViewById(R.id.nameLayout);
            mobileLayout = view.findViewById(R.id.mobLayout);
            nameInput = view.findViewById(R.id.et_name);
            mobileInput = view.findViewById(R.id.et_mobile);
            nameInput.addTextChangedListener(new FieldWatcher(nameInput));
            mobileInput.addTextChangedListener(new FieldWatcher(mobileInput));
            emailText = view.findViewById(R.id.tv_email);
            personalizeCard = view.findViewById(R.id.personalize_card);
            changePasswordCard = view.findViewById(R.id.change_password_card);

            // add the listeners
            editImageButton.setOnClickListener(this);
            changeLocationText.setOnClickListener(this);
            personalizeCard.setOnClickListener(this);
            changePasswordCard.setOnClickListener(this);
            editProfileButton.setOnClickListener(this);
            nameInput.setFocusable(false);
            nameInput.setFocusableInTouchMode(false);
            mobileInput.setFocusable(false);
            mobileInput.setFocusableInTouchMode(false);
            profileImage.setOnClickListener(this);
            bannerImage.setOnClickListener(this);


            collapsingToolbar.setTitle("Edit Profile");
            collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
             // Divides the pixel dimension by the screen density, giving a dp count that is then
             // used as the resize size. For example, 300 px at density 3.0 gives 100.
             imageSizePx = (int) (getActivity().getResources().getDimension(R.dimen.edit_img_height) / getActivity().getResources().getDisplayMetrics().density);


            // When logged out, userId is not set, so the loadProfile call below sends no request.
            if(!SessionUtils.isLoggedOut()){

                // get the userId
                userId = SessionUtils.getUserId();


                // if arguments were passed, show the given profile image
                if(getArguments() != null) {

                    // load user image
                    if(getArguments().getString("profile_image") != null && getArguments().getString("profile_image").length() > 0) {
                        // Argument URLs ending in .svg are decoded by SvgLoadTask; other URLs load
                        // through Picasso at imageSizePx square.
                        profileImageUrl = getArguments().getString("profile_image");
                        try {
                            if (profileImageUrl.endsWith(".svg")) {
                                new SvgLoadTask(getActivity(), profileImage).execute(profileImageUrl);
                            } else {
                                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(profileImageUrl);
                                request.noFade();
                                request.resize(imageSizePx,imageSizePx);
                                request.placeholder(AppUtils.randomDefaultBackground());
                                request.error(R.drawable.event_default_bg);
                                request.into(profileImage);
                            }
                        } catch (OutOfMemoryError ex1) {
                            ex1.printStackTrace();
                        }
                    }else {
                        // set the default image
                        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(R.drawable.dummy_photo);
                        request.noFade();
                        request.placeholder(AppUtils.randomDefaultBackground());
                        request.error(R.drawable.event_default_bg);
                        request.into(profileImage);
                    }
                }else{
                    // set the default image
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(R.drawable.dummy_photo);
                    request.noFade();
                    request.placeholder(AppUtils.randomDefaultBackground());
                    request.error(R.drawable.event_default_bg);
                    request.into(profileImage);
                }

            }
            // Runs after all views are bound because loadProfile uses swipeContainer, stateView
            // and the image views.
            loadProfile();



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try{
            // verticalOffset is 0 only when the app bar is fully expanded; collapsing gives
            // negative values. Pull-to-refresh is therefore enabled only at the top, so a downward
            // drag elsewhere moves the app bar instead.
            swipeContainer.setEnabled(verticalOffset == 0);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @TargetApi(21)
    void animateDialogReveal(View rootView, boolean revealContainer, final Dialog photoDialog, String from) {
        try {
            final View myView = rootView.findViewById(R.id.edit_prof_dialog_layout);

            int width = myView.getWidth();
            int height = myView.getHeight();
            float maxRadius = (float) Math.sqrt(width * width / 4 + height * height / 4);

            Animator anim;
            if (revealContainer) {
                anim = ViewAnimationUtils.createCircularReveal(myView, width / 2, height / 2, 0, maxRadius);
                // The view is made visible right after the reveal animator is created and before
                // it starts, so it appears as the circle grows.
                myView.setVisibility(View.VISIBLE);
                anim.start();
            } else {
                anim = ViewAnimationUtils.createCircularReveal(myView, width / 2, height / 2, maxRadius, 0);
                anim.addListener(new DialogDismissAnimatorListener(this, photoDialog, myView, from));
                anim.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Each request asks for a single permission, so only the first result is checked. An empty
        // results array, as after an interrupted request, counts as denied and shows the snackbar.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 1700:
                // Check for the camera permission
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Code 1700 is the camera request from requestCameraPermission; granting it
                    // opens the camera directly.
                    openCamera();
                } else {
                    // Permission is denied by the user
                    AppUtils.showAndDismissSnackbar("please allow camera permission", mainLayout , getActivity());
                }
                break;
            case 1800:
                // Check for the external storage permission
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Code 1800 is the storage request from requestStoragePermission; granting it
                    // opens the gallery directly.
                    openGallery();
                } else {
                    // Permission is denied by the user
                    AppUtils.showAndDismissSnackbar("please allow gallery permission", mainLayout , getActivity());
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        super.onActivityResult(requestCode, resultCode, data);

            try {
                getActivity();
                if (resultCode == Activity.RESULT_OK) {

                    switch (requestCode) {
                        case 1500:
                            uri = data.getData();
                            if (editingProfileImage) {
                                // The picked URI is resolved to a file path and resized. If
                                // resizing yields nothing, the raw URI path is used instead.
                                profileImagePath = ImageUtils.resizeImage(getPathFromUri(uri), getActivity());
                                if (profileImagePath == null || profileImagePath.isEmpty()) {
                                    profileImagePath = uri.getPath();
                                }
                                profileImage.setImageURI(uri);
                            } else {

                                bannerImagePath = ImageUtils.resizeImage(getPathFromUri(uri), getActivity());
                                if (bannerImagePath == null || bannerImagePath.isEmpty()) {
                                    bannerImagePath = uri.getPath();
                                }

                                bannerImage.setImageURI(uri);
                            }
                            uploadProfile();
                            break;
                        case 1600:
                            // The camera's small result bitmap is saved to MediaStore so that it
                            // gets a URI and a file path like a gallery pick. Only the resized
                            // path is stored here, with no fallback.
                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                            uri = saveBitmapToUri(getActivity(), bitmap);
                            String path = getPathFromUri(uri);
                            if (editingProfileImage) {
                                profileImage.setImageURI(uri);
                                profileImagePath = ImageUtils.resizeImage(path, getActivity());
                            } else {
                                bannerImage.setImageURI(uri);
                                bannerImagePath = ImageUtils.resizeImage(path, getActivity());
                            }
                            uploadProfile();
                            break;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }


    }

    /**
     * Inserts the bitmap into MediaStore with the title "Title" and parses the returned string
     * into a content URI. The JPEG stream filled at quality 100 is not passed on.
     */
    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Resolves a content URI to a file path by querying its DATA column and reading the first row.
     * The cursor is closed in finally, whether or not the read succeeds.
     */
    public String getPathFromUri(Uri uri){
        // look up the file path of the picked image
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        try {
            int columnIndex = cursor.getColumnIndex(projection[0]);
            cursor.moveToFirst();
            String filePath = cursor.getString(columnIndex);
            return filePath;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }



    /**
     * Re-runs the matching validation after every change, so error messages appear and clear while
     * the user types. It also fires when updateProfileData sets the text.
     */
    private class FieldWatcher implements TextWatcher {

        private View view;

        private FieldWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int before, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher is chosen by the id of the view it was built with; views with any other
            // id are ignored.
            switch (view.getId()) {

                case R.id.et_mobile:
                    validateMobile();
                    break;

                case R.id.et_name:
                    validateName();
                    break;

            }
        }
    }


}
