/*
 * Drives the My Bookings screen against the local test server. Helpers book orders over HTTP, sign
 * a user in and open the bookings fragment, switch and lay out a pager page, and read QR or
 * barcode images back into text. Each test first sets up server state: a booking, a paid order
 * with a donation, or a later server date. It then opens the screen through myBookings, waits for
 * rows or a CONTENT state, and checks the visible texts, the started activity or the decoded
 * codes. Both tab and the tests that read child fragments look up the tag "my_tickets_frag", so
 * they only work after myBookings has added that fragment.
 */
package com.renvidex.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renvidex.AboutUs;
import com.renvidex.AppTest;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.myTickets.MyTicketsFragment2;
import com.renvidex.myTickets.ViewMyTicket;
import com.renvidex.stubserver.StubServer;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** My bookings (events and experiences) and a booked ticket with its codes. */
public class MyBookingsTest extends AppTest {

    /** Signs the user in and opens My Bookings the way the profile menu does. */
    static MainActivity myBookings(String email) {
        // The session's user id is taken from the server store's record for this email, so the id
        // the app sends is the one the server stores for that user.
        String uid = String.valueOf(StubServer.store().userByEmail(email).get("id"));
        SessionUtils.saveUserDetails(uid, "User", email, "", "");
        // setup() runs the activity through create, start and resume, so container_main exists
        // before the fragment is added.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.addFragmentWithAnim(R.id.container_main, new MyTicketsFragment2(), "my_tickets_frag", 1);
        // Idling the main looper runs the pending fragment transaction, so the fragment's view and
        // its pager exist when the activity is returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Posts a URL-encoded form and returns the response body as UTF-8 text. The caller encodes the
     * form itself, for example %5B and %5D for brackets and %40 for the at sign. Reading the input
     * stream sends the request. An error status makes getInputStream throw, which fails the test.
     */
    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Books a pass of the free Mumbai Marathon Expo at the stand-in, the calls the booking screens make. */
    static String bookFreeEvent(String uid) throws Exception {
        // calculateAmount prices one ticket of type key 10031 for event 1003, and the new order's
        // id is read from response.calculatedDetails.orderId.
        String orderId = new JSONObject(post("/api/event/calculateAmount", "eventId=1003&bookfrom=2&book=1&ticketArray%5B10031%5D=1"))
                .getJSONObject("response").getJSONObject("calculatedDetails").getString("orderId");
        // The android_login_id field carries the app user id, so the order is placed for the same
        // user whose bookings are later listed.
        post("/api/order/placeorder", "order_id=" + orderId + "&name=Asha+Rao&email=asha%40example.com&mobile=9820011111"
                + "&payment_mode=razorpay&android_login_id=" + uid);
        return orderId;
    }

    /**
     * Returns the ticket list of one pager page; the tests use page 0 for events and page 1 for
     * experiences. It takes the child fragment at the same index as the page, so it assumes the
     * child fragments are ordered like the pages. Both pages use the list id rv_current_tickets.
     */
    static RecyclerView tab(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("my_tickets_frag")
                .getChildFragmentManager().getFragments().get(index);
        View root = f.getView();
        // Robolectric does not lay views out by itself, so the page is measured and laid out at
        // 1080x1920 by hand; without this the RecyclerView binds no children to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root.findViewById(R.id.rv_current_tickets);
    }

    /**
     * Copies the bitmap into an ARGB int array, one int per pixel, row by row with a stride equal
     * to the width. ZXing then locates and decodes whatever one- or two-dimensional code it holds
     * and returns its text. A drawable that is not a BitmapDrawable fails the cast, and an image
     * with no readable code makes decode throw.
     */
    static String decode(ImageView image) throws Exception {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void bookedEventsListTheUsersOrders() throws Exception {
        // The order is booked before the screen opens, so the first list request already includes
        // it.
        String booked = bookFreeEvent(String.valueOf(StubServer.store().userByEmail("asha@example.com").get("id")));
        MainActivity main = myBookings("asha@example.com");
        waitUntil(() -> tab(main, 0).getChildCount() > 0);
        List<String> shown = visibleTexts(tab(main, 0));
        // The list must show both the newly booked order with its id and an order the server
        // already held for this user, dated "Jan 15 2027".
        assertTrue(shown.toString(), shown.contains("Mumbai Marathon Expo") && shown.contains("Order Id: #" + booked)
                && shown.contains("Jazz by the Bay") && shown.contains("Order Id: #5001") && shown.contains("Jan 15 2027"));
        assertTrue(!shown.contains("Delhi Winter Music Festival")); // Neha's order
    }

    @Test
    public void bookedExperiencesListTheToursAndOpenTheVoucher() {
        // No booking is made here; the listed experience is one the server already holds for this
        // user.
        MainActivity main = myBookings("asha@example.com");
        waitUntil(() -> tab(main, 1).getChildCount() > 0);
        List<String> shown = visibleTexts(tab(main, 1));
        assertTrue(shown.toString(), shown.contains("Dubai Desert Safari with BBQ Dinner") && shown.contains("Order Id: #7001"));

        // For an experience row, the view-ticket button starts AboutUs with a non-empty voucherUrl
        // extra instead of a ticket screen.
        tab(main, 1).getChildAt(0).findViewById(R.id.tv_view_ticket).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUs.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("voucherUrl").length() > 0);
    }

    @Test
    public void aBookedTicketShowsTheOrderWithBarcodeAndQrCode() throws Exception {
        MainActivity main = myBookings("asha@example.com");
        waitUntil(() -> tab(main, 0).getChildCount() > 0);
        // Row 0 is the first event order in the list, which this test expects to be order 5003.
        tab(main, 0).getChildAt(0).findViewById(R.id.tv_view_ticket).performClick();

        Activity ticket = startNext(main);
        assertTrue(ticket instanceof ViewMyTicket);
        MultiStateView state = ticket.findViewById(R.id.msv_container);
        // The ticket screen loads the order after it starts, so the test waits for its container
        // to reach CONTENT before reading texts.
        waitUntil(() -> state.getState() == ViewState.CONTENT);
        List<String> shown = visibleTexts(ticket.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Winter Comedy Special") && shown.contains("Order No: #5003"));
        // Both images must decode to the bare order number 5003, without the "#" that the label
        // shows.
        assertEquals("5003", decode(ticket.findViewById(R.id.img_qr_code)));
        assertEquals("5003", decode(ticket.findViewById(R.id.img_barcode)));
    }

    @Test
    public void aBookedDonationShowsOnTheTicket() throws Exception {
        String uid = String.valueOf(StubServer.store().userByEmail("asha@example.com").get("id"));
        // Event 1009 is priced with one ticket on key 10091 and a donation of 250 on key 10092;
        // the donation's value goes in donateTicketArray, not in ticketArray.
        String orderId = new JSONObject(post("/api/event/calculateAmount", "eventId=1009&bookfrom=2&book=1&ticketArray%5B10091%5D=1&donateTicketArray%5B10092%5D=250"))
                .getJSONObject("response").getJSONObject("calculatedDetails").getString("orderId");
        post("/api/order/placeorder", "order_id=" + orderId + "&name=Asha+Rao&email=asha%40example.com&mobile=9820011111"
                + "&payment_mode=razorpay&android_login_id=" + uid);
        // paymentsuccess records a payment id for the placed order. The free booking in
        // bookFreeEvent skips this step.
        post("/api/order/paymentsuccess", "order_id=" + orderId + "&payment_id=pay_TEST250");
        MainActivity main = myBookings("asha@example.com");
        waitUntil(() -> tab(main, 0).getChildCount() > 0);
        tab(main, 0).getChildAt(0).findViewById(R.id.tv_view_ticket).performClick(); // the newest order

        Activity ticket = startNext(main);
        MultiStateView state = ticket.findViewById(R.id.msv_container);
        waitUntil(() -> state.getState() == ViewState.CONTENT);
        ticket.findViewById(R.id.tv_total_txt).performClick(); // the price breakdown opens
        List<String> shown = visibleTexts(ticket.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Order No: #" + orderId));
        // The amount is read from the text directly after the "Support the artists" label, so this
        // relies on visibleTexts keeping view order. If the label is missing, indexOf gives -1 and
        // the first text is compared instead.
        assertEquals(shown.toString(), "INR 250", shown.get(shown.indexOf("Support the artists") + 1)); // a donation row's amount
    }

    @Test
    public void aPullDownWithOnlyPastTicketsListsEachOnce() throws Exception {
        // The date is changed before the screen opens, so even the first load is made under it.
        StubServer.store().setToday(java.time.LocalDate.of(2030, 1, 1)); // every booked event is over
        MainActivity main = myBookings("asha@example.com");
        // The events page's container is found directly instead of through tab, so its state can
        // be awaited before the pager is switched or laid out.
        View tickets = main.getSupportFragmentManager().findFragmentByTag("my_tickets_frag")
                .getChildFragmentManager().getFragments().get(0).getView();
        MultiStateView state = tickets.findViewById(R.id.msv_container);
        waitUntil(() -> state.getState() == ViewState.CONTENT);
        int rows = tab(main, 0).getAdapter().getItemCount();
        assertTrue(rows > 0);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling onRefresh
        // on it runs the same reload a pull-down gesture would, without simulating touches.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(tickets.findViewById(R.id.swipe_container))).onRefresh();
        waitUntil(() -> state.getState() == ViewState.CONTENT);
        // A refresh must replace the past rows, not add them again, so the item count equals the
        // count from before the pull.
        assertEquals(rows, tab(main, 0).getAdapter().getItemCount());
    }

    @Test
    public void aUserWithoutBookingsSeesNoRows() {
        // This user has no orders on the server, and the list is expected to reach CONTENT with
        // zero rows.
        MainActivity main = myBookings("vikram@example.com");
        MultiStateView state = main.getSupportFragmentManager().findFragmentByTag("my_tickets_frag")
                .getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.msv_container);
        waitUntil(() -> state.getState() == ViewState.CONTENT);
        assertEquals(0, tab(main, 0).getAdapter().getItemCount());
    }
}
