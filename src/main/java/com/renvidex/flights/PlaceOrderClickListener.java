/*
 * Handles the tap that places a flight order: it checks the contact, GST and passenger input held
 * by the passenger details activity and, if every check passes and the device is online, posts the
 * booking as a flat form map. All state is read from and written back to the one activity given at
 * construction: its text fields, passenger lists, expected counts, the showPassport, gstRequired
 * and isAirAsia flags, and its requestType. The checks run in a fixed short-circuit order, so once
 * one returns false no later check and no request runs. Passenger data is sent under keys of the
 * form field[group][n][part], where n counts from 1.
 */
package com.renvidex.flights;

import android.view.View;

import com.renvidex.network.ApiClient;
import com.renvidex.utils.AppUtils;

import java.util.HashMap;

/**
 * Keeps no state of its own beyond the activity reference, so every tap re-reads the current form
 * values.
 */
class PlaceOrderClickListener implements View.OnClickListener {
    /**
     * All reads and writes go through this reference when the tap happens, so edits made on the
     * activity after construction are seen.
     */
    final PassengerDetailsActivity activity;

    /**
     * Only stores the reference; nothing is validated or read until onClick.
     */
    PlaceOrderClickListener(PassengerDetailsActivity passengerDetailsActivity) {
        this.activity = passengerDetailsActivity;
    }

