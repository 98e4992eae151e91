/*
 * Exercises the flights flow from a chosen flight to a booked ticket. The static helpers chain
 * together: FlightSearchTest.flightList gives a result list, review taps a row and confirms the
 * bottom sheet, passengers moves on to the passenger form, placeOrder fills it and picks a payment
 * option, and paidBooking reports a successful payment to reach the confirmation screen. Each step
 * checks the previous screen's started intent with peekNextStartedActivity, which leaves it
 * queued, before consuming it to build the next activity. The tests check texts, validation order,
 * dialog messages and the states shown once the server is stopped.
 */
package com.renvidex.flights;

import static com.renvidex.flights.FlightSearchTest.layout;
import static com.renvidex.flights.FlightSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.razorpay.PaymentResultListener;
import com.renvidex.AppTest;
import com.renvidex.R;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


/** Flights jobs 4–7: confirm and review, passengers and the order, the three ways to pay, the booked ticket. */
public class FlightBookingTest extends AppTest {

    /** BOM → DEL one way for one adult (economy), the first flight of the list, confirmed: the review screen. */
    static Activity review() {
        return review(0);
    }

    /** The same with that many children besides the adult. */
    static Activity review(int children) {
        // Journey type 1 is one way, matching what the search form sends when its one-way radio is
        // chosen. One adult plus the given children; the first row of the list is used.
        return review(FlightSearchTest.flightList(1, "BOM", "DEL", "2027-01-12", null, 1, children), 0);
    }

