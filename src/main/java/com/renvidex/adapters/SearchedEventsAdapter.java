/*
 * Feeds a RecyclerView with one header row followed by one card per event. The cards come either
 * from a list of Event search results or, when the favourites constructor sets showFavorites, from
 * a list of EventSummary items. Adapter position 0 is always the header, so the card at position p
 * reads list index p - 1. Binding fills each card and attaches per-row listener objects that are
 * handed this adapter; the remaining methods build the share dialog, run the reveal and favourite
 * animations, and post favourite changes. postFavourite passes this adapter as the JsonCallback,
 * and onObjectResponse writes the reply into the item at favoritePosition, so that field must hold
 * the pending item's list index until the reply arrives.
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
import android.text.ClipboardManager;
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
 * Both modes share every method. The Event constructor leaves favouriteEvents null and
 * showFavorites false, and the EventSummary constructor leaves events null. The binding code picks
 * a list by testing showFavorites and whether events is null.
 */
public class SearchedEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements JsonCallback {

    /**
     * Search results. This stays null under the favourites constructor, which sends both header
     * and card binding into their favourites branches.
     */
    ArrayList<Event> events;
    /**
     * Favourite summaries. This is null under the search constructor, in which case the header's
     * "more events" line stays hidden.
     */
    ArrayList<EventSummary> favouriteEvents;
    /**
     * City name with its first letter upper-cased by capitalize. It is used only in the header's
     * sort-type heading.
     */
    String city;
    CoordinatorLayout coordinatorLayout;
    /**
     * Display form of the location, built by the constructors and shown in both header lines.
     */
    private String location;
    private String[] locationParts;
    /**
     * favoritePosition is a plain list index with no header offset, because onObjectResponse
     * passes it straight to get() on the active list. It starts at 0.
     */
    int startOffset = 0, favoritePosition = 0;
    /**
     * False selects events and true selects favouriteEvents. Only the second constructor sets it.
     */
    boolean showFavorites = false;
    /**
     * Highest adapter position that has played the entrance animation so far. It starts at -1, so
     * the first card bound, at position 1, animates.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Serves as the Context for drawables, colours, Picasso, inflation, display metrics and system
     * services.
     */
    Activity activity;
    /**
     * Filled by showShareDialog before the option listeners are attached. shareLocation receives
     * the event image value and shareDate the event city. They keep their last values when
     * showShareDialog gets neither an Event nor an EventSummary.
     */
    String shareTitle = "", shareLocation = "", shareDate = "", shareUrl = "";
    private String keyword;

    /**
     * Stores the search results and formats the location label. A value containing "--" is split
     * and its two parts swapped, each capitalised, so "north--park" becomes "Park, North". Any
     * other value is only capitalised. keyword is stored as given.
     */
    public SearchedEventsAdapter(Activity activity, ArrayList<Event> events, CoordinatorLayout coordinatorLayout, String cityName, String locationName, String keyword) {
        this.activity = activity;
        this.events = events;
        this.keyword = keyword;
        this.coordinatorLayout = coordinatorLayout;
        this.city = capitalize(cityName);
        if (locationName.contains("--")) {
            locationParts = locationName.split("--");
            this.location = capitalize(locationParts[1]) + ", " + capitalize(locationParts[0]);
        } else {
            this.location = capitalize(locationName);
        }

    }

