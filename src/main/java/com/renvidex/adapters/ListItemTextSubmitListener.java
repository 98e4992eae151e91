/*
 * Passes the trimmed text of the holder's code view to the adapter's copyCoupon, with the
 * adapter's activity as context.
 */
package com.renvidex.adapters;

import android.view.View;

class ListItemTextSubmitListener implements View.OnClickListener
{
  final PublicOffersAdapter adapter;
  final PublicOffersAdapter.OfferViewHolder holder;

  ListItemTextSubmitListener(PublicOffersAdapter adapter, PublicOffersAdapter.OfferViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View clicked)
  {
    // The text is read at tap time, so it reflects what the view shows then.
    adapter.copyCoupon(adapter.activity, holder.codeText.getText().toString().trim());
  }
}
