/*
 * Opens the remove-item dialog for a cart row. The row position comes from the clicked view's
 * Integer tag, and the thumbnail URL comes from the item captured when the row was bound.
 */
package com.renvidex.adapters.tours;

import android.view.View;

import com.renvidex.model.destinationsModel.cartModel.GetCartItemModel;

class DestinationCartClickListener implements View.OnClickListener {
    final DestinationCartAdapter adapter;
    final GetCartItemModel.DataBean bean;

    DestinationCartClickListener(DestinationCartAdapter adapter, GetCartItemModel.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View v) {
        int position = (int) v.getTag();
        adapter.showRemoveItemDialog(position, bean.getThumbnailURL());
    }
}
