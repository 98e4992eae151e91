package com.renvidex;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

/**
 * Keeps the fragment reference but reacts to no token change, since the callback body is empty.
 */
class NoOpAccessTokenTracker extends ProfileTracker {
    final LoginFragment loginFragment;

    NoOpAccessTokenTracker(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldAccessToken, Profile currentAccessToken) {

    }
}
