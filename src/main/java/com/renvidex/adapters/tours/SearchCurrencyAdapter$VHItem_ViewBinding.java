/*
 * Connects the single text view of a search currency row to
 * SearchCurrencyAdapter.VHItem.tvCurrencyName. The constructor sets the field and unbind clears
 * it. Unbind works once; a second call throws IllegalStateException.
 */
package com.renvidex.adapters.tours;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class SearchCurrencyAdapter$VHItem_ViewBinding implements Unbinder {
  private SearchCurrencyAdapter.VHItem target;

  @UiThread
  public SearchCurrencyAdapter$VHItem_ViewBinding(SearchCurrencyAdapter.VHItem target,
      View source) {
    this.target = target;

    target.tvCurrencyName = Utils.findRequiredViewAsType(source, R.id.tv_currency_name, "field 'tvCurrencyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCurrencyAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrencyName = null;
  }
}
