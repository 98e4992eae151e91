package com.renvidex;

/**
 * Completion callback with an empty body, so the task's success or failure is ignored.
 */
class VoidCompletionListener implements d.c.a.a.h.c_2<Void> {
    final LoginFragment loginFragment;

    VoidCompletionListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void a(d.c.a.a.h.h_2<Void> task) {
    }
}
