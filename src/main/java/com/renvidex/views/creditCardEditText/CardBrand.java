/*
 * Fixed set of six card brands, each carrying the display label used for its brand entry.
 */
package com.renvidex.views.creditCardEditText;

public enum CardBrand {
    VISA("Visa"),
    MASTER_CARD("MasterCard"),
    AMERICAN_EXPRESS("American Express"),
    DINERS_CLUB("Diners Club"),
    DISCOVER("Discover"),
    JCB("JCB");

    public final String label;

    CardBrand(String label) {
        this.label = label;
    }
}
