/*
 * Connects an AgeBandAdapter.VHItem to the quantity spinner and the band label inside its row
 * view, and can later release them.
 */
package com.renvidex.adapters.tours;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class AgeBandAdapter$VHItem_ViewBinding implements Unbinder {
  private AgeBandAdapter.VHItem target;

  public AgeBandAdapter$VHItem_ViewBinding(AgeBandAdapter.VHItem target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type.
    target.sp_age_band_quantity = Utils.findRequiredViewAsType(source, R.id.sp_age_band_quantity, "field 'sp_age_band_quantity'", Spinner.class);
    target.tvAgeBandName = Utils.findRequiredViewAsType(source, R.id.tvAgeBandName, "field 'tvAgeBandName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local because this.target is cleared before the fields are nulled. A second
    // call to unbind throws instead of running twice.
    AgeBandAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_age_band_quantity = null;
    target.tvAgeBandName = null;
  }
}
