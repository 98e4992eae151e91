/*
 * Handles the outcome of a Facebook login for LoginFragment. Cancel and error each show a snackbar
 * and log out through LoginManager. Success starts an asynchronous Graph "me" request whose reply
 * is handled by ProfileFetchCallback.
 */
package com.renvidex;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

class LoginCallback implements FacebookCallback<LoginResult> {
    final LoginFragment loginFragment;

    LoginCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onCancel() {
        this.loginFragment.showSnackbar("Cancelled");
        // Logging out clears the SDK's current access token and profile after a cancelled attempt.
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {

        //Faceboook Login Response
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new ProfileFetchCallback(this));
        Bundle parameters = new Bundle();
        // Requests only the email and a 200-pixel-wide picture, which are the fields
        // ProfileFetchCallback reads.
        parameters.putString("fields", "email,picture.width(200)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onError(FacebookException exception) {
        this.loginFragment.showSnackbar("Something went wrong. Try Again..!!");
        LoginManager.getInstance().logOut();
    }
}
