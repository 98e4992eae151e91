/*
 * Binds a list of Event objects into a RecyclerView: a null entry becomes a progress footer row,
 * and every other entry becomes a card with date, title, venue link, image, price, colored
 * category tag, and share and favorite buttons. onBindViewHolder fills each card and attaches
 * listener objects built around this adapter. Those listeners can reach the package-level helpers
 * here: showShareDialog, animateReveal, animateFavorite, showFavoriteState, sendFavoriteRequest,
 * copyToClipboard and shareOnWhatsApp. A favorite request goes through ApiClient with this adapter
 * as its JsonCallback, and onObjectResponse writes the result into the event at favoritePosition
 * and then rebinds every row. The events list is kept by reference, so the adapter and its caller
 * share the same list.
 */
package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.MainActivity;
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
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Of the three JsonCallback methods, only onObjectResponse acts; array responses and errors are
 * accepted and ignored.
 */
public class EventsAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements JsonCallback {

    Activity activity;
    /**
     * Held by reference, not copied, so the caller's changes show up here. A null element stands
     * for the loading footer and is counted as a row.
     */
    ArrayList<Event> events;
    String userLoginId;
    /**
     * Must be set through setItemClickListener before a row is tapped. EventViewHolder.onClick
     * calls it inside a try block, so a failure there is only printed.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Hosts every snackbar this adapter shows and is also handed to ApiClient and to the
     * connectivity check.
     */
    CoordinatorLayout coordinatorLayout;

