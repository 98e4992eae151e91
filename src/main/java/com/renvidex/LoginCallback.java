package com.renvidex;

import android.os.Bundle;

import com.facebook.login.J;
import com.facebook.login.L;

class LoginCallback implements com.facebook.p<L> {
    final LoginFragment loginFragment;

    LoginCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onCancel() {
        this.loginFragment.showSnackbar("Cancelled");
        J.a().b();
    }

    @Override
    public void a(L loginResult) {

        //Faceboook Login Response
        com.facebook.J request = com.facebook.J.a(loginResult.a(), new ProfileFetchCallback(this));
        Bundle parameters = new Bundle();
        // Asks only for the fields ProfileFetchCallback reads: email and picture.data.url.
        parameters.putString("fields", "email,picture.width(200)");
        request.a(parameters);
        request.b();
    }

    @Override
    public void a(com.facebook.t exception) {
        this.loginFragment.showSnackbar("Something went wrong. Try Again..!!");
        J.a().b();
    }
}
