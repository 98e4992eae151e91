/*
 * On a click, asks ChangePassword to fetch the email for its stored token; any exception is
 * printed and swallowed so the click cannot crash the screen.
 */
package com.renvidex.home;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePassword changePassword;

    ChangePasswordClickListener(ChangePassword changePassword) {
        this.changePassword = changePassword;
    }

    @Override
    public void onClick(View v) {
        try {
            changePassword.fetchEmail(changePassword.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
