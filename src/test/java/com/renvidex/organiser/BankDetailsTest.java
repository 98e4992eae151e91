/*
 * Checks the organiser's payout bank form: loading saved details, saving new ones, the order in
 * which empty fields are refused, and the offline message. open signs in as user 3 before building
 * the screen. Results are read from the store's bank_accounts table or from the latest toast.
 */
package com.renvidex.organiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.renvidex.R;
import com.renvidex.eventOrganiser.BankDetails;
import com.renvidex.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Payout bank details (BankDetails ← /api/bank/banklist, /api/bank/adddetails) and the form's checks. */
public class BankDetailsTest extends OrganiserScreens {

    /**
     * Signs in before building the activity, so the screen is created for that user.
     */
    private BankDetails open() {
        signIn("3", "Meera Iyer", "meera@bluefrog.example");
        return Robolectric.buildActivity(BankDetails.class, new Intent()).setup().get();
    }

    private static EditText field(BankDetails a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void saveDetailsAndSeeThemNextTime() {
        BankDetails screen = open();
        // With nothing saved yet, loading ends in a No Data Found toast, which marks the form as
        // ready to fill.
        waitUntil(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
        field(screen, R.id.et_benificiary_name).setText("Bluefrog Live Pvt Ltd");
        field(screen, R.id.et_bank_name).setText("HDFC Bank");
        field(screen, R.id.et_bank_account_number).setText("50100012345678");
        field(screen, R.id.et_ifsc_code).setText("HDFC0000123");
        field(screen, R.id.et_branch_address).setText("Lower Parel, Mumbai");
        // The current-account choice is stored as type 2.
        screen.findViewById(R.id.radio_current_account).performClick();
        screen.findViewById(R.id.bt_submit).performClick();
        waitUntil(() -> "Bank details saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> saved = StubServer.store().table("bank_accounts");
        assertEquals("3", saved.get(0).get("user_id"));
        assertEquals("2", saved.get(0).get("type"));

        // A new screen reloads the saved record and fills the form, including the account-type
        // radio.
        BankDetails again = Robolectric.buildActivity(BankDetails.class, new Intent()).setup().get();
        waitUntil(() -> field(again, R.id.et_ifsc_code).getText().toString().equals("HDFC0000123"));
        assertEquals("Bluefrog Live Pvt Ltd", field(again, R.id.et_benificiary_name).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.radio_current_account)).isChecked());
    }

    @Test
    public void emptyFieldsAreRefusedInTheCodesOrder() {
        BankDetails screen = open();
        // Choosing GST-registered makes the GST number required and checks it first. Its error
        // appears while the beneficiary field gets none, so checking stops at the first failure.
        screen.findViewById(R.id.radio_registered).performClick();
        screen.findViewById(R.id.bt_submit).performClick();
        assertEquals("Please fill valid Gst Number", String.valueOf(field(screen, R.id.et_gst_number).getError()));
        assertNull(field(screen, R.id.et_benificiary_name).getError());

        // Not registered skips the GST check, so the beneficiary name becomes the first refused
        // field.
        screen.findViewById(R.id.radio_not_registered).performClick();
        screen.findViewById(R.id.bt_submit).performClick();
        assertEquals("Please fill valid Benificiary Name", String.valueOf(field(screen, R.id.et_benificiary_name).getError()));

        field(screen, R.id.et_benificiary_name).setText("Bluefrog Live Pvt Ltd");
        field(screen, R.id.et_bank_name).setText("HDFC Bank");
        field(screen, R.id.et_bank_account_number).setText("50100012345678");
        // With the first three fields filled, the first error moves to the IFSC code and nothing
        // is saved.
        screen.findViewById(R.id.bt_submit).performClick();
        assertEquals("Please fill valid IFSC Code", String.valueOf(field(screen, R.id.et_ifsc_code).getError()));
        texts(screen);
        assertTrue(StubServer.store().table("bank_accounts").isEmpty());
    }

    @Test
    public void offlineSaysSoAndSendsNothing() {
        offline();
        BankDetails screen = open();
        assertEquals("Please Check Yor Internet Connection", ShadowToast.getTextOfLatestToast());
        field(screen, R.id.et_benificiary_name).setText("Bluefrog Live Pvt Ltd");
        field(screen, R.id.et_bank_name).setText("HDFC Bank");
        field(screen, R.id.et_bank_account_number).setText("50100012345678");
        field(screen, R.id.et_ifsc_code).setText("HDFC0000123");
        field(screen, R.id.et_branch_address).setText("Lower Parel, Mumbai");
        // Clears the toast raised on opening, so the next assertion proves that the submit itself
        // reported the missing connection.
        ShadowToast.reset();
        screen.findViewById(R.id.bt_submit).performClick();
        assertEquals("Please Check Yor Internet Connection", ShadowToast.getTextOfLatestToast());
        texts(screen);
        // While offline, the form sends nothing to the store.
        assertTrue(StubServer.store().table("bank_accounts").isEmpty());
    }
}
