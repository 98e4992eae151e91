/*
 * Binds a list of Event objects to a RecyclerView, where each non-null entry becomes an event card
 * and each null entry becomes a loading-footer row with a progress spinner. onBindViewHolder fills
 * a card from the Event at its position and hands off to helpers for the clickable location text,
 * category colour and image loading. It also attaches listener objects that call back into the
 * adapter for the share dialog, the circular reveal and the favourite animation. A favourite
 * request goes out through ApiClient with the adapter as its JsonCallback. onObjectResponse then
 * writes the result into the event at pendingPosition and rebinds the whole list, so
 * pendingPosition must point at the right event when the response arrives.
 */
package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.Event;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SvgLoadTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter showing events as cards with a loading footer; also handles sharing and favourites.
 */
public class DashboardEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements JsonCallback {

    // Content type constants
    private static final int EVENT_TYPE = 0;
    /**
     * View type returned for null entries in events, so a null placed in the list shows as the
     * progress footer row.
     */
    private static final int PROGRESS_VIEW = 1;

    // Animation interpolators
    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    /**
     * Both interpolators are shared by every favourite animation: decelerate drives the grow-in
     * steps and accelerate drives the final shrink of the button.
     */
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();

    // Data
    ArrayList<Event> events;
    /**
     * Source of resources, inflaters, Picasso contexts, system services and the context for
     * starting share intents.
     */
    Activity activity;
    /**
     * Host view for every snackbar shown here, and passed to ApiClient and the connectivity check
     * in markFavourite.
     */
    CoordinatorLayout coordinatorLayout;

    // State
    int visibleCount = 0;
    int eventTextSize;
    int subTextSize;
    String sourceTag;
    /**
     * Receives whole-card taps from UpcomingEventViewHolder.onClick; while it is unset, that call
     * throws a NullPointerException, which onClick catches and prints.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Index into events that onObjectResponse updates when a favourite response arrives; it starts
     * at 0 and is only read in this class, never assigned.
     */
    int pendingPosition = 0;

    // Highest position that has already run the entrance animation
    private int lastPosition = -1;

