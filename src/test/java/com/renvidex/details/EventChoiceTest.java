/*
 * Robolectric tests of choosing a date, a show or a slot and a ticket count for events that run
 * more than once, first on the details screen and then on the separate ticket screen. Each test
 * opens an event through openEvent and drives views as a user would. It waits with waitFor for the
 * StubServer's answers, then checks the intent the screen starts and the order the StubServer
 * store recorded under its orderId. Lists are laid out by hand with layout before their rows are
 * searched, since unlaid rows cannot be found.
 */
package com.renvidex.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.home.EventDetails;
import com.renvidex.home.EventTickets;
import com.renvidex.order.OrderDetails;
import com.renvidex.stubserver.StubServer;

import org.junit.Test;

import java.util.Map;

public class EventChoiceTest extends DetailsSupport {

    /**
     * Measures at exactly 1080 px wide and at most 4000 px tall, then lays out at the measured
     * height, so a RecyclerView binds its view holders and a ListView creates its row views;
     * without this findViewHolderForAdapterPosition returns null and all finds no spinners.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    @Test
    public void pickingADateAndAShowListsThatShowsTickets() {
        EventDetails a = openEvent("1004", "pottery-for-beginners"); // runs 2027-01-23, -30, 02-06
        RecyclerView dates = a.findViewById(R.id.rv_date_list);
        layout(dates);
        // Adapter position 1 is the second run date, which is why the recorded order below must
        // carry the second date.
        dates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.date_list_main_bg).performClick();
        waitFor(() -> texts(a).contains("Main Show"));
        clickable(withText(a.getWindow().getDecorView(), "Main Show")).performClick();
        // The show's ticket rows come in a later answer, so the wait also needs a visible quantity
        // spinner before one is picked.
        waitFor(() -> texts(a).contains("Seat") && !all(a.getWindow().getDecorView(), Spinner.class).isEmpty());

        choose(all(a.getWindow().getDecorView(), Spinner.class).get(0), 2);
        TextView payable = a.findViewById(R.id.tvEventPrice);
        // Position 2 yields 3000 here, and the ticket-screen tests get 1500 for position 1 and
        // 4500 for position 3, so each step adds 1500; the exact match keeps the two spaces after
        // the currency.
        waitFor(() -> payable.getText().toString().equals("INR  3000"));
        a.findViewById(R.id.btn_proceed).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so its orderId is read once and
        // looked up in the store.
        Map<String, Object> order = StubServer.store().orderById(shadowOf(a).getNextStartedActivity().getStringExtra("orderId"));
        assertEquals("2027-01-30", order.get("show_date"));
        assertEquals("10041", order.get("show_id"));
    }

    @Test
    public void theTicketScreenMovesBetweenDatesAndBooks() {
        EventDetails a = openEvent("1004", "pottery-for-beginners");
        a.findViewById(R.id.btn_buy).performClick();
        Activity t = startNext(a);
        assertTrue(t instanceof EventTickets);
        ListView list = t.findViewById(R.id.lv_event_type);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        TextView date = t.findViewById(R.id.tvSelectDate);
        String first = date.getText().toString();
        Object firstTickets = list.getAdapter();
        // Moving one date forward changes the date label at once, while the tickets for that date
        // arrive later.
        t.findViewById(R.id.img_nxt).performClick();
        assertEquals("Sat | Jan 30, 2027", date.getText().toString());
        assertTrue(first, first.contains("Jan 23, 2027"));
        // Each answer for the new date replaces the list's adapter: wait until one has stayed a second.
        Object[] shown = {firstTickets};
        // The last adapter seen and the time it changed sit in one-element arrays because a lambda
        // can capture only effectively final locals; the wait passes once a new adapter with
        // spinners has stayed unreplaced for over a second, so the spinner picked below belongs to
        // the list that remains.
        long[] since = {System.currentTimeMillis()};
        waitFor(() -> {
            layout(list);
            if (list.getAdapter() != shown[0]) {
                shown[0] = list.getAdapter();
                since[0] = System.currentTimeMillis();
            }
            return shown[0] != null && shown[0] != firstTickets && !all(list, Spinner.class).isEmpty()
                    && System.currentTimeMillis() - since[0] > 1000;
        });
        choose(all(list, Spinner.class).get(0), 1);
        TextView payable = t.findViewById(R.id.tvEventPrice);
        waitFor(() -> payable.getText().toString().contains("1500"));
        t.findViewById(R.id.btn_proceed).performClick();
        waitFor(() -> shadowOf(t).peekNextStartedActivity() != null);
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(OrderDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("2027-01-30", StubServer.store().orderById(next.getStringExtra("orderId")).get("show_date"));
    }

    @Test
    public void aTicketSetBackToZeroIsNotBooked() {
        EventDetails a = openEvent("1004", "pottery-for-beginners");
        a.findViewById(R.id.btn_buy).performClick();
        Activity t = startNext(a);
        ListView list = t.findViewById(R.id.lv_event_type);
        // The list is laid out on each pass so its spinner rows exist before the first one is
        // taken.
        waitFor(() -> {
            layout(list);
            return list.getAdapter() != null && !all(list, Spinner.class).isEmpty();
        });
        TextView payable = t.findViewById(R.id.tvEventPrice);
        // The count goes 2, then 3, then back to 0 while the price follows 3000 and 4500, so the
        // last choice must undo the earlier counts rather than add to them.
        choose(all(list, Spinner.class).get(0), 2);
        waitFor(() -> payable.getText().toString().contains("3000"));
        choose(all(list, Spinner.class).get(0), 3);
        waitFor(() -> payable.getText().toString().contains("4500"));
        choose(all(list, Spinner.class).get(0), 0);
        t.findViewById(R.id.btn_proceed).performClick();
        // Either outcome ends the wait, so a wrongly started order fails the assertion below
        // instead of timing out.
        waitFor(() -> latestDialogText().contains("Please select atleast one ticket.") || shadowOf(t).peekNextStartedActivity() != null);
        Intent booked = shadowOf(t).peekNextStartedActivity();
        // When an order was started, the failure message names the tickets the store recorded for
        // it.
        assertNull(booked == null ? "" : "booked " + StubServer.store().orderById(booked.getStringExtra("orderId")).get("tickets"), booked);
    }

    @Test
    public void aMultiVenueEventNeedsASlotAndItsTicketScreenGetsIt() {
        EventDetails a = openEvent("1012", "classical-evenings");
        a.findViewById(R.id.btn_buy).performClick();
        assertEquals(null, shadowOf(a).peekNextStartedActivity());

        ((android.widget.RadioButton) a.findViewById(101211)).performClick(); // Navi Mumbai, 27 Mar 2027
        a.findViewById(R.id.btn_buy).performClick();
        Intent next = shadowOf(a).peekNextStartedActivity();
        assertEquals("101211", next.getStringExtra("selectedSlotId"));
        assertEquals("2027-03-27", next.getStringExtra("selectedSlotDate"));
        Activity t = startNext(a);
        ListView list = t.findViewById(R.id.lv_event_type);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        waitFor(() -> {
            layout(list);
            return visibleTexts(list).containsAll(java.util.List.of("Gold", "Silver"));
        });
    }
}
