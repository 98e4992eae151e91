/*
 * Applies a single infant form field to the activity's infantPassengers map, keyed by the list
 * position. Successive calls for the same position fill in one shared record.
 */
package com.renvidex.flights;

import com.renvidex.model.flightModel.FlightInfantListModel;

class InfantPassengerFieldListener implements ActionListener {
    private final PassengerDetailsActivity activity;

    InfantPassengerFieldListener(PassengerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updatePassengerDetail(int position, String data, String fieldTag) {
        FlightInfantListModel infantPassenger;
        // An existing record is fetched so that earlier infant fields are kept; the model is
        // created only on the first edit for this position.
        if (activity.infantPassengers.size() > 0 && activity.infantPassengers.containsKey(position)) {
            infantPassenger = activity.infantPassengers.get(position);
        } else {
            infantPassenger = new FlightInfantListModel();
        }

        // Matching ignores case, so "infant_dob_day" and "INFANT_DOB_DAY" both reach setDobDay;
        // "Second_Name" becomes the last name, and a tag with no match leaves every field as it
        // was.
        if (fieldTag.equalsIgnoreCase("infant_title")) {
            infantPassenger.setTitle(data);
        } else if (fieldTag.equalsIgnoreCase("infant_First_Name")) {
            infantPassenger.setFirstName(data);
        } else if (fieldTag.equalsIgnoreCase("infant_Second_Name")) {
            infantPassenger.setLastName(data);
        } else if (fieldTag.equalsIgnoreCase("infant_Passport_number")) {
            infantPassenger.setPassportNumber(data);
        } else if (fieldTag.equalsIgnoreCase("infant_dob_day")) {
            infantPassenger.setDobDay(data);
        } else if (fieldTag.equalsIgnoreCase("infant_dob_month")) {
            infantPassenger.setDobMonth(data);
        } else if (fieldTag.equalsIgnoreCase("infant_dob_year")) {
            infantPassenger.setDobYear(data);
        } else if (fieldTag.equalsIgnoreCase("infant_passport_day")) {
            infantPassenger.setPassportDay(data);
        } else if (fieldTag.equalsIgnoreCase("infant_passport_month")) {
            infantPassenger.setPassportMonth(data);
        } else if (fieldTag.equalsIgnoreCase("infant_passport_year")) {
            infantPassenger.setPassportYear(data);
        }
        // Stored on every call, which also registers a blank infant when the first tag for a
        // position is unrecognised.
        activity.infantPassengers.put(position, infantPassenger);
    }
}
