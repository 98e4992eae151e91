/*
 * Runs the order screen end to end against StubServer. holdOrder posts a booking the way the event
 * screen does, openOrder starts OrderDetails on that order id, and fillBuyer and pay drive the
 * buyer form and payment choice. order reads the store's record to follow status changes. The
 * tests cover the hold countdown, several payment routes, an attendee form, buyer validation, a
 * free registration, an expired hold and an unknown order. Payment results that arrive from
 * outside the app are fed in directly, through the screen's callbacks or its web view client.
 */
package com.renvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.razorpay.Checkout;
import com.renvidex.R;
import com.renvidex.details.DetailsSupport;
import com.renvidex.stubserver.Json;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class OrderDetailsTest extends DetailsSupport {

    /** Books tickets (and any more form fields, e.g. a donation) the way EventDetails does (calculateAmount with book=1) and returns the held order's id. */
    static String holdOrder(String eventId, String ticketId, int quantity, String... more) throws Exception {
        // The booking goes straight to the calculateAmount endpoint over HTTP, not through the
        // app.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "/api/event/calculateAmount").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Only eventId, bookfrom, book and the quantity carry values. The quantity is keyed
        // ticketArray, with the ticket id inside URL-encoded brackets. Extra strings are appended
        // as they are, so each must start with & and already be URL-encoded.
        String form = "eventId=" + eventId + "&eventdate=&eventshowid=&eventcreatetype=&bookfrom=2&book=1&coupencode="
                + "&ticketArray%5B" + ticketId + "%5D=" + quantity + String.join("", more);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Keeps only the digits of the quoted orderId. The regex assumes a one-line body, and when
        // no orderId is present replaceAll returns the whole body unchanged instead of failing.
        return body.replaceAll(".*\"orderId\":\"(\\d+)\".*", "$1");
    }

    /** OrderDetails as EventDetails opens it (extra orderId), loaded. */
    static OrderDetails openOrder(String orderId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetails.class);
        i.putExtra("orderId", orderId);
        OrderDetails a = Robolectric.buildActivity(OrderDetails.class, i).setup().get();
        // The order loads behind the request's loading dialog (the state view stays as it was).
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A null dialog means none was shown, so the wait ends at once.
        waitFor(() -> loading == null || !loading.isShowing());
        return a;
    }

    /**
     * An empty string leaves a field blank, which theBuyerMustBeComplete relies on.
     */
    static void fillBuyer(Activity a, String name, String email, String mobile) {
        ((TextView) a.findViewById(R.id.et_name)).setText(name);
        ((TextView) a.findViewById(R.id.et_email)).setText(email);
        ((TextView) a.findViewById(R.id.et_mobile)).setText(mobile);
    }

    static void pay(Activity a, String label) {
        RadioGroup modes = a.findViewById(R.id.rg_payment);
        // Clicks every radio button whose text equals the label exactly. When nothing matches, no
        // mode is chosen here, yet proceed is still clicked.
        for (int i = 0; i < modes.getChildCount(); i++) {
            RadioButton b = (RadioButton) modes.getChildAt(i);
            if (b.getText().toString().equals(label)) b.performClick();
        }
        a.findViewById(R.id.btn_proceed).performClick();
    }

    /**
     * The map is the store's own record, so tests see later status changes through it and can edit
     * it, as the expiry test does with created_millis.
     */
    static Map<String, Object> order(String id) {
        return StubServer.store().orderById(id);
    }

    @Test
    public void theHeldOrderIsShownAndRazorpaysResultConfirmsIt() throws Exception {
        // Two tickets of one type, so the payable line shows the total for both.
        String id = holdOrder("1001", "10012", 2);
        OrderDetails a = openOrder(id);
        assertTrue(texts(a).contains("Jazz by the Bay"));
        assertTrue(texts(a).toString(), texts(a).contains("Amount Payable  INR 1998"));
        // The hold lasts 15 minutes from creation, so a fresh order's countdown reads 14:something
        // during its first minute.
        waitFor(() -> texts(a).stream().anyMatch(t -> t.startsWith("Complete your booking in 14:")));

        fillBuyer(a, "Asha Rao", "asha@example.com", "9820011111");
        pay(a, "Credit / Debit Card, Net Banking, UPI (Razorpay)");
        // Proceeding marks the order placed, with its payment mode, before the checkout activity
        // opens.
        waitFor(() -> "placed".equals(order(id).get("status")));
        assertEquals("razorpay", order(id).get("payment_mode"));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the payment can't complete here: Razorpay hands its result to the screen
        a.onPaymentError(Checkout.PAYMENT_CANCELED, "cancelled");
        // A cancelled payment only shows a dialog, and the order stays placed.
        assertTrue(latestDialogText().contains("Looks like you cancelled the payment."));
        assertEquals("placed", order(id).get("status"));

        // Success opens OrderSuccess with the same order id and stores the payment id on the
        // order.
        a.onPaymentSuccess("pay_TEST123");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent success = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderSuccess.class.getName(), success.getComponent().getClassName());
        assertEquals(id, success.getStringExtra("orderId"));
        assertEquals("success", order(id).get("status"));
        assertEquals("pay_TEST123", order(id).get("payment_id"));
    }

    @Test
    public void theEventsAttendeeFormIsFilledInAndKeptWithTheOrder() throws Exception {
        // Event 1014 carries an attendee form with these four fields, in this order.
        String id = holdOrder("1014", "10141", 1);
        OrderDetails a = openOrder(id);
        LinearLayout form = a.findViewById(R.id.attendeeLayout);
        assertEquals(List.of("Runner name", "Date of birth", "Medical certificate", "T-shirt size"), visibleTexts(form));
        field(form, "Runner name").setText("Asha Rao");
        field(form, "Date of birth").performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the stored answer is
        // 1990-05-12.
        date.updateDate(1990, 4, 12);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Picks the third entry of the size list that opens, which is stored as L.
        field(form, "T-shirt size").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        field(form, "Medical certificate").performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // From Gallery
        // Lets the gallery request start before its result is delivered. The returned content URI
        // becomes the certificate answer.
        idle(100);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        fillBuyer(a, "Asha Rao", "asha@example.com", "9820011111");
        pay(a, "Credit / Debit Card, Net Banking, UPI (Razorpay)");
        waitFor(() -> "placed".equals(order(id).get("status")));
        // Each answer records the ticket name, the attendee number, and the field label with its
        // value.
        assertEquals(List.of(answer("Runner name", "Asha Rao"), answer("Date of birth", "1990-05-12"),
                answer("Medical certificate", "content://media/external/images/media/7"), answer("T-shirt size", "L")), order(id).get("attendees"));
    }

    /**
     * Returns the view that follows the one showing the label, so each label must sit directly
     * before its input. A label missing from the form runs past the last child, where getChildAt
     * returns null and getText throws a NullPointerException.
     */
    private static TextView field(LinearLayout form, String label) {
        for (int i = 0; ; i++) if (((TextView) form.getChildAt(i)).getText().toString().equals(label)) return (TextView) form.getChildAt(i + 1);
    }

    private static Map<String, Object> answer(String field, String value) {
        // The attendee number is a Long so that this map equals the stored record, because Integer
        // 1 and Long 1 are not equal.
        return Json.obj("ticket", "10K", "attendee", 1L, "field", field, "value", value);
    }

    @Test
    public void paytmAndStripeAnswerUnpaidAndTheOrderStaysUnpaid() throws Exception {
        String id = holdOrder("1001", "10011", 1);
        OrderDetails a = openOrder(id);
        fillBuyer(a, "Asha Rao", "asha@example.com", "9820011111");
        // The wallet route ends in a mobile-verification dialog and takes no payment.
        pay(a, "Paytm Wallet");
        waitFor(() -> latestDialogText().contains("Please verify your mobile no."));
        assertEquals("placed", order(id).get("status"));

        a.errorDialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(a.isFinishing()); // back to the event, to book again

        String id2 = holdOrder("1001", "10011", 1);
        OrderDetails b = openOrder(id2);
        fillBuyer(b, "Asha Rao", "asha@example.com", "9820011111");
        // The card route opens a separate payment screen that shows the same amount as the order.
        pay(b, "Card (Stripe)");
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        Activity stripe = startNext(b);
        waitFor(() -> texts(stripe).contains("Amount Payable  INR 699"));
        ((TextView) stripe.findViewById(R.id.et_card_number)).setText("4242424242424242");
        ((TextView) stripe.findViewById(R.id.et_card_expiry)).setText("12/30");
        ((TextView) stripe.findViewById(R.id.et_card_cvc)).setText("123");
        // The card payment fails with a retry message, the order stays placed and no further
        // screen starts.
        stripe.findViewById(R.id.btn_pay).performClick();
        idle(500);
        assertTrue(texts(stripe).toString(), texts(stripe).contains("Something went wrong. Please try again"));
        assertEquals("placed", order(id2).get("status"));
        assertEquals(null, shadowOf(stripe).peekNextStartedActivity());
    }

    @Test
    public void mobikwikPageLeadsToOrderSuccessOnTheResultPage() throws Exception {
        String id = holdOrder("1001", "10011", 1);
        OrderDetails a = openOrder(id);
        fillBuyer(a, "Asha Rao", "asha@example.com", "9820011111");
        pay(a, "MobiKwik Wallet");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        MobikwikWallet wallet = (MobikwikWallet) startNext(a);
        // The wallet screen loads the backend's payment page for this order id.
        assertEquals(backend + "/payment/" + id, shadowOf(wallet.webView).getLastLoadedUrl());
        // the page the web view loads takes no wallet payment: the order stays unpaid
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(wallet.webView).getLastLoadedUrl()).openConnection();
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("INR 699<") && html.contains("Wallet payments are not available."));
        assertEquals("placed", order(id).get("status"));

        // the wallet's server ends on the app's own result pages
        shadowOf(wallet.webView).getWebViewClient().onPageFinished(wallet.webView, backend + "/ordersuccess/" + id);
        // A finished load of the ordersuccess page is enough to open OrderSuccess with the order
        // id.
        Intent success = shadowOf(wallet).getNextStartedActivity();
        assertEquals(OrderSuccess.class.getName(), success.getComponent().getClassName());
        assertEquals(id, success.getStringExtra("orderId"));

        // its Back link is the failure page
        shadowOf(wallet.webView).getWebViewClient().onPageFinished(wallet.webView, backend + html.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1"));
        assertTrue(texts(wallet).contains("Something went wrong. Please try again later."));
    }

    @Test
    public void theBuyerMustBeComplete() throws Exception {
        String id = holdOrder("1001", "10011", 1);
        OrderDetails a = openOrder(id);
        // A blank name is refused on the form itself and an invalid email through a dialog. In
        // both cases the order is never marked placed.
        fillBuyer(a, "", "asha@example.com", "9820011111");
        pay(a, "Paytm Wallet");
        waitFor(() -> texts(a).contains("Please fill in name, email and mobile number."));
        fillBuyer(a, "Asha Rao", "not-an-email", "9820011111");
        pay(a, "Paytm Wallet");
        waitFor(() -> latestDialogText().contains("Please enter a valid name, e-mail and mobile number."));
        assertEquals("pending", order(id).get("status"));
    }

    @Test
    public void aFreeRegistrationIsConfirmedWithoutPayment() throws Exception {
        // Event 1003's ticket is free, so the payment choices are hidden and proceed goes straight
        // to OrderSuccess.
        String id = holdOrder("1003", "10031", 1);
        OrderDetails a = openOrder(id);
        assertEquals(android.view.View.GONE, a.findViewById(R.id.rg_payment).getVisibility());
        fillBuyer(a, "Asha Rao", "asha@example.com", "9820011111");
        a.findViewById(R.id.btn_proceed).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(OrderSuccess.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("success", order(id).get("status"));
    }

    @Test
    public void whenTheHoldRunsOutTheFormSaysSoAndGoesBack() throws Exception {
        String id = holdOrder("1001", "10011", 1);
        // held 15 minutes from creation: make it one that was made 14:58 ago
        order(id).put("created_millis", System.currentTimeMillis() - (15 * 60 - 2) * 1000L);
        OrderDetails a = openOrder(id);
        // The order was created 898000 ms ago ((15 × 60 − 2) × 1000), which leaves 2 s of hold, so
        // 3500 ms of idling runs past expiry.
        idle(3500);
        assertTrue(texts(a).contains("Session expired"));
        assertTrue(latestDialogText(), latestDialogText().contains("Your booking session has expired. Please book again."));
        a.errorDialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void anUnknownOrderShowsTheServerErrorState() {
        // An order id the store lacks ends in the server-error state.
        OrderDetails a = openOrder("999999");
        waitFor(() -> ((MultiStateView) a.findViewById(R.id.msv_container)).getState() == ViewState.ERROR_SERVER);
    }
}
