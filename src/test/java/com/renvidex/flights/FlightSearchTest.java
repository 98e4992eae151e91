/*
 * Drives the flight search under Robolectric, from the Flights tab of MainActivity to the result
 * list. The helpers open the tab, force a full-size layout so RecyclerView rows exist, pick
 * airports through FlightOriginCity by passing its result back to the tab, set dates through the
 * form's own onDateSet, and build a FlightListScreen from the extras the form sends.
 * FlightBookingTest reuses text, layout and flightList. The tests cover the extras the form sends,
 * its validation messages, traveller limits, sorting, round-trip leg choice, and the list's empty
 * and server-error states.
 */
package com.renvidex.flights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.AppTest;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.stubserver.StubServer;
import com.renvidex.views.multiStateView.ViewState;
import com.renvidex.views.multiStateView.MultiStateView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Flights jobs 1–3: the search form, the airport picker, the flight list with sorting and leg choice. */
public class FlightSearchTest extends AppTest {

    static Activity flightsTab() {
        // The page extra selects the Flights tab. Idling the main looper runs pending work such as
        // fragment transactions, so flight_frag can then be found.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", "Flights")).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // Measures the whole window at exactly 1080 by 6000 pixels and lays it out. A RecyclerView
        // creates its row views only during layout, so without this call getChildAt returns null.
        // The large height lets many rows be created at once.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 6000);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a city field, types into the airport picker it opens, taps the first match and hands the result back. */
    static void pickAirport(Activity main, int field, String typed) {
        main.findViewById(field).performClick();
        // The field starts the picker for a result. The recorded request keeps the intent that
        // receiveResult needs below.
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(FlightOriginCity.class, req.intent).setup().get();
        ((EditText) picker.findViewById(R.id.tv_search_origin)).setText(typed);
        RecyclerView rv = picker.findViewById(R.id.rv_flight_origin);
        // Layout is repeated on every poll because the search answer arrives later, and only a
        // fresh layout turns its rows into child views.
        waitUntil(() -> {
            layout(picker);
            return visibleTexts(rv).contains("Related");
        });
        // Child 1 is the row tapped as the first match once "Related" is visible.
        rv.getChildAt(1).findViewById(R.id.origin_search_list_layout).performClick();
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and intent back to main against the original request, as
        // a finished picker would, so the form updates its fields.
        shadowOf(main).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void clearingThePickersFieldWhileASearchIsOutLeavesOnlyThePopularCities() {
        Activity main = flightsTab();
        main.findViewById(R.id.from_layout).performClick();
        Activity picker = Robolectric.buildActivity(FlightOriginCity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // A thread-safe list, because Volley may report request events from its own threads while
        // the test polls from the main one.
        List<String> finished = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.renvidex.home.Renvidex.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_FINISHED) finished.add(request.getUrl());
        });
        EditText field = picker.findViewById(R.id.tv_search_origin);
        field.setText("mum");
        field.setText(""); // before the search for "mum" answers
        // Waits until one request has finished, so the reply to "mum" has come back before the
        // list is read. The check then proves that the late reply did not restore the Related
        // section.
        waitUntil(() -> finished.size() == 1);
        layout(picker);
        List<String> shown = visibleTexts(picker.findViewById(R.id.rv_flight_origin));
        assertTrue(shown.toString(), shown.contains("Popular Cities") && !shown.contains("Related"));
    }

    static FlightScreenFrag form(Activity main) {
        // findFragmentByTag returns null if the tab's fragment has not been committed under
        // flight_frag yet.
        return (FlightScreenFrag) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("flight_frag");
    }

    static void pickDate(Activity main, String tag, int year, int month, int day) {
        // The date picker must already be showing under this tag. onDateSet is then called on the
        // form directly, skipping the picker's own UI. Months are zero-based: month 0 is sent as
        // 01 in the date extras.
        DatePickerDialog dpd = (DatePickerDialog) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        form(main).onDateSet(dpd, year, month, day);
    }

