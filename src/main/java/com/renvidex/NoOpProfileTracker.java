package com.renvidex;

/**
 * Keeps the fragment reference but reacts to no profile change, since the callback body is empty.
 */
class NoOpProfileTracker extends com.facebook.k {
    final LoginFragment loginFragment;

    NoOpProfileTracker(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    protected void a(com.facebook.b_2 oldProfile, com.facebook.b_2 currentProfile) {

    }
}