    /** The review screen of that row of the list, confirmed. */
    static Activity review(Activity list, int row) {
        RecyclerView rv = list.findViewById(R.id.rv_one_way_flight_list);
        // The row view exists only because flightList ran layout; without that, getChildAt would
        // return null.
        rv.getChildAt(row).findViewById(R.id.one_way_item_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_btn_buy).performClick();
        // Uses peek rather than get, so the intent stays queued for the next line to consume.
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Activity rev = Robolectric.buildActivity(ReviewFlightDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        MultiStateView state = rev.findViewById(R.id.flight_confirm_msv_container);
        // Waiting for CONTENT ensures the review data has loaded; layout then creates the views
        // the tests read.
        waitUntil(() -> state.getState() == ViewState.CONTENT);
        layout(rev);
        return rev;
    }

    static Activity passengers() {
        return passengers(0);
    }

    static Activity passengers(int children) {
        Activity rev = review(children);
        // The review screen's own buy button starts the passenger form, not the list's sheet.
        rev.findViewById(R.id.bottom_sheet_btn_buy).performClick();
        Activity pas = startNext(rev);
        layout(pas);
        return pas;
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void fillContactAndAdult(Activity pas) {
        type(pas, R.id.tv_contact_persion_name, "Asha Rao");
        type(pas, R.id.tv_contact_persion_phone_no, "9876543210");
        type(pas, R.id.tv_contact_persion_email, "asha@example.com");
        // Only the first adult row is filled: a title at spinner position 1, then first and last
        // name. The final layout runs pending main-looper work before the caller clicks.
        View row = ((RecyclerView) pas.findViewById(R.id.rv_adult_passenger_list)).getChildAt(0);
        ((Spinner) row.findViewById(R.id.id_spinner_title)).setSelection(1);
        ((EditText) row.findViewById(R.id.et_firstname)).setText("Asha");
        ((EditText) row.findViewById(R.id.et_last_name)).setText("Rao");
        layout(pas);
    }

    /**
     * Rethrows an AssertionError from waitUntil as a new one listing every visible text on the
     * activity's window, keeping the original as the cause, so a timeout shows which screen was
     * up.
     */
    static void waitFor(Activity a, java.util.function.BooleanSupplier cond) {
        try {
            waitUntil(cond);
        } catch (AssertionError e) {
            throw new AssertionError("screen: " + visibleTexts(a.getWindow().getDecorView()), e);
        }
    }

    /** The message of the code's message dialog (custom_dialog_layout), "" while none shows. */
    static String dialogText() {
        // Each step is null-checked. With no dialog yet, or a latest dialog that has no text1
        // view, the result is the empty string, which the tests treat as "no message".
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(R.id.text1);
        return t == null ? "" : t.getText().toString();
    }

    /** Places the order (Razorpay chosen) and waits until the checkout is opened. */
    static Activity placeOrder(Activity pas, int radio) {
        // Fills only what fillContactAndAdult sets, so any child rows stay empty. It returns right
        // after continue is clicked; callers do their own waiting for whatever the click starts.
        fillContactAndAdult(pas);
        pas.findViewById(radio).performClick();
        pas.findViewById(R.id.bottom_sheet_btn_continue).performClick();
        return pas;
    }

    @Test
    public void reviewShowsItineraryFaresAndRules() {
        Activity rev = review();
        assertEquals("Review Flight", text(rev, R.id.tv_trip_name));
        // IndiGo 6E 204, economy: 4500 base, 12 % tax.
        assertEquals("Rs. 4500.0", text(rev, R.id.id_base_fare_value));
        assertEquals("Rs. 540.0", text(rev, R.id.id_taxes_n_fare_value));
        assertTrue(visibleTexts(rev.findViewById(R.id.rl_flight_outbound_details)).toString(),
                visibleTexts(rev.findViewById(R.id.rl_flight_outbound_details)).contains("Mumbai"));
        // The fare-rules dialog fills its WebView through loadDataWithBaseURL; the shadow keeps
        // the last data passed in.
        rev.findViewById(R.id.tv_fare_rule).performClick();
        WebView rules = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("non-refundable fare"));
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        rev.findViewById(R.id.bottom_sheet_btn_buy).performClick();
        Intent next = shadowOf(rev).getNextStartedActivity();
        assertEquals(PassengerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("adult_count", 0));
        // A positive orderid shows the order already exists by the time the passenger form starts.
        assertTrue(next.getIntExtra("orderid", 0) > 0);
    }

    @Test
    public void anInternationalRoundTripReviewShowsBothLegsAndTheirFareRules() {
        // Emirates out, Air India back: one fare for both legs.
        Activity rev = review(FlightSearchTest.flightList(2, "BOM", "DXB", "2027-01-12", "2027-01-15", 1), 1);
        // Row 1 of the international round-trip list is the mixed-carrier pairing. Its inbound leg
        // must show Dubai, and its rules must name both carriers.
        assertTrue(visibleTexts(rev.findViewById(R.id.rl_flight_inbound_details)).toString(),
                visibleTexts(rev.findViewById(R.id.rl_flight_inbound_details)).contains("Dubai"));
        rev.findViewById(R.id.tv_fare_rule).performClick();
        String rules = shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(rules, rules.contains("Emirates") && rules.contains("Air India"));
    }

    @Test
    public void reviewOfAnUnknownSelectionShowsTheServerErrorState() {
        // An intent with no component, carrying a trace id the server cannot match, is enough to
        // build the review screen. The failed lookup must end in ERROR_SERVER, not content.
        Intent i = new Intent().putExtra("unique_id", "no-such-trace").putExtra("FlightType", "1").putExtra("total_amnt", "0");
        Activity rev = Robolectric.buildActivity(ReviewFlightDetailsActivity.class, i).setup().get();
        MultiStateView state = rev.findViewById(R.id.flight_confirm_msv_container);
        waitUntil(() -> state.getState() == ViewState.ERROR_SERVER);
    }

    @Test
    public void passengerFormShowsTheCodesChecks() {
        Activity pas = passengers();
        assertEquals("BOM - DEL", text(pas, R.id.tv_outbound_flight_source_destination));
        View go = pas.findViewById(R.id.bottom_sheet_btn_continue);
        // The checks run in a fixed order: contact name, then a 10-digit phone (the 5-digit
        // "98765" fails), then email, then each adult's names. Each click stops at the first
        // failing check.
        go.performClick();
        assertShows(pas, "Enter your valid name");
        type(pas, R.id.tv_contact_persion_name, "Asha Rao");
        type(pas, R.id.tv_contact_persion_phone_no, "98765");
        go.performClick();
        assertShows(pas, "Enter your valid 10 digit Mobile Number");
        type(pas, R.id.tv_contact_persion_phone_no, "9876543210");
        type(pas, R.id.tv_contact_persion_email, "asha@");
        go.performClick();
        assertShows(pas, "Enter your valid email");
        type(pas, R.id.tv_contact_persion_email, "asha@example.com");
        // A title alone, without first and last name, still fails the adult name check.
        View row = ((RecyclerView) pas.findViewById(R.id.rv_adult_passenger_list)).getChildAt(0);
        ((Spinner) row.findViewById(R.id.id_spinner_title)).setSelection(1);
        layout(pas);
        go.performClick();
        assertShows(pas, "Enter valid 1st adult passager name");
        // None of the failed clicks started an activity.
        assertEquals(null, shadowOf(pas).getNextStartedActivity());
    }

    @Test
    public void aChildWithOnlyATitleAndFirstNameGetsTheNameMessage() {
        Activity pas = passengers(1);
        fillContactAndAdult(pas);
        // The child row gets a title and first name but no last name, and the form reports that as
        // a missing child name.
        View child = ((RecyclerView) pas.findViewById(R.id.rv_child_passenger_list)).getChildAt(0);
        ((Spinner) child.findViewById(R.id.id_spinner_title)).setSelection(1);
        ((EditText) child.findViewById(R.id.et_firstname)).setText("Mira");
        layout(pas);
        pas.findViewById(R.id.bottom_sheet_btn_continue).performClick();
        assertShows(pas, "Enter valid 1st child passager name");
        assertEquals(null, shadowOf(pas).getNextStartedActivity());
    }

    /** Places the order with Razorpay and reports the checkout's success: the booking confirmation screen. */
    static Activity paidBooking() {
        // Places the order through the razorPay radio. The wait that follows covers the order call
        // that runs before the checkout starts.
        Activity pas = placeOrder(passengers(), R.id.radio_razorPay);
        waitFor(pas, () -> shadowOf(pas).peekNextStartedActivity() != null);
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(pas).getNextStartedActivity().getComponent().getClassName());
        // The checkout reports its result to the activity the way the SDK does.
        ((PaymentResultListener) pas).onPaymentSuccess("pay_T100");
        // The success callback leads to a second started activity, the booking confirmation, which
        // startNext builds.
        waitFor(pas, () -> shadowOf(pas).peekNextStartedActivity() != null);
        return startNext(pas);
    }

