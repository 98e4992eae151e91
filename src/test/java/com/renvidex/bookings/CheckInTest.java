/*
 * Drives the check-in screens against the StubServer backend and its in-memory store. scanner
 * signs a user in by email and opens FullScannerActivity. summaryOf types an order id, waits for
 * the network answer and opens the CheckInSummaryActivity that the scanner starts. The tests then
 * read or preset the order's check-in counts through checkins. Full, partial, refused and failed
 * check-ins are each checked against those counts and against what the screens show.
 */
package com.renvidex.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.renvidex.AppTest;
import com.renvidex.R;
import com.renvidex.checkIn.CheckInSummaryActivity;
import com.renvidex.checkIn.FullScannerActivity;
import com.renvidex.stubserver.StubServer;
import com.renvidex.utils.SessionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** Check-in by typed order id or scan, and full or partial check-in against the stand-in's counts. */
public class CheckInTest extends AppTest {

    /**
     * Signs in as the store user with this email by saving that user's id in the session, then
     * grants the camera permission before the scanner is created and resumed.
     */
    static FullScannerActivity scanner(String email) {
        String uid = String.valueOf(StubServer.store().userByEmail(email).get("id"));
        SessionUtils.saveUserDetails(uid, "User", email, "", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(FullScannerActivity.class).setup().get();
    }

    /** Types the order id, taps search and opens the summary the scanner starts. */
    static CheckInSummaryActivity summaryOf(FullScannerActivity scan, String orderId) {
        ((EditText) scan.findViewById(R.id.scanner_search_edit_text)).setText(orderId);
        scan.findViewById(R.id.scanner_btn_search).performClick();
        // The search goes over the network, so the looper is pumped until the scanner has queued
        // its next activity; peek leaves that intent in place for startNext to take.
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        CheckInSummaryActivity summary = (CheckInSummaryActivity) startNext(scan);
        // The summary fills tv_order_id only after its own request answers, so a non-empty order
        // id is the sign that the screen has loaded.
        waitUntil(() -> ((TextView) summary.findViewById(R.id.tv_order_id)).getText().length() > 0);
        return summary;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> checkins(String orderId) {
        // Returns the order's live check-in map in the store, keyed by ticket type name; tests
        // read it to see what the server recorded and write into it to preset counts.
        return (Map<String, Object>) StubServer.store().orderById(orderId).get("checkins");
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Yields null while no dialog is showing or the dialog has no text1 view, so waitUntil can
        // poll this without throwing.
        TextView text = d != null && d.isShowing() ? d.findViewById(R.id.text1) : null;
        return text == null ? null : text.getText().toString();
    }

    static RecyclerView rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.partial_check_in_rv);
        View root = a.getWindow().getDecorView();
        // The list only creates its rows during layout, so the whole window is measured and laid
        // out at a fixed 1080×1920 first. Calling rows again after a click lays out the rows that
        // changed.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Searches the view tree depth-first for the camera view and returns the first match, or null
     * when there is none.
     */
    static ZXingScannerView cameraOf(View v) {
        if (v instanceof ZXingScannerView) return (ZXingScannerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ZXingScannerView found = cameraOf(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aTypedOrderIdChecksInTheWholeOrder() {
        CheckInSummaryActivity summary = summaryOf(scanner("rohan@laughfactory.example"), "5003");
        assertTrue(visibleTexts(summary.getWindow().getDecorView()).contains("Asha Rao"));
        // The test expects order 5003 to start with nothing checked in, so the partial box starts
        // unchecked.
        assertTrue(!((CheckBox) summary.findViewById(R.id.partial_cb)).isChecked());

        summary.findViewById(R.id.btn_check_in).performClick();
        waitUntil(() -> summary.findViewById(R.id.btn_check_in).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, summary.findViewById(R.id.img_success).getVisibility());
        // A full check-in records every bought ticket: 2 Standard and 1 Front Row.
        assertEquals(2L, ((Number) checkins("5003").get("Standard")).longValue());
        assertEquals(1L, ((Number) checkins("5003").get("Front Row")).longValue());
    }

    @Test
    public void aScannedCodeOpensTheOrdersSummary() {
        // The device's notification sound, which the scanner plays on a scan.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
        FullScannerActivity scan = scanner("rohan@laughfactory.example");
        // Feeds the order id in as if the camera had read a QR code, skipping any real camera
        // frames.
        assertTrue(cameraOf(scan.getWindow().getDecorView()).deliverScan("5003", BarcodeFormat.QR_CODE));
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(CheckInSummaryActivity.class.getName(), next.getComponent().getClassName());
        // The scanned text is passed on unchanged as the orderId extra of the summary intent.
        assertEquals("5003", next.getStringExtra("orderId"));
    }

    @Test
    public void aPartialCheckInRecordsOnlyTheChosenTickets() {
        CheckInSummaryActivity summary = summaryOf(scanner("rohan@laughfactory.example"), "5003");
        summary.findViewById(R.id.tv_partial_check_in).performClick();
        // Rows sorted by name: Front Row (1), Standard (2).
        rows(summary).getChildAt(1).findViewById(R.id.img_plus).performClick();
        // One tap on Standard's plus gives 1 of its 2 tickets; rows is called again so that the
        // label is read after a fresh layout.
        assertEquals("1/2", ((TextView) rows(summary).getChildAt(1).findViewById(R.id.tv_checkIn)).getText().toString());

        summary.findViewById(R.id.btn_check_in).performClick();
        waitUntil(() -> summary.findViewById(R.id.btn_check_in).getVisibility() == View.GONE);
        // Only the chosen ticket is recorded: Standard goes to 1 and Front Row stays at 0.
        assertEquals(1L, ((Number) checkins("5003").get("Standard")).longValue());
        assertEquals(0L, ((Number) checkins("5003").get("Front Row")).longValue());
    }

    @Test
    public void checkInRulesAndErrors() {
        FullScannerActivity scan = scanner("rohan@laughfactory.example");
        // An empty id is refused on the spot.
        scan.findViewById(R.id.scanner_btn_search).performClick();
        // An empty id gets a message on the scanner screen itself, found among its visible texts.
        waitUntil(() -> visibleTexts(scan.getWindow().getDecorView()).contains("Enter order id to checkin"));
        // An unknown id is reported.
        ((EditText) scan.findViewById(R.id.scanner_search_edit_text)).setText("9999");
        scan.findViewById(R.id.scanner_btn_search).performClick();
        // The unknown id 9999 is reported in a dialog once the server answers.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("order id not found"));

        // Everything checked in: the stand-in refuses more than were bought.
        checkins("5003").put("Standard", 2L);
        checkins("5003").put("Front Row", 1L);
        // With both counts preset to the number bought, the summary opens with partial already
        // checked.
        CheckInSummaryActivity summary = summaryOf(scan, "5003");
        assertTrue(((CheckBox) summary.findViewById(R.id.partial_cb)).isChecked());
        rows(summary).getChildAt(0).findViewById(R.id.img_plus).performClick();
        // Row 0 is Front Row, so one tap shows 1/1 on screen even though the store already holds
        // 1.
        assertEquals("1/1", ((TextView) rows(summary).getChildAt(0).findViewById(R.id.tv_checkIn)).getText().toString());
        summary.findViewById(R.id.btn_check_in).performClick();
        waitUntil(() -> dialogText() != null);
        // The server refuses the extra ticket: a dialog shows, the button stays visible and the
        // stored Standard count stays at 2.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.btn_check_in).getVisibility());
        assertEquals(2L, ((Number) checkins("5003").get("Standard")).longValue());
    }

    @Test
    public void aUserWithoutCheckInAccessIsNotAllowed() {
        // This account has no check-in access, so the attempt ends in a Not Allowed dialog and no
        // count is written.
        CheckInSummaryActivity summary = summaryOf(scanner("asha@example.com"), "5003");
        summary.findViewById(R.id.btn_check_in).performClick();
        waitUntil(() -> "Not Allowed".equals(dialogText()));
        assertTrue(checkins("5003").isEmpty());
    }

    @Test
    public void aServerErrorIsReportedOnTheScanner() {
        FullScannerActivity scan = scanner("rohan@laughfactory.example");
        // The backend property is changed after the scanner has started, so the search request
        // goes to the /down path instead. The test expects the error dialog and no summary
        // activity.
        System.setProperty("renvidex.backend", backend + "/down");
        ((EditText) scan.findViewById(R.id.scanner_search_edit_text)).setText("5003");
        scan.findViewById(R.id.scanner_btn_search).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Something went wrong. Please try again"));
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }
}
