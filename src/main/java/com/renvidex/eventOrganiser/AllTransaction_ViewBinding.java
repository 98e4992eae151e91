/*
 * Fills the view fields of an AllTransaction screen from its layout and later clears them. The
 * constructor looks up each view by resource id under the given root, checks its type, and assigns
 * it straight into the target's fields. unbind first drops its own link to the target and then
 * nulls each of those same fields. The two lists must stay in step: a field added to one and not
 * the other is either never set or keeps holding a view after unbind.
 */
package com.renvidex.eventOrganiser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

/**
 * An Unbinder: whoever holds this object calls unbind once to release the views it assigned.
 */
public class AllTransaction_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is how a second unbind is detected.
     */
    private AllTransaction target;

    /**
     * source must be a root that contains every id below. Each lookup throws an exception naming
     * its field if the id is absent or the view is of another type, so a layout without
     * iv_search_btn, for example, stops binding at that line.
     */
    public AllTransaction_ViewBinding(AllTransaction target, View source) {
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
        target.btLoadmore = Utils.findRequiredViewAsType(source, R.id.id_loadmore, "field 'btLoadmore'", TextView.class);
        target.fileDownload =  Utils.findRequiredViewAsType(source, R.id.iv_download_file, "field 'fileDownload'", ImageView.class);
        target.searchbtn = Utils.findRequiredViewAsType(source, R.id.iv_search_btn, "field 'searchbtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        AllTransaction target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.btLoadmore = null;
        target.fileDownload = null;
        target.searchbtn = null;
    }
}
