/*
 * Robolectric tests of the organiser's transaction screens. AllTransaction lists the signed-in
 * organiser's orders page by page and exports them to an .xls file. EventTransaction lists one
 * event's orders, filters them by status and starts check-in for an order. Orders are put straight
 * into the StubServer store before a screen opens, so the screen's requests find them. Helpers
 * count list rows, treat a screen as settled once no shown dialog is still showing, and run the
 * export through the storage permission and the success dialog; the written file is then read back
 * with jxl.
 */
package com.renvidex.organiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.checkIn.CheckInSummaryActivity;
import com.renvidex.eventOrganiser.AllTransaction;
import com.renvidex.eventOrganiser.EventTransaction;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The organiser's transactions: all of them paged and exported (AllTransaction), one event's (EventTransaction) with check-in. */
public class TransactionsTest extends OrganiserScreens {

    /** Adds today's bookings of Southside Makers' "Pottery for Beginners" (1004), which has none in the data. */
    private static void bookPottery(int count) {
        // Each booking gets id 7000 + i and order number RVX plus the same number, so every row is
        // distinct. The quantity cycles through 1, 2, 3 via 1 + i % 3; for example, i = 4 gives 2.
        for (int i = 0; i < count; i++) {
            Map<String, Object> ticket = new HashMap<>(Map.of("ticket_id", 10041L, "quantity", 1L + i % 3));
            // The created date is today at 10:00 for each booking, and every one is for event 1004
            // and user 1.
            Map<String, Object> o = new HashMap<>(Map.of("id", 7000L + i, "order_number", "RVX" + (7000 + i), "user_id", 1L, "event_id", 1004L,
                    "created", LocalDate.now() + " 10:00", "buyer_name", "Buyer " + i, "buyer_email", "buyer" + i + "@example.com",
                    "buyer_mobile", "98200" + (10000 + i), "payment_mode", "razorpay", "coupon_code", ""));
            o.put("tickets", List.of(ticket));
            // An empty check-in map means none of these orders has been checked in.
            o.put("checkins", new HashMap<>());
            StubServer.store().orders.add(o);
        }
    }

