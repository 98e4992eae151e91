/*
 * Walks a tour booking from the availability screen through the cart and traveller form to payment
 * and the order-success page. Along the way it checks prices, validation messages and the booking
 * the server stores. The helpers chain: availability opens a tour's detail and presses Buy,
 * travellers and travelDate set the inputs, and grades asks for availability. Then cart adds the
 * first grade and opens the cart, and checkout presses check-out and waits for the form. Each
 * helper starts the activity its click launched and lays it out before returning, because later
 * view lookups need bound rows. Before each test the shared search filter state is reset through
 * TourBrowseTest.
 */
package com.renvidex.destinations;

import static com.renvidex.destinations.TourBrowseTest.detail;
import static com.renvidex.destinations.TourBrowseTest.layout;
import static com.renvidex.destinations.TourBrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.razorpay.PaymentResultListener;
import com.renvidex.AppTest;
import com.renvidex.R;
import com.renvidex.stubserver.Json;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Destinations jobs 5–8: availability and add to cart, the cart, travellers and checkout, order success. */
public class TourBookingTest extends AppTest {

    @org.junit.Before
    public void freshFilterState() throws Exception {
        // Reuses TourBrowseTest's reset, which clears the filter singleton by reflection, so a
        // choice made in an earlier test does not carry over.
        new TourBrowseTest().freshFilterState();
    }

    /**
     * Works like waitUntil, but on timeout the error also lists every visible text of the
     * activity's window, so a failed wait shows what the screen held.
     */
    static void waitFor(Activity a, BooleanSupplier cond) {
        try {
            waitUntil(cond);
        } catch (AssertionError e) {
            throw new AssertionError("screen: " + visibleTexts(a.getWindow().getDecorView()), e);
        }
    }

    /** The tour's detail, "Buy": the availability screen. */
    static Activity availability(String code) {
        // The detail screen is opened and awaited first, because the Buy button is only pressed on
        // a loaded detail.
        Activity d = detail(code);
        d.findViewById(R.id.dest_btn_buy).performClick();
        Activity a = startNext(d);
        layout(a);
        return a;
    }

    /**
     * Sets one age band's traveller count. band is the row index in the age-band list, and count
     * is the spinner position, which the tests treat as the count itself: position 2 gives "2
     * Adults" in the cart.
     */
    static void travellers(Activity a, int band, int count) {
        RecyclerView bands = a.findViewById(R.id.rv_age_bands);
        ((Spinner) bands.getChildAt(band).findViewById(R.id.sp_age_band_quantity)).setSelection(count);
        layout(a);
    }