    /**
     * Favourites variant. events and keyword stay null, and showFavorites decides which list
     * getItemCount counts. The location label is formatted exactly as in the other constructor.
     */
    public SearchedEventsAdapter(Activity activity, ArrayList<EventSummary> events, CoordinatorLayout coordinatorLayout, String cityName, String locationName, boolean showFavorites) {
        this.activity = activity;
        this.favouriteEvents = events;
        this.city = capitalize(cityName);
        this.showFavorites = showFavorites;
        this.coordinatorLayout = coordinatorLayout;
        if (locationName.contains("--")) {
            locationParts = locationName.split("--");
            this.location = capitalize(locationParts[1]) + ", " + capitalize(locationParts[0]);
        } else {
            this.location = capitalize(locationName);
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest untouched, so "pune" gives "Pune"
     * and "nEW" gives "NEW". A null or empty string is returned unchanged. toUpperCase follows the
     * default locale.
     */
    public String capitalize(String str) {
        if (str != null && str.length() != 0) {
            return str.substring(0, 1).toUpperCase() + str.substring(1);
        } else {
            return str;
        }
    }

    /**
     * True on API 21 and above, the level that createCircularReveal in animateReveal requires.
     */
    final boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Static, so one pair of stateless interpolators serves the favourite animations of every
     * instance.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Static, so setItemClickListener on any instance replaces the listener for all instances, and
     * cards from every adapter report to the last one set. It stays null until set.
     */
    private static ItemClickListener clickListener;

    /**
     * Adds one for the header row, so an empty list still yields one row, the header. Only
     * showFavorites picks the list here, so the list for the chosen mode must not be null.
     */
    @Override
    public int getItemCount() {
        if (showFavorites) {
            return favouriteEvents.size() + 1;
        } else {
            return events.size() + 1;
        }
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Type 0 is the header and type 1 an event card. These values must match the cases in
     * onCreateViewHolder, which throws on any other.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        }
        return 1;
    }

    /**
     * Position 0 binds the header, and every other position binds the event at index position - 1
     * of the active list. Rows are recycled, so any view property one branch changes must be set
     * again wherever it matters. The whole body is in a try, so any failure is only logged and
     * leaves the row partly bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Under the favourites constructor events is null, so in that mode the header
                // always takes the else branch and shows the not-found text above the favourites.
                if (events != null && events.size() > 0) {
                    headerViewHolder.headerText.setVisibility(View.GONE);

                    // Chooses the heading by sort type, compared ignoring case. Any other sort
                    // type leaves moreEventsText with whatever text an earlier bind set.
                    if (SearchFilterState.getInstance().getSortType().equalsIgnoreCase("trending")) {
                        headerViewHolder.moreEventsText.setText("Trending " + city + " events, " + AppUtils.primaryText(activity, location));
                    } else if (SearchFilterState.getInstance().getSortType().equalsIgnoreCase("upcoming")) {
                        headerViewHolder.moreEventsText.setText("Upcoming " + city + " events, " + AppUtils.primaryText(activity, location));
                    } else if (SearchFilterState.getInstance().getSortType().equalsIgnoreCase("recently-added")) {
                        headerViewHolder.moreEventsText.setText("Recently Added " + city + " events, " + AppUtils.primaryText(activity, location));
                    }


                } else {
                    headerViewHolder.headerText.setText("Sorry!! no events found.");
                    headerViewHolder.headerText.setVisibility(View.VISIBLE);
                    // The "more events" line appears only when there are favourites to list
                    // beneath it.
                    if (favouriteEvents != null && favouriteEvents.size() > 0) {
                        headerViewHolder.moreEventsText.setText("More events in " + AppUtils.primaryText(activity, location));
                        headerViewHolder.moreEventsText.setVisibility(View.VISIBLE);
                    } else {
                        headerViewHolder.moreEventsText.setVisibility(View.GONE);
                    }
                }

            } else if (holder instanceof UpcomingEventViewHolder) {
                UpcomingEventViewHolder viewHolder = (UpcomingEventViewHolder) holder;
                // Search-results branch. The else branch serves favourites and also any case where
                // events is null.
                if (!showFavorites && events != null) {
                    // The date is cleared first, so a recycled row never shows the previous
                    // event's date when this event has none or its date fails to parse.
                    viewHolder.dateText.setText("");
                    try {
                        // position - 1 skips the header row, so adapter position 3 reads
                        // events.get(2).
                        if (events.get(position - 1).getEventStartDate() != null && events.get(position - 1).getEventStartDate().length() > 0) {
                            // The start date must match "yyyy-MM-dd hh:mm". Only the date part is
                            // shown, so the 12-hour hh field does not affect the label. If parsing
                            // fails, the exception is caught and dateText stays empty. The rest of
                            // the binding still runs.
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd hh:mm");
                            Date date = dateFormat.parse(events.get(position - 1).getEventStartDate());
                            // Reformats the date as weekday, month abbreviation, day number and
                            // year, separated by spaces, with a comma after the weekday. Names
                            // come from the default locale.
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                                    "E, MMM d yyyy");
                            String eventDate = dateFormat1.format(date);

                            String eD = null;
                            String eM = null;
                            String eY = null;
                            String eT = null;
                            // Splitting on spaces yields exactly four tokens, so the loop body
                            // runs once and reads them as weekday, month, day and year. The label
                            // shows the day number followed by the month abbreviation.
                            StringTokenizer tokens = new StringTokenizer(eventDate, " ");

                            while (tokens.hasMoreElements()) {
                                eT = tokens.nextElement().toString();
                                eM = tokens.nextElement().toString();
                                eD = tokens.nextElement().toString();
                                eY = tokens.nextElement().toString();
                            }
                            viewHolder.dateText.setText(eD + " " + eM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    viewHolder.titleText.setText(events.get(position - 1).getEventName());
                    viewHolder.locationText.setTag(position);
                    // Both views are made visible again because a recycled row may come from a
                    // "Multiple Venues" event, which hid the location.
                    viewHolder.dateText.setVisibility(View.VISIBLE);
                    viewHolder.locationText.setVisibility(View.VISIBLE);
                    // Recurring type "1" replaces the parsed date with "Multiple Dates". Type "3"
                    // shows "Multiple Venues" and hides the location. Any other value keeps the
                    // parsed date.
                    if (events.get(position - 1).getRecurringType().equalsIgnoreCase("1")) {
                        viewHolder.dateText.setText("Multiple Dates");
                    } else if (events.get(position - 1).getRecurringType().equalsIgnoreCase("3")) {
                        viewHolder.dateText.setText("Multiple Venues");
                        viewHolder.locationText.setVisibility(View.INVISIBLE);
                    }
                    // The venue link is built only for events not marked "3". For those events the
                    // location view stays invisible and keeps its old text.
                    if (!events.get(position - 1).getRecurringType().equalsIgnoreCase("3"))
                        bindVenueLink(viewHolder.locationText, events.get(position - 1).getEventVenue(), AppUtils.firstDistinctToken(events.get(position - 1).getEventCity()), events.get(position - 1).getEventCountry());
                    // The name overlay starts visible; loadImage or the else branch below hides it
                    // when needed.
                    viewHolder.imageNameText.setText(events.get(position - 1).getEventName());
                    viewHolder.imageNameText.setVisibility(View.VISIBLE);
                    // Without an image URL, any Picasso request still pending for this recycled
                    // ImageView is cancelled first, so a late result for an earlier event cannot
                    // overwrite the default background.
                    if (events.get(position - 1).getEventImage() != null && events.get(position - 1).getEventImage().length() > 0) {
                        loadImage(viewHolder.eventImage, events.get(position - 1).getEventImage(), viewHolder.imageNameText, viewHolder.screenWidth);
                    } else {
                        viewHolder.imageNameText.setVisibility(View.GONE);
                        Picasso.with(activity).cancelRequest(viewHolder.eventImage);
                        viewHolder.eventImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                    }

                    // The price shows only when both the minimum price and the currency name are
                    // non-empty, as "currency price". Otherwise it is INVISIBLE and keeps its
                    // space in the layout. A price of "0" is still shown in this branch.
                    if (events.get(position - 1).getMinTicketPrice() != null && events.get(position - 1).getMinTicketPrice().length() > 0 && !events.get(position - 1).getTicketCurrencyName().isEmpty() && events.get(position - 1).getTicketCurrencyName().length() > 0) {
                        viewHolder.priceText.setVisibility(View.VISIBLE);
                        viewHolder.priceText.setText(events.get(position - 1).getTicketCurrencyName() + " " + events.get(position - 1).getMinTicketPrice());
                    } else {
                        viewHolder.priceText.setVisibility(View.INVISIBLE);
                    }
                    // The tag carries the list index for the category click listener.
                    viewHolder.categoryText.setTag(position - 1);
                    if (events.get(position - 1).getEventCategory() != null && events.get(position - 1).getEventCategory().length() > 0) {

                        viewHolder.categoryText.setText("#" + events.get(position - 1).getEventCategory());
                        viewHolder.categoryText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.categoryText.setVisibility(View.GONE);
                    }
                    // The colour comes from an exact, case-insensitive match on the category name.
                    // A name that matches none of these sets no colour, so the text keeps whatever
                    // colour was last applied to this recycled view.
                    if (viewHolder.categoryText.getVisibility() == View.VISIBLE) {

                        if (events.get(position - 1).getEventCategory().equalsIgnoreCase("conferences, seminars & meetups")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.conference_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("adventure & outdoor")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.adventure_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("sports")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.sports_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("education")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.education_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("career development")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.carrer_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("entertainment")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.entertainment_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("health & fitness")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.health_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("hobbies")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.hobbies_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("yoga, meditation & spirituality")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.yoga_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("theme parks")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.theme_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("exhibitions, expos & trade fairs")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.exhibition_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("family & kids")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.family_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("travel, adventure & outdoors")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.travel_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("food & drink")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.food_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("others")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.others_category_color));
                        } else if (events.get(position - 1).getEventCategory().equalsIgnoreCase("running")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.running_category_color));
                        }
                    }
                    // A new listener holding this adapter is created on every bind.
                    viewHolder.categoryText.setOnClickListener(new EventCategoryClickListener(this));
                    // Animates only when this position lies beyond every position animated before.
                    animateEntrance(holder.itemView, position);
                } else {
                    viewHolder.dateText.setText("");
                    try {
                        if (favouriteEvents.get(position - 1).getEventStartDate() != null && favouriteEvents.get(position - 1).getEventStartDate().length() > 0) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd hh:mm");
                            Date date = dateFormat.parse(favouriteEvents.get(position - 1).getEventStartDate());
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                                    "E, MMM d yyyy");
                            String eventDate = dateFormat1.format(date);

                            String eD = null;
                            String eM = null;
                            String eY = null;
                            String eT = null;
                            StringTokenizer tokens = new StringTokenizer(eventDate, " ");

                            while (tokens.hasMoreElements()) {
                                eT = tokens.nextElement().toString();
                                eM = tokens.nextElement().toString();
                                eD = tokens.nextElement().toString();
                                eY = tokens.nextElement().toString();
                            }
                            viewHolder.dateText.setText(eD + " " + eM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    viewHolder.titleText.setText(favouriteEvents.get(position - 1).getEventName());
                    // Here the location tag is the list index, whereas the search branch stores
                    // the adapter position.
                    viewHolder.locationText.setTag(position - 1);
                    viewHolder.dateText.setVisibility(View.VISIBLE);
                    viewHolder.locationText.setVisibility(View.VISIBLE);
                    if (favouriteEvents.get(position - 1).getRecurringType().equalsIgnoreCase("1")) {
                        viewHolder.dateText.setText("Multiple Dates");
                    } else if (favouriteEvents.get(position - 1).getRecurringType().equalsIgnoreCase("3")) {
                        viewHolder.dateText.setText("Multiple Venues");
                        viewHolder.locationText.setVisibility(View.INVISIBLE);
                    }
                    if (!favouriteEvents.get(position - 1).getRecurringType().equalsIgnoreCase("3"))
                        bindVenueLink(viewHolder.locationText, favouriteEvents.get(position - 1).getEventVenue(), AppUtils.firstDistinctToken(favouriteEvents.get(position - 1).getEventCity()), favouriteEvents.get(position - 1).getEventCountry());
                    viewHolder.imageNameText.setText(favouriteEvents.get(position - 1).getEventName());
                    viewHolder.imageNameText.setVisibility(View.VISIBLE);
                    if (favouriteEvents.get(position - 1).getEventImage() != null && favouriteEvents.get(position - 1).getEventImage().length() > 0) {
                        loadImage(viewHolder.eventImage, favouriteEvents.get(position - 1).getEventImage(), viewHolder.imageNameText, viewHolder.screenWidth);

                    } else {
                        viewHolder.imageNameText.setVisibility(View.GONE);
                        Picasso.with(activity).cancelRequest(viewHolder.eventImage);
                        viewHolder.eventImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                    }

                    // Here a price of "0" counts as no price and hides the view, and the currency
                    // name is not checked.
                    if (favouriteEvents.get(position - 1).getMinTicketPrice() != null && favouriteEvents.get(position - 1).getMinTicketPrice().length() > 0 && !favouriteEvents.get(position - 1).getMinTicketPrice().equalsIgnoreCase("0")) {
                        viewHolder.priceText.setVisibility(View.VISIBLE);
                        viewHolder.priceText.setText(favouriteEvents.get(position - 1).getTicketCurrencyName() + " " + favouriteEvents.get(position - 1).getMinTicketPrice());
                    } else {
                        viewHolder.priceText.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.categoryText.setTag(position - 1);
                    if (favouriteEvents.get(position - 1).getEventCategory() != null && favouriteEvents.get(position - 1).getEventCategory().length() > 0) {
                        viewHolder.categoryText.setText("#" + favouriteEvents.get(position - 1).getEventCategory());
                        viewHolder.categoryText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.categoryText.setVisibility(View.GONE);

                    }

                    if (viewHolder.categoryText.getVisibility() == View.VISIBLE) {

                        if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("conferences, seminars & meetups")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.conference_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("adventure & outdoor")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.adventure_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("sports")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.sports_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("education")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.education_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("career development")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.carrer_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("entertainment")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.entertainment_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("health & fitness")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.health_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("hobbies")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.hobbies_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("yoga, meditation & spirituality")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.yoga_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("theme parks")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.theme_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("exhibitions, expos & trade fairs")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.exhibition_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("family & kids")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.family_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("travel, adventure & outdoors")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.travel_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("food & drink")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.food_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("others")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.others_category_color));
                        } else if (favouriteEvents.get(position - 1).getEventCategory().equalsIgnoreCase("running")) {
                            viewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.running_category_color));
                        }
                    }

                    // In favourites mode, category taps go to a different listener class than in
                    // search mode.
                    viewHolder.categoryText.setOnClickListener(new EventCategoryNewClickListener(this));
                    animateEntrance(holder.itemView, position);
                }
                // The favourite and share buttons carry the list index as their tag. The share
                // button's listener is of class FavouriteItemClickListener.
                final ImageView fav = viewHolder.favouriteButton;
                fav.setTag(position - 1);
                viewHolder.shareButton.setTag(position - 1);
                viewHolder.shareButton.setOnClickListener(new FavouriteItemClickListener(this));
                // The icon is set from favRoute, with "Yes" giving the filled drawable, only while
                // no user is logged in. For a logged-in user this code leaves whatever drawable
                // the recycled view last had.
                if (!SessionUtils.isLoggedIn()) {
                    if (!showFavorites && events != null) {
                        if (events.get(position - 1).getFavRoute().equalsIgnoreCase("Yes")) {
                            fav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite_on));
                        } else {
                            fav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite));
                        }
                    } else {
                        if (favouriteEvents.get(position - 1).getFavRoute().equalsIgnoreCase("Yes")) {
                            fav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite_on));
                        } else {
                            fav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite));
                        }
                    }
                }

                // This listener receives the adapter position, header included, and the holder.
                // onObjectResponse treats favoritePosition as a list index, so a value derived
                // from this position needs the header offset removed.
                viewHolder.favouriteButton.setOnClickListener(new FavoriteClickListener3(this, position, viewHolder));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates with the parent so its layout params apply, but with attachToRoot false because
     * RecyclerView attaches item views itself. Any view type other than 0 or 1 throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searched_events_header, parent, false);
                return new HeaderViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_upcoming_events_items_new, parent, false);
                return new UpcomingEventViewHolder(view);

            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");


        }

    }

    /**
     * Stops a running entrance animation when the row leaves the window, so the view is not
     * mid-animation when it is reused for another position.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Holds the header's two text views: headerText for the not-found message and moreEventsText
     * for the heading line.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText, moreEventsText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.tv_header);
            moreEventsText = (TextView) itemView.findViewById(R.id.tv_more_event);

        }
    }

    /**
     * Caches the card's views and the screen width. The whole card is clickable and reports to the
     * static clickListener.
     */
    public class UpcomingEventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView eventImage, shareButton;
        ImageView favouriteButton, heartIcon;
        private TextView dateText, locationText, priceText, categoryText, titleText, imageNameText;
        View circleBackground;
        private int screenWidth;

        public UpcomingEventViewHolder(View itemView) {
            super(itemView);
            eventImage = (ImageView) itemView.findViewById(R.id.img_upcoming_event);
            shareButton = (ImageView) itemView.findViewById(R.id.img_share);
            favouriteButton = (ImageView) itemView.findViewById(R.id.img_fav);
            heartIcon = (ImageView) itemView.findViewById(R.id.heart);
            dateText = (TextView) itemView.findViewById(R.id.tv_event_date);
            locationText = (TextView) itemView.findViewById(R.id.tv_event_location);
            priceText = (TextView) itemView.findViewById(R.id.tv_event_price);
            categoryText = (TextView) itemView.findViewById(R.id.tv_category);
            titleText = (TextView) itemView.findViewById(R.id.tv_upcoming_event);
            imageNameText = (TextView) itemView.findViewById(R.id.tv_img_name);
            circleBackground = itemView.findViewById(R.id.circleBg);
            // The width is read once per holder and passed to loadImage, so Picasso scales each
            // image to the full screen width.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            itemView.setOnClickListener(this);


        }

        /**
         * Reports getLayoutPosition, which counts the header, so the first card arrives as 1. If
         * no listener has been set, the call throws on null and the exception is only logged.
         */
        @Override
        public void onClick(View view) {
            try {
                clickListener.onItemClick((getLayoutPosition()), view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Receives the adapter position, header included, and the tapped card view.
     */
    public interface ItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Writes the static field, so the listener applies to every instance of this adapter.
     */
    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Plays the slide-up animation only for positions above lastAnimatedPosition. Binding 1, 2 and
     * 3 animates each one; scrolling back to 2 does not, because 2 is not above 3.
     * notifyDataSetChanged does not reset the marker, so rebinding after a favourite change plays
     * nothing on rows already seen.
     */
    private void animateEntrance(View itemView, int position) {
        if (position > lastAnimatedPosition) {
            itemView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.up_from_bottom));
            lastAnimatedPosition = position;
        }
    }

    /**
     * URLs ending in ".svg" (case-sensitive) go to SvgLoadTask after any Picasso request on the
     * view is cancelled, and the name overlay is hidden at once. Other URLs load through Picasso
     * with a random default background as placeholder; resize with height 0 scales to screenWidth
     * and keeps the aspect ratio. FavoriteImageCallback gets the overlay and image view. An
     * OutOfMemoryError while starting the load is caught and logged.
     */
    private void loadImage(final ImageView eventImage, String eventImageUrl, final TextView imageNameText, int screenWidth) {
        try {
            if (eventImageUrl.endsWith(".svg")) {
                Picasso.with(activity).cancelRequest(eventImage);
                new SvgLoadTask(activity, eventImage).execute(eventImageUrl);
                imageNameText.setVisibility(View.GONE);
            } else {
                // Retrieves an image specified by the URL, displays it in the UI.
                RequestCreator request = Picasso.with(activity).load(eventImageUrl);
                request.placeholder(AppUtils.randomDefaultBackground());
                request.resize(screenWidth, 0);
                request.into(eventImage, new FavoriteImageCallback(this, imageNameText, eventImage));
            }
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
    }

    /**
     * Builds "venue, city", or just the city when the venue is null or empty. It attaches a
     * SearchLinkSpan for that city and country over the city part and colours from the city to the
     * end. With venue "Hall A" and city "Pune", the text is "Hall A, Pune" and both spans run from
     * 8 to 12.
     */
    private void bindVenueLink(TextView textView, String venue, String city, String country) {
        SpannableString spannableString;
        if (venue != null && !venue.isEmpty()) {
            spannableString = new SpannableString(venue + ", " + city);
        } else {
            spannableString = new SpannableString(city);
        }
        SearchLinkSpan clickableSpan = new SearchLinkSpan(this, city, country);
        if (venue != null && !venue.isEmpty()) {
            // only the city part after "venue, " is clickable and coloured
            spannableString.setSpan(
                    clickableSpan,
                    venue.length() + 2,
                    venue.length() + 2 + city.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // venue.length() + 2 skips the comma and space after the venue. The colour span runs
            // to the end of the string, which here is also the end of the city.
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)),
                    venue.length() + 2,
                    spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(
                    clickableSpan,
                    0,
                    city.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)),
                    0,
                    spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With an empty city the text ends in ", ". It is then cut using the trimmed length and
        // set as a plain String, so neither the link nor the colour survives. For example, venue
        // "Hall A" and city "" give "Hall A, ", which trims to "Hall A," of length 7, so
        // substring(0, 6) sets "Hall A".
        if (spannableString.toString().trim().endsWith(",")) {
            textView.setText(spannableString.toString().substring(0, spannableString.toString().trim().length() - 1));
        } else {
            textView.setText(spannableString);
        }
        // LinkMovementMethod routes taps to clickable spans in the text; without it the city span
        // would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The view argument is overwritten with a newly inflated share layout, so its incoming value
     * is not used. The dialog is a full-width, cancelable sheet at the bottom of the screen. The
     * share fields come from the Event if one is given, else from the EventSummary. Each option
     * listener gets this adapter, the layout and the dialog.
     */
    void showShareDialog(View view, Event upcomingEvent, EventSummary eventSummary) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.event_list_share_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView imgClear = (ImageView) view.findViewById(R.id.img_clear);
        LinearLayout fbShareLayout = (LinearLayout) view.findViewById(R.id.fb_share_layout);
        LinearLayout twitterShareLayout = (LinearLayout) view.findViewById(R.id.twitter_share_layout);
        LinearLayout linkedInShareLayout = (LinearLayout) view.findViewById(R.id.linkedln_share_layout);
        LinearLayout googleShareLayout = (LinearLayout) view.findViewById(R.id.google_share_layout);
        LinearLayout whatsAppShareLayout = (LinearLayout) view.findViewById(R.id.whats_app_share_layout);
        LinearLayout copyShareLayout = (LinearLayout) view.findViewById(R.id.copy_share_layout);

        final Dialog dialog = new Dialog(activity, R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final View finalView = view;
        // The show listener receives the inflated layout once the dialog appears.
        dialog.setOnShowListener(new SearchResultsShowListener(this, finalView));
        dialog.show();
        if (upcomingEvent != null) {
            shareTitle = upcomingEvent.getEventName();
            shareLocation = upcomingEvent.getEventImage();
            shareDate = upcomingEvent.getEventCity();
            // The share link joins getEventUrl and getEventId with "/" after a fixed prefix.
            shareUrl = "https://www.ticketing.example/event/" + upcomingEvent.getEventUrl() + "/" + upcomingEvent.getEventId();
        } else if (eventSummary != null) {
            shareTitle = eventSummary.getEventName();
            shareLocation = eventSummary.getEventImage();
            shareDate = eventSummary.getEventCity();
            shareUrl = "https://www.ticketing.example/event/" + eventSummary.getEventUrl() + "/" + eventSummary.getEventId();
        }
        // The title and the close icon use two guarded-dismiss listener classes, and each of the
        // six sharing options gets its own listener class.
        tvTitle.setOnClickListener(new GuardedDismissClickListener(this, view, dialog));

        imgClear.setOnClickListener(new GuardedDismissOnClickListener(this, view, dialog));
        fbShareLayout.setOnClickListener(new SearchFacebookShareListener2(this, view, dialog));
        twitterShareLayout.setOnClickListener(new SearchTwitterShareListener(this, view, dialog));
        linkedInShareLayout.setOnClickListener(new SearchLinkedInShareListener(this, view, dialog));
        googleShareLayout.setOnClickListener(new GooglePlusShareClickListener2(this, view, dialog));
        whatsAppShareLayout.setOnClickListener(new WhatsAppShareClickListener2(this, view, dialog));
        copyShareLayout.setOnClickListener(new CopyLinkClickListener2(this, view, dialog));

    }

    // Circular reveal: grows the layout when opening, shrinks it and then shares when closing
    @TargetApi(21)
    final void animateReveal(View view, boolean out, Dialog dialog, String socialSharingType, String shareTitle, String shareLoc, String shareDate, String shareUrl) {
        // Expects reveal_layout to be laid out already. Before layout, its width and height are 0
        // and so is the radius.
        final View myView = view.findViewById(R.id.reveal_layout);
        int cx = myView.getWidth();
        int cy = myView.getHeight();

        // Half the diagonal, the distance from the centre to a corner, so the circle covers the
        // whole view. The division is integer and happens before the root: width 400 and height
        // 300 give 40000 + 22500 = 62500, so the radius is 250.
        float finalRadius = (float) Math.sqrt((cx * cx) / 4 + (cy * cy) / 4);

        Animator anim;
        // When out is true, the circle grows from 0 and the layout becomes visible. When false, it
        // shrinks to 0, and ShareOnAnimationEnd receives the dialog, the view, the sharing type
        // and the share values for when the shrink finishes.
        if (out) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx / 2, cy / 2, 0, finalRadius);
            myView.setVisibility(View.VISIBLE);
            anim.start();
        } else {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx / 2, cy / 2, finalRadius, 0);
            anim.addListener(new ShareOnAnimationEnd(this, dialog, myView, socialSharingType, shareTitle, shareLoc, shareDate, shareUrl));
            anim.start();
        }
    }

