// Stand-in for stripe-android (not served): only the members the app calls. validateCard checks
// what the real class checks first: 13-19 digits passing the Luhn sum, a month 1-12 and a
// 3-4 digit CVC.
package com.stripe.android.model;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? "" : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc == null ? "" : cvc.trim();
    }

    public boolean validateCard() {
        if (!number.matches("\\d{13,19}")) return false;
        int sum = 0;
        boolean doubleDigit = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (doubleDigit) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            doubleDigit = !doubleDigit;
        }
        return sum % 10 == 0 && expMonth != null && expMonth >= 1 && expMonth <= 12
                && expYear != null && cvc.matches("\\d{3,4}");
    }
}
