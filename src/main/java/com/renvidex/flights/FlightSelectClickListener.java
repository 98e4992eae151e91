/*
 * On a flight's select click, checks connectivity, sets the screen's pending request to the
 * selected-flight call, shows loading, closes any open booking dialog and posts a process request.
 * The URL is built from the screen's search state. International round trips send this flight's
 * index with type 2, and one-way trips send this index with the journey type. Domestic round trips
 * send the stored outbound and inbound indexes joined by a comma.
 */
package com.renvidex.flights;

import android.view.View;

import com.renvidex.model.flightModel.OutBoundDataModel;
import com.renvidex.network.ApiClient;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.ViewState;

class FlightSelectClickListener implements View.OnClickListener{
    final FlightListScreen screen;
    final OutBoundDataModel model;

    FlightSelectClickListener(FlightListScreen screen, OutBoundDataModel model) {
        this.screen = screen;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Nothing below runs without a connection, so pendingRequest and the loading state stay
        // unchanged.
        if (AppUtils.checkInternetConnection(screen, false, screen.mCoordinatorLayout)) {
            screen.pendingRequest = FlightListScreen.FlightApiRequest.PROCESS_SELECTED_FLIGHT_API;
            ApiClient client = new ApiClient(screen, screen);

            screen.mMultiStateView.setState(ViewState.LOADING);
            // The dialog is closed only if it exists and is showing, so a null or already hidden
            // dialog is left alone.
            if (screen.bookingDialog != null && screen.bookingDialog.isShowing())
                screen.bookingDialog.dismiss();

            // Checked first, so an international round trip (journey type 2) never reaches the
            // domestic round-trip branch and sends only this flight's index, e.g. item_id=5 with
            // type=2. Any journey type other than 1 or 2 matches no branch, so no request is
            // posted.
            if (screen.flightListModel.getFlightSearchType().equalsIgnoreCase("International")
                    && screen.searchModel.getJourneyType() == 2) {
                String outbound_call = "https://www.tickets.example/flights/process" +
                        "?item_id=" + model.getIndex() + "&search_unique_id=" + screen.flightListModel.getSearchUniqueId() +
                        "&type=" + 2 + "&booking_from=2";
                client.postGsonRequest(0, outbound_call,
                        null, false, false);
            } else if (screen.searchModel.getJourneyType() == 1) {

                // For one-way trips, type carries the journey type, giving for example item_id=5,
                // then search_unique_id, type=1 and booking_from=2.
                String outbound_call = "https://www.tickets.example/flights/process" +
                        "?item_id=" + model.getIndex() + "&search_unique_id=" + screen.flightListModel.getSearchUniqueId() +
                        "&type=" + screen.searchModel.getJourneyType() + "&booking_from=2";
                client.postGsonRequest(0, outbound_call,
                        null, false, false);

            } else if (screen.searchModel.getJourneyType() == 2) {

                // For domestic round trips, item_id joins the stored outbound and inbound indexes,
                // e.g. 3 and 7 give item_id=3,7; this flight's own index is not used.
                String inbound_call = "https://www.tickets.example/flights/process" +
                        "?item_id=" + screen.outboundIndex + "," + screen.inboundIndex + "&search_unique_id=" + screen.flightListModel.getSearchUniqueId() +
                        "&type=" + screen.searchModel.getJourneyType() + "&booking_from=2";

                client.postGsonRequest(0, inbound_call,
                        null, false, false);
            }
        }
    }
}
