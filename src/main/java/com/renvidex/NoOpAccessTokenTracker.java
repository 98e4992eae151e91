package com.renvidex;

import com.facebook.U;
import com.facebook.Y;

/**
 * Keeps the fragment reference but reacts to no token change, since the callback body is empty.
 */
class NoOpAccessTokenTracker extends Y {
    final LoginFragment loginFragment;

    NoOpAccessTokenTracker(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    protected void a(U oldAccessToken, U currentAccessToken) {

    }
}
