/*
 * Turns Paytm payment SDK callbacks into actions on PassengerDetailsActivity. A successful
 * transaction response is handed to updatePaytmPayment. Failures, cancellations, connectivity
 * problems and authentication problems are shown through showMessageDialog, except a back-press
 * cancel, which shows a toast, and UI errors, which are only logged.
 */
package com.renvidex.flights;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renvidex.R;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PaytmCallbackHandler implements PaytmPaymentTransactionCallback {
    private final PassengerDetailsActivity activity;

    PaytmCallbackHandler(PassengerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void someUIErrorOccurred(String str) {
        Log.e("Paytm UI error:", str);
    }

    @Override
    public void networkNotAvailable() {
        activity.showMessageDialog(" Please check your internet connectivity and try again.", R.drawable.err_no_internet, false);
    }

    @Override
    public void onTransactionResponse(Bundle bundle) {
        try {
            // The response Bundle is copied key by key into a JSONObject; a value that JSONObject
            // rejects is skipped with a printed trace, and the remaining keys are still copied.
            JSONObject jSONObject = new JSONObject();
            for (String str : bundle.keySet()) {
                try {
                    jSONObject.put(str, bundle.get(str));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            // An empty bundle produces an empty object and no action at all.
            if (jSONObject.length() > 0) {
                Log.e("payTm success ", jSONObject.toString());
                // Success needs both STATUS and RESPCODE to match, ignoring case. A TXN_SUCCESS
                // with any other code, a missing key, or any STATUS other than the two tested
                // falls through every branch and gives no feedback.
                if (jSONObject.optString("STATUS").equalsIgnoreCase("TXN_SUCCESS") && jSONObject.optString("RESPCODE").equalsIgnoreCase("01")) {
                    activity.updatePaytmPayment(jSONObject);
                } else if (jSONObject.optString("STATUS").equalsIgnoreCase("TXN_FAILURE") && jSONObject.optString("RESPCODE").equalsIgnoreCase("325")) {
                    activity.showMessageDialog("Something went wrong. \n Please verify your mobile no. once \n OR \n try a new transaction.", R.drawable.ic_error_white, true);
                } else if (jSONObject.optString("STATUS").equalsIgnoreCase("TXN_FAILURE") && jSONObject.optString("RESPCODE").equalsIgnoreCase("14112")) {
                    activity.showMessageDialog(jSONObject.optString("RESPMSG") + " at support@ticketing.example, also you can call at +91-5550100000.", R.drawable.ic_error_white, false);
                } else if (jSONObject.optString("STATUS").equalsIgnoreCase("TXN_FAILURE")) {
                    // The generic failure shows the response code and the response message on
                    // separate lines.
                    activity.showMessageDialog("Error " + jSONObject.optString("RESPCODE") + "\n" + jSONObject.optString("RESPMSG"), R.drawable.ic_error_white, true);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown from updatePaytmPayment or showMessageDialog are caught here as
            // well and only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void clientAuthenticationFailed(String str) {
        activity.showMessageDialog(str, R.drawable.account_circle, false);
    }

    @Override
    public void onErrorLoadingWebPage(int i, String str, String str2) {
        // Only the first string argument is displayed; the int and the second string are not used.
        activity.showMessageDialog(str, R.drawable.session_expired_white, false);
    }

    @Override
    public void onBackPressedCancelTransaction() {
        Toast.makeText(activity, "Looks like you cancelled the payment. You can try again", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTransactionCancel(String str, Bundle bundle) {
        activity.showMessageDialog(str, R.drawable.ic_error_white, true);
    }
}
