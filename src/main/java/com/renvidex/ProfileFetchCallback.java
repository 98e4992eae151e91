package com.renvidex;

import com.facebook.J;
import com.facebook.N;
import com.facebook.U;

import com.renvidex.session.SearchFilterState;

import org.json.JSONObject;

class ProfileFetchCallback implements J.c_2 {
    final LoginCallback loginCallback;

    ProfileFetchCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void a(JSONObject object, N response) {
        try {
            String email = object.optString("email");
            // optJSONObject returns null when "picture" or "data" is absent, so the chain throws
            // and the catch shows the error snackbar.
            String images = object.optJSONObject("picture").optJSONObject("data").optString("url");
            SearchFilterState.getInstance().setDepartDate(images);
            SearchFilterState.getInstance().setFromCity(email);

            // With no current token, handling is deferred to a LoginTokenTracker stored in
            // profileTracker. Otherwise the profile is handled immediately.
            if (U.g() == null) {
                LoginFragment loginFragment = this.loginCallback.loginFragment;
                loginFragment.profileTracker = new LoginTokenTracker(this);
            } else {
                this.loginCallback.loginFragment.handleFacebookProfile(U.g());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.loginCallback.loginFragment.showSnackbar("Something went wrong. Try again..!!");
        }
    }
}
