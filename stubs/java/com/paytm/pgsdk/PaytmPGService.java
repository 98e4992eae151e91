// Stand-in for the Paytm PG SDK (com.paytm.pgsdk, not served): the SDK is not in this build, so every
// transaction answers unpaid (TXN_FAILURE).
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {
    private final boolean production;
    private PaytmOrder order;

    private PaytmPGService(boolean production) {
        this.production = production;
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService(true);
    }

    public synchronized void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    /**
     * Ignores the context and both flags, opens no payment page and answers at once, copying
     * ORDER_ID into ORDERID when it is set.
     */
    public synchronized void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                                     PaytmPaymentTransactionCallback callback) {
        if (callback == null)
            return;
        Bundle response = new Bundle();
        if (order != null && order.getRequestParamMap().get("ORDER_ID") != null)
            response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPCODE", "0");
        response.putString("RESPMSG", "Paytm payments are not available in this build");
        callback.onTransactionResponse(response);
    }
}
