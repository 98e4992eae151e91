/*
 * Connects the five views of a check-in row to the fields of a CheckInSummaryAdapter.VHItem and
 * later releases them. The constructor fills the holder by view id. unbind clears the same fields
 * and may run only once.
 */
package com.renvidex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class CheckInSummaryAdapter$VHItem_ViewBinding implements Unbinder {
  private CheckInSummaryAdapter.VHItem holder;

  public CheckInSummaryAdapter$VHItem_ViewBinding(CheckInSummaryAdapter.VHItem holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType fails when an id is missing from the row layout or the view has
    // another type, and the quoted text names the field in that error.
    holder.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticketType, "field 'tvTicketType'", TextView.class);
    holder.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    holder.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_checkIn, "field 'tvCheckIn'", TextView.class);
    holder.imgPlus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'imgPlus'", ImageView.class);
    holder.imgMinus = Utils.findRequiredViewAsType(source, R.id.img_minus, "field 'imgMinus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckInSummaryAdapter.VHItem holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvTicketType = null;
    holder.tvQty = null;
    holder.tvCheckIn = null;
    holder.imgPlus = null;
    holder.imgMinus = null;
  }
}