    /**
     * month is zero-based as in DatePickerDialog, so 0 is January. The dialog is the latest one
     * the click showed, and idling the looper lets the date listener update the screen after the
     * positive button.
     */
    static void travelDate(Activity a, int year, int month, int day) {
        a.findViewById(R.id.tv_availability_travel_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Presses check availability and waits until the container shows CONTENT and the grade list
     * has an adapter; rows can only be read once both hold.
     */
    static RecyclerView grades(Activity a) {
        a.findViewById(R.id.btn_check_availability).performClick();
        MultiStateView s = a.findViewById(R.id.availability_msv);
        waitFor(a, () -> s.getState() == ViewState.CONTENT && ((RecyclerView) a.findViewById(R.id.rv_tour_grades)).getAdapter() != null);
        layout(a);
        return a.findViewById(R.id.rv_tour_grades);
    }

    /** Two adults on the Dubai dhow cruise (Wednesday 13 Jan 2027), first grade added: the cart screen. */
    static Activity cart() {
        Activity a = availability("5002DXB_CRUISE");
        travellers(a, 0, 2);
        travelDate(a, 2027, 0, 13);
        // The add-to-cart request answers later, so the test waits until an activity start is
        // queued before taking it.
        grades(a).getChildAt(0).findViewById(R.id.btn_add_to_cart).performClick();
        waitFor(a, () -> shadowOf(a).peekNextStartedActivity() != null);
        Activity cart = startNext(a);
        MultiStateView s = cart.findViewById(R.id.dest_cart_msv_container);
        // Any state other than LOADING ends the wait, so a cart that fails to load is still
        // returned and the caller's assertions report it.
        waitFor(cart, () -> s.getState() != ViewState.LOADING);
        layout(cart);
        return cart;
    }

    /**
     * Walks the view tree recursively and writes the text only into EditTexts that are still
     * empty, leaving filled fields alone. This lets the test fill whatever traveller fields the
     * form builds at run time.
     */
    static void fillEmpty(View v, String s) {
        if (v instanceof EditText && ((EditText) v).getText().length() == 0) ((EditText) v).setText(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) fillEmpty(((ViewGroup) v).getChildAt(i), s);
    }

    static Activity checkout() {
        Activity cart = cart();
        cart.findViewById(R.id.check_out_btn).performClick();
        waitFor(cart, () -> shadowOf(cart).peekNextStartedActivity() != null);
        Activity form = startNext(cart);
        MultiStateView s = form.findViewById(R.id.travellers_msv_container);
        // The form is used only once its container reaches CONTENT, because its fields are built
        // after the checkout data loads.
        waitFor(form, () -> s.getState() == ViewState.CONTENT);
        layout(form);
        return form;
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void availabilityByAgeBandAndGradeThenAddToCart() {
        Activity a = availability("5001DXB_SAFARI");
        assertEquals("Desert Safari with BBQ Dinner", text(a.getWindow().getDecorView(), R.id.tv_availability_dest_name));
        travellers(a, 0, 2);
        travellers(a, 1, 1);
        travelDate(a, 2027, 0, 13);
        RecyclerView rv = grades(a);
        // Shared 4x4: 2 × 3500 + 2500; private: 2 × 6500 + 4500.
        assertTrue(visibleTexts(rv).toString(), visibleTexts(rv).contains("INR 9500.0") && visibleTexts(rv).contains("INR 17500.0"));
        // Row 1 is the private grade; adding that row must put "Option: Private 4x4" in the cart.
        assertEquals("Private 4x4", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_tour_grade_name)).getText().toString());
        rv.getChildAt(1).findViewById(R.id.btn_add_to_cart).performClick();
        waitFor(a, () -> shadowOf(a).peekNextStartedActivity() != null);
        Activity cart = startNext(a);
        assertEquals(DestinationCartActivity.class, cart.getClass());
        MultiStateView s = cart.findViewById(R.id.dest_cart_msv_container);
        waitFor(cart, () -> s.getState() == ViewState.CONTENT);
        layout(cart);
        assertTrue(visibleTexts(cart.findViewById(R.id.rv_dest_cart)).toString(),
                visibleTexts(cart.findViewById(R.id.rv_dest_cart)).contains("Option: Private 4x4"));
    }

    @Test
    public void availabilityRules() {
        Activity a = availability("6001BOM_HERITAGE");
        // Checking with no travellers chosen shows the first message. The rules are then met in
        // order: travellers, the count limit, then the date.
        a.findViewById(R.id.btn_check_availability).performClick();
        assertShows(a, "Select the number of travellers");
        // Nine adults plus one in the second band make ten, one over the limit of nine. The
        // message shows without pressing check again.
        travellers(a, 0, 9);
        travellers(a, 1, 1);
        assertShows(a, "Max. traveller count is 9");
        // Dropping to one adult leaves two travellers, within the limit, so the next check
        // complains only about the missing date.
        travellers(a, 0, 1);
        a.findViewById(R.id.btn_check_availability).performClick();
        assertShows(a, "Select travel date");
        // The heritage walk runs on Fridays and Saturdays only: Wednesday is unavailable.
        travelDate(a, 2027, 0, 13);
        View row = grades(a).getChildAt(0);
        // An unavailable grade shows UNAVAILABLE in place of a price and hides its add-to-cart
        // button.
        assertEquals("UNAVAILABLE", ((TextView) row.findViewById(R.id.tv_tour_grade_price)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btn_add_to_cart).getVisibility());
    }

    @Test
    public void cartShowsItemsAndRemovesOne() {
        Activity cart = cart();
        View row = ((RecyclerView) cart.findViewById(R.id.rv_dest_cart)).getChildAt(0);
        assertEquals("Dubai Marina Dhow Dinner Cruise", ((TextView) row.findViewById(R.id.tv_dest_prod_name)).getText().toString());
        assertTrue(visibleTexts(row).toString(), visibleTexts(row).contains("No. of travellers: 2 Adults"));
        // Two adults on the first grade give a cart total of INR 8400.0.
        assertEquals("INR 8400.0", text(cart.getWindow().getDecorView(), R.id.tv_cart_total));
        // Remove asks for confirmation in a dialog whose button reuses the id tv_dest_remove, so
        // the second click, on the dialog, confirms.
        row.findViewById(R.id.tv_dest_remove).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dest_remove).performClick();
        MultiStateView s = cart.findViewById(R.id.dest_cart_msv_container);
        // With its only item gone, the cart shows ERROR_CART and the saved cart count drops to 0.
        waitFor(cart, () -> s.getState() == ViewState.ERROR_CART);
        assertEquals(0, com.renvidex.utils.SessionUtils.getCartCount());
    }

