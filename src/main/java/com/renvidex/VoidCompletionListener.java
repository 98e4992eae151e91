/*
 * Completion listener for a result-less Task tied to LoginFragment; onComplete ignores both
 * success and failure.
 */
package com.renvidex;

class VoidCompletionListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final LoginFragment loginFragment;

    VoidCompletionListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
    }
}