    /**
     * The events field holds the caller's own list object, so later changes to that list show up
     * here once the caller notifies the adapter.
     */
    public DashboardEventsAdapter(Activity activity, ArrayList<Event> events,
                                  CoordinatorLayout coordinatorLayout, String sourceTag) {
        this.activity = activity;
        this.events = events;
        this.sourceTag = sourceTag;
        this.coordinatorLayout = coordinatorLayout;
        // Converts the dimension from pixels back to dp and truncates it; for example, 28 px on a
        // density of 2.0 gives 14.
        eventTextSize = (int) (activity.getResources().getDimension(R.dimen.event_text_size) /
                activity.getResources().getDisplayMetrics().density);
        subTextSize = (int) (activity.getResources().getDimension(R.dimen.sub_text_size) /
                activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {
        // The count includes null footer entries, so a list of ten events plus one null reports
        // eleven rows.
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any null in events becomes the footer view type; everything else is bound as an event
        // card.
        return (events.get(position) != null) ? EVENT_TYPE : PROGRESS_VIEW;
    }

    /**
     * The outer try catches any exception thrown while binding a card, such as a null recurring
     * type or a null currency name. The card is then left partly bound and the list does not
     * crash.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder instanceof UpcomingEventViewHolder) {
                final UpcomingEventViewHolder eventViewHolder = (UpcomingEventViewHolder) holder;

                // Bind date text with formatted date
                eventViewHolder.dateText.setText("");
                // dateText is cleared before this block because holders are recycled and would
                // otherwise keep the previous event's date; parse or token errors are caught here
                // so the rest of the card still binds.
                try {
                    // With no start date, dateText stays empty here unless the recurring type
                    // overrides it.
                    if (events.get(position).getEventStartDate() != null &&
                            events.get(position).getEventStartDate().length() > 0) {
                        // The input must match this pattern or parse throws and the card keeps an
                        // empty date; hh reads hours on a 1 to 12 clock, which does not matter
                        // because only the day and month are shown.
                        SimpleDateFormat isoformat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
                        Date date = isoformat.parse(events.get(position).getEventStartDate());
                        // No locale is given, so the weekday and month abbreviations follow the
                        // device's default locale.
                        SimpleDateFormat details = new SimpleDateFormat("E, MMM d yyyy");
                        String strt = details.format(date);
                        StringTokenizer stk = new StringTokenizer(strt, " ");
                        String month = null;
                        String date1 = null;
                        // Each pass takes four tokens in order: weekday with its comma, month
                        // abbreviation, day number and year. The output format yields exactly
                        // four, so the loop runs once; any other count makes nextElement throw,
                        // and the catch below handles it.
                        while (stk.hasMoreElements()) {
                            // day of week
                            stk.nextElement().toString();
                            month = stk.nextElement().toString();
                            date1 = stk.nextElement().toString();
                            // year
                            stk.nextElement().toString();
                        }
                        // Shows the day number first and then the month abbreviation, dropping the
                        // weekday and year.
                        eventViewHolder.dateText.setText(date1 + " " + month);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Bind title
                eventViewHolder.titleText.setText(events.get(position).getEventName());

                // Tags for click handling
                eventViewHolder.locationText.setTag(position);

                // Reset visibility
                eventViewHolder.dateText.setVisibility(View.VISIBLE);
                // Both views are made visible again because a recycled holder may still have
                // locationText INVISIBLE from a multiple-venue event.
                eventViewHolder.locationText.setVisibility(View.VISIBLE);

                // Handle special recurring types
                if (events.get(position).getRecurringType().equalsIgnoreCase("1")) {
                    // Recurring type "1" replaces whatever date was parsed above, and the location
                    // is still bound below.
                    eventViewHolder.dateText.setText("Multiple Dates");
                } else if (events.get(position).getRecurringType().equalsIgnoreCase("3")) {
                    // Recurring type "3" replaces the date and hides the location, and the
                    // location binding below is skipped for this type.
                    eventViewHolder.dateText.setText("Multiple Venues");
                    eventViewHolder.locationText.setVisibility(View.INVISIBLE);
                }

                // Bind location (not for events with multiple venues)
                if (!events.get(position).getRecurringType().equalsIgnoreCase("3")) {
                    // The shortened city string is used both as the visible city text and as the
                    // value carried by the clickable span in bindLocation.
                    String eventCity = AppUtils.firstDistinctToken(
                            events.get(position).getEventCity());

                    // Builds the spannable "venue, city" text; getEventCountry is passed in but
                    // bindLocation does not use the country.
                    bindLocation(eventViewHolder.locationText,
                            events.get(position).getEventVenue(),
                            eventCity,
                            events.get(position).getEventCountry());
                }

                // Bind image name
                eventViewHolder.imageNameText.setText(events.get(position).getEventName());
                // The name overlay starts visible on every bind; the no-image branch below and the
                // SVG path in loadEventImage hide it.
                eventViewHolder.imageNameText.setVisibility(View.VISIBLE);

                // Load event image
                if (events.get(position).getEventImage() != null &&
                        events.get(position).getEventImage().length() > 0) {
                    // Loads either an SVG or a bitmap, sized to the screen width measured when the
                    // holder was created.
                    loadEventImage(eventViewHolder.eventImage,
                            events.get(position).getEventImage(),
                            eventViewHolder.imageNameText,
                            eventViewHolder.screenWidth);
                } else {
                    eventViewHolder.imageNameText.setVisibility(View.GONE);
                    // Cancelling any pending Picasso load into this recycled ImageView stops a
                    // late image from the previous event from covering the default background.
                    com.squareup.picasso.Picasso.with(activity).cancelRequest(eventViewHolder.eventImage);
                    eventViewHolder.eventImage.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                }

                // Bind price
                if (events.get(position).getMinTicketPrice() != null &&
                        events.get(position).getMinTicketPrice().length() > 0 &&
                        !events.get(position).getTicketCurrencyName().isEmpty() &&
                        events.get(position).getTicketCurrencyName().length() > 0) {
                    // The price is shown only when both the minimum price and the currency name
                    // are non-empty; for example, currency "USD" and price "25" give "USD 25".
                    eventViewHolder.priceText.setVisibility(View.VISIBLE);
                    eventViewHolder.priceText.setText(events.get(position).getTicketCurrencyName() + " " +
                            events.get(position).getMinTicketPrice());
                } else {
                    // INVISIBLE rather than GONE keeps the price's space in the layout, so cards
                    // with and without a price line up the same way.
                    eventViewHolder.priceText.setVisibility(View.INVISIBLE);
                }

                // Bind category
                eventViewHolder.categoryText.setTag(position);
                // A non-empty category is shown with a leading hash, so "Sports" becomes
                // "#Sports"; otherwise the view is removed with GONE.
                if (events.get(position).getEventCategory() != null &&
                        events.get(position).getEventCategory().length() > 0) {
                    eventViewHolder.categoryText.setText("#" + events.get(position).getEventCategory());
                    eventViewHolder.categoryText.setVisibility(View.VISIBLE);
                } else {
                    eventViewHolder.categoryText.setVisibility(View.GONE);
                }

                // Apply category colors
                if (eventViewHolder.categoryText.getVisibility() == View.VISIBLE) {
                    applyCategoryTextColor(eventViewHolder.categoryText,
                            events.get(position).getEventCategory());
                }

                // Set category click listener
                eventViewHolder.categoryText.setOnClickListener(new CategoryClickListener4(this));

                // Set share button
                eventViewHolder.shareButton.setTag(position);
                // Positions are stored as view tags so the listeners attached here can look up
                // which event their button belongs to.
                eventViewHolder.favouriteButton.setTag(position);
                // The share button gets a FavoriteClickListener2 instance, while the favourite
                // button gets its own toggle listener below.
                eventViewHolder.shareButton.setOnClickListener(new FavoriteClickListener2(this));

                // Update favourite state
                if (!SessionUtils.isLoggedIn()) {
                    // The icon is set only when SessionUtils.isLoggedIn() returns false; a
                    // favRoute of "Yes", in any letter case, shows the filled heart. In the
                    // logged-in case the recycled button keeps its previous drawable.
                    if (events.get(position).getFavRoute().equalsIgnoreCase("Yes")) {
                        eventViewHolder.favouriteButton.setImageDrawable(
                                activity.getResources().getDrawable(R.drawable.favorite_on));
                    } else {
                        eventViewHolder.favouriteButton.setImageDrawable(
                                activity.getResources().getDrawable(R.drawable.favorite));
                    }
                }

                // Favourite click listener with animation
                eventViewHolder.favouriteButton.setOnClickListener(
                        new FavouriteToggleListener(this, position, eventViewHolder));

                // Runs the entrance animation only for positions beyond the highest one already
                // animated.
                setAnimation(holder.itemView, position);

            } else if (holder instanceof ProgressViewHolder) {
                final ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // The footer has no data to bind; it only makes sure the spinner is visible.
                progressViewHolder.progressView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the entrance animation once for each position beyond the last animated one.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // lastPosition only grows, so rows play the animation only the first time they scroll in.
        // For example, after rows 0 to 5 have bound, binding row 3 again does nothing, and
        // notifyDataSetChanged does not reset this either.
        if (position > lastPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.up_from_bottom));
            lastPosition = position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // viewType comes from getItemViewType, so only the two constants above can normally arrive
        // here.
        switch (viewType) {
            case EVENT_TYPE:
                View upcomingEventView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.event_upcoming_events_items_new, parent, false);
                holder = new UpcomingEventViewHolder(upcomingEventView);
                break;
            case PROGRESS_VIEW:
                View progressView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.progress_view_footer, parent, false);
                holder = new ProgressViewHolder(progressView);
                break;
            default:
                // Any other view type is a programming error and fails at once instead of
                // returning a null holder.
                throw new RuntimeException("there is no type that matches the type " +
                        viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cancel any running entrance animation when the view is detached
        holder.itemView.clearAnimation();
    }

    public void setOnItemClickListener(DashboardEventsAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    // =============================
    // UpcomingEventViewHolder Class
    // =============================

    public class UpcomingEventViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ImageView eventImage;
        private ImageView shareButton;
        ImageView favouriteButton;
        ImageView heartIcon;
        private TextView dateText;
        private TextView locationText;
        private TextView categoryText;
        private TextView priceText;
        private TextView titleText;
        private TextView imageNameText;
        View circleBackground;
        /**
         * Measured once per holder from the default display; loadEventImage uses it as the target
         * width for bitmap images.
         */
        private int screenWidth = 0;

        public UpcomingEventViewHolder(View itemView) {
            super(itemView);
            eventImage = (ImageView) itemView.findViewById(R.id.img_upcoming_event);
            shareButton = (ImageView) itemView.findViewById(R.id.img_share);
            favouriteButton = (ImageView) itemView.findViewById(R.id.img_fav);
            heartIcon = (ImageView) itemView.findViewById(R.id.heart);
            dateText = (TextView) itemView.findViewById(R.id.tv_event_date);
            locationText = (TextView) itemView.findViewById(R.id.tv_event_location);
            categoryText = (TextView) itemView.findViewById(R.id.tv_category);
            priceText = (TextView) itemView.findViewById(R.id.tv_event_price);
            titleText = (TextView) itemView.findViewById(R.id.tv_upcoming_event);
            imageNameText = (TextView) itemView.findViewById(R.id.tv_img_name);
            circleBackground = itemView.findViewById(R.id.circleBg);

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;

            // The whole card acts as one click target that forwards to itemClickListener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // getLayoutPosition gives the row as currently laid out, which can differ from the
                // adapter position while updates are still pending.
                itemClickListener.onItemClick(getLayoutPosition(), view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // =============================
    // ProgressViewHolder Class
    // =============================

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        private CircularProgressView progressView;

        public ProgressViewHolder(View v) {
            super(v);
            // The footer layout must contain a CircularProgressView with this id, or the cast
            // fails.
            progressView = (CircularProgressView) v.findViewById(R.id.progress_view);
        }
    }

    // =============================
    // Helper Methods
    // =============================

    /**
     * Set the category-specific text color; unknown categories keep their current color
     */
    private void applyCategoryTextColor(TextView categoryText, String category) {
        // Each branch is a case-insensitive match on the full string with no trimming, so a
        // category with a trailing space matches nothing and keeps the colour the recycled view
        // already had.
        if (category.equalsIgnoreCase("conferences, seminars & meetups")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.conference_category_color));
        } else if (category.equalsIgnoreCase("adventure & outdoor")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.adventure_category_color));
        } else if (category.equalsIgnoreCase("sports")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.sports_category_color));
        } else if (category.equalsIgnoreCase("education")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.education_category_color));
        } else if (category.equalsIgnoreCase("career development")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.carrer_category_color));
        } else if (category.equalsIgnoreCase("entertainment")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.entertainment_category_color));
        } else if (category.equalsIgnoreCase("health & fitness")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.health_category_color));
        } else if (category.equalsIgnoreCase("hobbies")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.hobbies_category_color));
        } else if (category.equalsIgnoreCase("yoga, meditation & spirituality")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.yoga_category_color));
        } else if (category.equalsIgnoreCase("theme parks")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.theme_category_color));
        } else if (category.equalsIgnoreCase("exhibitions, expos & trade fairs")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.exhibition_category_color));
        } else if (category.equalsIgnoreCase("family & kids")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.family_category_color));
        } else if (category.equalsIgnoreCase("travel, adventure & outdoors")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.travel_category_color));
        } else if (category.equalsIgnoreCase("food & drink")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.food_category_color));
        } else if (category.equalsIgnoreCase("others")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.others_category_color));
        } else if (category.equalsIgnoreCase("running")) {
            categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.running_category_color));
        }
    }

    /**
     * Bind location with clickable span
     */
    private void bindLocation(TextView locationText, String venue, String city, String country) {
        // For example, venue "Hall A" and city "Riverside" give "Hall A, Riverside". The city span
        // then starts at 6 + 2 = 8 and ends at 8 + 9 = 17.
        SpannableString spannableString;
        if (venue != null && !venue.isEmpty()) {
            spannableString = new SpannableString(venue + ", " + city);
        } else {
            spannableString = new SpannableString(city);
        }

        // The span carries the city string, so a tap on the city text acts on that city value.
        CategoryClickableSpan cs = new CategoryClickableSpan(this, city);

        // With a venue, only the city part after ", " is clickable and coloured, and the venue
        // keeps the default text style.
        if (venue != null && !venue.isEmpty()) {
            spannableString.setSpan(cs, venue.length() + 2,
                    venue.length() + 2 + city.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary1)),
                    venue.length() + 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a venue, the whole text is the city, so both spans cover it from the start.
            spannableString.setSpan(cs, 0, city.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary1)),
                    0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // When the city is empty, the text ends in ", ", so trimming and dropping the last
        // character leaves just the venue. This path sets a plain String, so the spans, and with
        // them the colour and the click, are not kept.
        if (spannableString.toString().trim().endsWith(",")) {
            locationText.setText(spannableString.toString().substring(0,
                    spannableString.toString().trim().length() - 1));
        } else {
            locationText.setText(spannableString);
        }
        // ClickableSpan only receives taps when the TextView uses a link movement method.
        locationText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Show share dialog
     */
    void showShareDialog(View clickedButton, final Event event) {
        // The view is inflated with no parent, so the window size and gravity are set on the
        // dialog below instead of coming from the layout.
        final View alertView = ((LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.event_list_share_dialog, null);

        final TextView shareText = (TextView) alertView.findViewById(R.id.tv_title);
        ImageView closeButton = (ImageView) alertView.findViewById(R.id.img_clear);
        LinearLayout facebookLayout = (LinearLayout) alertView.findViewById(R.id.fb_share_layout);
        LinearLayout twitterLayout = (LinearLayout) alertView.findViewById(R.id.twitter_share_layout);
        LinearLayout linkedInLayout = (LinearLayout) alertView.findViewById(R.id.linkedln_share_layout);
        LinearLayout googlePlusLayout = (LinearLayout) alertView.findViewById(R.id.google_share_layout);
        LinearLayout pinterestLayout = (LinearLayout) alertView.findViewById(R.id.whats_app_share_layout);
        LinearLayout copyLayout = (LinearLayout) alertView.findViewById(R.id.copy_share_layout);

        // Full width, height wrapping the content and bottom gravity make the dialog sit at the
        // bottom of the screen like a sheet.
        final Dialog dialog = new Dialog(activity, R.style.MaterialDialogSheet);
        dialog.setContentView(alertView);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The on-show listener is registered before show() so it receives the content view the
        // first time the dialog appears.
        dialog.setOnShowListener(new ExpandDialogOnShowListener(this, alertView));
        dialog.show();

        // The title and the close button each get the dialog view and the dialog itself, but no
        // event.
        shareText.setOnClickListener(new ExpandDialogClickListener(this, alertView, dialog));
        closeButton.setOnClickListener(new ReviewDialogClickListener(this, alertView, dialog));

        // Each share option receives the dialog view, the dialog and the event being shared.
        facebookLayout.setOnClickListener(new DashboardFacebookShareListener(this, alertView, dialog, event));
        twitterLayout.setOnClickListener(new DashboardTwitterShareListener(this, alertView, dialog, event));
        linkedInLayout.setOnClickListener(new DashboardLinkedInClickListener(this, alertView, dialog, event));
        googlePlusLayout.setOnClickListener(new DashboardGooglePlusClickListener(this, alertView, dialog, event));
        // The layout with the WhatsApp share id gets the WhatsApp listener, whatever the local
        // variable is called.
        pinterestLayout.setOnClickListener(new DashboardWhatsAppClickListener(this, alertView, dialog, event));
        copyLayout.setOnClickListener(new DashboardCopyLinkClickListener(this, alertView, dialog, event));
    }

    final boolean supportsCircularReveal() {
        // Circular reveal animations exist only from API level 21, which is why animateReveal is
        // marked for that level.
        return android.os.Build.VERSION.SDK_INT >= 21;
    }

    @TargetApi(21)
    final void animateReveal(View dialogLayout, boolean reverse, final Dialog dialog,
                             final String platForm, final Event event) {
        // The dialog layout must contain a view with the reveal_layout id that is attached and
        // already laid out; with zero width and height the radius comes out as 0.
        View contentView = dialogLayout.findViewById(R.id.reveal_layout);
        int w = contentView.getWidth();
        int h = contentView.getHeight();
        // Half the diagonal is the distance from the centre to a corner, so the circle covers the
        // whole view. For example, w = 600 and h = 800 give sqrt(90000 + 160000) = 500. The
        // squares are divided as ints before the square root.
        float d = (float) Math.sqrt((w * w) / 4 + (h * h) / 4);

        // When reverse is true, the content grows from a point at the centre and is made visible
        // first; when false, it shrinks to nothing.
        if (reverse) {
            Animator anim = ViewAnimationUtils.createCircularReveal(
                    contentView, w / 2, h / 2, 0f, d);
            contentView.setVisibility(View.VISIBLE);
            anim.start();
        } else {
            Animator anim = ViewAnimationUtils.createCircularReveal(
                    contentView, w / 2, h / 2, d, 0f);
            final View finalContentView = contentView;
            // The shrinking animation's listener receives the platform and the event, so the
            // follow-up share action runs only once the collapse has played.
            anim.addListener(new DashboardShareAnimationListener(this, dialog,
                    finalContentView, platForm, event));
            anim.start();
        }
    }

    /**
     * Share to WhatsApp
     */
    public void shareToWhatsApp(Activity activity, String msg, String link) {
        // getPackageInfo serves as an installed check: it throws NameNotFoundException when the
        // package is absent, so the intent is never started in that case.
        PackageManager packageManager = activity.getPackageManager();
        Intent whatsappIntent = null;
        try {
            whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");
            // Throws NameNotFoundException when WhatsApp is not installed
            packageManager.getPackageInfo("com.whatsapp",
                    PackageManager.GET_META_DATA);
            whatsappIntent.setPackage("com.whatsapp");
            // The shared text is the message and the link joined by a single space.
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, msg + " " + link);
            activity.startActivity(whatsappIntent);
        } catch (PackageManager.NameNotFoundException e) {
            // The snackbar uses the adapter's own activity field rather than the activity
            // parameter.
            AppUtils.showAndDismissSnackbar("WhatsApp not installed", coordinatorLayout, this.activity);
        }
    }

    /**
     * Copy to clipboard
     */
    void copyToClipboard(Activity activity, String message) {
        // Below API 11 only the text-only ClipboardManager exists; newer levels use ClipData with
        // the label "Copied Text". Both paths show the same snackbar.
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard =
                    (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(message);
            AppUtils.showAndDismissSnackbar("copied to Clipboard", coordinatorLayout, activity);
        } else {
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", message);
            clipboard.setPrimaryClip(clip);
            AppUtils.showAndDismissSnackbar("copied to Clipboard", coordinatorLayout, activity);
        }
    }

    /**
     * Load event image with SVG support
     */
    private void loadEventImage(ImageView imageView, String imageUrl, TextView textView, int screenWidth) {
        try {
            // The check on the ".svg" suffix is case-sensitive and ignores any query string, so
            // such URLs go through Picasso.
            if (imageUrl.endsWith(".svg")) {
                // Picasso's pending request for this view is cancelled before the SVG task starts,
                // so a late bitmap cannot replace the SVG.
                com.squareup.picasso.Picasso.with(activity).cancelRequest(imageView);
                new SvgLoadTask(activity, imageView).execute(imageUrl);
                textView.setVisibility(View.GONE);
            } else {
                com.squareup.picasso.RequestCreator req = com.squareup.picasso.Picasso.with(activity).load(imageUrl);
                // A random default background is shown while the bitmap downloads.
                req.placeholder(AppUtils.randomDefaultBackground());
                // Resizing to the screen width with a height of 0 lets Picasso keep the image's
                // aspect ratio.
                req.resize(screenWidth, 0);
                req.into(imageView, new DashboardImageCallback(this, textView, imageView));
            }
        } catch (java.lang.OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Animate favourite ON
     */
    void animateFavouriteOn(ImageView favouriteButton, View circleBackground,
                                    ImageView heartIcon, final int favTag) {
        // favTag 0 shows the filled heart and any other value shows the outline, the same mapping
        // showFavouriteState uses.
        heartIcon.setVisibility(View.INVISIBLE);
        circleBackground.setVisibility(View.VISIBLE);
        favouriteButton.setVisibility(View.VISIBLE);

        if (favTag == 0) {
            favouriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_on));
        } else {
            favouriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite));
        }

        // The start values are set before the animators run so the first frame already matches
        // their starting scale and alpha.
        circleBackground.setScaleY(0.1f);
        circleBackground.setScaleX(0.1f);
        circleBackground.setAlpha(1f);
        favouriteButton.setScaleY(0.1f);
        favouriteButton.setScaleX(0.1f);

        AnimatorSet animatorSet = new AnimatorSet();

        // Timeline: the circle grows over 0 to 200 ms and fades over 150 to 350 ms, while the
        // button grows over 0 to 300 ms.
        ObjectAnimator bgScaleYAnim = ObjectAnimator.ofFloat(circleBackground, "scaleY", 0.1f, 1f);
        bgScaleYAnim.setDuration(200);
        bgScaleYAnim.setInterpolator(DECCELERATE_INTERPOLATOR);
        ObjectAnimator bgScaleXAnim = ObjectAnimator.ofFloat(circleBackground, "scaleX", 0.1f, 1f);
        bgScaleXAnim.setDuration(200);
        bgScaleXAnim.setInterpolator(DECCELERATE_INTERPOLATOR);
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(circleBackground, "alpha", 1f, 0f);
        bgAlphaAnim.setDuration(200);
        bgAlphaAnim.setStartDelay(150);
        bgAlphaAnim.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator imgScaleUpYAnim = ObjectAnimator.ofFloat(favouriteButton, "scaleY", 0.1f, 1f);
        imgScaleUpYAnim.setDuration(300);
        imgScaleUpYAnim.setInterpolator(DECCELERATE_INTERPOLATOR);
        ObjectAnimator imgScaleUpXAnim = ObjectAnimator.ofFloat(favouriteButton, "scaleX", 0.1f, 1f);
        imgScaleUpXAnim.setDuration(300);
        imgScaleUpXAnim.setInterpolator(DECCELERATE_INTERPOLATOR);

        // These shrink animators run from 300 to 600 ms, so the button's scale is 0 when the whole
        // set ends.
        ObjectAnimator imgScaleDownYAnim = ObjectAnimator.ofFloat(favouriteButton, "scaleY", 1f, 0f);
        imgScaleDownYAnim.setDuration(300);
        imgScaleDownYAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        ObjectAnimator imgScaleDownXAnim = ObjectAnimator.ofFloat(favouriteButton, "scaleX", 1f, 0f);
        imgScaleDownXAnim.setDuration(300);
        imgScaleDownXAnim.setInterpolator(ACCELERATE_INTERPOLATOR);

        animatorSet.playTogether(bgScaleYAnim, bgScaleXAnim, bgAlphaAnim, imgScaleUpYAnim, imgScaleUpXAnim);
        // after() ties the shrink to the end of the vertical grow-in, which ends together with the
        // horizontal one because both are 300 ms.
        animatorSet.play(imgScaleDownYAnim).with(imgScaleDownXAnim).after(imgScaleUpYAnim);

        // AnimationEndCallback receives the circle, the button, the heart icon and favTag when the
        // set ends.
        animatorSet.addListener(new AnimationEndCallback(this, circleBackground,
                favouriteButton, heartIcon, favTag));
        animatorSet.start();
    }

    /**
     * Show favourite state
     */
    public void showFavouriteState(View circleBackground, ImageView heartIcon,
                                   ImageView favouriteButton, int favTag) {
        // The end state for a favourite toggle, with no animation: the background and heart icon
        // are removed, and the button shows the icon chosen by favTag.
        circleBackground.setVisibility(View.GONE);
        heartIcon.setVisibility(View.GONE);
        favouriteButton.setVisibility(View.VISIBLE);

        if (favTag == 0) {
            favouriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_on));
        } else {
            favouriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite));
        }
    }

    /**
     * Mark event as favourite
     */
    void markFavourite(String onSuccessFlag, String eventId) {
        // The adapter is passed to ApiClient as the callback, so the response comes back through
        // onObjectResponse.
        ApiClient client = new ApiClient(this, activity, coordinatorLayout);
        // The request is sent only when the connectivity check passes; otherwise nothing is sent
        // and pendingPosition stays unchanged.
        if (AppUtils.checkInternetConnection(activity, true, coordinatorLayout)) {
            // The login value is sent as the android_login_id parameter and the event id as id,
            // both added to the URL without encoding.
            client.getJsonRefreshRequest(
                    "https://www.eventsite.example/favouritevent?android_login_id=" + onSuccessFlag +
                            "&id=" + eventId + "&type=event",
                    false, null, null);
        }
    }

    @Override
    public void onObjectResponse(JSONObject object) {
        try {
            // A status of "0" marks the pending event as favourite and any other status clears it.
            // A missing "success" object throws here, and the list is then not refreshed.
            if (object.getJSONObject("success").getString("status").equalsIgnoreCase("0")) {
                events.get(pendingPosition).setFavRoute("Yes");
            } else {
                events.get(pendingPosition).setFavRoute("No");
            }
            // Every visible card is rebound, but lastPosition is not reset, so no entrance
            // animation plays again.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Array responses are ignored, since the favourite request here is handled through
     * onObjectResponse.
     */
    @Override
    public void onArrayResponse(JSONArray result) {
    }

    /**
     * Request errors are ignored, so the event keeps its earlier favourite state.
     */
    @Override
    public void onError(String error) {
    }
}
