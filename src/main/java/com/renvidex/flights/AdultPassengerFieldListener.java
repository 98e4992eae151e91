/*
 * Records one edited field of an adult passenger form into the activity's adultPassengers map,
 * keyed by the row position. The first edit for a position creates the record, and later calls for
 * that position keep adding fields to the same object. The map lives on the activity, so every
 * edit lands in that shared state.
 */
package com.renvidex.flights;

import com.renvidex.model.flightModel.FlightAdultPassengerListModel;

class AdultPassengerFieldListener implements ActionListener {

    private final PassengerDetailsActivity activity;

    AdultPassengerFieldListener(PassengerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updatePassengerDetail(int position, String data, String fieldTag) {
        FlightAdultPassengerListModel adultPassenger;
        // Reuses the stored record so that fields set earlier for this row are kept; a new record
        // is made only for a position not yet in the map.
        if (activity.adultPassengers.size() > 0 && activity.adultPassengers.containsKey(position)) {
            adultPassenger = activity.adultPassengers.get(position);
        } else {
            adultPassenger = new FlightAdultPassengerListModel();
        }

        // Tags are compared ignoring case, so "adult_first_name" selects setFirstName;
        // "Second_Name" fills the last name, and an unrecognised tag changes no field.
        if (fieldTag.equalsIgnoreCase("Adult_title")) {
            adultPassenger.setTitle(data);
        } else if (fieldTag.equalsIgnoreCase("Adult_First_Name")) {
            adultPassenger.setFirstName(data);
        } else if (fieldTag.equalsIgnoreCase("Adult_Second_Name")) {
            adultPassenger.setLastName(data);
        } else if (fieldTag.equalsIgnoreCase("Adult_Passport_number")) {
            adultPassenger.setPassportNumber(data);
        } else if (fieldTag.equalsIgnoreCase("Adult_dob_day")) {
            adultPassenger.setDobDay(data);
        } else if (fieldTag.equalsIgnoreCase("Adult_dob_month")) {
            adultPassenger.setDobMonth(data);
        } else if (fieldTag.equalsIgnoreCase("Adult_dob_year")) {
            adultPassenger.setDobYear(data);
        } else if (fieldTag.equalsIgnoreCase("Adult_passport_day")) {
            adultPassenger.setPassportDay(data);
        } else if (fieldTag.equalsIgnoreCase("Adult_passport_month")) {
            adultPassenger.setPassportMonth(data);
        } else if (fieldTag.equalsIgnoreCase("Adult_passport_year")) {
            adultPassenger.setPassportYear(data);
        }
        // The put runs for every tag, so even an unmatched tag leaves an entry at this position,
        // blank if the row was new.
        activity.adultPassengers.put(position, adultPassenger);
    }
}