    // Validates the contact and passenger details, then submits the order with the selected payment method.
    @Override
    public void onClick(View view) {
        // The activity's own contact and GST checks come first; && stops at the first false, so
        // later checks are not called once one fails.
        if (this.activity.validateName() && this.activity.validateMobileNumber() && this.activity.validateEmail() && this.activity.validateGstNumber() && this.activity.validateGstCompanyName()) {
            // Created once the first chain passes and before the passenger checks; no request
            // leaves this method unless postStringRequest at the end is reached.
            ApiClient apiClient = new ApiClient(this.activity, this.activity, this.activity.mrelativeLayout);
            // Order matters: contact details, then names, DOB, passport date and passport number,
            // adults before children before infants within each step, and the connection check
            // last, so connectivity is only tested for an otherwise valid form. The first failing
            // check here shows its snackbar and ends the chain, so the user sees at most one
            // message per tap.
            if (this.activity.validateContactDetails() && validateAdultNames() && validateChildNames() && validateInfantNames() && validateAdultDob() && validateChildDob() && validateInfantDob() && validateAdultPassportDate() && validateAdultPassportNumber() && validateChildPassportDate() && validateChildPassportNumber() && validateInfantPassportDate() && validateInfantPassportNumber() && AppUtils.checkInternetConnection(this.activity, true, this.activity.mrelativeLayout)) {
                // Every value put is a String read from a text field, a passenger getter or an
                // activity field, and each key appears once per passenger, so no entry overwrites
                // another.
                HashMap hashMap = new HashMap();
                hashMap.put("name", this.activity.contactPersonName.getText().toString());
                hashMap.put("email", this.activity.contactPersonEmail.getText().toString());
                hashMap.put("contactno", this.activity.contactPersonNumber.getText().toString());
                // GST keys are sent only when gstRequired is exactly 1; any other value leaves
                // them out even if the two fields hold text.
                if (this.activity.gstRequired == 1) {
                    hashMap.put("gst_number", this.activity.ET_GST_NUMBER.getText().toString());
                    hashMap.put("gst_company", this.activity.ET_GST_COMPANY_NAME.getText().toString());
                }
                // uniqueId and, below, orderId are taken as they stand on the activity; this
                // method never sets them.
                hashMap.put("unique_id", this.activity.uniqueId);
                // The radios are tested in this order and only the first checked one adds payWith
                // and r1; with none checked both keys are simply absent from the request.
                if (this.activity.razorPayRadio.isChecked()) {
                    hashMap.put("payWith", "5");
                    hashMap.put("r1", "razorpay");
                } else if (this.activity.paytmRadio.isChecked()) {
                    hashMap.put("payWith", "2");
                    hashMap.put("r1", "paytm");
                } else if (this.activity.mobikwikRadio.isChecked()) {
                    hashMap.put("payWith", "6");
                    hashMap.put("r1", "wallet");
                }
                // Put after the payment keys but order has no effect, since the map is unordered
                // and keyed by name.
                hashMap.put("orderid", this.activity.orderId);
                // validateAdultNames has already returned false for an empty adult list, so by
                // this point this branch is always entered, and the child and infant blocks nested
                // inside it run as well.
                if (this.activity.adultPassengers.size() > 0) {
                    for (int i = 0; i < this.activity.adultPassengers.size(); i++) {
                        // Keys use 1-based positions: list index 0 becomes field[adult][1][...],
                        // and index 2 becomes field[adult][3][...].
                        int i2 = i + 1;
                        hashMap.put("field[adult][" + i2 + "][title]", this.activity.adultPassengers.get(i).getTitle());
                        hashMap.put("field[adult][" + i2 + "][first_name]", this.activity.adultPassengers.get(i).getFirstName());
                        hashMap.put("field[adult][" + i2 + "][last_name]", this.activity.adultPassengers.get(i).getLastName());
                        // Adults send DOB only with the passport fields or when isAirAsia is set;
                        // when showPassport is 1 the isAirAsia branch is skipped, as the first
                        // branch already put the same three DOB keys.
                        if (this.activity.showPassport == 1) {
                            hashMap.put("field[adult][" + i2 + "][day]", this.activity.adultPassengers.get(i).getDobDay());
                            hashMap.put("field[adult][" + i2 + "][month]", this.activity.adultPassengers.get(i).getDobMonth());
                            hashMap.put("field[adult][" + i2 + "][year]", this.activity.adultPassengers.get(i).getDobYear());
                            hashMap.put("field[adult][" + i2 + "][passportno]", this.activity.adultPassengers.get(i).getPassportNumber());
                            hashMap.put("field[adult][" + i2 + "][pp_day]", this.activity.adultPassengers.get(i).getPassportDay());
                            hashMap.put("field[adult][" + i2 + "][pp_month]", this.activity.adultPassengers.get(i).getPassportMonth());
                            hashMap.put("field[adult][" + i2 + "][pp_year]", this.activity.adultPassengers.get(i).getPassportYear());
                        } else if (this.activity.isAirAsia) {
                            hashMap.put("field[adult][" + i2 + "][day]", this.activity.adultPassengers.get(i).getDobDay());
                            hashMap.put("field[adult][" + i2 + "][month]", this.activity.adultPassengers.get(i).getDobMonth());
                            hashMap.put("field[adult][" + i2 + "][year]", this.activity.adultPassengers.get(i).getDobYear());
                        }
                        // Address and city both take cityName, and country is the fixed literal,
                        // for every passenger in every group.
                        hashMap.put("field[adult][" + i2 + "][address]", this.activity.cityName);
                        hashMap.put("field[adult][" + i2 + "][city]", this.activity.cityName);
                        hashMap.put("field[adult][" + i2 + "][country]", "IN_INDIA");
                    }
                    // Children always send their DOB parts; passport number and date are added
                    // only when showPassport is 1.
                    if (this.activity.childPassengers.size() > 0) {
                        for (int i3 = 0; i3 < this.activity.childPassengers.size(); i3++) {
                            // Same 1-based numbering as adults, counted separately per group, so
                            // the first child is field[child][1][...] even after several adults.
                            int i4 = i3 + 1;
                            hashMap.put("field[child][" + i4 + "][title]", this.activity.childPassengers.get(i3).getTitle());
                            hashMap.put("field[child][" + i4 + "][first_name]", this.activity.childPassengers.get(i3).getFirstName());
                            hashMap.put("field[child][" + i4 + "][last_name]", this.activity.childPassengers.get(i3).getLastName());
                            hashMap.put("field[child][" + i4 + "][day]", this.activity.childPassengers.get(i3).getDobDay());
                            hashMap.put("field[child][" + i4 + "][month]", this.activity.childPassengers.get(i3).getDobMonth());
                            hashMap.put("field[child][" + i4 + "][year]", this.activity.childPassengers.get(i3).getDobYear());
                            if (this.activity.showPassport == 1) {
                                hashMap.put("field[child][" + i4 + "][passportno]", this.activity.childPassengers.get(i3).getPassportNumber());
                                hashMap.put("field[child][" + i4 + "][pp_day]", this.activity.childPassengers.get(i3).getPassportDay());
                                hashMap.put("field[child][" + i4 + "][pp_month]", this.activity.childPassengers.get(i3).getPassportMonth());
                                hashMap.put("field[child][" + i4 + "][pp_year]", this.activity.childPassengers.get(i3).getPassportYear());
                            }
                            hashMap.put("field[child][" + i4 + "][address]", this.activity.cityName);
                            hashMap.put("field[child][" + i4 + "][city]", this.activity.cityName);
                            hashMap.put("field[child][" + i4 + "][country]", "IN_INDIA");
                        }
                    }
                    // Infants follow the child layout exactly: DOB always, passport parts only
                    // when showPassport is 1.
                    if (this.activity.infantPassengers.size() > 0) {
                        for (int i5 = 0; i5 < this.activity.infantPassengers.size(); i5++) {
                            int i6 = i5 + 1;
                            hashMap.put("field[infant][" + i6 + "][title]", this.activity.infantPassengers.get(i5).getTitle());
                            hashMap.put("field[infant][" + i6 + "][first_name]", this.activity.infantPassengers.get(i5).getFirstName());
                            hashMap.put("field[infant][" + i6 + "][last_name]", this.activity.infantPassengers.get(i5).getLastName());
                            hashMap.put("field[infant][" + i6 + "][day]", this.activity.infantPassengers.get(i5).getDobDay());
                            hashMap.put("field[infant][" + i6 + "][month]", this.activity.infantPassengers.get(i5).getDobMonth());
                            hashMap.put("field[infant][" + i6 + "][year]", this.activity.infantPassengers.get(i5).getDobYear());
                            if (this.activity.showPassport == 1) {
                                hashMap.put("field[infant][" + i6 + "][passportno]", this.activity.infantPassengers.get(i5).getPassportNumber());
                                hashMap.put("field[infant][" + i6 + "][pp_day]", this.activity.infantPassengers.get(i5).getPassportDay());
                                hashMap.put("field[infant][" + i6 + "][pp_month]", this.activity.infantPassengers.get(i5).getPassportMonth());
                                hashMap.put("field[infant][" + i6 + "][pp_year]", this.activity.infantPassengers.get(i5).getPassportYear());
                            }
                            hashMap.put("field[infant][" + i6 + "][address]", this.activity.cityName);
                            hashMap.put("field[infant][" + i6 + "][city]", this.activity.cityName);
                            hashMap.put("field[infant][" + i6 + "][country]", "IN_INDIA");
                        }
                    }
                }
                // Recorded on the activity just before the post call, so it already holds this
                // value when the request is made.
                this.activity.requestType = PassengerDetailsActivity.ApiRequestType.PLACE_ORDER_API;
                // Reached only after every check above has passed, with the map holding contact,
                // payment, order and per-passenger keys.
                apiClient.postStringRequest("https://www.flightbooking.example/flights/placeorder", hashMap, true);
            }
        }
    }