    @Test
    public void razorpayPaymentBooksTheOrder() {
        Activity pas = placeOrder(passengers(), R.id.radio_razorPay);
        waitFor(pas, () -> shadowOf(pas).peekNextStartedActivity() != null);
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(pas).getNextStartedActivity().getComponent().getClassName());
        ((PaymentResultListener) pas).onPaymentSuccess("pay_T100");
        waitFor(pas, () -> shadowOf(pas).peekNextStartedActivity() != null);
        Intent ticket = shadowOf(pas).getNextStartedActivity();
        assertEquals(BookingConfirmed.class.getName(), ticket.getComponent().getClassName());
        // The contact name typed on the form is passed on to the confirmation in the contact_name
        // extra.
        assertEquals("Asha Rao", ticket.getStringExtra("contact_name"));
        // The backend now holds the order as booked: placing it again is refused.
        pas.findViewById(R.id.bottom_sheet_btn_continue).performClick();
        // The repeated continue click must get the server's refusal, shown in the message dialog.
        waitFor(pas, () -> dialogText().startsWith("This Order is already completed."));
    }

    @Test
    public void bookingConfirmationShowsTheMailedTicketAndSavesIt() {
        Activity ticket = paidBooking();
        MultiStateView state = ticket.findViewById(R.id.flight_confirm_msv_container);
        // The confirmation loads the ticket before it shows content; layout then creates the
        // passenger rows that visibleTexts reads.
        waitFor(ticket, () -> state.getState() == ViewState.CONTENT);
        layout(ticket);
        assertEquals("Asha Rao", text(ticket, R.id.tv_passenger_name));
        // The PNR must be six capital letters or digits after the prefix.
        assertTrue(text(ticket, R.id.id_pnr_outbound), text(ticket, R.id.id_pnr_outbound).matches("PNR: [A-Z0-9]{6}"));
        assertTrue(visibleTexts(ticket.findViewById(R.id.rv_passenger_list)).toString().contains("Asha"));
        shadowOf(ticket.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View save = ticket.findViewById(R.id.bt_download_ticket);
        save.performClick();
        layout(ticket);
        save.performClick();
        // Only the toast after the second click is checked; it carries the target directory after
        // a fixed prefix.
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Ticket is saved to "));
        // The directory is cut from the toast text. It must hold exactly one file, whose name
        // starts with Ticket_, then the order_id extra, then an underscore.
        java.io.File[] files = new java.io.File(toast.substring("Ticket is saved to ".length())).listFiles();
        assertTrue(files != null && files.length == 1 && files[0].getName().startsWith("Ticket_" + ticket.getIntent().getStringExtra("order_id") + "_"));
        // A third click must see that the ticket is already saved and refuse to save it again.
        save.performClick();
        assertEquals("Ticket is already saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void razorpayFailuresShowTheCodesMessages() {
        Activity pas = placeOrder(passengers(), R.id.radio_razorPay);
        waitFor(pas, () -> shadowOf(pas).peekNextStartedActivity() != null);
        ((PaymentResultListener) pas).onPaymentError(0, "Payment Cancelled");
        // Read without waiting, so the error callback shows the cancel message at once.
        assertEquals("Looks like payment has been canceled. You can try again.", dialogText());
        // An empty payment id is no payment: the stand-in answers fails/fails.
        ((PaymentResultListener) pas).onPaymentSuccess("");
        // Unlike the cancel message, this one needs waitUntil, so it does not appear
        // synchronously.
        waitUntil(() -> dialogText().startsWith("Oops! Your Payment could not be completed"));
    }

    @Test
    public void paytmStandInAnswersUnpaid() {
        Activity pas = placeOrder(passengers(), R.id.radio_paytm);
        // The radio_paytm option ends in a message dialog, and no activity is started.
        waitFor(pas, () -> !dialogText().isEmpty());
        assertEquals("Error 0\nPaytm payments are not available in this build", dialogText());
        assertEquals(null, shadowOf(pas).getNextStartedActivity());
    }

    @Test
    public void mobikwikWalletPageOpensAndItsErrorPageShowsFailure() {
        Activity pas = placeOrder(passengers(), R.id.radio_mobikwik);
        waitFor(pas, () -> shadowOf(pas).peekNextStartedActivity() != null);
        // The radio_mobikwik option starts a screen whose WebView loads a page under the backend's
        // flights payment path.
        Activity wallet = startNext(pas);
        WebView web = wallet.findViewById(R.id.mobikwik_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(backend + "/flights/payment/"));
        // onPageFinished is called by hand with the error page URL, driving the client as a real
        // load would. That must switch the screen to the failure layout.
        shadowOf(web).getWebViewClient().onPageFinished(web, backend + "/flights/errorpage");
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.main_failure_layout).getVisibility());
        assertEquals("Contact us at support@bookings.example, also you can call at +91-5550100100", text(wallet, R.id.tv_sub_msg));
    }

    @Test
    public void placeOrderServerErrorShowsTheCodesState() {
        Activity pas = passengers();
        // StubServer is stopped after the form opens and before the order is placed, so the order
        // call fails. The dialog must still mention the order id.
        StubServer.stop();
        placeOrder(pas, R.id.radio_razorPay);
        waitFor(pas, () -> !dialogText().isEmpty());
        assertTrue(dialogText(), dialogText().contains(" Your order id is "));
    }
}
