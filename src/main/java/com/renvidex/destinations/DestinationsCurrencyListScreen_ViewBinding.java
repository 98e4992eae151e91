/*
 * Connects DestinationsCurrencyListScreen's four view fields to views in its inflated layout and
 * clears them again. The constructor fills each field with a required, type-checked lookup by ID;
 * unbind nulls the same fields and can run only once, because a second call finds target already
 * null and throws IllegalStateException.
 */
package com.renvidex.destinations;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;

public class DestinationsCurrencyListScreen_ViewBinding implements Unbinder
{
	private DestinationsCurrencyListScreen target;

	public DestinationsCurrencyListScreen_ViewBinding(DestinationsCurrencyListScreen target, View source)
	{
		this.target = target;

		// A lookup throws if the ID is missing from the layout or the view has another type; the
		// quoted field name appears in that error.
		target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.dest_currency_main_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.dest_currency_toolbar, "field 'toolbar'", Toolbar.class);
		target.multiStateView = Utils.findRequiredViewAsType(source, R.id.dest_currency_msv_container, "field 'multiStateView'", MultiStateView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dest_currency_rv, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind()
	{
		DestinationsCurrencyListScreen target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.coordinatorLayout = null;
		target.toolbar = null;
		target.multiStateView = null;
		target.recyclerView = null;
	}
}
