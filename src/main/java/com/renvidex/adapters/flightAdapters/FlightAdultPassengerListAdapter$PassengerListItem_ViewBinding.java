/*
 * Connects the ten view fields of a FlightAdultPassengerListAdapter.PassengerListItem row to the
 * views with matching ids in the inflated passenger layout, and clears them on unbind. The
 * constructor resolves each id through findRequiredViewAsType, so the layout must hold every id
 * with a compatible view type, or construction throws. unbind nulls all ten fields and throws if
 * it is called a second time. The holder's three TextWatcher fields are left alone here, because
 * the adapter sets and replaces them on each bind.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class FlightAdultPassengerListAdapter$PassengerListItem_ViewBinding implements Unbinder {
  private FlightAdultPassengerListAdapter.PassengerListItem target;

  public FlightAdultPassengerListAdapter$PassengerListItem_ViewBinding(
      FlightAdultPassengerListAdapter.PassengerListItem target, View source) {
    this.target = target;

    target.Tv_AdultType = Utils.findRequiredViewAsType(source, R.id.id_passenger_type_adult, "field 'Tv_AdultType'", TextView.class);
    target.Tv_Adult_Count = Utils.findRequiredViewAsType(source, R.id.id_passenger_count_adult, "field 'Tv_Adult_Count'", TextView.class);
    // Both date fields are bound as plain TextView; the adapter only attaches click listeners to
    // them and does not treat them as text inputs.
    target.ET_DoB = Utils.findRequiredViewAsType(source, R.id.et_Birthday, "field 'ET_DoB'", TextView.class);
    target.ET_PASSPORT_EXPIRY_DATE = Utils.findRequiredViewAsType(source, R.id.et_passport_expire_date, "field 'ET_PASSPORT_EXPIRY_DATE'", TextView.class);
    target.ET_FIRST_NAME = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'ET_FIRST_NAME'", EditText.class);
    target.ET_LAST_NAME = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'ET_LAST_NAME'", EditText.class);
    // The view under this id must be an AppCompatSpinner or a subclass, because the adapter sets a
    // selection listener on it.
    target.TitleSpinner = Utils.findRequiredViewAsType(source, R.id.id_spinner_title, "field 'TitleSpinner'", AppCompatSpinner.class);
    target.PassportNumber = Utils.findRequiredViewAsType(source, R.id.et_passport_number, "field 'PassportNumber'", EditText.class);
    // These two containers are the sections whose visibility the adapter switches from detailsMode
    // and showDobLayout.
    target.DOB_LAYOUT = Utils.findRequiredViewAsType(source, R.id.ll_dob_passenger, "field 'DOB_LAYOUT'", LinearLayout.class);
    target.PASSPORT_LAYOUT = Utils.findRequiredViewAsType(source, R.id.ll_passport_passenger, "field 'PASSPORT_LAYOUT'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FlightAdultPassengerListAdapter.PassengerListItem target = this.target;
    // A repeated unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Tv_AdultType = null;
    target.Tv_Adult_Count = null;
    target.ET_DoB = null;
    target.ET_PASSPORT_EXPIRY_DATE = null;
    target.ET_FIRST_NAME = null;
    target.ET_LAST_NAME = null;
    target.TitleSpinner = null;
    target.PassportNumber = null;
    target.DOB_LAYOUT = null;
    target.PASSPORT_LAYOUT = null;
  }
}
