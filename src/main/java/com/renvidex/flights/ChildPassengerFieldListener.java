/*
 * Stores one edited child passenger field in the activity's childPassengers map under the row
 * position, building up a single record per position over many calls.
 */
package com.renvidex.flights;

import com.renvidex.model.flightModel.FlightChildPassengerListModel;

class ChildPassengerFieldListener implements ActionListener {
    private final PassengerDetailsActivity activity;

    ChildPassengerFieldListener(PassengerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updatePassengerDetail(int position, String data, String fieldTag) {
        FlightChildPassengerListModel childPassenger;
        // Looking up the existing entry first keeps the fields entered earlier for this child;
        // only an unseen position gets a fresh model.
        if (activity.childPassengers.size() > 0 && activity.childPassengers.containsKey(position)) {
            childPassenger = activity.childPassengers.get(position);
        } else {
            childPassenger = new FlightChildPassengerListModel();
        }

        // equalsIgnoreCase lets "CHILD_TITLE" or "child_title" select the title setter.
        // "child_Second_Name" maps to the last name, and an unknown tag sets nothing.
        if (fieldTag.equalsIgnoreCase("child_title")) {
            childPassenger.setTitle(data);
        } else if (fieldTag.equalsIgnoreCase("child_First_Name")) {
            childPassenger.setFirstName(data);
        } else if (fieldTag.equalsIgnoreCase("child_Second_Name")) {
            childPassenger.setLastName(data);
        } else if (fieldTag.equalsIgnoreCase("child_Passport_number")) {
            childPassenger.setPassportNumber(data);
        } else if (fieldTag.equalsIgnoreCase("child_dob_day")) {
            childPassenger.setDobDay(data);
        } else if (fieldTag.equalsIgnoreCase("child_dob_month")) {
            childPassenger.setDobMonth(data);
        } else if (fieldTag.equalsIgnoreCase("child_dob_year")) {
            childPassenger.setDobYear(data);
        } else if (fieldTag.equalsIgnoreCase("child_passport_day")) {
            childPassenger.setPassportDay(data);
        } else if (fieldTag.equalsIgnoreCase("child_passport_month")) {
            childPassenger.setPassportMonth(data);
        } else if (fieldTag.equalsIgnoreCase("child_passport_year")) {
            childPassenger.setPassportYear(data);
        }
        // Written back unconditionally, so a call with an unmatched tag still creates an empty
        // record for a new position.
        activity.childPassengers.put(position, childPassenger);
    }
}
