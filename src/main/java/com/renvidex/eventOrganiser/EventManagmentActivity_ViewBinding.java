/*
 * Binds six views of EventManagmentActivity's layout to its fields when ButterKnife.bind runs, and
 * sets those fields back to null on unbind.
 */
package com.renvidex.eventOrganiser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class EventManagmentActivity_ViewBinding implements Unbinder {
  private EventManagmentActivity target;

  public EventManagmentActivity_ViewBinding(EventManagmentActivity target, View source) {
    this.target = target;

    // Each view is found by id under the given root and checked against the field's type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.btLoadmore = Utils.findRequiredViewAsType(source, R.id.id_loadmore, "field 'btLoadmore'", TextView.class);
    target.CalenderIcon = Utils.findRequiredViewAsType(source, R.id.iv_date_picker_manage, "field 'CalenderIcon'", ImageView.class);
    target.TvDate = Utils.findRequiredViewAsType(source, R.id.tv_display_date_time_header, "field 'TvDate'", TextView.class);
    target.FilterImageView = Utils.findRequiredViewAsType(source, R.id.iv_filter_manage, "field 'FilterImageView'", ImageView.class);
    target.Search = Utils.findRequiredViewAsType(source, R.id.et_search_manage, "field 'Search'", EditText.class);
  }

  @Override
  public void unbind() {
    EventManagmentActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.btLoadmore = null;
    target.CalenderIcon = null;
    target.TvDate = null;
    target.FilterImageView = null;
    target.Search = null;
  }
}
