/*
 * Opens the organiser's event list as user 3. It checks a row's status and transactions link, that
 * clearing the search lists each event once, and that the status popup pauses an event in the
 * store. rowOf opens the screen and stores it in screen, which find and the tests then use, so
 * rowOf must run first.
 */
package com.renvidex.organiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.eventOrganiser.EventManagmentActivity;
import com.renvidex.eventOrganiser.EventTransaction;
import com.renvidex.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Manage my events (EventManagmentActivity ← /api/user/userallevents) and change an event's status. */
public class ManageEventsTest extends OrganiserScreens {

    private EventManagmentActivity screen;

    /** Opens Manage Events as Bluefrog Live's user and returns the row of the named event. */
    private View rowOf(String eventName) {
        signIn("3", "Meera Iyer", "meera@bluefrog.example");
        screen = Robolectric.buildActivity(EventManagmentActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvClub_manage);
        // Waits for the first load to fill the adapter before looking for rows.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        View row = find(eventName);
        if (row == null) throw new AssertionError(eventName + " not listed");
        return row;
    }

    /** The row showing the named event, scrolled into view, or null. */
    private View find(String eventName) {
        RecyclerView list = screen.findViewById(R.id.rvClub_manage);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view first, because findViewHolderForAdapterPosition
            // returns null for a position with no bound view.
            list.scrollToPosition(i);
            texts(screen);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && visibleTexts(h.itemView).contains(eventName)) return h.itemView;
        }
        return null;
    }

    @Test
    public void myEventsListAndOpenOnesTransactions() {
        View row = rowOf("Jazz by the Bay");
        assertTrue(visibleTexts(row).contains("Live"));
        // The check-in view opens EventTransaction with the event's id and name as extras.
        row.findViewById(R.id.tv_chk_in).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EventTransaction.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("eventId"));
        assertEquals("Jazz by the Bay", next.getStringExtra("eventName"));
    }

    @Test
    public void clearingTheSearchBoxListsEachEventOnce() {
        rowOf("Jazz by the Bay");
        RecyclerView list = screen.findViewById(R.id.rvClub_manage);
        // The full count before searching is the reference for the count after the box is cleared.
        int all = list.getAdapter().getItemCount();
        android.widget.EditText search = screen.findViewById(R.id.et_search_manage);
        search.setText("Jazz");
        waitUntil(() -> find("Hamlet Retold") == null && find("Jazz by the Bay") != null);
        search.setText("");
        // Once the count is back, another 500 ms passes, so any rows added late would show as a
        // count above the original.
        waitUntil(() -> list.getAdapter().getItemCount() >= all);
        long until = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertEquals(all, list.getAdapter().getItemCount());
    }

    @Test
    public void statusIconPausesTheEvent() {
        View row = rowOf("Jazz by the Bay");
        row.findViewById(R.id.status_icon_header).performClick();
        assertTrue(screen.actionPopup.isShowing());
        ListView actions = (ListView) screen.actionPopup.getContentView();
        // Item 1 of the popup's list is Pause, and clicking it sends the status change.
        View pause = actions.getAdapter().getView(1, null, actions);
        assertEquals("Pause", ((TextView) pause).getText().toString());
        actions.performItemClick(pause, 1, 1);
        waitUntil(() -> "Status update success".equals(ShadowToast.getTextOfLatestToast()));
        // The store holds the lowercase status, while the reloaded row shows Pause.
        assertEquals("pause", StubServer.store().eventById("1001").get("status"));
        // the list reloads and shows the new status
        waitUntil(() -> {
            View jazz = find("Jazz by the Bay");
            return jazz != null && visibleTexts(jazz).contains("Pause");
        });
    }
}