    int pendingPosition = 0;
    /**
     * Index into events that onObjectResponse updates when a favorite response arrives; with the
     * default 0 it is the first row.
     */
    int favoritePosition = 0;
    /**
     * Highest position that has already played the entry animation. Starting at -1 lets position 0
     * animate on its first bind.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Shared by every instance and every favorite animation: deceleration for the growing and
     * fading phases, acceleration for the heart's shrink.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    public EventsAdapter3(Activity activity, ArrayList<Event> events, CoordinatorLayout coordinatorLayout, String userLoginId) {
        this.activity = activity;
        this.events = events;
        this.userLoginId = userLoginId;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public int getItemCount() {
        // Includes footer rows, because null entries are counted like events.
        return events.size();
    }

    /**
     * The two values returned here are the only ones onCreateViewHolder accepts.
     */
    @Override
    public int getItemViewType(int position) {
        // 0 = event item, 1 = progress footer
        return events.get(position) != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is caught and printed, so the row keeps whatever was set
        // before the failure.
        try {

            if (holder instanceof EventViewHolder) {
                EventViewHolder holderObj =  (EventViewHolder) holder;
                // Cleared first so that a recycled row does not keep the previous event's date
                // when this event's start date is empty or fails to parse.
                holderObj.dateText.setText("");
                try {
                    if ((events.get(position).getEventStartDate() != null) &&
                            events.get(position).getEventStartDate().length() > 0) {
                        // Reparses the stored start date and reformats it into four
                        // space-separated tokens: weekday with a trailing comma, short month, day
                        // number and year. Both formats use the default locale.
                        String currentDateStr = new SimpleDateFormat("E, MMM d yyyy")
                                .format(new SimpleDateFormat("yyyy-MM-dd hh:mm")
                                        .parse(events.get(position).getEventStartDate()));
                        StringTokenizer st = new StringTokenizer(currentDateStr, " ");
                        String dayMonth = null, date = null;
                        // Consumes tokens four at a time, keeping only the month and the day. For
                        // tokens weekday, month, day, year the text becomes "day month", for
                        // example "15 Mar".
                        while (st.hasMoreElements()) {
                            st.nextElement().toString();
                            dayMonth = st.nextElement().toString();
                            date = st.nextElement().toString();
                            st.nextElement().toString();
                        }

                        holderObj.dateText.setText(date + " " + dayMonth);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holderObj.titleText.setText(events.get(position).getEventName());

                holderObj.locationText.setTag(position);
                // Both views are made visible again because a recycled row may have had its
                // location hidden by a type "3" event.
                holderObj.dateText.setVisibility(View.VISIBLE);
                holderObj.locationText.setVisibility(View.VISIBLE);
                // Multiple Dates
                if (events.get(position).getRecurringType().equalsIgnoreCase("1")) {
                    holderObj.dateText.setText("Multiple Dates");
                }
                // Multiple Venues
                else if (events.get(position).getRecurringType().equalsIgnoreCase("3")) {
                    holderObj.dateText.setText("Multiple Venues");
                    holderObj.locationText.setVisibility(View.INVISIBLE);
                }
                // The venue link is built for every type except "3", whose location stays hidden.
                if (!events.get(position).getRecurringType().equalsIgnoreCase("3")) {
                    // The city is trimmed and then reduced by AppUtils.firstDistinctToken before
                    // it becomes the clickable part of the text.
                    setLinkedText(holderObj.locationText, events.get(position).getEventVenue(), AppUtils.firstDistinctToken(events.get(position).getEventCity().trim()), events.get(position).getEventCountry());
                }

                // The event name is shown over the image area; loadImage or the no-image branch
                // below decides whether it stays visible.
                holderObj.imageNameText.setText(events.get(position).getEventName());
                holderObj.imageNameText.setVisibility(View.VISIBLE);

                if (events.get(position).getEventImage() != null &&
                        events.get(position).getEventImage().length() > 0) {
                    loadImage(holderObj.eventImage, events.get(position).getEventImage(), holderObj.imageNameText, holderObj.screenWidth);
                } else {
                    holderObj.imageNameText.setVisibility(View.GONE);
                    // Cancels any pending Picasso request on this view, so a late load for the
                    // row's previous event cannot overwrite the default background.
                    com.squareup.picasso.Picasso.with(activity).cancelRequest(holderObj.eventImage);
                    holderObj.eventImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                }

                if ((events.get(position).getMinTicketPrice() != null) &&
                        (events.get(position).getMinTicketPrice().length() > 0)
                        && (!events.get(position).getTicketCurrencyName().isEmpty()) &&
                        (events.get(position).getTicketCurrencyName().length() > 0)) {
                    // Show Price Text
                    holderObj.priceText.setVisibility(View.VISIBLE);
                    // Text is the currency name, a space, then the minimum price, for example "USD
                    // 20". INVISIBLE keeps the layout space when no price is shown.
                    holderObj.priceText.setText(events.get(position).getTicketCurrencyName() + " " + events.get(position).getMinTicketPrice());
                } else {
                    // Don't show price text
                    holderObj.priceText.setVisibility(View.INVISIBLE);
                }

                // The category gets a "#" prefix and is hidden with GONE when empty, so it takes
                // no space.
                holderObj.categoryText.setTag(position);
                if ((events.get(position).getEventCategory() != null) && (events.get(position).getEventCategory().length() > 0)) {
                    holderObj.categoryText.setText("#" + events.get(position).getEventCategory());
                    holderObj.categoryText.setVisibility(View.VISIBLE);
                } else {
                    holderObj.categoryText.setVisibility(View.GONE);
                }

                // Matching is case-insensitive and on the whole string. A category not listed
                // keeps the text color the recycled view already had.
                if (holderObj.categoryText.getVisibility() == View.VISIBLE) {
                    if (events.get(position).getEventCategory().equalsIgnoreCase("conferences, seminars & meetups")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.conference_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("adventure & outdoor")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.adventure_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("sports")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.sports_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("education")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.education_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("career development")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.carrer_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("entertainment")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.entertainment_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("health & fitness")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.health_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("hobbies")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.hobbies_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("yoga, meditation & spirituality")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.yoga_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("theme parks")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.theme_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("exhibitions, expos & trade fairs")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.exhibition_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("family & kids")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.family_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("travel, adventure & outdoors")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.travel_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("food & drink")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.food_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("others")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.others_category_color));
                    } else if (events.get(position).getEventCategory().equalsIgnoreCase("running")) {
                        holderObj.categoryText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.running_category_color));
                    }
                }

                // A new listener object is made on every bind; each one holds this adapter.
                holderObj.categoryText.setOnClickListener(new CategoryClickListener2(this));
                holderObj.shareButton.setTag(position);
                holderObj.favoriteButton.setTag(position);
                holderObj.shareButton.setOnClickListener(new FavouriteClickListener(this));
                // The heart icon follows the event's favorite flag only for a logged-in, non-guest
                // session. Otherwise the button keeps whatever drawable it already shows.
                if (SessionUtils.getLoginId() != null && !SessionUtils.isGuestUser()) {
                    if (events.get(position).getFavRoute().equalsIgnoreCase("Yes"))
                        holderObj.favoriteButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.favorite_on));
                    else
                        holderObj.favoriteButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.favorite));
                }
               // The favorite listener gets the position and holder as they were at bind time,
               // along with this adapter.
               holderObj.favoriteButton.setOnClickListener(new FavouriteClickListener2(this, position, holderObj));
               // Plays only for positions past the highest already animated; see
               // runEntryAnimation.
               runEntryAnimation(holder.itemView, position);
             } else if (holder instanceof ProgressViewHolder) {
                ((ProgressViewHolder) holder).progressView.setVisibility(View.VISIBLE);
              }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // viewType comes from getItemViewType: 0 inflates an event card, 1 a progress footer, and
        // any other value throws.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_upcoming_events_items_new, parent, false);
            vh = new EventViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view_footer, parent, false);
            vh = new ProgressViewHolder(v);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops an unfinished entry animation when the row scrolls away, so a recycled view does
        // not resume it.
        holder.itemView.clearAnimation();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Non-static inner class, so it can read the adapter's activity and itemClickListener. It also
     * carries the heart overlay views used by the favorite animation.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleText;
        private TextView dateText;
        private TextView locationText;
        private TextView imageNameText;
        private TextView priceText;
        private TextView categoryText;
        private ImageView shareButton;
        private ImageView eventImage;
        ImageView favoriteButton;
        ImageView heartIcon;
        View circleBg;
        /**
         * Measured once per holder from the activity's default display and later used as the
         * Picasso resize width.
         */
        private int screenWidth = 0;


        public EventViewHolder(View v) {
            super(v);
            eventImage = (ImageView) v.findViewById(R.id.img_upcoming_event);
            shareButton =  (ImageView) v.findViewById(R.id.img_share);
            favoriteButton = (ImageView) v.findViewById(R.id.img_fav);
            heartIcon = (ImageView) v.findViewById(R.id.heart);
            dateText = (TextView) v.findViewById(R.id.tv_event_date);
            priceText = (TextView) v.findViewById(R.id.tv_event_price);
            locationText = (TextView) v.findViewById(R.id.tv_event_location);
            categoryText = (TextView) v.findViewById(R.id.tv_category);
            titleText = (TextView) v.findViewById(R.id.tv_upcoming_event);
            imageNameText = (TextView) v.findViewById(R.id.tv_img_name);
            circleBg = v.findViewById(R.id.circleBg);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenWidth = displaymetrics.widthPixels;
            // The whole card is clickable; the share and favorite buttons get their own listeners
            // during binding.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // getLayoutPosition reports the row's position in the current layout rather than
                // the position at bind time.
                itemClickListener.onItemClick(getLayoutPosition(), v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        private CircularProgressView progressView;

        public ProgressViewHolder(View v) {
            super(v);
            progressView = (CircularProgressView) v.findViewById(R.id.progress_view);
        }
    }

    /**
     * Example: binding rows 0 to 5 animates each of them once and leaves lastAnimatedPosition at
     * 5. Scrolling back to row 3 binds it without animation because 3 is not greater than 5.
     */
    private void runEntryAnimation(View viewToAnimate, int position) {
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.up_from_bottom);
            viewToAnimate.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    /**
     * Builds "venue, city" with only the city part linked. Example: venue "Hall A" (length 6) and
     * city "Metro" give "Hall A, Metro". The click span covers 6 to 13, which is ", Metro", and
     * the color span covers 8 to 13, which is "Metro". Without a venue, both spans cover the whole
     * city.
     */
    private void setLinkedText(TextView viewSource, String locationStr, String cityName,
                               String countryName) {
        SpannableString styledText;
        if ((locationStr != null) && (!locationStr.isEmpty())) {
            styledText = new SpannableString(locationStr + ", " + cityName);
        } else
            styledText = new SpannableString(cityName);

        LocationSpanNew clickableSpan = new LocationSpanNew(this, cityName);
        if ((locationStr != null) && (!locationStr.isEmpty())) {
            styledText.setSpan(clickableSpan, locationStr.length(), (locationStr.length() + 2) + cityName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary1)), locationStr.length() + 2, styledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            styledText.setSpan(clickableSpan, 0, cityName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary1)), 0, styledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // An empty city leaves a trailing comma, for example "Hall A, ". The trimmed text "Hall
        // A," is cut to "Hall A" and set as plain text, which drops both spans.
        if(styledText.toString().trim().endsWith(",")){
            viewSource.setText(styledText.toString().substring(0, styledText.toString().trim().length()-1));
        }else{
            viewSource.setText(styledText);
        }
        // Make the link clickable. Needs to be called in order to get the link to
        // work
        viewSource.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the share sheet as a dialog anchored to the bottom of the screen at full width. Each
     * share option gets a listener holding the dialog view, the dialog and the event to share.
     */
    void showShareDialog(View v, Event eventObj) {
        final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = layoutInflater.inflate(R.layout.event_list_share_dialog, null);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
        ImageView iv_clear = (ImageView) dialogView.findViewById(R.id.img_clear);


        LinearLayout ll_fbShare = (LinearLayout) dialogView.findViewById(R.id.fb_share_layout);
        LinearLayout ll_twitterShare = (LinearLayout) dialogView.findViewById(R.id.twitter_share_layout);
        LinearLayout ll_linkdeInShare = (LinearLayout) dialogView.findViewById(R.id.linkedln_share_layout);
        LinearLayout ll_googleShare = (LinearLayout) dialogView.findViewById(R.id.google_share_layout);
        LinearLayout ll_whatsAppShare = (LinearLayout) dialogView.findViewById(R.id.whats_app_share_layout);
        LinearLayout ll_copyShare = (LinearLayout) dialogView.findViewById(R.id.copy_share_layout);


        final Dialog mBottomSheetDialog = new Dialog(activity, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(dialogView);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Bottom Sheet Callback
        mBottomSheetDialog.setOnShowListener(new DialogShowListener2(this, dialogView));
        mBottomSheetDialog.show();
        // The title and the clear icon get separate listeners, and both are given the dialog so
        // they can close it.
        title.setOnClickListener(new DialogDismissClickListener(this, dialogView, mBottomSheetDialog));
        iv_clear.setOnClickListener(new DialogCancelClickListener(this, dialogView, mBottomSheetDialog));

        // Facebook Share
        ll_fbShare.setOnClickListener(new FacebookShareListener(this, dialogView, mBottomSheetDialog, eventObj));

        // Twitter share
        ll_twitterShare.setOnClickListener(new TwitterShareListener(this, dialogView, mBottomSheetDialog, eventObj));

        // LinkedIn share
        ll_linkdeInShare.setOnClickListener(new LinkedInShareClickListener(this, dialogView, mBottomSheetDialog, eventObj));

        // Google share
        ll_googleShare.setOnClickListener(new GooglePlusShareClickListener(this, dialogView, mBottomSheetDialog, eventObj));

        // WhatsApp share
        ll_whatsAppShare.setOnClickListener(new WhatsAppShareClickListener(this, dialogView, mBottomSheetDialog, eventObj));

        // Copy Link share
        ll_copyShare.setOnClickListener(new CopyLinkClickListener(this, dialogView, mBottomSheetDialog, eventObj));
    }

    /**
     * Whether the Lollipop Circular Reveal animation should be used
     */
    final boolean supportsCircularReveal() {
        // API level 21 is where ViewAnimationUtils.createCircularReveal became available.
        return android.os.Build.VERSION.SDK_INT >= 21;
    }

    /**
     * perform Views Circular Reveal animation on a {@link View}
     *
     * @param v    the view to be revealed or hidden
     * @param show to show or hide the {@link View}
     */
    @TargetApi(21)
    final void animateReveal(View v, boolean show, Dialog dialog, String socialMedia, Event mEventObj) {
        // The width and height are read immediately, so the layout must already be measured;
        // before layout both are 0 and so is the radius.
        final View viewRoot = v.findViewById(R.id.reveal_layout);
        int w = viewRoot.getWidth();
        int h = viewRoot.getHeight();

        // get the final radius for the clipping circle (dist from corner to center)
        final float endRadius = (float) Math.sqrt(w * w / 4 + h * h / 4);
        if (show) {

            // Showing makes the layout visible first and then grows the circle from the center out
            // to the corners.
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(viewRoot, w / 2, h / 2, 0, endRadius);
            viewRoot.setVisibility(View.VISIBLE);
            revealAnimator.start();

        } else {

            // Hiding shrinks the circle to zero. The end listener is given the dialog, the view,
            // the socialMedia value and the event for the step that follows.
            Animator anim = ViewAnimationUtils.createCircularReveal(viewRoot, w / 2, h / 2, endRadius, 0);
            anim.addListener(new ShareAnimationEndListener(this, dialog, viewRoot, socialMedia, mEventObj));
            anim.start();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is missing, which skips the
     * intent and shows a snackbar instead. The shared text is the title, a space, then the
     * description. The package manager and startActivity use the activity parameter; the snackbar
     * uses the field.
     */
    public void shareOnWhatsApp(Activity activity, String titleString, String descriptionStr) {
        PackageManager pm = activity.getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, titleString + " " + descriptionStr);
            activity.startActivity(waIntent);
        } catch (PackageManager.NameNotFoundException e) {
            // The snackbar sits above the bottom navigation when the host is a MainActivity
            // showing it. This adapter's host is EventListAgain, which gets the plain snackbar.
            if (this.activity instanceof MainActivity && ((MainActivity) this.activity).isBottomNavVisible()) {
                AppUtils.showSnackbarAboveView("WhatsApp not installed", coordinatorLayout, ((MainActivity) this.activity).getBottomNavigationView(), this.activity);
            } else {
                AppUtils.showAndDismissSnackbar("WhatsApp not installed", coordinatorLayout, this.activity);
            }
        }
    }

    /**
     * Puts the text on the system clipboard under the label "Copied Text" and then confirms with a
     * snackbar.
     */
    void copyToClipboard(Activity activity, String textToCopy) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", textToCopy);
        clipboard.setPrimaryClip(clip);
        // Above the bottom navigation only when the host is a MainActivity showing it.
        if (activity instanceof MainActivity && ((MainActivity) activity).isBottomNavVisible()) {
            AppUtils.showSnackbarAboveView("copied to Clipboard", coordinatorLayout, ((MainActivity) activity).getBottomNavigationView(), activity);
        } else {
            AppUtils.showAndDismissSnackbar("copied to Clipboard", coordinatorLayout, activity);
        }
    }

    /**
     * SVG URLs go to SvgLoadTask; other URLs go to Picasso. Before the SVG path starts, any
     * Picasso request on the view is cancelled so that a raster image cannot land later, and the
     * name overlay is hidden at once. An OutOfMemoryError during decoding is caught and printed.
     */
    private void loadImage(ImageView eventImage, final String imageUrl, final TextView imageNameText, int screenWidth) {
        try {
            if (imageUrl.endsWith(".svg")) {
                com.squareup.picasso.Picasso.with(activity).cancelRequest(eventImage);
                SvgLoadTask loadTask = new SvgLoadTask(activity, eventImage);
                loadTask.execute(imageUrl);
                imageNameText.setVisibility(View.GONE);
            } else {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(activity).load(imageUrl);
                // A random default background shows while loading. resize with height 0 scales to
                // the screen width and keeps the aspect ratio. ImageLoadCallback gets the name
                // overlay and the image view.
                request.placeholder(AppUtils.randomDefaultBackground());
                request.resize(screenWidth, 0);
                request.into(eventImage, new ImageLoadCallback(this, imageNameText, eventImage));
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    /**
     * isFavorite 0 draws the filled heart and any other value draws the outline. Timeline in
     * milliseconds: the circle grows from 0 to 200 and fades from 150 to 350; the heart grows from
     * 0 to 300 and shrinks from 300 to 600. The end listener runs after the last of these
     * finishes.
     */
    void animateFavorite(final ImageView heart,
                                 final View circleBg, final ImageView favoriteButton, final int isFavorite) {
        // The real button is hidden while the overlay heart plays, and the end listener receives
        // it so it can be restored.
        favoriteButton.setVisibility(View.INVISIBLE);

        circleBg.setVisibility(View.VISIBLE);
        heart.setVisibility(View.VISIBLE);
        // Check Favorite or not
        if (isFavorite == 0) {
            heart.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.favorite_on));
        } else {
            heart.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.favorite));
        }

        // Start values are set before the animators run so the first frame does not flash at full
        // size.
        circleBg.setScaleY(0.1f);
        circleBg.setScaleX(0.1f);
        circleBg.setAlpha(1f);
        heart.setScaleY(0.1f);
        heart.setScaleX(0.1f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bgScaleYAnim = ObjectAnimator.ofFloat(circleBg, "scaleY", 0.1f, 1f);
        bgScaleYAnim.setDuration(200);
        bgScaleYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgScaleXAnim = ObjectAnimator.ofFloat(circleBg, "scaleX", 0.1f, 1f);
        bgScaleXAnim.setDuration(200);
        bgScaleXAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(circleBg, "alpha", 1f, 0f);
        bgAlphaAnim.setDuration(200);
        bgAlphaAnim.setStartDelay(150);
        bgAlphaAnim.setInterpolator(decelerateInterpolator);

        ObjectAnimator imgScaleUpYAnim = ObjectAnimator.ofFloat(heart, "scaleY", 0.1f, 1f);
        imgScaleUpYAnim.setDuration(300);
        imgScaleUpYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator imgScaleUpXAnim = ObjectAnimator.ofFloat(heart, "scaleX", 0.1f, 1f);
        imgScaleUpXAnim.setDuration(300);
        imgScaleUpXAnim.setInterpolator(decelerateInterpolator);

        ObjectAnimator imgScaleDownYAnim = ObjectAnimator.ofFloat(heart, "scaleY", 1f, 0f);
        imgScaleDownYAnim.setDuration(300);
        imgScaleDownYAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator imgScaleDownXAnim = ObjectAnimator.ofFloat(heart, "scaleX", 1f, 0f);
        imgScaleDownXAnim.setDuration(300);
        imgScaleDownXAnim.setInterpolator(accelerateInterpolator);

        animatorSet.playTogether(bgScaleYAnim, bgScaleXAnim, bgAlphaAnim, imgScaleUpYAnim, imgScaleUpXAnim);
        // The heart's shrink is chained to start when its grow ends, and the X and Y shrinks run
        // together.
        animatorSet.play(imgScaleDownYAnim).with(imgScaleDownXAnim).after(imgScaleUpYAnim);

        animatorSet.addListener(new FavouriteAnimationEndListener(this, circleBg, heart, favoriteButton, isFavorite));

        animatorSet.start();
    }

    /**
     * Reverses the animation overlay: it hides the circle and heart and shows the button again.
     * The drawable follows the same rule as animateFavorite, with 0 meaning the filled heart.
     */
    public void showFavoriteState(View circleBg, ImageView heart, ImageView favoriteButton, int isFavorite) {
        circleBg.setVisibility(View.GONE);
        heart.setVisibility(View.GONE);
        favoriteButton.setVisibility(View.VISIBLE);
        // Check Favorite or not
        if (isFavorite == 0) {
            favoriteButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.favorite_on));
        } else {
            favoriteButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.favorite));
        }
    }

    /**
     * Runs only when the connectivity check passes. loginId and eventId are appended to the query
     * as given, and the reply arrives in onObjectResponse through this adapter as the callback.
     */
    void sendFavoriteRequest(String loginId, String eventId) {
        ApiClient apiClient = new ApiClient(this, activity, coordinatorLayout);
        if (AppUtils.checkInternetConnection(activity, true, coordinatorLayout))
            apiClient.getJsonRefreshRequest("https://www.ticketing-app.example/favouritevent?android_login_id=" + loginId + "&id=" + eventId + "&type=event", false, null, null);
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            // Status "0" marks the event at favoritePosition as "Yes" and any other status as
            // "No". A missing key throws and leaves the event unchanged. notifyDataSetChanged
            // rebinds every row, so the heart icons are redrawn from the favorite flag.
            if (response.getJSONObject("success").getString("status").equalsIgnoreCase("0")) {
                events.get(favoritePosition).setFavRoute("Yes");
            } else {
                events.get(favoritePosition).setFavRoute("No");
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Array responses are ignored, so no event changes.
     */
    @Override
    public void onArrayResponse(JSONArray response) {

    }

    /**
     * Errors are ignored, so the event at favoritePosition keeps its previous favorite flag.
     */
    @Override
    public void onError(String error) {

    }

}
