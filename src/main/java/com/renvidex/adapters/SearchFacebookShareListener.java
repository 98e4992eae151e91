/*
 * Handles a tap on the Facebook option of a SearchEventsAdapter share dialog. Share data comes
 * from fields stored on the owner rather than from the event, except for the tracked link. When
 * owner.isLollipopOrLater() is true, those fields go to revealShareDialog. Otherwise the dialog is
 * dismissed and FacebookShare starts with title, image, description and link extras.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.EventSummary;
import com.renvidex.share.FacebookShare;
import com.renvidex.utils.SessionUtils;

class SearchFacebookShareListener implements View.OnClickListener
{
  final Dialog dialog;
  final EventSummary event;
  final SearchEventsAdapter owner;
  final View view;

  SearchFacebookShareListener(SearchEventsAdapter owner, View view, Dialog dialog, EventSummary event)
  {
    this.owner = owner;
    this.view = view;
    this.dialog = dialog;
    this.event = event;
  }

  @Override
  public void onClick(View clicked)
  {
    if (owner.isLollipopOrLater())
    {
      // The reveal path receives the owner's stored share fields, not the event, and this method
      // does not start FacebookShare on that path.
      owner.revealShareDialog(view, false, dialog, "facebook", owner.shareTitle, owner.shareImage, owner.shareLocation, owner.shareUrl);
      return;
    }
    dialog.dismiss();
    Intent intent = new Intent(owner.activity, FacebookShare.class);
    Bundle extras = new Bundle();
    extras.putString("from", "SearchEvents");
    extras.putString("name", owner.shareTitle);
    extras.putString("image", owner.shareImage);
    // A null shareLocation yields the literal text "null" through string concatenation.
    extras.putString("desc", "Hey! Checkout this event happening in " + owner.shareLocation);
    // With a referral code the share link carries influencer tracking parameters
    if ((SessionUtils.getReferralCode() != null) && (!SessionUtils.getReferralCode().isEmpty()))
    {
      // Overwrites owner.shareUrl, so the tracked link stays in the adapter afterward. For
      // example, eventUrl "concert", id 42 and code "ABC" give an event/concert/42 path with
      // utm_campaign=42 and utm_ref=ABC.
      owner.shareUrl = ("https://www.events.example/event/" + event.getEventUrl() + "/" + event.getEventId() + "?utm_source=influencer-facebook&utm_medium=eventsapp&utm_campaign=" + event.getEventId() + "&utm_ref=" + SessionUtils.getReferralCode());
      extras.putString("contentUri", owner.shareUrl);
    }
    else
    {
      // Without a referral code, the owner's current shareUrl is sent unchanged.
      extras.putString("contentUri", owner.shareUrl);
    }
    intent.putExtras(extras);
    owner.activity.startActivity(intent);
  }
}