    /** The transaction rows shown; one event's list ends with its loading footer. */
    private static int rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.rvClub);
        // EventTransaction's adapter has one extra item, its loading footer, which is subtracted
        // so both screens count only orders. For example, one order shows as 2 items and counts as
        // 1.
        return list.getAdapter().getItemCount() - (a instanceof EventTransaction ? 1 : 0);
    }

    /** Every request the screen made with a loading dialog has its answer (the dialog is closed). */
    private static boolean answered() {
        // This is also true when no dialog was ever shown, because noneMatch on an empty stream
        // returns true.
        return ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing);
    }

    /** Grants storage, taps the download icon and returns the written file from the success dialog. */
    private static File export(Activity a) {
        // The permission is granted first so the tap goes straight to writing the file instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.iv_download_file).performClick();
        // The success message may come in either the framework AlertDialog or the AppCompat one,
        // so both types are accepted.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        String text = message.getText().toString();
        assertTrue(text, text.startsWith("Successfully download to path: "));
        // The file path is whatever text follows the fixed prefix of the message.
        return new File(text.substring("Successfully download to path: ".length()));
    }

    @Test
    public void allTransactionsLoadByPagesOfTwentyAndExportToXls() throws Exception {
        signIn("6", "Arjun Menon", "arjun@southside.example");
        // 25 orders make one full page of 20 and a second page of 5.
        bookPottery(25);
        AllTransaction screen = Robolectric.buildActivity(AllTransaction.class, new Intent()).setup().get();
        // a page holds 20 rows (length "20"); binding the last row asks for the next page
        RecyclerView list = screen.findViewById(R.id.rvClub);
        waitUntil(() -> {
            // Scrolling to the last bound row makes the list ask for the next page. This repeats
            // on every check until all 25 rows are in.
            if (rows(screen) > 0) list.scrollToPosition(rows(screen) - 1);
            return rows(screen) == 25;
        });

        File xls = export(screen);
        // The file must sit in the FestivioFiles folder and end in .xls.
        assertTrue(xls.getPath(), xls.getParentFile().getName().equals("FestivioFiles") && xls.getName().endsWith(".xls"));
        // jxl's getCell takes the column first and then the row.
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(xls).getSheet("First Sheet");
        assertEquals("Users event transaction", sheet.getCell(0, 0).getContents());
        assertEquals("Event Name", sheet.getCell(14, 1).getContents());
        // There are 27 rows: one title row, one header row and one row per order (1 + 1 + 25).
        assertEquals(27, sheet.getRows());
        assertEquals("Pottery for Beginners", sheet.getCell(14, 2).getContents());
        // Column 2 of the first order row holds the event id.
        assertEquals("1004", sheet.getCell(2, 2).getContents());
    }

    @Test
    public void exportWithoutStoragePermissionAsksAndADenialSaysSo() {
        signIn("6", "Arjun Menon", "arjun@southside.example");
        bookPottery(1);
        AllTransaction screen = Robolectric.buildActivity(AllTransaction.class, new Intent()).setup().get();
        waitUntil(() -> rows(screen) == 1);
        screen.findViewById(R.id.iv_download_file).performClick();
        // Without the grant, the tap requests the permission instead of exporting.
        waitUntil(() -> shadowOf(screen).getLastRequestedPermission() != null);
        // 1400 is the request code the screen used, so the simulated result is sent back under it.
        assertEquals(1400, shadowOf(screen).getLastRequestedPermission().requestCode);
        // A denial is delivered by calling onRequestPermissionsResult directly, as the system
        // would.
        screen.onRequestPermissionsResult(1400, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(texts(screen).contains("please allow Storage permission"));
    }

    @Test
    public void offlineTransactionsShowTheNetworkError() {
        signIn("6", "Arjun Menon", "arjun@southside.example");
        offline();
        AllTransaction screen = Robolectric.buildActivity(AllTransaction.class, new Intent()).setup().get();
        // The network-error state is already set when setup() returns, with no wait.
        assertEquals(ViewState.ERROR_NETWORK, ((MultiStateView) screen.findViewById(R.id.msv_container)).getState());
    }

    private EventTransaction openEvent() {
        signIn("3", "Meera Iyer", "meera@bluefrog.example");
        // as the Manage Events row's "check in" sends it (EventTransactionClickListener)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventTransaction.class);
        // The extras are event id, URL slug and display name, as a Manage Events row sends them.
        intent.putExtra("eventId", "1001");
        intent.putExtra("eventUrl", "jazz-by-the-bay");
        intent.putExtra("eventName", "Jazz by the Bay");
        EventTransaction screen = Robolectric.buildActivity(EventTransaction.class, intent).setup().get();
        // One order row and no open loading dialog together mean the list and every loading
        // request have finished.
        waitUntil(() -> rows(screen) == 1 && answered());
        return screen;
    }

    @Test
    public void oneEventsTransactionsListAndExport() throws Exception {
        EventTransaction screen = openEvent();
        assertTrue(visibleTexts(screen.findViewById(R.id.rvClub)).contains("Asha Rao"));
        File xls = export(screen);
        // This screen writes to the EventraFiles folder, not the one AllTransaction's export uses.
        assertEquals("EventraFiles", xls.getParentFile().getName());
        // The first sheet is used whatever its name. Its title cell starts with the event name.
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(xls).getSheets()[0];
        assertTrue(sheet.getCell(0, 0).getContents().startsWith("Jazz by the Bay Transaction List"));
        // There are 3 rows: the title, the header and the single order.
        assertEquals(3, sheet.getRows());
        StringBuilder row = new StringBuilder();
        // A '|' follows every cell, so searching for |5001| only matches a whole cell and not part
        // of a longer value.
        for (jxl.Cell c : sheet.getRow(2)) row.append(c.getContents()).append('|');
        assertTrue(row.toString(), row.toString().contains("|5001|") && row.toString().contains("Asha Rao"));
    }

    @Test
    public void statusSpinnerReplacesTheListWithTheChosenStatus() {
        EventTransaction screen = openEvent();
        android.widget.Spinner status = screen.findViewById(R.id.sp_transaction);
        // Robolectric's spinner otherwise calls the listener at once and again at the next layout:
        // two requests whose answers the list appends. The real spinner calls it once, on layout.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The finally block clears the property even when a wait fails, so later tests get the
        // default spinner behaviour.
        try {
            // Position 2 is Settled, and this event has no settled orders, so the list must empty.
            choose(status, 2);
            assertEquals("Settled", status.getSelectedItem().toString());
            // each choice waits for every answer (the list appends them) before the next
            waitUntil(() -> rows(screen) == 0 && answered());
            // Returning to position 0 lists the one order again.
            choose(status, 0);
            waitUntil(() -> rows(screen) == 1 && answered());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // texts runs the main looper until it is idle, so any answer still queued is applied
        // before the final count. A count of 1 shows no duplicate answer was appended.
        texts(screen);
        assertEquals(1, rows(screen));
    }

    /** Selects the entry and lays the spinner out, as the next frame would. */
    private static void choose(android.widget.Spinner spinner, int position) {
        // Exact 400 by 100 measure specs give the spinner a size, so the layout call that follows
        // actually lays it out.
        spinner.setSelection(position);
        spinner.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY));
        spinner.layout(0, 0, 400, 100);
    }

    @Test
    public void checkInAnOrderFromItsRow() {
        EventTransaction screen = openEvent();
        RecyclerView list = screen.findViewById(R.id.rvClub);
        // Row 0 is the event's only order. Its check-in icon leads to the check-in summary.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_chk_in_button).performClick();
        // peekNextStartedActivity leaves the intent queued, so the same intent can still be read
        // and started afterwards.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).peekNextStartedActivity();
        assertEquals("5001", next.getStringExtra("orderId"));
        Activity summary = startNext(screen);
        assertTrue(summary instanceof CheckInSummaryActivity);
        // The summary must show the order number together with the buyer's name and email.
        assertTrue(texts(summary).containsAll(List.of("5001", "Asha Rao", "asha@example.com")));
    }
}
