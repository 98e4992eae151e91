/*
 * Clickable text span on the order success screen that asks it to resend the order confirmation
 * when tapped.
 */
package com.renvidex.order;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class OrderSuccessClickableSpan extends ClickableSpan {
    final OrderSuccess orderSuccess;

    OrderSuccessClickableSpan(OrderSuccess ordersuccess) {
        orderSuccess = ordersuccess;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is ignored; the request always goes through the screen the span was
        // built with.
        orderSuccess.resendConfirmation();
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        // Show the link text without an underline
        textpaint.setUnderlineText(false);
    }
}
