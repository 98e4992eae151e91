package com.renvidex;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

class LoginTokenTracker extends ProfileTracker {
    final ProfileFetchCallback profileCallback;

    LoginTokenTracker(ProfileFetchCallback profileCallback) {
        this.profileCallback = profileCallback;
    }

    /**
     * Hands over the new token, then calls stopTracking() on profileTracker, which is this same instance when
     * ProfileFetchCallback created it.
     */
    @Override
    protected void onCurrentProfileChanged(Profile oldAccessToken, Profile currentAccessToken) {
        this.profileCallback.loginCallback.loginFragment.handleFacebookProfile(currentAccessToken);
        this.profileCallback.loginCallback.loginFragment.profileTracker.stopTracking();
    }
}
