/*
 * Clickable text span that opens the terms page in a custom tab and draws its text underlined.
 */
package com.renvidex.order;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.utils.AppUtils;

class TermsSpan extends ClickableSpan {

    final OrderDetails details;

    TermsSpan(OrderDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View textView) {
        AppUtils.openCustomTab(details, Uri.parse("https://www.ticketing.example/terms?from_android="));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's default link colour is not applied; only the
        // underline is set.
        ds.setUnderlineText(true);
    }
}
