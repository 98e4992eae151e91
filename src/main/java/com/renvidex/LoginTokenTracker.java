package com.renvidex;

import com.facebook.U;
import com.facebook.Y;

class LoginTokenTracker extends Y {
    final ProfileFetchCallback profileCallback;

    LoginTokenTracker(ProfileFetchCallback profileCallback) {
        this.profileCallback = profileCallback;
    }

    /**
     * Hands over the new token, then calls b() on profileTracker, which is this same instance when
     * ProfileFetchCallback created it.
     */
    @Override
    protected void a(U oldAccessToken, U currentAccessToken) {
        this.profileCallback.loginCallback.loginFragment.handleFacebookProfile(currentAccessToken);
        this.profileCallback.loginCallback.loginFragment.profileTracker.b();
    }
}
