/*
 * Shows public offers as cards: an early-bird card may lead the list, and every other row is an
 * offer card with name, image, location, code and amount. getItemViewType picks the card type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the
 * EventSummary2 at that position. Clicks go to separate listener classes that receive this
 * adapter. copyCoupon copies a code to the clipboard and confirms with a snackbar placed according
 * to MainActivity's bottom navigation. The offers list is read on every call and must not be null.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.EventSummary2;
import com.renvidex.utils.AppUtils;

import java.util.ArrayList;

class PublicOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    /**
     * Read by position on each bind and never changed here, so the owner must notify the adapter
     * after changing it.
     */
    ArrayList<EventSummary2> offers;
    String couponCode;
    /**
     * Anchor layout for the snackbar that copyCoupon shows.
     */
    private CoordinatorLayout coordinatorLayout;


    /**
     * Holds one regular offer card; codeText is package-visible, unlike the other views.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        private CardView cardLayout;
        private TextView amountText;
        private TextView eventNameText;
        private TextView locationText;
        TextView codeText;
        private ImageView imageView;
        private int selectedIndex = 0;

        public OfferViewHolder(View v) {
            super(v);
            amountText = v.findViewById(R.id.tv_offers_amount);
            codeText = v.findViewById(R.id.tv_offers_code);
            eventNameText = v.findViewById(R.id.tv_event_name);
            locationText = v.findViewById(R.id.tv_offer_event_location);
            cardLayout = v.findViewById(R.id.public_offers_main_layout);
            imageView = v.findViewById(R.id.iv_offer_image);


            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The card wraps its width, fills its parent's height, has 20-pixel side margins (raw
            // pixels, not dp) and sits at the bottom; these FrameLayout params assume a
            // FrameLayout parent.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(20, 0, 20, 0);
            params.gravity = Gravity.BOTTOM;
            cardLayout.setLayoutParams(params);


        }
    }

    /**
     * Holds the early-bird card, which shows an events count and responds to a click anywhere on
     * the card.
     */
    public class EarlyBirdViewHolder extends RecyclerView.ViewHolder {
        private CardView cardLayout;
        private TextView eventsCountText;
        private TextView codeText;
        private int selectedIndex = 0;

        public EarlyBirdViewHolder(View v) {
            super(v);
            eventsCountText = v.findViewById(R.id.tv_no_of_events);
            codeText = v.findViewById(R.id.tv_offers_code);
            cardLayout = v.findViewById(R.id.public_offers_early_main_layout);

            // The params depend only on the offers list at construction time; every branch gives a
            // wrap-width, match-height card with 20-pixel side margins and, unlike the offer card,
            // no gravity.
            if (offers == null || offers.isEmpty()) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(20, 0, 20, 0);
                cardLayout.setLayoutParams(params);
            } else if (offers != null && !offers.isEmpty() && offers.size() == 1) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(20, 0, 20, 0);
                cardLayout.setLayoutParams(params);
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(20, 0, 20, 0);
                cardLayout.setLayoutParams(params);
            }

        }
    }


    /**
     * Keeps the activity, snackbar layout, offers list and code as given; copyCoupon later casts
     * the activity it receives to MainActivity.
     */
    public PublicOffersAdapter(Activity _activity, CoordinatorLayout cl, ArrayList<EventSummary2> _offers, String _couponCode) {
        activity = _activity;
        coordinatorLayout = cl;
        offers = _offers;
        couponCode = _couponCode;

    }

    /**
     * One card per offer, the early-bird entry included, so a list holding only an early-bird
     * offer shows just that card.
     */
    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * For example, an "EarlyBirds" offer at position 2 still gets type 1 and is drawn as an
     * ordinary offer card.
     */
    @Override
    public int getItemViewType(int position) {
        // the early-bird card can only appear at the first position
        if (position == 0 && isEarlyBird(position)) return 0;
        else return 1;
    }

    /**
     * Branches on the holder's class rather than the view type; any exception is printed and
     * swallowed, which can leave that card partly filled.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof EarlyBirdViewHolder) {

            try {
                EarlyBirdViewHolder vh1 = (EarlyBirdViewHolder) holder;
                // The count comes from the amount field, so an amount of 5 shows "5 Events".
                vh1.eventsCountText.setText(offers.get(position).getAmount() + " Events");
                // A new listener is made on every bind and replaces the one left by a recycled
                // card.
                vh1.cardLayout.setOnClickListener(new EarlyBirdClickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof OfferViewHolder) {
            try {

                OfferViewHolder vh2 = (OfferViewHolder) holder;

                // The only card, or the last card, gets bottom-aligned params again with the same
                // 20-pixel margins; other positions keep what the constructor set.
                if (position == 0 && offers.size() == 1) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 0, 20, 0);
                    params.gravity = Gravity.BOTTOM;
                    vh2.cardLayout.setLayoutParams(params);
                } else if (position == offers.size() - 1) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 0, 20, 0);
                    params.gravity = Gravity.BOTTOM;
                    vh2.cardLayout.setLayoutParams(params);
                }

                // A null or empty value clears the view, so a recycled card shows nothing from its
                // earlier offer.
                if (offers.get(position).getEventName() != null && offers.get(position).getEventName().length() > 0)
                    vh2.eventNameText.setText(offers.get(position).getEventName());
                else
                    vh2.eventNameText.setText("");

                // Picasso loads the URL into the card with a loader placeholder; a failure while
                // building the request is only logged.
                if (offers.get(position).getImageUrl() != null && offers.get(position).getImageUrl().length() > 0) {

                    try {
                        com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.with(activity)
                                .load(offers.get(position).getImageUrl());
                        imageRequest.placeholder(R.drawable.rzp_loader_circle);
                        imageRequest.into(vh2.imageView);

                    } catch (Exception e) {
                        Log.e("Exception : ", "" + e);
                    }
                } else {
                    // With no URL, any pending load for this recycled view is cancelled and the
                    // image cleared, so an earlier offer's picture cannot show or arrive late.
                    com.squareup.picasso.Picasso.with(activity).cancelRequest(vh2.imageView);
                    vh2.imageView.setImageDrawable(null);
                }

                if (offers.get(position).getLocation() != null && offers.get(position).getLocation().length() > 0)
                    vh2.locationText.setText(offers.get(position).getLocation());
                else
                    vh2.locationText.setText("");

                // A code "SAVE10" shows as "Use Code: SAVE10".
                if (offers.get(position).getCouponCode() != null && offers.get(position).getCouponCode().length() > 0)
                    vh2.codeText.setText("Use Code: " + offers.get(position).getCouponCode());
                else
                    vh2.codeText.setText("");

                // Discount type "1" puts the R.string.Rs text before the amount, for example that
                // text then " 200". Type "2" shows a percent such as "15% ". Any other type leaves
                // the amount text empty. A null type is treated like any other type, and both
                // click listeners are still set.
                if ("1".equalsIgnoreCase(offers.get(position).getDiscountType()))
                    vh2.amountText.setText(activity.getResources().getString(R.string.Rs) + " " + offers.get(position).getAmount());
                else if ("2".equalsIgnoreCase(offers.get(position).getDiscountType()))
                    vh2.amountText.setText(offers.get(position).getAmount() + "% ");
                else
                    vh2.amountText.setText("");


                // The listener captures the position at bind time, that is, the index this card
                // was last bound to.
                vh2.cardLayout.setOnClickListener(new EventItemClickListener(this, position));

                // A tap on the code text goes to a listener that is given this holder.
                vh2.codeText.setOnClickListener(new ListItemTextSubmitListener(this, vh2));

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 is the early-bird card, 1 is a regular offer card
        if (viewType == 0) {
            // Inflates without attaching to the parent, because RecyclerView adds the view itself.
            View defaultViewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_public_offers_items_early_bird, parent, false);
            return new EarlyBirdViewHolder(defaultViewItem);
        } else if (viewType == 1) {
            View imageViewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_public_offers_items_new, parent, false);
            return new OfferViewHolder(imageViewItem);
        } else {
            // getItemViewType returns only 0 or 1, so reaching this throw means the types do not
            // match.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
    }

    /**
     * Matches "EarlyBirds" ignoring case. A null event name is not an early-bird offer.
     */
    public boolean isEarlyBird(int position) {

        boolean isEarlyBirdOffer = false;

        if ("EarlyBirds".equalsIgnoreCase(offers.get(position).getEventName()))
            isEarlyBirdOffer = true;
        return isEarlyBirdOffer;
    }

    /**
     * Works from its parameters, not the fields with the same names, and puts the code on the
     * clipboard as plain text labelled "Copied Text". The activity must be a MainActivity, or the
     * casts below throw ClassCastException.
     */
    final  void copyCoupon(Activity activity, String couponCode) {
        ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Copied Text", couponCode);
        myClipboard.setPrimaryClip(myClip);

        // When the bottom navigation is showing, the snackbar is raised above it so it is not
        // covered; otherwise the default placement is used.
        if (((MainActivity) activity).isBottomNavVisible()) {
            AppUtils.showSnackbarAboveView("coupon copied to Clipboard", coordinatorLayout,
                    ((MainActivity) activity).getBottomNavigationView(), activity);
        } else {
            AppUtils.showAndDismissSnackbar("coupon copied to Clipboard", coordinatorLayout, activity);
        }
    }


}
