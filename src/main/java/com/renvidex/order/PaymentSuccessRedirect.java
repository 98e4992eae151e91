/*
 * Task that returns from the payment result screen to the main activity.
 */
package com.renvidex.order;

import android.content.Intent;

import com.renvidex.MainActivity;

class PaymentSuccessRedirect implements Runnable{
    final PaymentSuccess paymentSuccess;
    PaymentSuccessRedirect(PaymentSuccess paymentsuccess) {
        paymentSuccess = paymentsuccess;
    }
    @Override
    public void run()
    {
        Intent intent = new Intent(paymentSuccess.getApplicationContext(), MainActivity.class);
        // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, so a running main activity is reused and the
        // screens above it are finished.
        intent.addFlags(0x4000000);
        paymentSuccess.startActivity(intent);
    }
}
