/*
 * Robolectric tests of what the details screen shows and how it reacts: the event's own data, its
 * overview tabs, an ended event, donations, being offline, an unknown event, the view and share
 * counters, ticket pricing with coupons, booking, sold-out tickets and a failed price request.
 * Each test opens the event through openEvent, which returns once the screen has left its loading
 * state, then acts like a user and waits with waitFor or idle for the StubServer's answers.
 * Several tests change the StubServer store or the network before opening, so the screen loads
 * that changed state.
 */
package com.renvidex.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.renvidex.R;
import com.renvidex.home.EventDetails;
import com.renvidex.home.EventOverviewTabs;
import com.renvidex.order.OrderDetails;
import com.renvidex.stubserver.Json;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class EventDetailsTest extends DetailsSupport {

    @Test
    public void showsTheEventOpenedFromItsRow() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.contains("Jazz by the Bay"));
        assertTrue(shown.contains("ID: 1001"));
        assertTrue(shown.contains("Need help? Call Bluefrog Live: 9820001001"));
        // These three types match the spinner order the other tests index: 0 is Early Bird, 1 is
        // General.
        assertTrue(shown.toString(), shown.containsAll(List.of("Early Bird", "General", "VIP")));
        assertTrue(shown.contains("NCPA Tata Theatre"));
        idle(600); // the booking bar comes up after half a second
        assertTrue(texts(a).contains("Book Now"));
        assertFalse(texts(a).contains("Event ended"));
    }

    @Test
    public void anEventsOwnTabsOpenAfterItsOverview() {
        EventDetails a = openEvent("1014", "sinhagad-trail-run");
        a.findViewById(R.id.tv_click_overview).performClick();
        EventOverviewTabs tabs = (EventOverviewTabs) startNext(a);
        TabLayout strip = tabs.findViewById(R.id.custom_tabs);
        assertEquals(3, strip.getTabCount());
        assertEquals("Overview Route Race Rules", strip.getTabAt(0).getText() + " " + strip.getTabAt(1).getText() + " " + strip.getTabAt(2).getText());
        // The pager holds only its current page and the next, so two fragments exist and index 1
        // is the Route page.
        waitFor(() -> tabs.getSupportFragmentManager().getFragments().size() == 2); // the pager's first page and the next
        android.webkit.WebView route = tabs.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.webView);
        // Reads the HTML the Route page passed to its WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(route).getLastLoadDataWithBaseURL().data.contains("Kalyan Darwaza"));
    }

    @Test
    public void anEventThatIsOverSaysSoInsteadOfSelling() {
        EventDetails a = openEvent("1028", "diwali-lights-concert"); // 8 Nov 2026
        idle(600);
        assertTrue(texts(a).contains("Event ended"));
        assertFalse(texts(a).contains("Book Now"));
    }

    @Test
    public void aDonationBelowTheMinimumIsRefusedAndAnAcceptedOneIsPriced() {
        EventDetails a = openEvent("1009", "gallery-walk-new-voices"); // "Support the artists", at least 100
        TextView payable = a.findViewById(R.id.tvEventPrice);
        // 50 is below the minimum of 100, so a dialog refuses it; that dialog is dismissed so the
        // next donation opens a fresh one.
        donate(a, "50");
        waitFor(() -> latestDialogText().contains("Minimum donation amount is 100"));
        ShadowDialog.getLatestDialog().dismiss();
        donate(a, "250");
        // 250 passes the minimum and becomes the payable amount, written with two spaces after the
        // currency.
        waitFor(() -> payable.getText().toString().equals("INR  250"));
    }

    private static void donate(EventDetails a, String amount) {
        // Takes the first visible view with the donation id, since all skips hidden views.
        all(a.getWindow().getDecorView(), TextView.class).stream().filter(v -> v.getId() == R.id.tv_donation).findFirst().get().performClick();
        // Gives the donation dialog time to open before its fields are looked up.
        idle(100);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_donate)).setText(amount);
        d.findViewById(R.id.btn_donate_ok).performClick();
    }

    @Test
    public void offlineTheScreenSaysSoAndRetryLoadsOnceBackOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen must end in its network error state and show the
        // no-connection text.
        shadowOf(cm).setActiveNetworkInfo(null);
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        MultiStateView state = a.findViewById(R.id.msv_container);
        assertEquals(ViewState.ERROR_NETWORK, state.getState());
        assertTrue(texts(a).contains(a.getString(R.string.no_connection)));

        shadowOf(cm).setActiveNetworkInfo(online);
        withText(state, a.getString(R.string.core_msv_retry)).performClick();
        waitFor(() -> state.getState() == ViewState.CONTENT);
        assertTrue(texts(a).contains("Jazz by the Bay"));
    }

    @Test
    public void anEventTheServerDoesNotKnowShowsTheServerErrorState() {
        // An id the store does not hold makes the screen end in the server error state, not the
        // network one.
        EventDetails a = openEvent("99999", "no-such-event");
        assertEquals(ViewState.ERROR_SERVER, ((MultiStateView) a.findViewById(R.id.msv_container)).getState());
    }

    @Test
    public void theViewIsCountedAndTheScreenCarriesOnWithoutTheOutsideShareCounters() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        TextView views = a.findViewById(R.id.tv_event_views);
        // The screen shows 981 and the store holds 981 too, so the visit was counted on the
        // StubServer.
        waitFor(() -> views.getText().toString().equals("981"));
        assertEquals(981L, ((Number) StubServer.store().eventById("1001").get("views")).longValue());
        // The share count stays at 0.
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_event_share)).getText().toString());
        // the chain ends in the related listings, so the failed counters did not stop it
        RecyclerView related = a.findViewById(R.id.rv_event_details);
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getItemCount() > 0);
    }

    @Test
    public void choosingTicketsAndACouponShowsTheServersPriceAndBookingOpensTheOrder() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        List<Spinner> quantities = all(a.getWindow().getDecorView(), Spinner.class);
        // Two General tickets cost 1998, 999 each.
        choose(quantities.get(1), 2); // General, 2 tickets
        TextView payable = a.findViewById(R.id.tvEventPrice);
        waitFor(() -> payable.getText().toString().equals("INR  1998"));

        ((TextView) a.findViewById(R.id.et_couponCode)).setText("JAZZ200");
        a.findViewById(R.id.btn_apply_coupon).performClick();
        // The coupon takes 400 off, from 1998 to 1598, and the button then reads Applied.
        waitFor(() -> payable.getText().toString().equals("INR  1598"));
        assertEquals("Applied", ((Button) a.findViewById(R.id.btn_apply_coupon)).getText().toString());

        a.findViewById(R.id.btn_proceed).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetails.class.getName(), next.getComponent().getClassName());
        Map<String, Object> order = StubServer.store().orderById(next.getStringExtra("orderId"));
        assertEquals("pending", order.get("status"));
        assertEquals("JAZZ200", order.get("coupon_code"));
        // The quantity is given as a long, so the stored order must hold a Long for the two lists
        // to be equal.
        assertEquals(List.of(Json.obj("ticket_id", "10012", "quantity", 2L)), order.get("tickets"));
    }

    @Test
    public void ticketsChosenWhileTheCountersAreStillLoadingArePricedAndTheRelatedEventsStillCome() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay"); // the view counter has just gone out
        // The quantity is picked right after opening, while the counter requests are still out, so
        // both the price and the related list must still arrive.
        choose(all(a.getWindow().getDecorView(), Spinner.class).get(1), 2); // General, 2 tickets
        TextView payable = a.findViewById(R.id.tvEventPrice);
        RecyclerView related = a.findViewById(R.id.rv_event_details);
        waitFor(() -> payable.getText().toString().equals("INR  1998")
                && related.getAdapter() != null && related.getAdapter().getItemCount() > 1); // one row is the footer
    }

    @Test
    public void aWrongCouponIsRefusedAndThePriceStays() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        choose(all(a.getWindow().getDecorView(), Spinner.class).get(0), 1); // Early Bird, 1
        TextView payable = a.findViewById(R.id.tvEventPrice);
        waitFor(() -> payable.getText().toString().equals("INR  699"));
        ((TextView) a.findViewById(R.id.et_couponCode)).setText("LAUGH15"); // another event's coupon
        a.findViewById(R.id.btn_apply_coupon).performClick();
        waitFor(() -> latestDialogText().contains("Coupon code entered is not valid. Try another one."));
        // The refused coupon leaves one Early Bird at 699 and the button at Apply.
        assertEquals("INR  699", payable.getText().toString());
        assertEquals("Apply", ((Button) a.findViewById(R.id.btn_apply_coupon)).getText().toString());
    }

    @Test
    public void bookingWithoutATicketAsksForOne() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        // With every quantity at zero, booking shows a dialog and starts no activity.
        a.findViewById(R.id.btn_proceed).performClick();
        assertTrue(latestDialogText(), latestDialogText().contains("Please select atleast \"one ticket\" to proceed any further."));
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void soldOutTicketsOfferNoQuantity() {
        // The event is marked sold out in the store before opening, so no quantity spinner appears
        // and each of the three ticket types shows the label instead.
        StubServer.store().eventById("1001").put("status", "sold_out");
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        assertTrue(all(a.getWindow().getDecorView(), Spinner.class).isEmpty());
        assertEquals(3, texts(a).stream().filter("Sold Out"::equals).count());
    }

    @Test
    public void aFailedPriceRequestLeavesNoPriceAndNoOrder() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay");
        // Stopping the StubServer after the screen has loaded makes the later price request fail.
        StubServer.stop();
        choose(all(a.getWindow().getDecorView(), Spinner.class).get(1), 2);
        idle(3000);
        TextView payable = a.findViewById(R.id.tvEventPrice);
        // Either an empty price or 0 passes, and with no price set booking must start nothing.
        assertTrue(payable.getText().toString(), payable.getText().toString().isEmpty() || payable.getText().toString().equals("0"));
        a.findViewById(R.id.btn_proceed).performClick();
        idle(1000);
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }
}
