/*
 * Profile tracker tied to LoginFragment whose change callback has an empty body, so profile
 * changes trigger nothing.
 */
package com.renvidex;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

class NoOpProfileTracker extends ProfileTracker {
    final LoginFragment loginFragment;

    NoOpProfileTracker(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

    }
}
