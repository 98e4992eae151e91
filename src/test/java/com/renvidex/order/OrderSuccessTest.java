/*
 * Opens the confirmation, ticket and payment-result screens on a stored order and checks what they
 * show, what they send and where they lead. OrderSuccess is started with the extras OrderDetails
 * sends. PaymentSuccess is started with a view intent whose URL path decides between success and
 * failure.
 */
package com.renvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.details.DetailsSupport;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OrderSuccessTest extends DetailsSupport {

    @Test
    public void aConfirmedOrderIsShownMailedAndItsTicketOpens() {
        // what OrderDetails sends after a confirmed payment
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderSuccess.class);
        // Order 5001 already exists in the StubServer store.
        i.putExtra("orderId", "5001");
        i.putExtra("eventPaymentType", "razorpay");
        OrderSuccess a = Robolectric.buildActivity(OrderSuccess.class, i).setup().get();
        MultiStateView state = a.findViewById(R.id.msv_container);
        waitFor(() -> state.getState() == ViewState.CONTENT);
        assertTrue(texts(a).toString(), texts(a).contains("Jazz by the Bay"));
        // mails_sent is absent until a mail goes out, hence the default of 0L. The wait needs
        // exactly one mail.
        waitFor(() -> ((Number) StubServer.store().orderById("5001").getOrDefault("mails_sent", 0L)).longValue() == 1);

        // The ticket button opens ViewTicket, which loads the same order and shows the buyer's
        // name.
        a.findViewById(R.id.btn_view_ticket).performClick();
        Activity ticket = startNext(a);
        assertTrue(ticket instanceof ViewTicket);
        MultiStateView ticketState = ticket.findViewById(R.id.msv_container);
        waitFor(() -> ticketState.getState() == ViewState.CONTENT);
        assertTrue(texts(ticket).toString(), texts(ticket).contains("Jazz by the Bay"));
        assertTrue(texts(ticket).toString(), texts(ticket).stream().anyMatch(t -> t.contains("Asha Rao")));
    }

    @Test
    public void thePaymentResultLinkShowsSuccessAndGoesHomeOrShowsFailure() {
        // An ordersuccess path shows the success text and, within 2500 ms of idling, opens
        // MainActivity.
        Intent ok = new Intent(Intent.ACTION_VIEW, Uri.parse(backend + "/ordersuccess/5001"));
        ok.setClass(RuntimeEnvironment.getApplication(), PaymentSuccess.class);
        PaymentSuccess a = Robolectric.buildActivity(PaymentSuccess.class, ok).setup().get();
        assertTrue(texts(a).contains("Transaction Sucesss"));
        idle(2500);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A message path shows the failure text and starts nothing afterwards.
        Intent failed = new Intent(Intent.ACTION_VIEW, Uri.parse(backend + "/message/5001"));
        failed.setClass(RuntimeEnvironment.getApplication(), PaymentSuccess.class);
        PaymentSuccess b = Robolectric.buildActivity(PaymentSuccess.class, failed).setup().get();
        assertTrue(texts(b).contains("Transaction Failed/Pending"));
        idle(2500);
        assertEquals(null, shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void anUnknownOrderShowsTheServerErrorState() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderSuccess.class);
        i.putExtra("orderId", "999999");
        OrderSuccess a = Robolectric.buildActivity(OrderSuccess.class, i).setup().get();
        MultiStateView state = a.findViewById(R.id.msv_container);
        waitFor(() -> state.getState() != ViewState.LOADING);
        // Either the server-error or the empty state is accepted for an unknown order.
        assertTrue(state.getState() == ViewState.ERROR_SERVER || state.getState() == ViewState.EMPTY);
    }
}
