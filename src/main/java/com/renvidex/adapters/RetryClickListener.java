package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.utils.SessionUtils;

/**
 * "Sign out" in the logout sheet: closes the sheet and tells the server that this device's token
 * is logged out; MyProfileAdapter.onSuccess then clears the local session.
 */
class RetryClickListener implements View.OnClickListener {
    final MyProfileAdapter adapter;
    final Dialog dialog;

    RetryClickListener(MyProfileAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        adapter.sendDeviceToken(SessionUtils.getRegId(), SessionUtils.getUserId(), "1");
    }
}
