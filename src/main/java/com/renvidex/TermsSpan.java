/*
 * Clickable span used in LoginFragment's text. A tap opens the terms page through
 * AppUtils.openCustomTab, and the text is drawn underlined.
 */
package com.renvidex;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.utils.AppUtils;

class TermsSpan extends ClickableSpan {
    final LoginFragment loginFragment;

    TermsSpan(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    /**
     * Opens the terms page in a custom tab from the fragment's getActivity().
     */
    @Override
    public void onClick(View view) {
        AppUtils.openCustomTab(this.loginFragment.getActivity(), Uri.parse("https://www.ticketsite.example/terms?from_android="));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super.updateDrawState is not called, so only the underline is applied and
        // ClickableSpan's link colour is not set here.
        ds.setUnderlineText(true);
    }
}
