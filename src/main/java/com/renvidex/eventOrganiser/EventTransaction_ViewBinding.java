/*
 * Looks up each view EventTransaction needs by resource id and stores it in that object's fields,
 * then clears those fields again in unbind. Butter Knife's findRequiredViewAsType throws if the id
 * is missing from the source view or the view is not of the stated class, so a layout change that
 * drops or retypes a view fails at bind time rather than later. The quoted field names only appear
 * in that failure message. A binding is single-use: after unbind, the held target is gone and any
 * further unbind call throws.
 */
package com.renvidex.eventOrganiser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class EventTransaction_ViewBinding implements Unbinder {
  /**
   * The bound object, kept only so unbind can clear its fields; it becomes null once unbind has
   * run.
   */
  private EventTransaction target;

  /**
   * Every lookup goes through the same source view, so all twenty ids must exist in the layout
   * that view was inflated from.
   */
  public EventTransaction_ViewBinding(EventTransaction target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.SelectTransactionType = Utils.findRequiredViewAsType(source, R.id.sp_transaction, "field 'SelectTransactionType'", Spinner.class);
    target.FromDate = Utils.findRequiredViewAsType(source, R.id.from_date_layout, "field 'FromDate'", RelativeLayout.class);
    target.ToDate = Utils.findRequiredViewAsType(source, R.id.to_date_layout, "field 'ToDate'", RelativeLayout.class);
    target.tvDeptDate = Utils.findRequiredViewAsType(source, R.id.tv_departure_date, "field 'tvDeptDate'", TextView.class);
    target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tv_return_date, "field 'tvReturnDate'", TextView.class);
    target.CalenderIcon = Utils.findRequiredViewAsType(source, R.id.iv_date_picker, "field 'CalenderIcon'", ImageView.class);
    target.TvDate = Utils.findRequiredViewAsType(source, R.id.tv_display_date_time, "field 'TvDate'", TextView.class);
    target.FilterImageView = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'FilterImageView'", ImageView.class);
    target.Search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'Search'", EditText.class);
    target.DateTimeHeader = Utils.findRequiredViewAsType(source, R.id.datetime__header, "field 'DateTimeHeader'", TextView.class);
    target.OrderHeader = Utils.findRequiredViewAsType(source, R.id.order_id_header, "field 'OrderHeader'", TextView.class);
    target.EventIdHeader = Utils.findRequiredViewAsType(source, R.id.event_id_header, "field 'EventIdHeader'", TextView.class);
    target.QuantityHeader = Utils.findRequiredViewAsType(source, R.id.quantity_header, "field 'QuantityHeader'", TextView.class);
    target.currencyHeader = Utils.findRequiredViewAsType(source, R.id.currency_header, "field 'currencyHeader'", TextView.class);
    target.amountHeader = Utils.findRequiredViewAsType(source, R.id.amt_header, "field 'amountHeader'", TextView.class);
    // The ConstraintLayout found under this id is stored in the field named mCoordinatorLayout, so
    // the field's type on the target must accept a ConstraintLayout.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.id_constraints_layout, "field 'mCoordinatorLayout'", ConstraintLayout.class);
    target.fileDownload = Utils.findRequiredViewAsType(source, R.id.iv_download_file, "field 'fileDownload'", ImageView.class);
    target.btLoadmore = Utils.findRequiredViewAsType(source, R.id.id_loadmore, "field 'btLoadmore'", TextView.class);
    target.searchbtn = Utils.findRequiredViewAsType(source, R.id.iv_search_btn, "field 'searchbtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local variable lets the field be nulled first while the local is
    // still used to clear each view reference.
    EventTransaction target = this.target;
    // A second unbind finds the target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the views are cleared marks the binding as spent even if a later
    // line fails.
    this.target = null;

    // Dropping every view reference lets the views be released while the target object itself
    // stays alive.
    target.mToolbar = null;
    target.SelectTransactionType = null;
    target.FromDate = null;
    target.ToDate = null;
    target.tvDeptDate = null;
    target.tvReturnDate = null;
    target.CalenderIcon = null;
    target.TvDate = null;
    target.FilterImageView = null;
    target.Search = null;
    target.DateTimeHeader = null;
    target.OrderHeader = null;
    target.EventIdHeader = null;
    target.QuantityHeader = null;
    target.currencyHeader = null;
    target.amountHeader = null;
    target.mCoordinatorLayout = null;
    target.fileDownload = null;
    target.btLoadmore = null;
    target.searchbtn = null;
  }
}
