/*
 * Receives payment SDK results for the order screen and turns each one into an action there: a
 * success notification, an error dialog, or a flag set for later. The response bundle is copied
 * into JSON and then classified by its STATUS and RESPCODE values. The other callbacks pass the
 * SDK's message or a fixed text to the screen's error dialog, each with its own icon and boolean
 * argument.
 */
package com.renvidex.order;

import android.os.Bundle;
import android.util.Log;

import com.renvidex.R;

import org.json.JSONException;
import org.json.JSONObject;

class PaytmCallback implements com.paytm.pgsdk.PaytmPaymentTransactionCallback {

    final OrderDetails details;

    PaytmCallback(OrderDetails details) {
        this.details = details;
    }

    @Override
    public void someUIErrorOccurred(String message) {
        // UI errors are only logged; no dialog is shown.
        Log.d("someUIErrorOccurred :",message);
    }

    @Override
    public void networkNotAvailable() {
        details.showErrorDialog(" Please check your internet connectivity and try again.", R.drawable.err_no_internet, false);
    }

    @Override
    public void onTransactionResponse(Bundle response) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Every bundle entry is copied. A value that JSONObject rejects is skipped, and the
            // remaining entries are still copied.
            for (String key : response.keySet()) {
                try {
                    jsonObject.put(key, response.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // An empty bundle counts as no response, and nothing happens.
            boolean isValid = jsonObject.length() > 0;
            if (isValid) {
                Log.e("payTm success ", jsonObject.toString());
                // Success needs STATUS TXN_SUCCESS together with RESPCODE 01, both compared
                // ignoring case. A success status with any other code falls through every branch
                // and shows nothing.
                if (jsonObject.optString("STATUS").equalsIgnoreCase("TXN_SUCCESS") && jsonObject.optString("RESPCODE").equalsIgnoreCase("01")) {
                    details.sendNotification(jsonObject);
                } else if (jsonObject.optString("STATUS").equalsIgnoreCase("TXN_FAILURE") && jsonObject.optString("RESPCODE").equalsIgnoreCase("325")) {
                    details.showErrorDialog("Something went wrong. \n Please verify your mobile no. once \n OR \n try a new transaction.", R.drawable.ic_error_white, true);
                } else if (jsonObject.optString("STATUS").equalsIgnoreCase("TXN_FAILURE") && jsonObject.optString("RESPCODE").equalsIgnoreCase("14112")) {
                    // The server's RESPMSG is shown first, with support contact details appended.
                    details.showErrorDialog(jsonObject.optString("RESPMSG") + " at support@ticketing.example, also you can call at +91-9000000000.", R.drawable.ic_error_white, false);
                } else if (jsonObject.optString("STATUS").equalsIgnoreCase("TXN_FAILURE") && jsonObject.optString("RESPCODE").equalsIgnoreCase("141")) {
                    Log.d("Paytm error", "141");
                    // This case shows no dialog now; it only sets showFailureOnResume.
                    details.showFailureOnResume = true;
                } else if (jsonObject.optString("STATUS").equalsIgnoreCase("TXN_FAILURE")) {
                    // Any other failure code is put into the text as is, so the user sees "Error"
                    // followed by the raw RESPCODE.
                    details.showErrorDialog("Error " + jsonObject.optString("RESPCODE") + "\n Please verify your mobile no. once \n OR \n try a new transaction.", R.drawable.ic_error_white, true);
                }
            }
        }catch(Exception e){
            // Any other exception during classification is printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void clientAuthenticationFailed(String message) {
        details.showErrorDialog(message, R.drawable.account_circle, false);
    }

    @Override
    public void onErrorLoadingWebPage(int errorCode, String description, String failingUrl) {
        details.showErrorDialog(description, R.drawable.session_expired_white, false);
    }

    @Override
    public void onBackPressedCancelTransaction() {
        details.showErrorDialog("Looks like you cancelled the payment. You can try again. ", R.drawable.ic_error_white, false);
    }

    @Override
    public void onTransactionCancel(String message, Bundle response) {
        // Only timerEnabled is cleared, and only while the timer is running. timerState itself is
        // left unchanged.
        if (details.timerState == OrderDetails.TimerState.RUNNING) {
            details.timerEnabled = false;
        }
        details.showErrorDialog(message, R.drawable.ic_error_white, true);
    }
}