    /**
     * Passes at once unless showPassport is 1 and infantCount is positive. Otherwise the list size
     * must equal infantCount before any entry is looked at: for example infantCount 2 with one
     * entry in infantPassengers fails with the Enter all message.
     */
    private boolean validateInfantPassportNumber() {
        if (this.activity.showPassport != 1 || this.activity.infantCount <= 0) {
            return true;
        }
        if (this.activity.infantPassengers.size() == this.activity.infantCount) {
            boolean z = false;
            for (int i = 0; i < this.activity.infantPassengers.size(); i++) {
                // Null is tested on its own first so the trim call below never runs on a null
                // value.
                if (this.activity.infantPassengers.get(i).getPassportNumber() == null) {
                    PassengerDetailsActivity passengerDetailsActivity = this.activity;
                    // ordinalSuffixes is indexed by the 1-based position, so it must have more
                    // entries than the largest passenger count; the suffix is appended right after
                    // the number.
                    passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " infant passager passport number");
                    return false;
                }
                // Because of trim, a value made only of spaces counts as empty and fails like a
                // blank one.
                if (!this.activity.infantPassengers.get(i).getPassportNumber().trim().isEmpty()) {
                    z = true;
                } else {
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " infant passager passport number");
                    return false;
                }
            }
            // z turns true once an entry passes; with a positive count and a matching size the
            // loop runs at least once, so reaching here always yields true.
            return z;
        }
        this.activity.showSnackbar("Enter all infant passager passport number");
        return false;
    }

    /**
     * Same gate and size rule as the passport number check, but applied to the three passport date
     * parts of each infant.
     */
    private boolean validateInfantPassportDate() {
        if (this.activity.showPassport != 1 || this.activity.infantCount <= 0) {
            return true;
        }
        if (this.activity.infantPassengers.size() == this.activity.infantCount) {
            boolean z = false;
            for (int i = 0; i < this.activity.infantPassengers.size(); i++) {
                // A date with any part null is reported as invalid at this step.
                if (this.activity.infantPassengers.get(i).getPassportDay() == null || this.activity.infantPassengers.get(i).getPassportMonth() == null || this.activity.infantPassengers.get(i).getPassportYear() == null) {
                    PassengerDetailsActivity passengerDetailsActivity = this.activity;
                    passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " infant passager passport date");
                    return false;
                }
                // All three parts must be non-blank after trim; for example a filled day and year
                // with a month of only spaces fails the whole date for that infant.
                if (!this.activity.infantPassengers.get(i).getPassportDay().trim().isEmpty() && !this.activity.infantPassengers.get(i).getPassportMonth().trim().isEmpty() && !this.activity.infantPassengers.get(i).getPassportYear().trim().isEmpty()) {
                    z = true;
                } else {
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " infant passager passport date");
                    return false;
                }
            }
            return z;
        }
        this.activity.showSnackbar("Enter all infant passager passport date");
        return false;
    }

    /**
     * Gated only by infantCount, not by showPassport, which matches the map building where infant
     * DOB parts are always sent.
     */
    private boolean validateInfantDob() {
        if (this.activity.infantCount <= 0) {
            return true;
        }
        if (this.activity.infantPassengers.size() == this.activity.infantCount) {
            boolean z = false;
            for (int i = 0; i < this.activity.infantPassengers.size(); i++) {
                // Any one null part fails the entry before trim is reached, keeping the trim calls
                // below free of null.
                if (this.activity.infantPassengers.get(i).getDobDay() == null || this.activity.infantPassengers.get(i).getDobMonth() == null || this.activity.infantPassengers.get(i).getDobYear() == null) {
                    PassengerDetailsActivity passengerDetailsActivity = this.activity;
                    passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " infant passager DOB");
                    return false;
                }
                if (!this.activity.infantPassengers.get(i).getDobDay().trim().isEmpty() && !this.activity.infantPassengers.get(i).getDobMonth().trim().isEmpty() && !this.activity.infantPassengers.get(i).getDobYear().trim().isEmpty()) {
                    z = true;
                } else {
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " infant passager DOB");
                    return false;
                }
            }
            return z;
        }
        this.activity.showSnackbar("Enter all infant passager DOB");
        return false;
    }

    /**
     * Requires a title, first name and last name for every infant once infantCount is positive,
     * and the list size must match that count first.
     */
    private boolean validateInfantNames() {
        if (this.activity.infantCount <= 0) {
            return true;
        }
        if (this.activity.infantPassengers.size() == this.activity.infantCount) {
            boolean z = false;
            for (int i = 0; i < this.activity.infantPassengers.size(); i++) {
                // A name with any part null is reported as invalid at this step.
                if (this.activity.infantPassengers.get(i).getTitle() == null || this.activity.infantPassengers.get(i).getFirstName() == null || this.activity.infantPassengers.get(i).getLastName() == null) {
                    PassengerDetailsActivity passengerDetailsActivity = this.activity;
                    passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " infant passager name");
                    return false;
                }
                // Besides blank parts, a title equal to the word Title in any letter case after
                // trimming, such as title or TITLE with spaces around it, is rejected like an
                // empty one.
                if (this.activity.infantPassengers.get(i).getTitle().trim().isEmpty() || this.activity.infantPassengers.get(i).getFirstName().trim().isEmpty() || this.activity.infantPassengers.get(i).getLastName().trim().isEmpty() || this.activity.infantPassengers.get(i).getTitle().trim().equalsIgnoreCase("Title")) {
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " infant passager name");
                    return false;
                }
                z = true;
            }
            return z;
        }
        this.activity.showSnackbar("Enter all infant passager name");
        return false;
    }

    /**
     * Runs only when showPassport is 1 and childCount is positive; a size mismatch fails with the
     * Enter all message before any child is inspected.
     */
    private boolean validateChildPassportNumber() {
        if (this.activity.showPassport != 1 || this.activity.childCount <= 0) {
            return true;
        }
        if (this.activity.childPassengers.size() == this.activity.childCount) {
            boolean z = false;
            for (int i = 0; i < this.activity.childPassengers.size(); i++) {
                // A null passport number fails here; a non-null one is then checked for being
                // blank after trim.
                if (this.activity.childPassengers.get(i).getPassportNumber() == null) {
                    PassengerDetailsActivity passengerDetailsActivity = this.activity;
                    passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " child passager passport number");
                    return false;
                }
                if (!this.activity.childPassengers.get(i).getPassportNumber().trim().isEmpty()) {
                    z = true;
                } else {
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " child passager passport number");
                    return false;
                }
            }
            return z;
        }
        this.activity.showSnackbar("Enter all child passager passport number");
        return false;
    }

    /**
     * Child counterpart of the infant passport date check: the same gate and size rule, and all
     * three date parts must be non-null and non-blank.
     */
    private boolean validateChildPassportDate() {
        if (this.activity.showPassport != 1 || this.activity.childCount <= 0) {
            return true;
        }
        if (this.activity.childPassengers.size() == this.activity.childCount) {
            boolean z = false;
            for (int i = 0; i < this.activity.childPassengers.size(); i++) {
                // Null parts are rejected first so the trim calls in the next test cannot be made
                // on null.
                if (this.activity.childPassengers.get(i).getPassportDay() == null || this.activity.childPassengers.get(i).getPassportMonth() == null || this.activity.childPassengers.get(i).getPassportYear() == null) {
                    PassengerDetailsActivity passengerDetailsActivity = this.activity;
                    passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " child passager passport date");
                    return false;
                }
                if (!this.activity.childPassengers.get(i).getPassportDay().trim().isEmpty() && !this.activity.childPassengers.get(i).getPassportMonth().trim().isEmpty() && !this.activity.childPassengers.get(i).getPassportYear().trim().isEmpty()) {
                    z = true;
                } else {
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " child passager passport date");
                    return false;
                }
            }
            return z;
        }
        this.activity.showSnackbar("Enter all child passager passport date");
        return false;
    }

    /**
     * Gated only by childCount, matching the map, which always sends child DOB parts.
     */
    private boolean validateChildDob() {
        if (this.activity.childCount <= 0) {
            return true;
        }
        if (this.activity.childPassengers.size() == this.activity.childCount) {
            boolean z = false;
            for (int i = 0; i < this.activity.childPassengers.size(); i++) {
                // A null day, month or year fails this child before the blank test runs.
                if (this.activity.childPassengers.get(i).getDobDay() == null || this.activity.childPassengers.get(i).getDobMonth() == null || this.activity.childPassengers.get(i).getDobYear() == null) {
                    PassengerDetailsActivity passengerDetailsActivity = this.activity;
                    passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " child passager DOB");
                    return false;
                }
                // Each part must be non-blank after trim; only then does the loop move on to the
                // next child.
                if (!this.activity.childPassengers.get(i).getDobDay().trim().isEmpty() && !this.activity.childPassengers.get(i).getDobMonth().trim().isEmpty() && !this.activity.childPassengers.get(i).getDobYear().trim().isEmpty()) {
                    z = true;
                } else {
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " child passager DOB");
                    return false;
                }
            }
            return z;
        }
        this.activity.showSnackbar("Enter all child passager DOB");
        return false;
    }

    /**
     * Runs only when showPassport is 1 and adultCount is positive; the adult list size must equal
     * adultCount before entries are checked.
     */
    private boolean validateAdultPassportNumber() {
        if (this.activity.showPassport != 1 || this.activity.adultCount <= 0) {
            return true;
        }
        if (this.activity.adultPassengers.size() == this.activity.adultCount) {
            boolean z = false;
            for (int i = 0; i < this.activity.adultPassengers.size(); i++) {
                // Null is handled separately so the trim below only ever sees a non-null number.
                if (this.activity.adultPassengers.get(i).getPassportNumber() == null) {
                    PassengerDetailsActivity passengerDetailsActivity = this.activity;
                    passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " adult passager passport number");
                    return false;
                }
                if (!this.activity.adultPassengers.get(i).getPassportNumber().trim().isEmpty()) {
                    z = true;
                } else {
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " adult passager passport number");
                    return false;
                }
            }
            return z;
        }
        this.activity.showSnackbar("Enter all adult passager passport number");
        return false;
    }

    /**
     * Same gate as the adult passport number check: skipped unless showPassport is 1 and
     * adultCount is positive.
     */
    private boolean validateAdultPassportDate() {
        if (this.activity.showPassport != 1 || this.activity.adultCount <= 0) {
            return true;
        }
        if (this.activity.adultPassengers.size() == this.activity.adultCount) {
            boolean z = false;
            for (int i = 0; i < this.activity.adultPassengers.size(); i++) {
                // Any null date part fails this adult before the blank test; the blank test below
                // then requires all three parts to be non-blank after trim.
                if (this.activity.adultPassengers.get(i).getPassportDay() == null || this.activity.adultPassengers.get(i).getPassportMonth() == null || this.activity.adultPassengers.get(i).getPassportYear() == null) {
                    PassengerDetailsActivity passengerDetailsActivity = this.activity;
                    passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " infant passager passport date");
                    return false;
                }
                if (!this.activity.adultPassengers.get(i).getPassportDay().trim().isEmpty() && !this.activity.adultPassengers.get(i).getPassportMonth().trim().isEmpty() && !this.activity.adultPassengers.get(i).getPassportYear().trim().isEmpty()) {
                    z = true;
                } else {
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " adult passager passport date");
                    return false;
                }
            }
            return z;
        }
        this.activity.showSnackbar("Enter all infant passager passport date");
        return false;
    }

    /**
     * Gated by isAirAsia alone, not by showPassport, and requires every adult to have non-null,
     * non-blank day, month and year.
     */
    private boolean validateAdultDob() {
        if (!this.activity.isAirAsia || this.activity.adultCount <= 0) {
            return true;
        }
        if (this.activity.adultPassengers.size() == this.activity.adultCount) {
            boolean z = false;
            for (int i = 0; i < this.activity.adultPassengers.size(); i++) {
                // Null parts fail first, so the trim calls on the next test are only made on
                // non-null values.
                if (this.activity.adultPassengers.get(i).getDobDay() == null || this.activity.adultPassengers.get(i).getDobMonth() == null || this.activity.adultPassengers.get(i).getDobYear() == null) {
                    PassengerDetailsActivity passengerDetailsActivity = this.activity;
                    passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " infant passager DOB");
                    return false;
                }
                // One blank part fails the whole DOB for that adult and ends the check with false.
                if (!this.activity.adultPassengers.get(i).getDobDay().trim().isEmpty() && !this.activity.adultPassengers.get(i).getDobMonth().trim().isEmpty() && !this.activity.adultPassengers.get(i).getDobYear().trim().isEmpty()) {
                    z = true;
                } else {
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " adult passager DOB");
                    return false;
                }
            }
            return z;
        }
        this.activity.showSnackbar("Enter all Adult passenger passager DOB");
        return false;
    }

    /**
     * Unlike the other groups there is no shortcut for a zero count, so at least one adult is
     * always required: with adultCount 0 and an empty list the sizes match, the entry check fails,
     * and the Enter valid adult message is shown with false.
     */
    private boolean validateAdultNames() {
        if (this.activity.adultPassengers.size() == this.activity.adultCount) {
            // Passes only when the list has entries; an empty list falls through to the Enter
            // valid adult message.
            if (!this.activity.adultPassengers.isEmpty() || this.activity.adultPassengers.size() > 0) {
                boolean z = false;
                for (int i = 0; i < this.activity.adultPassengers.size(); i++) {
                    // Only an entry with all three parts non-null goes on to the blank and Title
                    // tests; a null in any part drops to the message after this block.
                    if (this.activity.adultPassengers.get(i).getTitle() != null && this.activity.adultPassengers.get(i).getFirstName() != null && this.activity.adultPassengers.get(i).getLastName() != null) {
                        if (this.activity.adultPassengers.get(i).getTitle().trim().isEmpty() || this.activity.adultPassengers.get(i).getFirstName().trim().isEmpty() || this.activity.adultPassengers.get(i).getLastName().trim().isEmpty() || this.activity.adultPassengers.get(i).getTitle().trim().equalsIgnoreCase("Title")) {
                            PassengerDetailsActivity passengerDetailsActivity = this.activity;
                            passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " adult passager name");
                            return false;
                        }
                        // continue moves straight to the next adult, skipping the null-case
                        // message below.
                        z = true;
                        continue;
                    }
                    // Reached only when the title, first name or last name of this adult is null.
                    PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                    passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " adult passager name");
                    return false;
                }
                return z;
            }
            this.activity.showSnackbar("Enter valid adult passager name");
            return false;
        }
        this.activity.showSnackbar("Enter all adult passager name");
        return false;
    }

    /**
     * Passes at once when childCount is zero or negative; otherwise the list size must match
     * childCount before names are checked.
     */
    private boolean validateChildNames() {
        if (this.activity.childCount <= 0) {
            return true;
        }
        if (this.activity.childPassengers.size() == this.activity.childCount) {
            if (!this.activity.childPassengers.isEmpty()) {
                boolean z = false;
                for (int i = 0; i < this.activity.childPassengers.size(); i++) {
                    // A null title, first name or last name fails this child before any trim is
                    // attempted.
                    if (this.activity.childPassengers.get(i).getTitle() == null || this.activity.childPassengers.get(i).getFirstName() == null || this.activity.childPassengers.get(i).getLastName() == null) {
                        PassengerDetailsActivity passengerDetailsActivity = this.activity;
                        passengerDetailsActivity.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " child passager name");
                        return false;
                    }
                    // Blank parts after trim, or a title equal to the word Title in any letter
                    // case, fail the entry just as the infant and adult name checks do.
                    if (this.activity.childPassengers.get(i).getTitle().trim().isEmpty() || this.activity.childPassengers.get(i).getFirstName().trim().isEmpty() || this.activity.childPassengers.get(i).getLastName().trim().isEmpty() || this.activity.childPassengers.get(i).getTitle().trim().equalsIgnoreCase("Title")) {
                        PassengerDetailsActivity passengerDetailsActivity2 = this.activity;
                        passengerDetailsActivity2.showSnackbar("Enter valid " + (i + 1) + this.activity.ordinalSuffixes[i + 1] + " child passager name");
                        return false;
                    }
                    z = true;
                }
                // True after the loop once at least one child passed, which holds whenever the
                // size matched a positive count.
                return z;
            }
            this.activity.showSnackbar("Enter valid child passager name");
            return false;
        }
        this.activity.showSnackbar("Enter all child passager name");
        return false;
    }
}
