package com.renvidex;

import android.util.Log;

import com.renvidex.home.Renvidex;

class InstanceIdListener implements d.c.a.a.h.c_2<com.google.firebase.iid.a_2> {
    final LoginFragment loginFragment;

    InstanceIdListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    /**
     * On success the token is stored in pendingUser and logged. On failure only a warning is
     * logged, so pendingUser keeps its previous value.
     */
    @Override
    public void a(d.c.a.a.h.h_2<com.google.firebase.iid.a_2> task) {
        if (task.e()) {
            this.loginFragment.pendingUser = task.b().a();
            Log.d("Token Login", this.loginFragment.pendingUser);

            return;
        }
        Log.w(Renvidex.TAG, "getInstanceId failed", task.a());
    }
}
