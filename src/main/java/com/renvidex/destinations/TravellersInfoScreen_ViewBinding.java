/*
 * Fills TravellersInfoScreen's fifteen view fields from its inflated layout and clears them again.
 * The constructor looks each one up by ID: the coordinator layout, toolbar, multi-state view and
 * scroll view, the buyer name, email and mobile inputs, a custom-field container, the pay button
 * and a web view. Each lookup is required and checked against its expected type. unbind nulls the
 * same fields and clears its own target first, so it works once only and a second call throws
 * IllegalStateException.
 */
package com.renvidex.destinations;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class TravellersInfoScreen_ViewBinding implements Unbinder
{
	/**
	 * Held only between construction and unbind; null afterwards marks this binding as cleared.
	 */
	private TravellersInfoScreen target;

	public TravellersInfoScreen_ViewBinding(TravellersInfoScreen target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws if the ID is absent from the layout or the view has
		// another type, naming the quoted field in its message, so a layout change that drops or
		// retypes one of these views fails here at bind time.
		target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.travellers_main_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.travellers_toolbar, "field 'toolbar'", Toolbar.class);
		target.multiStateView = Utils.findRequiredViewAsType(source, R.id.travellers_msv_container, "field 'multiStateView'", MultiStateView.class);
		target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.travellers_nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
		// Each buyer input is bound as two views, a TextInputLayout and a TextInputEditText, each
		// found by its own ID.
		target.buyer_first_input_layout = Utils.findRequiredViewAsType(source, R.id.buyer_first_input_layout, "field 'buyer_first_input_layout'", TextInputLayout.class);
		target.et_buyer_first_name = Utils.findRequiredViewAsType(source, R.id.et_buyer_first_name, "field 'et_buyer_first_name'", TextInputEditText.class);
		target.buyer_last_input_layout = Utils.findRequiredViewAsType(source, R.id.buyer_last_input_layout, "field 'buyer_last_input_layout'", TextInputLayout.class);
		target.et_buyer_last_name = Utils.findRequiredViewAsType(source, R.id.et_buyer_last_name, "field 'et_buyer_last_name'", TextInputEditText.class);
		target.buyer_email_input_layout = Utils.findRequiredViewAsType(source, R.id.buyer_email_input_layout, "field 'buyer_email_input_layout'", TextInputLayout.class);
		target.et_buyer_email = Utils.findRequiredViewAsType(source, R.id.et_buyer_email, "field 'et_buyer_email'", TextInputEditText.class);
		target.buyer_mob_input_layout = Utils.findRequiredViewAsType(source, R.id.buyer_mob_input_layout, "field 'buyer_mob_input_layout'", TextInputLayout.class);
		target.et_buyer_mob = Utils.findRequiredViewAsType(source, R.id.et_buyer_mob, "field 'et_buyer_mob'", TextInputEditText.class);
		target.customFieldLayout = Utils.findRequiredViewAsType(source, R.id.travellers_customFieldLayout, "field 'customFieldLayout'", LinearLayout.class);
		target.btnProceedPay = Utils.findRequiredViewAsType(source, R.id.btn_proceed_pay, "field 'btnProceedPay'", Button.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.travellers_info_webView, "field 'webView'", WebView.class);
	}

	@Override
	public void unbind()
	{
		// Copying target to a local first lets this binding forget the screen and still null the
		// screen's fields below.
		TravellersInfoScreen target = this.target;
		// A second unbind finds target null and fails loudly rather than doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this point each of these fields is null, so screen code that runs after unbind
		// must not rely on them.
		target.coordinatorLayout = null;
		target.toolbar = null;
		target.multiStateView = null;
		target.mNestedScrollView = null;
		target.buyer_first_input_layout = null;
		target.et_buyer_first_name = null;
		target.buyer_last_input_layout = null;
		target.et_buyer_last_name = null;
		target.buyer_email_input_layout = null;
		target.et_buyer_email = null;
		target.buyer_mob_input_layout = null;
		target.et_buyer_mob = null;
		target.customFieldLayout = null;
		target.btnProceedPay = null;
		target.webView = null;
	}
}
