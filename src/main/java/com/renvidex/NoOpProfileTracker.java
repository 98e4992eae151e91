package com.renvidex;

/**
 * Keeps the fragment reference but reacts to no profile change, since the callback body is empty.
 */
class NoOpProfileTracker extends com.facebook.AccessTokenTracker {
    final LoginFragment loginFragment;

    NoOpProfileTracker(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    protected void onCurrentAccessTokenChanged(com.facebook.AccessToken oldProfile, com.facebook.AccessToken currentProfile) {

    }
}
