/*
 * Handles the Graph "me" reply. It stores the picture URL with setDepartDate and the email with
 * setFromCity on the SearchFilterState singleton. It then passes the Facebook Profile to
 * LoginFragment.handleFacebookProfile: directly if one is already current, otherwise through a
 * LoginTokenTracker once the profile changes. Any exception shows a retry snackbar.
 */
package com.renvidex;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;

import com.renvidex.session.SearchFilterState;

import org.json.JSONObject;

class ProfileFetchCallback implements GraphRequest.GraphJSONObjectCallback {
    final LoginCallback loginCallback;

    ProfileFetchCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            String email = object.optString("email");
            // optJSONObject returns null when "picture" or "data" is missing, so the next call
            // throws a NullPointerException that the catch below turns into the snackbar.
            String images = object.optJSONObject("picture").optJSONObject("data").optString("url");
            SearchFilterState.getInstance().setDepartDate(images);
            SearchFilterState.getInstance().setFromCity(email);

            // With no profile loaded yet, the new LoginTokenTracker is stored in the fragment's
            // profileTracker so it can deliver the profile and then stop itself.
            if (Profile.getCurrentProfile() == null) {
                LoginFragment loginFragment = this.loginCallback.loginFragment;
                loginFragment.profileTracker = new LoginTokenTracker(this);
            } else {
                this.loginCallback.loginFragment.handleFacebookProfile(Profile.getCurrentProfile());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.loginCallback.loginFragment.showSnackbar("Something went wrong. Try again..!!");
        }
    }
}