    /**
     * Sends desc and shorturl, joined by a space, as plain text straight to WhatsApp. When
     * WhatsApp is absent, the package lookup throws before startActivity and a snackbar on
     * coordinatorLayout reports it instead.
     */
    public void shareToWhatsApp(Activity context, String desc, String shorturl) {
        PackageManager pm = context.getPackageManager();
        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            // throws NameNotFoundException when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(android.content.Intent.EXTRA_TEXT, desc + " " + shorturl);
            context.startActivity(waIntent);

        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.showAndDismissSnackbar("WhatsApp not installed", coordinatorLayout, activity);
        }
    }

    /**
     * Below API 11 the older text ClipboardManager is used; otherwise a plain-text ClipData
     * labelled "Copied Text" becomes the primary clip. Both paths show the same snackbar.
     */
    void copyToClipboard(Activity context, String url) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
            AppUtils.showAndDismissSnackbar("copied to Clipboard", coordinatorLayout, context);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", url);
            clipboard.setPrimaryClip(clip);
            AppUtils.showAndDismissSnackbar("copied to Clipboard", coordinatorLayout, context);
        }
    }

    /**
     * position acts as a flag: 0 shows the filled drawable and any other value the outline. The
     * circle scales from 0.1 to 1 in 200 ms and fades out between 150 and 350 ms. The icon grows
     * from 0.1 to 1 in 300 ms, then shrinks to 0 over the next 300 ms, ending at 600 ms.
     * AnimateImagesListener gets the views and the flag.
     */
    void animateFavouriteOn(final ImageView fav, final View circleBackground, final ImageView heartIcon, int position) {
        heartIcon.setVisibility(View.INVISIBLE);
        circleBackground.setVisibility(View.VISIBLE);
        fav.setVisibility(View.VISIBLE);
        if (position == 0) {
            fav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite_on));
        } else {
            fav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite));
        }
        // The start scales and alpha are set before the animators run, so the views do not show at
        // full size before the first frame.
        circleBackground.setScaleY(0.1f);
        circleBackground.setScaleX(0.1f);
        circleBackground.setAlpha(1f);
        fav.setScaleY(0.1f);
        fav.setScaleX(0.1f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bgScaleYAnim = ObjectAnimator.ofFloat(circleBackground, "scaleY", 0.1f, 1f);
        bgScaleYAnim.setDuration(200);
        bgScaleYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgScaleXAnim = ObjectAnimator.ofFloat(circleBackground, "scaleX", 0.1f, 1f);
        bgScaleXAnim.setDuration(200);
        bgScaleXAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(circleBackground, "alpha", 1f, 0f);
        bgAlphaAnim.setDuration(200);
        bgAlphaAnim.setStartDelay(150);
        bgAlphaAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator ivScaleYAnim = ObjectAnimator.ofFloat(fav, "scaleY", 0.1f, 1f);
        ivScaleYAnim.setDuration(300);
        ivScaleYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator ivScaleXAnim = ObjectAnimator.ofFloat(fav, "scaleX", 0.1f, 1f);
        ivScaleXAnim.setDuration(300);
        ivScaleXAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator ivScaleYAnim2 = ObjectAnimator.ofFloat(fav, "scaleY", 1f, 0f);
        ivScaleYAnim2.setDuration(300);
        ivScaleYAnim2.setInterpolator(accelerateInterpolator);
        ObjectAnimator ivScaleXAnim2 = ObjectAnimator.ofFloat(fav, "scaleX", 1f, 0f);
        ivScaleXAnim2.setDuration(300);
        ivScaleXAnim2.setInterpolator(accelerateInterpolator);

        animatorSet.playTogether(bgScaleYAnim, bgScaleXAnim, bgAlphaAnim, ivScaleYAnim, ivScaleXAnim);
        // Chains the shrink after the grow on the same set, so the icon finishes its 300 ms grow
        // before it starts to shrink.
        animatorSet.play(ivScaleYAnim2).with(ivScaleXAnim2).after(ivScaleYAnim);

        animatorSet.addListener(new AnimateImagesListener(this, circleBackground, fav, heartIcon, position));

        animatorSet.start();
    }

    /**
     * Sets the end state at once, with no animation: the circle and heart are gone and the button
     * is visible, with its drawable chosen by the same 0 flag as in animateFavouriteOn.
     */
    public void animateFavouriteOff(View circleBackground, ImageView heartIcon, ImageView fav, int position) {
        circleBackground.setVisibility(View.GONE);
        heartIcon.setVisibility(View.GONE);
        fav.setVisibility(View.VISIBLE);
        if (position == 0) {
            fav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite_on));
        } else {
            fav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite));
        }
    }

    /**
     * Sends the favourite request only when checkInternetConnection reports a connection. The
     * reply comes back to onObjectResponse because this adapter is the callback. Both ids are
     * concatenated into the query string as given.
     */
    void postFavourite(String androidLoginId, String eventId) {
        ApiClient apiClient = new ApiClient(this, activity, coordinatorLayout);
        if (AppUtils.checkInternetConnection(activity, true, coordinatorLayout)) {
            apiClient.getJsonRefreshRequest("https://www.ticketing.example/favouritevent?android_login_id=" + androidLoginId + "&id=" + eventId + "&type=event", false, null, null);
        }
    }

    /**
     * Reads success.status: "0" marks the item at favoritePosition "Yes", and any other value
     * marks it "No". notifyDataSetChanged then rebinds every row. A reply without a success object
     * throws a JSONException, which is logged and changes nothing.
     */
    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        try {
            JSONObject status = null;
            status = jsonObject.getJSONObject("success");
            if (status.getString("status").equalsIgnoreCase("0")) {
                if (!showFavorites && events != null) {
                    events.get(favoritePosition).setFavRoute("Yes");
                } else {
                    favouriteEvents.get(favoritePosition).setFavRoute("Yes");
                }
            } else {
                if (!showFavorites && events != null) {
                    events.get(favoritePosition).setFavRoute("No");
                } else {
                    favouriteEvents.get(favoritePosition).setFavRoute("No");
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Array replies are not handled, so the item's favRoute stays as it was.
     */
    @Override
    public void onArrayResponse(JSONArray jsonArray) {

    }

    /**
     * Errors are ignored, so a failed request leaves favRoute and the icon unchanged.
     */
    @Override
    public void onError(String message) {

    }
}
