/*
 * Picasso callback for one event image load that hides the text view passed in when loading ends;
 * on failure it also puts the default event background into the image view.
 */
package com.renvidex.adapters;

import androidx.core.content.ContextCompat;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvidex.R;

class EventImageCallback2 implements com.squareup.picasso.Callback {
  final TextView progressView;
  final ImageView imageView;
  final HomeEventsAdapter adapter;
  
  EventImageCallback2(HomeEventsAdapter adapter, TextView textView, ImageView imageView) {
    this.adapter = adapter;
    this.progressView = textView;
    this.imageView = imageView;
  }
  
  @Override
  public void onError() {
    // 8 is View.GONE, so the caption over the image stops taking layout space whether or not the
    // load worked.
    this.progressView.setVisibility(8);
    this.imageView.setImageDrawable(ContextCompat.getDrawable(this.adapter.activity, R.drawable.event_default_bg));
  }
  
  @Override
  public void onSuccess() {
    this.progressView.setVisibility(8);
  }
}
