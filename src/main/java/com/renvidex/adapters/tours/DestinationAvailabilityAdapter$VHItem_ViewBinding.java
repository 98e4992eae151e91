/*
 * Connects a DestinationAvailabilityAdapter.VHItem to the grade name, departure, description and
 * price texts and the add-to-cart button in its row view, and can release them again.
 */
package com.renvidex.adapters.tours;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class DestinationAvailabilityAdapter$VHItem_ViewBinding implements Unbinder {
  private DestinationAvailabilityAdapter.VHItem target;

  public DestinationAvailabilityAdapter$VHItem_ViewBinding(DestinationAvailabilityAdapter.VHItem target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row view or
    // the view found has another type.
    target.tv_tour_grade_name = Utils.findRequiredViewAsType(source, R.id.tv_tour_grade_name, "field 'tv_tour_grade_name'", TextView.class);
    target.tv_tour_departs = Utils.findRequiredViewAsType(source, R.id.tv_tour_departs, "field 'tv_tour_departs'", TextView.class);
    target.tv_tour_desc = Utils.findRequiredViewAsType(source, R.id.tv_tour_desc, "field 'tv_tour_desc'", TextView.class);
    target.tv_tour_grade_price = Utils.findRequiredViewAsType(source, R.id.tv_tour_grade_price, "field 'tv_tour_grade_price'", TextView.class);
    target.btn_add_to_cart = Utils.findRequiredViewAsType(source, R.id.btn_add_to_cart, "field 'btn_add_to_cart'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied before this.target is cleared so the fields can still be nulled afterwards; calling
    // unbind a second time throws instead.
    DestinationAvailabilityAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.tv_tour_grade_name = null;
    target.tv_tour_departs = null;
    target.tv_tour_desc = null;
    target.tv_tour_grade_price = null;
    target.btn_add_to_cart = null;
  }
}
