/*
 * Shows event cards in a RecyclerView under a single header row, drawing the cards from one of two
 * lists. A list of EventSummary items is used when the adapter is built with the first
 * constructor. Search results of type Event are used when it is built with the second.
 * onBindViewHolder turns each entry into a card with date, clickable location, price, coloured
 * category, image and favourite icon, and offsets every list index by one for the header. Taps on
 * the share and favourite controls go to listener objects that call back into showShareDialog,
 * revealShareDialog, animateFavouriteToggle and addFavourite. The adapter is its own JsonCallback,
 * so the favourite response arrives in onObjectResponse, which flips the entry's flag at
 * requestPosition and rebinds every row.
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
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.Event;
import com.renvidex.model.EventSummary;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter position 0 is always the header, and positions 1..n map to list indexes 0..n-1.
 * Implementing JsonCallback lets ApiClient deliver the favourite-request results straight back to
 * this adapter.
 */
public class SearchEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        JsonCallback {
    /**
     * Stays null until setOnItemClickListener is called. A card tap before that throws inside
     * onClick, and the exception is caught and logged, so the tap does nothing.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Together with shareImage, shareLocation and shareUrl, this holds adapter-wide share data
     * written by showShareDialog. The data keeps the last event's values until the next call.
     */
    String shareTitle = "";
    String shareImage = "";
    String shareLocation = "";
    String shareUrl = "";
    Activity activity;
    /**
     * Read whenever isFavouriteList is true or events is null. The same test appears in binding,
     * in the favourite icon choice and in onObjectResponse, so all three always agree on which
     * list is live.
     */
    ArrayList<EventSummary> favouriteEvents;
    /**
     * Set only by the second constructor. It stays null when the adapter is built with the first
     * one, and that null is what routes binding to favouriteEvents.
     */
    ArrayList<Event> events;
    String cityName;
    private String searchQuery;
    int pendingIndex = 0;
    /**
     * Highest adapter position that has played the entry animation. Starting at -1 lets the first
     * card, at position 1, animate.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Both interpolators are static and shared by every instance and animator. They keep no
     * per-animation state, so one object of each is enough.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * List index (not adapter position) of the entry that onObjectResponse updates. Nothing in
     * this class assigns it, so it stays 0 unless another class sets it before the request's
     * response arrives.
     */
    int requestPosition = 0;
    boolean isFavouriteList = false;
    CoordinatorLayout coordinatorLayout;