    @Test
    public void searchFormStartsTheFlightList() {
        Activity main = flightsTab();
        pickAirport(main, R.id.from_layout, "mum");
        pickAirport(main, R.id.to_layout, "dub");
        assertEquals("BOM", text(main, R.id.tv_from_code));
        assertEquals("DXB", text(main, R.id.tv_to_code));
        // The swap exchanges the two cities, so DXB becomes the origin and Mumbai the destination.
        main.findViewById(R.id.img_swap).performClick();
        ShadowLooper.idleMainLooper();
        layout(main);
        assertEquals("DXB", text(main, R.id.tv_from_code));
        assertEquals("Mumbai", text(main, R.id.tv_to_loc));

        main.findViewById(R.id.rb_round_way).performClick();
        main.findViewById(R.id.departure_date_layout).performClick();
        ShadowLooper.idleMainLooper();
        pickDate(main, "DepartureDatePickerDialog", 2027, 0, 12);
        main.findViewById(R.id.return_date_layout).performClick();
        ShadowLooper.idleMainLooper();
        pickDate(main, "ReturnDatePickerDialog", 2027, 0, 19);

        main.findViewById(R.id.class_layout).performClick();
        AlertDialog classes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item index 3 is shown as Business and is sent below as class 4.
        shadowOf(classes).clickOnItem(3);
        assertEquals("Business", text(main, R.id.tv_class));

        main.findViewById(R.id.btn_search_flights).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(FlightListScreen.class.getName(), list.getComponent().getClassName());
        // journeyType 2 is round trip, and the swapped cities go out as from and to.
        assertEquals(2, list.getIntExtra("journeyType", 0));
        assertEquals("DXB", list.getStringExtra("from"));
        assertEquals("BOM", list.getStringExtra("to"));
        assertEquals("2027-01-12", list.getStringExtra("departure"));
        assertEquals("2027-01-19", list.getStringExtra("arrival"));
        assertEquals(1, list.getIntExtra("adult", 0));
        assertEquals(4, list.getIntExtra("class", 0));

        // back to One Way: the return date picked for the round trip is not sent
        main.findViewById(R.id.rb_one_way).performClick();
        main.findViewById(R.id.btn_search_flights).performClick();
        list = shadowOf(main).getNextStartedActivity();
        assertEquals(1, list.getIntExtra("journeyType", 0));
        assertEquals("2027-01-12", list.getStringExtra("departure"));
        assertEquals(null, list.getStringExtra("arrival"));
    }