    @Test
    public void travellersFormBooksAndPaysThenShowsOrderSuccess() {
        Activity form = checkout();
        WebView web = form.findViewById(R.id.travellers_info_webView);
        // The order id is the one the cart passed to the form in the "orderID" extra.
        String orderId = form.getIntent().getStringExtra("orderID");
        // The form's WebView loads this order's checkout page under the inherited backend base
        // URL, with mobileopen=1.
        assertEquals(backend + "/experiences/cart/checkout/" + orderId + "?mobileopen=1", shadowOf(web).getLastLoadedUrl());
        // The custom fields must mention the cruise, either by its exact name or by any text
        // containing "Cruise".
        assertTrue(visibleTexts(form.findViewById(R.id.travellers_customFieldLayout)).toString(),
                visibleTexts(form.findViewById(R.id.travellers_customFieldLayout)).contains("Marina Dhow Dinner Cruise")
                        || visibleTexts(form.findViewById(R.id.travellers_customFieldLayout)).toString().contains("Cruise"));
        type(form, R.id.et_buyer_first_name, "Asha");
        type(form, R.id.et_buyer_last_name, "Rao");
        type(form, R.id.et_buyer_email, "asha@example.com");
        type(form, R.id.et_buyer_mob, "9876543210");
        fillEmpty(form.findViewById(R.id.travellers_customFieldLayout), "Ravi");
        // With every field filled, paying starts the Razorpay checkout activity instead of showing
        // a message.
        form.findViewById(R.id.btn_proceed_pay).performClick();
        waitFor(form, () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        ((PaymentResultListener) form).onPaymentSuccess("pay_TOUR1");
        waitFor(form, () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity success = startNext(form);
        assertEquals(DestinationOrderSuccess.class, success.getClass());
        assertEquals(backend + "/experiences/ordersuccess/" + orderId + "?mobileopen=1",
                shadowOf((WebView) success.findViewById(R.id.webView)).getLastLoadedUrl());
        boolean booked = false;
        // The server must now hold a tour_bookings row with this order's id; |= keeps the flag
        // true once any row matches.
        for (Map<String, Object> b : StubServer.store().table("tour_bookings")) booked |= Json.str(b, "id").equals(orderId);
        assertTrue(booked);
    }

    @Test
    public void buyerChecksAndFailedConfirmation() {
        Activity form = checkout();
        // With every field empty, the first check that fails is the first name.
        form.findViewById(R.id.btn_proceed_pay).performClick();
        assertShows(form, "Enter your first name");
        type(form, R.id.et_buyer_first_name, "Asha");
        type(form, R.id.et_buyer_last_name, "Rao");
        // This email has no at sign and fails the email check. The mobile number is still empty,
        // so fixing the email brings up the mobile message next.
        type(form, R.id.et_buyer_email, "asha.example.com");
        form.findViewById(R.id.btn_proceed_pay).performClick();
        assertShows(form, "Enter your valid email id");
        type(form, R.id.et_buyer_email, "asha@example.com");
        form.findViewById(R.id.btn_proceed_pay).performClick();
        assertShows(form, "Enter your mob. no.");
        // None of the failed checks started an activity.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        // A payment the backend cannot confirm (the order was never booked) shows the code's failure text.
        ((PaymentResultListener) form).onPaymentSuccess("pay_X");
        // The failure appears in a dialog, so each poll reads the latest dialog's texts until the
        // message shows.
        waitFor(form, () -> ShadowDialog.getLatestDialog() != null && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("failed to update at eventhub server"));
    }
}
