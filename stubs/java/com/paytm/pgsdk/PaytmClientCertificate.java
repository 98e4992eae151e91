// Stand-in for the Paytm PG SDK (com.paytm.pgsdk, not served): optional client certificate (callers pass null).
package com.paytm.pgsdk;

public class PaytmClientCertificate {
    public PaytmClientCertificate(String password, String fileName) {
    }
}
