/*
 * Receives the result of a Firebase instance-ID lookup for LoginFragment. On success it writes the
 * token into the fragment's pendingUser and logs it; on failure it logs a warning with the task's
 * exception.
 */
package com.renvidex;

import android.util.Log;

import com.renvidex.home.Renvidex;

class InstanceIdListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult> {
    final LoginFragment loginFragment;

    InstanceIdListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult> task) {
        if (task.isSuccessful()) {
            this.loginFragment.pendingUser = task.getResult().getToken();
            Log.d("Token Login", this.loginFragment.pendingUser);

            return;
        }
        Log.w(Renvidex.TAG, "getInstanceId failed", task.getException());
    }
}
