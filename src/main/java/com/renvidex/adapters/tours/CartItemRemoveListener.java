/*
 * Click listener that confirms removing one cart row. A tap closes the dialog, then asks the
 * adapter to remove the item at the stored position, passing that item's hash and currency code.
 */
package com.renvidex.adapters.tours;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.destinationsModel.cartModel.GetCartItemModel;

class CartItemRemoveListener implements View.OnClickListener {
    final DestinationCartAdapter adapter;
    final Dialog dialog;
    /**
     * Index into adapter.cart.getData(), fixed when the listener is built, so it must still point
     * at the same item when the tap happens.
     */
    final int position;

    CartItemRemoveListener(DestinationCartAdapter adapter, Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.removeCartItem(
                ((GetCartItemModel.DataBean) adapter.cart.getData().get(position)).getItemHash(),
                ((GetCartItemModel.DataBean) adapter.cart.getData().get(position)).getCurrencyCode(),
                position
        );
    }
}
