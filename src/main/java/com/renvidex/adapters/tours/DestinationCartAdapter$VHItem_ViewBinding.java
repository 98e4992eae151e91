/*
 * Connects a cart row's ten views, found by resource ID in the row's view, to the matching fields
 * of DestinationCartAdapter.VHItem. The constructor fills every field when the holder is bound,
 * and unbind clears them again. The binding stays usable until one unbind call; after that, the
 * holder's fields are null and a second unbind throws.
 */
package com.renvidex.adapters.tours;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class DestinationCartAdapter$VHItem_ViewBinding implements Unbinder {
  private DestinationCartAdapter.VHItem target;

  /**
   * Must run on the UI thread. It looks up each field's view under source and assigns it directly
   * to the holder.
   */
  @UiThread
  public DestinationCartAdapter$VHItem_ViewBinding(DestinationCartAdapter.VHItem target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent from the layout or the view is not of
    // the given class, and the quoted field name appears in that error.
    target.img_dest_product = Utils.findRequiredViewAsType(source, R.id.img_dest_product, "field 'img_dest_product'", ImageView.class);
    target.img_edit_travel_date = Utils.findRequiredViewAsType(source, R.id.img_edit_travel_date, "field 'img_edit_travel_date'", ImageView.class);
    target.img_edit_travellers = Utils.findRequiredViewAsType(source, R.id.img_edit_travellers, "field 'img_edit_travellers'", ImageView.class);
    target.tv_dest_prod_name = Utils.findRequiredViewAsType(source, R.id.tv_dest_prod_name, "field 'tv_dest_prod_name'", TextView.class);
    target.tv_dest_opt_name = Utils.findRequiredViewAsType(source, R.id.tv_dest_opt_name, "field 'tv_dest_opt_name'", TextView.class);
    target.tv_dest_travel_date = Utils.findRequiredViewAsType(source, R.id.tv_dest_travel_date, "field 'tv_dest_travel_date'", TextView.class);
    target.tv_dest_departure = Utils.findRequiredViewAsType(source, R.id.tv_dest_departure, "field 'tv_dest_departure'", TextView.class);
    target.tv_dest_travellers_no = Utils.findRequiredViewAsType(source, R.id.tv_dest_travellers_no, "field 'tv_dest_travellers_no'", TextView.class);
    target.tv_dest_product_price = Utils.findRequiredViewAsType(source, R.id.tv_dest_product_price, "field 'tv_dest_product_price'", TextView.class);
    target.tv_dest_remove = Utils.findRequiredViewAsType(source, R.id.tv_dest_remove, "field 'tv_dest_remove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationCartAdapter.VHItem target = this.target;
    // A second unbind fails fast rather than silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding holds no reference to the holder even while its
    // fields are being cleared.
    this.target = null;

    // Each view field is reset to null, so using the holder after unbind fails on these fields.
    target.img_dest_product = null;
    target.img_edit_travel_date = null;
    target.img_edit_travellers = null;
    target.tv_dest_prod_name = null;
    target.tv_dest_opt_name = null;
    target.tv_dest_travel_date = null;
    target.tv_dest_departure = null;
    target.tv_dest_travellers_no = null;
    target.tv_dest_product_price = null;
    target.tv_dest_remove = null;
  }
}