    /**
     * Summary-list mode. events is left null and cityName is capitalised for the header. When
     * isFavouriteList is true, getItemCount counts favouriteEvents.
     */
    public SearchEventsAdapter(Activity activity,
                               ArrayList<EventSummary> favouriteEvents, CoordinatorLayout coordinatorLayout,
                               String cityName, boolean isFavouriteList) {
        this.activity = activity;
        this.favouriteEvents = favouriteEvents;
        this.cityName = capitalize(cityName);
        this.isFavouriteList = isFavouriteList;
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * Search-results mode. isFavouriteList keeps its default false, so favouriteEvents is never
     * read for counting. cityName is stored without capitalize.
     */
    public SearchEventsAdapter(Activity activity, ArrayList<Event> events, CoordinatorLayout coordinatorLayout,
                               String cityName, String searchQuery) {
        this.activity = activity;
        this.events = events;
        this.cityName = cityName;
        this.coordinatorLayout = coordinatorLayout;
        this.searchQuery = searchQuery;
    }

    /**
     * The count is the size of the list in use plus one for the header. Example: 5 events give 6
     * rows. An empty list gives 1 row, which is only the header showing its "no events" text.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (isFavouriteList) {
            size = favouriteEvents.size();
        } else {
            size = events.size();
        }
        return size + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        // The whole bind is wrapped in one try. Any exception, such as a null recurring type or a
        // null city, is logged, and the row stays only partly bound with whatever the recycled
        // views held.
        try {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder view = (HeaderViewHolder) holder;
                // With search results present, the heading follows the current sort type from
                // SearchFilterState, compared ignoring case. A sort type other than the three
                // listed leaves moreText with its previous text.
                if (events != null && events.size() > 0) {
                    view.headerText.setVisibility(View.GONE);
                        if(SearchFilterState.getInstance().getSortType().equalsIgnoreCase("trending")) {
                            view.moreText.setText("Trending events, " + AppUtils.primaryText(activity, cityName));
                        } else if(SearchFilterState.getInstance().getSortType().equalsIgnoreCase("upcoming")) {
                            view.moreText.setText("Upcoming events, " + AppUtils.primaryText(activity, cityName));
                        } else if(SearchFilterState.getInstance().getSortType().equalsIgnoreCase("recently-added")) {
                            view.moreText.setText("Recently Added events, " + AppUtils.primaryText(activity, cityName));
                        }
                } else {
                    // Reached when events is null or empty. If summary items exist, they are
                    // offered below the message as more events in the city; otherwise the second
                    // line is hidden.
                    view.headerText.setText("Sorry no events found!!");
                    view.headerText.setVisibility(View.VISIBLE);
                    if (favouriteEvents != null && favouriteEvents.size() > 0) {
                        view.moreText.setText("More events in " + AppUtils.primaryText(activity, cityName));
                        view.moreText.setVisibility(View.VISIBLE);
                    } else {
                        view.moreText.setVisibility(View.GONE);
                    }
                }
            } else if (holder instanceof UpcomingEventViewHolder) {
                final UpcomingEventViewHolder itemholder = (UpcomingEventViewHolder) holder;
                // Summary-list branch. The condition matches getItemCount only when
                // isFavouriteList is true or events is null.
                if (isFavouriteList || events == null) {
                    try {
                        // Adapter position p reads list index p-1 because of the header. Example:
                        // position 1 shows element 0. An empty or null start date skips
                        // formatting, and the date text keeps its previous value.
                        if (favouriteEvents.get(position - 1).getEventStartDate() != null && favouriteEvents.get(position - 1).getEventStartDate().length() > 0) {
                            // New formatters are built on every bind. A string that does not match
                            // the input pattern throws ParseException, which the inner catch logs,
                            // leaving the date text unchanged.
                            SimpleDateFormat inputFormatter = new SimpleDateFormat(
                                    "yyyy-MM-dd hh:mm");
                            SimpleDateFormat formatter = new SimpleDateFormat(
                                    "E, MMM d yyyy");
                            Date stDate = inputFormatter
                                    .parse(favouriteEvents.get(position - 1).getEventStartDate());
                            String str = formatter.format(stDate);
                            StringTokenizer st = new StringTokenizer(str, " ");
                            String monthString = null;
                            String date = null;
                            // Tokens are: day name, month, day of month, year
                            while (st.hasMoreElements()) {
                                st.nextElement().toString();
                                monthString = st.nextElement().toString();
                                date = st.nextElement().toString();
                                st.nextElement().toString();
                            }
                            // Shown as day of month followed by the month abbreviation, with the
                            // weekday and year dropped.
                            itemholder.dateText.setText(date + " "
                                    + monthString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    itemholder.titleText.setText(favouriteEvents
                            .get(position - 1).getEventName());
                    itemholder.locationText.setTag(position - 1);
                    itemholder.dateText.setVisibility(View.VISIBLE);
                    itemholder.locationText.setVisibility(View.VISIBLE);
                    // This runs after the date is formatted so these labels replace it. Type "1"
                    // shows "Multiple Dates". Type "3" shows "Multiple Venues" and hides the
                    // location while keeping its space.
                    if (favouriteEvents.get(position - 1).getRecurringType()
                            .equalsIgnoreCase("1")) {
                        itemholder.dateText.setText("Multiple Dates");
                    } else if (favouriteEvents.get(position - 1)
                            .getRecurringType().equalsIgnoreCase("3")) {
                        itemholder.dateText.setText("Multiple Venues");
                        itemholder.locationText.setVisibility(View.INVISIBLE);
                    }

                    // The location is built only for non-"3" types, which matches the INVISIBLE
                    // state set just above. The city goes through AppUtils.firstDistinctToken
                    // before display.
                    if (!favouriteEvents.get(position - 1).getRecurringType().equalsIgnoreCase("3")) {
                        bindLocation(itemholder.locationText, favouriteEvents.get(position - 1)
                                        .getEventVenue(), AppUtils.firstDistinctToken(favouriteEvents.get(position - 1)
                                        .getEventCity()),
                                favouriteEvents.get(position - 1).getEventCountry());
                    }

                    // The event name is drawn over the image area. For an SVG image,
                    // loadEventImage hides it again.
                    itemholder.imageNameText.setText(favouriteEvents.get(
                            position - 1).getEventName());
                    itemholder.imageNameText.setVisibility(View.VISIBLE);
                    // Without an image, cancelRequest stops any Picasso load still pending for
                    // this recycled ImageView. That load could otherwise replace the default
                    // background when it finishes. In this branch the name text stays visible over
                    // the default background.
                    if (favouriteEvents.get(position - 1).getEventImage() != null &&
                            favouriteEvents.get(position - 1).getEventImage().length() > 0) {
                        loadEventImage(itemholder.eventImage, favouriteEvents
                                .get(position - 1).getEventImage(), itemholder.imageNameText, itemholder.screenWidth);
                    } else {
                        Picasso.with(activity).cancelRequest(itemholder.eventImage);
                        itemholder.eventImage
                                .setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                    }
                    // Summary-list price rule: the price is hidden when it is null, empty or
                    // exactly "0". INVISIBLE keeps the layout space so the rest of the card does
                    // not shift.
                    if (favouriteEvents.get(position - 1).getMinTicketPrice() != null &&
                            favouriteEvents.get(position - 1).getMinTicketPrice().length() > 0 &&
                            !favouriteEvents.get(position - 1).getMinTicketPrice().equalsIgnoreCase("0")) {
                        itemholder.priceText.setVisibility(View.VISIBLE);
                        itemholder.priceText.setText(favouriteEvents.get(position - 1).getTicketCurrencyName() + " " + favouriteEvents.get(position - 1).getMinTicketPrice());
                    } else {
                        itemholder.priceText.setVisibility(View.INVISIBLE);
                    }


                    // Stores the list index on the view for the category click listener attached
                    // below.
                    itemholder.categoryText.setTag(position - 1);
                    // The category is shown as "#" plus its name and is collapsed entirely when
                    // absent.
                    if (favouriteEvents.get(position - 1).getEventCategory() != null && favouriteEvents.get(position - 1).getEventCategory().length() > 0) {
                        itemholder.categoryText.setText("#" + favouriteEvents.get(position - 1).getEventCategory());
                        itemholder.categoryText.setVisibility(View.VISIBLE);
                    } else {
                        itemholder.categoryText.setVisibility(View.GONE);
                    }
                    // The visibility test guarantees the category is non-null and non-empty before
                    // the comparisons. Names are matched ignoring case against a fixed set. A
                    // category outside the set keeps whatever text colour the recycled view had.
                    if (itemholder.categoryText.getVisibility() == View.VISIBLE) {
                        if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("conferences, seminars & meetups")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.conference_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("adventure & outdoor")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.adventure_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("sports")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.sports_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("education")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.education_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("career development")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.carrer_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("entertainment")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.entertainment_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("health & fitness")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.health_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("hobbies")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.hobbies_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("yoga, meditation & spirituality")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.yoga_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("theme parks")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.theme_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("exhibitions, expos & trade fairs")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.exhibition_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("family & kids")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.family_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("travel, adventure & outdoors")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.travel_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("food & drink")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.food_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("others")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.others_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("running")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.running_category_color));
                        }
                    }

                    // The summary-list branch attaches NewCategoryClickListenerM, and the search
                    // branch attaches NewCategoryClickListener.
                    itemholder.categoryText.setOnClickListener(new NewCategoryClickListenerM(this));

                    // Only positions past lastAnimatedPosition actually animate.
                    animateItemIn(holder.itemView, position);

                } else {
                    // Search-results branch. It follows the same steps as above but reads events,
                    // hides the name text when there is no image, and uses the price rule
                    // described in the comment further down.
                    try {
                        if (events.get(position - 1).getEventStartDate() != null &&
                                events.get(position - 1).getEventStartDate().length() > 0) {
                            SimpleDateFormat inputFormatter = new SimpleDateFormat(
                                    "yyyy-MM-dd hh:mm");
                            SimpleDateFormat formatter = new SimpleDateFormat(
                                    "E, MMM d yyyy");
                            Date stDate = inputFormatter
                                    .parse(events.get(position - 1).getEventStartDate());
                            String str = formatter.format(stDate);
                            StringTokenizer st = new StringTokenizer(str, " ");
                            String monthString = null;
                            String date = null;
                            // Tokens are: day name, month, day of month, year
                            while (st.hasMoreElements()) {
                                st.nextElement().toString();
                                monthString = st.nextElement().toString();
                                date = st.nextElement().toString();
                                st.nextElement().toString();
                            }
                            itemholder.dateText.setText(date + " "
                                    + monthString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    itemholder.titleText.setText(events.get(position - 1)
                            .getEventName());
                    itemholder.locationText.setTag(position - 1);
                    itemholder.dateText.setVisibility(View.VISIBLE);
                    itemholder.locationText.setVisibility(View.VISIBLE);
                    if (events.get(position - 1).getRecurringType()
                            .equalsIgnoreCase("1")) {
                        itemholder.dateText.setText("Multiple Dates");
                    } else if (events.get(position - 1).getRecurringType()
                            .equalsIgnoreCase("3")) {
                        itemholder.dateText.setText("Multiple Venues");
                        itemholder.locationText.setVisibility(View.INVISIBLE);
                    }

                    if (!events.get(position - 1).getRecurringType().equalsIgnoreCase("3")) {
                        bindLocation(itemholder.locationText, events.get(position - 1)
                                        .getEventVenue(), AppUtils.firstDistinctToken(events.get(position - 1)
                                        .getEventCity()),
                                events.get(position - 1).getEventCountry());
                    }

                    itemholder.imageNameText
                            .setText(events.get(position - 1).getEventName());
                    itemholder.imageNameText.setVisibility(View.VISIBLE);
                    if (events.get(position - 1).getEventImage() != null &&
                            events.get(position - 1).getEventImage().length() > 0) {
                        loadEventImage(itemholder.eventImage, events
                                .get(position - 1).getEventImage(), itemholder.imageNameText, itemholder.screenWidth);
                    } else {
                        // Unlike the summary-list branch, the title overlay is hidden when only
                        // the default background is shown.
                        itemholder.imageNameText.setVisibility(View.GONE);
                        Picasso.with(activity).cancelRequest(itemholder.eventImage);
                        itemholder.eventImage
                                .setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                    }
                    // In search mode, a price of "0" is still shown. The price is hidden when the
                    // price or the currency name is null or empty.
                    if (events.get(position - 1).getMinTicketPrice() != null &&
                            events.get(position - 1).getMinTicketPrice().length() > 0 &&
                            events.get(position - 1).getTicketCurrencyName() != null &&
                            events.get(position - 1).getTicketCurrencyName().length() > 0) {
                        itemholder.priceText.setVisibility(View.VISIBLE);
                        itemholder.priceText.setText(events.get(position - 1).getTicketCurrencyName() + " " + events.get(position - 1).getMinTicketPrice());
                    } else {
                        itemholder.priceText.setVisibility(View.INVISIBLE);
                    }


                    itemholder.categoryText.setTag(position - 1);
                    if (events.get(position - 1).getEventCategory() != null && events.get(position - 1).getEventCategory().length() > 0) {
                        itemholder.categoryText.setText("#" + events.get(position - 1).getEventCategory());
                        itemholder.categoryText.setVisibility(View.VISIBLE);
                    } else {
                        itemholder.categoryText.setVisibility(View.GONE);
                    }
                    if (itemholder.categoryText.getVisibility() == View.VISIBLE) {
                        if (events.get(position - 1).getEventCategory().equalsIgnoreCase("conferences, seminars & meetups")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.conference_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("adventure & outdoor")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.adventure_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("sports")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.sports_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("education")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.education_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("career development")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.carrer_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("entertainment")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.entertainment_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("health & fitness")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.health_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("hobbies")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.hobbies_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("yoga, meditation & spirituality")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.yoga_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("theme parks")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.theme_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("exhibitions, expos & trade fairs")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.exhibition_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("family & kids")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.family_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("travel, adventure & outdoors")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.travel_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("food & drink")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.food_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("others")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.others_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("running")) {
                            itemholder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.running_category_color));
                        }
                    }

                    // Category taps in search mode go to a different listener class than in
                    // summary-list mode.
                    itemholder.categoryText.setOnClickListener(new NewCategoryClickListener(this));

                    // Same entry animation rule as in the other branch.
                    animateItemIn(holder.itemView, position);
                }


                // Both buttons carry the list index (position - 1), not the adapter position.
                itemholder.favButton.setTag(position - 1);
                itemholder.shareButton.setTag(position - 1);
                // The share button's click is handled by ItemFavouriteClickListener, which is
                // given this adapter.
                itemholder.shareButton.setOnClickListener(new ItemFavouriteClickListener(this));

                // isLoggedIn() answers isGuest() (SessionUtils), so the icon is set from the
                // favourite flag for a signed-in user, as in EventsAdapter.
                if (!SessionUtils.isLoggedIn()) {
                    // The same list-selection test as in binding picks whose favourite flag drives
                    // the icon. Only "Yes", ignoring case, shows the filled icon.
                    if (isFavouriteList || events == null) {
                        if (favouriteEvents.get(position - 1).getFavRoute().equalsIgnoreCase("Yes")) {
                            itemholder.favButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_on));
                        } else {
                            itemholder.favButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite));
                        }
                    } else {
                        if (events.get(position - 1).getFavRoute().equalsIgnoreCase("Yes")) {
                            itemholder.favButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_on));
                        } else {
                            itemholder.favButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite));
                        }
                    }
                }
                // The toggle listener gets the adapter position and the holder, so it can reach
                // the icon views directly.
                itemholder.favButton.setOnClickListener(new SearchFavouriteToggleListener(
                        this, position, itemholder));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Position 0 holds the header
    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * View type 0 inflates the header and type 1 an event card. These are the only values
     * getItemViewType returns, so the exception is reached only if the two methods fall out of
     * step.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.searched_events_header, parent, false);
                return new HeaderViewHolder(headerView);

            case 1:
                View eventView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.event_upcoming_events_items_new,
                                parent, false);
                return new UpcomingEventViewHolder(eventView);

            default:
                throw new RuntimeException(
                        "there is no type that matches the type " + viewType
                                + " + make sure your using types correctly");
        }

    }

    /**
     * Position 0 returns 0 for the header, and every other position returns 1 for an event card.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holds the heading line and the secondary "more events" line. onBindViewHolder toggles their
     * visibility.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText, moreText;

        public HeaderViewHolder(View view) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.tv_header);
            moreText = (TextView) view.findViewById(R.id.tv_more_event);
        }
    }

    /**
     * Reads the screen width once per holder. loadEventImage uses it as the target width for image
     * resizing.
     */
    class UpcomingEventViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        private ImageView eventImage, shareButton;
        ImageView favButton;
        ImageView heartIcon;
        private TextView titleText, dateText, locationText, imageNameText, priceText, categoryText;
        View circleBg;
        private int screenWidth;

        public UpcomingEventViewHolder(View v) {
            super(v);
            eventImage = (ImageView) v.findViewById(R.id.img_upcoming_event);
            shareButton = (ImageView) v.findViewById(R.id.img_share);
            favButton = (ImageView) v.findViewById(R.id.img_fav);
            heartIcon = (ImageView) v.findViewById(R.id.heart);
            dateText = (TextView) v.findViewById(R.id.tv_event_date);
            locationText = (TextView) v.findViewById(R.id.tv_event_location);
            priceText = (TextView) v.findViewById(R.id.tv_event_price);
            categoryText = (TextView) v.findViewById(R.id.tv_category);
            titleText = (TextView) v
                    .findViewById(R.id.tv_upcoming_event);
            imageNameText = (TextView) v
                    .findViewById(R.id.tv_img_name);
            circleBg = v.findViewById(R.id.circleBg);
            // The display width in pixels comes from the activity's default display.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenWidth = displaymetrics.widthPixels;
            v.setOnClickListener(this);
        }

        /**
         * getLayoutPosition counts the header row, so the listener receives the list index plus
         * one. Example: tapping the first card passes 1.
         */
        @Override
        public void onClick(View v) {
            try {
                itemClickListener.onItemClick(getLayoutPosition(), v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first character is upper-cased and the rest is left as is. Example: "pune" becomes
     * "Pune" and "nEW delhi" becomes "NEW delhi". Null or empty input is returned unchanged.
     */
    public String capitalize(String s) {
        return s != null && s.length() != 0 ? s.substring(0, 1).toUpperCase() + s.substring(1) : s;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Clearing the animation stops a recycled view from carrying a running slide-in into its next
     * bind.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Needed before card taps can reach the host screen.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Example: on first display, positions 1 to 5 animate and lastAnimatedPosition becomes 5.
     * Scrolling back to 3 binds it again without animation. Because the field is never reset, a
     * notifyDataSetChanged does not replay animations either.
     */
    private void animateItemIn(View itemView, int pos) {
        if (pos > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity,
                    R.anim.up_from_bottom);
            itemView.startAnimation(animation);
            lastAnimatedPosition = pos;
        }
    }

    /**
     * Builds "venue, city", or only "city" when the venue is null or empty. A location span and
     * the primary colour are then applied over the city part. Example: venue "Hall A" (6 chars)
     * and city "Pune" give "Hall A, Pune" with spans from 8 to 12, since the venue length plus 2
     * skips the comma and space.
     */
    private void bindLocation(TextView locationText, String venue,
                              String city, String country) {
        SpannableString spanTxt;
        if(venue != null && !venue.isEmpty()) {
            spanTxt = new SpannableString(
                    venue + ", " + city);
        } else {
            spanTxt = new SpannableString(
                    city);
        }
        // The span gets the city and country so a tap on the city can act on that place.
        SearchLocationSpan2 sls = new SearchLocationSpan2(this, city, country);
        if(venue != null && !venue.isEmpty()) {
            spanTxt.setSpan(sls, venue.length() + 2, venue.length() + 2 + city.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)),
                    venue.length() + 2, spanTxt.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With no venue, both spans cover the whole text, starting at 0.
            spanTxt.setSpan(sls, 0, city.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)),
                    0, spanTxt.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // An empty city leaves a trailing comma. Example: "Hall A, " trims to "Hall A," (7 chars),
        // and the substring up to 6 gives "Hall A". That path sets a plain String, so the spans
        // are dropped.
        if (spanTxt.toString().trim().endsWith(",")) {
            locationText.setText(spanTxt.toString().substring(0, spanTxt.toString().trim().length() - 1));
        } else {
            locationText.setText(spanTxt);
        }
        // LinkMovementMethod passes taps in the text to any ClickableSpan it contains. Without it,
        // such spans do not react.
        locationText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the share sheet for one event and fills the adapter-wide share fields. The option
     * listeners built at the end get the adapter, the sheet view and the dialog.
     */
    void showShareDialog(View view, final Event item, final EventSummary favouriteItem) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mView = inflater.inflate(R.layout.event_list_share_dialog, null);

        final TextView eventName = (TextView) mView.findViewById(R.id.tv_title);
        final ImageView clear = (ImageView) mView.findViewById(R.id.img_clear);
        final LinearLayout facebookShareLayout = (LinearLayout) mView.findViewById(R.id.fb_share_layout);
        LinearLayout twitterShareLayout = (LinearLayout) mView.findViewById(R.id.twitter_share_layout);
        LinearLayout lnkedlnShareLayout = (LinearLayout) mView.findViewById(R.id.linkedln_share_layout);
        LinearLayout googlePlusShareLayout = (LinearLayout) mView.findViewById(R.id.google_share_layout);
        LinearLayout whatsAppLayout = (LinearLayout) mView.findViewById(R.id.whats_app_share_layout);
        LinearLayout copyShareLayout = (LinearLayout) mView.findViewById(R.id.copy_share_layout);


        // The sheet is a full-width dialog pinned to the bottom of the window, styled with
        // MaterialDialogSheet. It can be dismissed with back or an outside tap.
        final Dialog mBottomSheetDialog = new Dialog(activity,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(mView);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // SheetOnShowListener receives the sheet view and runs once the dialog is shown.
        mBottomSheetDialog.setOnShowListener(new SheetOnShowListener(this, mView));
        mBottomSheetDialog.show();


        // If both are given, the Event wins. If both are null, the share fields keep the previous
        // event's values.
        if (item != null) {
            shareTitle = item.getEventName();
            shareImage = item.getEventImage();
            shareLocation = item.getEventCity();
            shareUrl = "https://www.ticketsite.example/event/" + item.getEventUrl() +
                    "/" + item.getEventId();
            // A non-empty influencer reference turns the plain event link into a tracked one. The
            // event id is used as the campaign value and the reference as the ref value.
            if(SessionUtils.getInfluencerRef() != null && !SessionUtils.getInfluencerRef().isEmpty()) {
                shareUrl = "https://www.ticketsite.example/event/" + item.getEventUrl() + "/"
                        + item.getEventId() + "?utm_source=influencer-link&utm_medium=ticketsite&utm_campaign="
                        + item.getEventId() + "&utm_ref=" + SessionUtils.getInfluencerRef();
            }
        } else if (favouriteItem != null) {
            shareTitle = favouriteItem.getEventName();
            shareImage = favouriteItem.getEventImage();
            shareLocation = favouriteItem.getEventCity();
            shareUrl = "https://www.ticketsite.example/event/" + favouriteItem.getEventUrl() +
                    "/" + favouriteItem.getEventId();
            if(SessionUtils.getInfluencerRef() != null && !SessionUtils.getInfluencerRef().isEmpty()) {
                shareUrl = "https://www.ticketsite.example/event/" + favouriteItem.getEventUrl() + "/"
                        + favouriteItem.getEventId() + "?utm_source=influencer-link&utm_medium=ticketsite&utm_campaign="
                        + favouriteItem.getEventId() + "&utm_ref=" + SessionUtils.getInfluencerRef();
            }
        }
        // Most option listeners also get favouriteItem. The Google option's listener is built
        // without it.
        eventName.setOnClickListener(
                new SheetClickListener(this, mView, mBottomSheetDialog));
        clear.setOnClickListener(
                new SearchShareDialogListener(this, mView, mBottomSheetDialog));
        facebookShareLayout.setOnClickListener(
                new SearchFacebookShareListener(this, mView,
                        mBottomSheetDialog, favouriteItem));
        twitterShareLayout.setOnClickListener(
                new SearchTwitterClickListener(this, mView,
                        mBottomSheetDialog, favouriteItem));
        lnkedlnShareLayout.setOnClickListener(
                new SearchLinkedInClickListener(this, mView,
                        mBottomSheetDialog, favouriteItem));
        googlePlusShareLayout.setOnClickListener(
                new SearchGooglePlusClickListener(this, mView,
                        mBottomSheetDialog));
        whatsAppLayout.setOnClickListener(new SearchWhatsAppClickListener(this, mView,
                mBottomSheetDialog, favouriteItem));
        copyShareLayout.setOnClickListener(new ShareLinkClickListener(this, mView,
                mBottomSheetDialog, favouriteItem));
    }

    /**
     * Check if the API level is lollipop and above.
     */
    final boolean isLollipopOrLater() {
        // ViewAnimationUtils.createCircularReveal exists only from API 21, so this check decides
        // whether revealShareDialog can be used.
        return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Shows or hides the share options with a circular reveal animation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void revealShareDialog(View view, boolean isShow, Dialog dialog, String shareType, String shareTitle,
                                 String shareImage, String shareLocation, String shareUrl) {
        // cx and cy hold the layout's full width and height, and the reveal is centred at half of
        // each.
        final View shareLayout = view.findViewById(R.id.reveal_layout);
        final int cx = shareLayout.getWidth();
        final int cy = shareLayout.getHeight();

        // The radius is half the diagonal, so the circle just covers the corners. Example: 400 by
        // 300 gives 40000 + 22500 = 62500, and its square root is 250. Integer division truncates
        // odd sizes slightly. A layout not yet measured gives radius 0.
        float radius = (float) Math.sqrt(cx * cx / 4 + cy * cy / 4);

        // Showing sets the view visible before the reveal grows from 0. Hiding shrinks it to 0,
        // and ShareAnimationListener gets the dialog and share data for when the shrink ends.
        if (isShow) {
            Animator reveal = ViewAnimationUtils.createCircularReveal(shareLayout, cx / 2, cy / 2,
                    0, radius);
            shareLayout.setVisibility(View.VISIBLE);
            reveal.start();
        } else {
            Animator anim = ViewAnimationUtils.createCircularReveal(shareLayout, cx / 2, cy / 2, radius, 0);
            anim.addListener(new ShareAnimationListener(this, dialog,
                    shareLayout, shareType, shareTitle, shareImage, shareLocation, shareUrl));
            anim.start();
        }
    }

    /**
     * The text sent is the message, a space, then the URL.
     */
    public void shareToWhatsApp(Activity activity, String message, String shareUrl) {
        PackageManager pm = activity.getPackageManager();
        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            // Throws NameNotFoundException when the package is absent. That is what sends control
            // to the snackbar instead of starting the intent.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, message + " " + shareUrl);
            activity.startActivity(waIntent);

        } catch (PackageManager.NameNotFoundException e) {
            // The snackbar uses the adapter's own activity and coordinator layout, not the
            // activity parameter.
            AppUtils.showAndDismissSnackbar("WhatsApp not installed", coordinatorLayout, this.activity);
        }
    }

    /**
     * Below API 11 the older text ClipboardManager is used; otherwise a plain-text ClipData
     * labelled "Copied Text" becomes the primary clip. Both paths confirm with the same snackbar.
     */
    @SuppressWarnings("deprecation")
    void copyToClipboard(Activity activity, String shareUrl) {
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(shareUrl);
            AppUtils.showAndDismissSnackbar("copied to Clipboard", coordinatorLayout, activity);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", shareUrl);
            clipboard.setPrimaryClip(clip);
            AppUtils.showAndDismissSnackbar("copied to Clipboard", coordinatorLayout, activity);
        }
    }

    /**
     * A path ending in ".svg" is loaded by SvgLoadTask, and any earlier Picasso request on the
     * view is cancelled first. This stops a late bitmap from overwriting the SVG. Other images go
     * through Picasso with a random placeholder.
     */
    private void loadEventImage(ImageView mImage, String image, TextView imageNameText, int screenWidth) {
        try {
            if(image.endsWith(".svg")) {
                Picasso.with(activity).cancelRequest(mImage);
                SvgLoadTask svgLoadTask = new SvgLoadTask(activity, mImage);
                svgLoadTask.execute(image);
                imageNameText.setVisibility(View.GONE);
            } else {
                RequestCreator request = Picasso.with(activity).load(image);
                request.placeholder(AppUtils.randomDefaultBackground());
                // A target height of 0 lets Picasso keep the aspect ratio while scaling to the
                // screen width.
                request.resize(screenWidth, 0);
                // EventImageCallback receives the title overlay and the image view for when the
                // load finishes.
                request.into(mImage, new EventImageCallback(this, imageNameText, mImage));
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the favourite pop animation over a separate heart view and icon while hiding the
     * static icon. A flag value of 0 selects the filled icon and any other value the outline icon,
     * the same rule setFavouriteIcon uses.
     */
    void animateFavouriteToggle(final ImageView mFavImage, final View mHeart, final ImageView mHiddenFavImage,
                                        final int position) {
        mHiddenFavImage.setVisibility(View.INVISIBLE);
        mHeart.setVisibility(View.VISIBLE);
        mFavImage.setVisibility(View.VISIBLE);
        if (position == 0) {
            mFavImage.setImageDrawable(
                    activity.getResources().getDrawable(
                            R.drawable.favorite_on));
        } else {
            mFavImage.setImageDrawable(
                    activity.getResources().getDrawable(
                            R.drawable.favorite));
        }
        // Starting at 0.1 scale before start() avoids one frame at full size.
        mHeart.setScaleY(0.1f);
        mHeart.setScaleX(0.1f);
        mHeart.setAlpha(1f);
        mFavImage.setScaleY(0.1f);
        mFavImage.setScaleX(0.1f);

        AnimatorSet animatorSet = new AnimatorSet();

        // The heart grows over 200 ms and starts fading at 150 ms, so it is gone by 350 ms. The
        // icon grows over 300 ms.
        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(mHeart, "scaleY", 0.1f, 1f);
        bounceAnimX.setDuration(200);
        bounceAnimX.setInterpolator(decelerateInterpolator);
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(mHeart, "scaleX", 0.1f, 1f);
        bounceAnimY.setDuration(200);
        bounceAnimY.setInterpolator(decelerateInterpolator);
        ObjectAnimator colorFadeAnim = ObjectAnimator.ofFloat(mHeart, "alpha", 1f, 0f);
        colorFadeAnim.setDuration(200);
        colorFadeAnim.setStartDelay(150);
        colorFadeAnim.setInterpolator(decelerateInterpolator);

        ObjectAnimator bounceFavAnim = ObjectAnimator.ofFloat(mFavImage, "scaleY", 0.1f, 1f);
        bounceFavAnim.setDuration(300);
        bounceFavAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bounceFavAnimX = ObjectAnimator.ofFloat(mFavImage, "scaleX", 0.1f, 1f);
        bounceFavAnimX.setDuration(300);
        bounceFavAnimX.setInterpolator(decelerateInterpolator);

        // Shrink favourite icon again

        ObjectAnimator unbounceFavAnim = ObjectAnimator.ofFloat(mFavImage, "scaleY", 1f, 0.f);
        unbounceFavAnim.setDuration(300);
        unbounceFavAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator unbounceFavAnimX = ObjectAnimator.ofFloat(mFavImage, "scaleX", 1f, 0.f);
        unbounceFavAnimX.setDuration(300);
        unbounceFavAnimX.setInterpolator(accelerateInterpolator);

        animatorSet.playTogether(bounceAnimX, bounceAnimY, colorFadeAnim, bounceFavAnim, bounceFavAnimX);
        // The shrink is chained after the icon's grow, so the icon runs 0 to 300 ms up and 300 to
        // 600 ms back to scale 0. Both play calls target the same set.
        animatorSet.play(unbounceFavAnim).with(unbounceFavAnimX).after(bounceFavAnim);

        // ImageFadeListener gets the same views and flag to handle the state after the set
        // finishes.
        animatorSet.addListener(new ImageFadeListener(this, mHeart, mFavImage, mHiddenFavImage, position));

        animatorSet.start();
    }

    /**
     * Final resting state after the animation: the heart and animated icon are removed from layout
     * and the static icon is shown. It follows the same 0-means-filled rule.
     */
    public void setFavouriteIcon(View mHeart, ImageView mFavPic, final ImageView mHiddenFavImage,
                                 int position) {
        mHeart.setVisibility(View.GONE);
        mFavPic.setVisibility(View.GONE);
        mHiddenFavImage.setVisibility(View.VISIBLE);
        if (position == 0) {
            mHiddenFavImage.setImageDrawable(
                    activity.getResources().getDrawable(
                            R.drawable.favorite_on));
        } else {
            mHiddenFavImage.setImageDrawable(
                    activity.getResources().getDrawable(
                            R.drawable.favorite));
        }
    }

    /**
     * Sends the favourite request with ApiClient and this adapter as its callback, so the reply
     * goes to onObjectResponse. requestPosition has to point at the right list entry before the
     * reply comes back.
     */
    void addFavourite(final String mLoginId, final String mEventId) {
        ApiClient tc = new ApiClient(this, this.activity, coordinatorLayout);
        // checkInternetConnection is given the coordinator layout to report on. When it returns
        // false, no request is made and no callback follows.
        if (AppUtils.checkInternetConnection(activity, true, coordinatorLayout)) {
            tc.getJsonRefreshRequest(
                    "https://www.ticketsite.example/favouritevent?android_login_id=" + mLoginId + "&" +
                            "id=" + mEventId + "&type=event", false, null, null);
        }
    }

    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        try {
            JSONObject status = jsonObject.getJSONObject("success");
            String statusNo = status.getString("status");
            if (statusNo.equalsIgnoreCase("0")) {
                if(isFavouriteList || events == null) {
                    favouriteEvents.get(requestPosition).setFavRoute("Yes");
                    // notifyDataSetChanged rebinds every row so the icon reflects the new flag.
                    // Since lastAnimatedPosition is not reset, no entry animation replays.
                    notifyDataSetChanged();
                } else {
                    events.get(requestPosition).setFavRoute("Yes");
                    notifyDataSetChanged();
                }
            } else {
                if(isFavouriteList || events == null) {
                    favouriteEvents.get(requestPosition).setFavRoute("No");
                    notifyDataSetChanged();
                } else {
                    events.get(requestPosition).setFavRoute("No");
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Array replies carry nothing this adapter uses.
     */
    @Override
    public void onArrayResponse(JSONArray jsonArray) {

    }

    /**
     * A failed favourite request leaves the entry's flag and icon unchanged.
     */
    @Override
    public void onError(String message) {

    }

}
