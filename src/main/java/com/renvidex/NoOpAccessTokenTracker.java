/*
 * Access-token tracker tied to LoginFragment whose change callback has an empty body, so token
 * changes trigger nothing.
 */
package com.renvidex;

class NoOpAccessTokenTracker extends com.facebook.AccessTokenTracker {
    final LoginFragment loginFragment;

    NoOpAccessTokenTracker(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    protected void onCurrentAccessTokenChanged(com.facebook.AccessToken oldAccessToken, com.facebook.AccessToken currentAccessToken) {

    }
}