    @Test
    public void searchFormShowsTheCodesMessages() {
        Activity main = flightsTab();
        main.findViewById(R.id.btn_search_flights).performClick();
        // Each missing piece shows its own message in tv_dest_err and blocks the search.
        assertEquals("Please select origin city", text(main, R.id.tv_dest_err));
        // Calls the form's result handler directly instead of using the picker: request code 1
        // sets the origin and 2 sets the destination.
        form(main).onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("code", "BOM").putExtra("city", "Mumbai"));
        main.findViewById(R.id.btn_search_flights).performClick();
        assertEquals("Please select destination city", text(main, R.id.tv_dest_err));
        // Lowercase "bom" still matches the origin "BOM", so the comparison ignores case.
        form(main).onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("code", "bom").putExtra("city", "Mumbai"));
        main.findViewById(R.id.btn_search_flights).performClick();
        assertEquals("Selected destination is same as origin", text(main, R.id.tv_dest_err));
        form(main).onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("code", "DEL").putExtra("city", "New Delhi"));
        // A valid destination hides the error on its own, before any new search click.
        assertEquals(View.GONE, main.findViewById(R.id.tv_dest_err).getVisibility());
        main.findViewById(R.id.rb_round_way).performClick();
        main.findViewById(R.id.btn_search_flights).performClick();
        assertEquals("Please select retun date for round trip", text(main, R.id.tv_date_err));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_date_err).getVisibility());
        // None of the blocked searches started an activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void travellersStayWithinOneToNine() {
        Activity main = flightsTab();
        main.findViewById(R.id.traveller_layout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View adults = d.findViewById(R.id.travellers_dialog_layout_item1);
        View children = d.findViewById(R.id.travellers_dialog_layout_item2);
        View infants = d.findViewById(R.id.travellers_dialog_layout_item3);
        // With one adult, three infant taps stop at 1. One adult minus and twelve pluses end at 9
        // adults and 0 infants, and a child tap then adds nothing. Three minuses leave 6 adults,
        // so five child taps stop at 3 (6 + 3 = 9). One infant tap makes the total 6 + 3 + 1 = 10,
        // so infants are not counted toward the nine.
        for (int i = 0; i < 3; i++) infants.findViewById(R.id.traveller_img_plus).performClick();
        assertEquals("1", ((TextView) infants.findViewById(R.id.tv_traveller_no)).getText().toString());
        adults.findViewById(R.id.traveller_img_minus).performClick();
        for (int i = 0; i < 12; i++) adults.findViewById(R.id.traveller_img_plus).performClick();
        assertEquals("9", ((TextView) adults.findViewById(R.id.tv_traveller_no)).getText().toString());
        assertEquals("0", ((TextView) infants.findViewById(R.id.tv_traveller_no)).getText().toString());
        children.findViewById(R.id.traveller_img_plus).performClick();
        assertEquals("0", ((TextView) children.findViewById(R.id.tv_traveller_no)).getText().toString());
        for (int i = 0; i < 3; i++) adults.findViewById(R.id.traveller_img_minus).performClick();
        for (int i = 0; i < 5; i++) children.findViewById(R.id.traveller_img_plus).performClick();
        assertEquals("3", ((TextView) children.findViewById(R.id.tv_traveller_no)).getText().toString());
        infants.findViewById(R.id.traveller_img_plus).performClick();
        d.findViewById(R.id.btn_select_travellers).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("10 Travellers", text(main, R.id.tv_travellers));
    }

    @Test
    public void airportPickerSearchesTheBackend() {
        Activity main = flightsTab();
        // Typing "dub" ends on DXB, and its city name fills tv_from_loc.
        pickAirport(main, R.id.from_layout, "dub");
        assertEquals("DXB", text(main, R.id.tv_from_code));
        assertEquals("Dubai", text(main, R.id.tv_from_loc));
    }

    static Activity flightList(int journey, String from, String to, String dep, String ret, int adults) {
        return flightList(journey, from, to, dep, ret, adults, 0);
    }

    /**
     * Builds the list screen directly from the extras the search form sends. arrival is added only
     * when there is a return date, just as the form omits it for one way. Infants are fixed at 0
     * and class at 2. The wait accepts any state other than LOADING, so callers check whether they
     * got content, empty or a server error.
     */
    static Activity flightList(int journey, String from, String to, String dep, String ret, int adults, int children) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FlightListScreen.class).putExtra("journeyType", journey)
                .putExtra("from", from).putExtra("to", to).putExtra("departure", dep)
                .putExtra("adult", adults).putExtra("child", children).putExtra("infant", 0).putExtra("class", 2);
        if (ret != null) i.putExtra("arrival", ret);
        Activity list = Robolectric.buildActivity(FlightListScreen.class, i).setup().get();
        MultiStateView state = list.findViewById(R.id.flight_msv_container);
        waitUntil(() -> state.getState() != ViewState.LOADING);
        layout(list);
        return list;
    }

    static String toastText() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Reads the text from the toast's own view through android.R.id.text1, so the toast must
        // have a view containing that id.
        return ((TextView) t.getView().findViewById(android.R.id.text1)).getText().toString();
    }

    static List<String> rows(Activity list, int rv) {
        return visibleTexts(list.findViewById(rv));
    }

    @Test
    public void listSortsByPriceAndBooksTheChosenFlight() {
        Activity list = flightList(1, "BOM", "DEL", "2027-01-12", null, 1);
        assertEquals("4 Flights Found", text(list, R.id.tv_flight_total_no));
        // The first tap sorts by price descending (Vistara, the dearest, first), the next ascending.
        list.findViewById(R.id.tv_price_filter).performClick();
        layout(list);
        RecyclerView rv = list.findViewById(R.id.rv_one_way_flight_list);
        // After the first tap, row 0 must be the dearest carrier.
        assertTrue(rows(list, R.id.rv_one_way_flight_list).toString(), ((TextView) rv.getChildAt(0).findViewById(R.id.tv_flight_name)).getText().toString().equals("Vistara"));
        list.findViewById(R.id.tv_price_filter).performClick();
        layout(list);
        // The second tap sorts ascending, so row 0 now holds the cheapest fare.
        String cheapest = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_price)).getText().toString();
        rv.getChildAt(0).findViewById(R.id.one_way_item_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        String amount = ((TextView) sheet.findViewById(R.id.bottom_sheet_tvEventPrice)).getText().toString();
        // The sheet shows the amount after "₹ ", while the list shows it after "Rs. ". Dropping
        // the first two characters leaves the number, for example "₹ 36176.0" becomes "36176.0",
        // which "Rs. 36176.0" ends with.
        assertTrue(amount + " vs " + cheapest, cheapest.endsWith(amount.substring(2)));
        sheet.findViewById(R.id.bottom_sheet_btn_buy).performClick();
        // This review is polled and consumed through the started-for-result record.
        waitUntil(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        Intent review = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ReviewFlightDetailsActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("BOM", review.getStringExtra("outbound_source"));
        // The review intent must carry a non-empty unique_id; the unknown-selection test in
        // FlightBookingTest builds a review from that extra alone.
        assertTrue(review.getStringExtra("unique_id").length() > 0);
    }

    @Test
    public void roundTripWaitsForBothLegs() {
        Activity list = flightList(2, "BOM", "DEL", "2027-01-12", "2027-01-15", 2);
        RecyclerView out = list.findViewById(R.id.rv_one_way_flight_list);
        RecyclerView in = list.findViewById(R.id.rv_round_way_flight_list);
        // Choosing only the outbound leg opens no sheet; the sheet appears once an inbound leg is
        // also chosen.
        out.getChildAt(0).findViewById(R.id.two_way_layout).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        in.getChildAt(0).findViewById(R.id.two_way_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.bottom_sheet_btn_buy).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        Intent review = shadowOf(list).getNextStartedActivityForResult().intent;
        // The inbound leg must leave from the destination, DEL.
        assertEquals("DEL", review.getStringExtra("inbound_source"));
    }

    @Test
    public void internationalRoundTripListsPairedLegsAsOneRow() {
        Activity list = flightList(2, "BOM", "DXB", "2027-01-12", "2027-01-15", 1);
        assertEquals("4 Flights Found", text(list, R.id.tv_flight_total_no));
        RecyclerView rv = list.findViewById(R.id.rv_one_way_flight_list);
        // International round trips list the outward and return legs as one row, so each of the
        // four rows is a pairing.
        assertEquals("Emirates", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_flight_name)).getText().toString());
        assertEquals("Multiple Carriers", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_flight_name)).getText().toString());
        // Emirates both ways: (16500 + 15800) × 1.12, out and back in one fare.
        assertEquals("Rs. 36176.0", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.one_way_item_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("\u20B9 36176.0", ((TextView) sheet.findViewById(R.id.bottom_sheet_tvEventPrice)).getText().toString());
        sheet.findViewById(R.id.bottom_sheet_btn_buy).performClick();
        // Unlike the domestic lists above, this review start is checked with
        // peekNextStartedActivity.
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent review = shadowOf(list).getNextStartedActivity();
        assertEquals("International", review.getStringExtra("flight_search_type"));
        assertEquals("DXB", review.getStringExtra("inbound_source"));
    }

    @Test
    public void cancellingTheReviewClosesTheSheetAndSearchesAgain() {
        Activity list = flightList(1, "BOM", "DEL", "2027-01-12", null, 1);
        ((RecyclerView) list.findViewById(R.id.rv_one_way_flight_list)).getChildAt(0).findViewById(R.id.one_way_item_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.bottom_sheet_btn_buy).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        // Returning RESULT_CANCELED from the review must dismiss the bottom sheet and put the list
        // back into LOADING at once, after which it loads content again.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(!sheet.isShowing());
        MultiStateView state = list.findViewById(R.id.flight_msv_container);
        assertEquals(ViewState.LOADING, state.getState());
        waitUntil(() -> state.getState() == ViewState.CONTENT);
    }

    @Test
    public void listShowsEmptyAndServerErrorStates() {
        // This route yields no flights, so the list must show the EMPTY state and a toast.
        Activity none = flightList(1, "HYD", "LHR", "2027-01-12", null, 1);
        assertEquals(ViewState.EMPTY, ((MultiStateView) none.findViewById(R.id.flight_msv_container)).getState());
        assertEquals("No flights found for this route", toastText());
        // With StubServer stopped, a newly built list must end in ERROR_SERVER.
        StubServer.stop();
        Activity down = flightList(1, "BOM", "DEL", "2027-01-12", null, 1);
        assertEquals(ViewState.ERROR_SERVER, ((MultiStateView) down.findViewById(R.id.flight_msv_container)).getState());
    }
}
