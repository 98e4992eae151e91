/*
 * Clickable span used in LoginFragment's text. A tap opens the privacy policy through
 * AppUtils.openCustomTab, and the text is drawn underlined.
 */
package com.renvidex;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.utils.AppUtils;

class PrivacyPolicySpan extends ClickableSpan {
    final LoginFragment loginFragment;

    PrivacyPolicySpan(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    /**
     * Opens the privacy policy page in a custom tab from the fragment's getActivity().
     */
    @Override
    public void onClick(View view) {
        AppUtils.openCustomTab(this.loginFragment.getActivity(), Uri.parse("https://www.ticketsite.example/privacy-policy?from_android="));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super.updateDrawState is not called, so only the underline is applied and
        // ClickableSpan's link colour is not set here.
        ds.setUnderlineText(true);
    }
}
