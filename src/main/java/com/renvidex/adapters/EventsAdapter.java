/*
 * Feeds a RecyclerView with a list of events framed by one header row and one footer row, so
 * adapter position p maps to events index p - 1. Binding reads the shared SearchFilterState
 * singleton to pick which sort tab the header highlights. It fills each event card with a
 * formatted date, location link, price, category colour, image and favourite icon. Share and
 * favourite clicks go through handler classes built with this adapter; the adapter offers
 * package-level methods for the share dialog, reveal and heart animations, clipboard and the
 * favourite request. The adapter is also that request's JsonCallback: sendFavouriteRequest records
 * the request kind, and onObjectResponse uses it to update the event at favPosition and redraw the
 * list.
 */
package com.renvidex.adapters;

import androidx.core.content.ContextCompat;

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
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.Event;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.PairListener;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SvgLoadTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements JsonCallback {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * code makes onCreateViewHolder throw.
     */
    private static final int VIEW_ITEM = 1;
    private static final int VIEW_PROG = 2;
    private static final int VIEW_HEADER = 0;
    /**
     * Shared by every adapter instance and used only by animateFavoriteOn: decelerate for the
     * parts that grow or fade, accelerate for the icon shrinking away.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    int itemOffset=0;
    /**
     * Index straight into events, not an adapter position, that onObjectResponse marks as
     * favourite or not when a FAV reply arrives.
     */
    int favPosition = 0;
    PairListener callback;
    /**
     * Anchor for the snackbars shown here, also handed to ApiClient and to the connection check.
     */
    CoordinatorLayout coordinatorLayout;
    ArrayList<Event> events;
    /**
     * shareToWhatsApp casts this field to MainActivity when the target app is absent, so that path
     * needs the adapter to be built from a MainActivity.
     */
    Activity activity;
    private OnItemClickListener itemClickListener;
    /**
     * Set just before a request goes out so onObjectResponse knows how to read the reply.
     */
    private RequestType requestType;
    /**
     * Highest adapter position that has played the entry animation; starting at -1 lets the first
     * eligible row animate, and because only animateEntry raises it, rows scrolled back into view
     * do not animate again.
     */
    private int lastAnimatedPosition = -1;
    private boolean showCategory, showSortBar;
    private androidx.fragment.app.FragmentManager fragmentManager;
    private String sectionTitle = "";
    /**
     * Compared, ignoring case, with the shared search query to decide whether the first shared
     * category becomes the active tab.
     */
    String sortKey = "";
    /**
     * Name of the highlighted sort tab; seeded by the constructor and possibly overwritten each
     * time the header is bound.
     */
    private String sortValue = "";


    /**
     * Keeps the passed list itself rather than a copy, so changes made to it elsewhere show up
     * after the next notify call.
     */
    public EventsAdapter(FragmentActivity context, ArrayList<Event> eventList, CoordinatorLayout coordinatorLayout,
                         String sectionTitle, String sortKey, String sortIndices,
                         boolean showCategory, boolean showSortBar, androidx.fragment.app.FragmentManager fragmentManager,
                         PairListener
                                 callback) {
        activity = context;
        events = eventList;
        this.coordinatorLayout = coordinatorLayout;
        this.sectionTitle = sectionTitle;
        this.sortKey = sortKey;
        this.sortValue = sortIndices;
        this.showCategory = showCategory;
        this.showSortBar = showSortBar;
        this.fragmentManager = fragmentManager;
        this.callback = callback;

        // Creating an adapter clears the shared search keyword, so the keyword branch in header
        // binding only applies once other code sets a keyword again.
        SearchFilterState.getInstance().setSearchKeyword("");
    }


    /**
     * Header is tested before footer, which matters for an empty list: with zero events the count
     * is 2, position 0 is the header and position 1 (0 + 1) is the footer, so no event row is ever
     * requested.
     */
    @Override
    public int getItemViewType(int position) {

        if (isHeaderPosition(position))
            return VIEW_HEADER;

        if (isFooterPosition(position)) {
            return VIEW_PROG;
        }
        return VIEW_ITEM;
    }

    /**
     * Dispatches on the holder's class: header, event card or footer spinner.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is logged and swallowed, leaving the row showing what it
        // showed before.
        try {

            if (holder instanceof HeaderViewHolder) {

                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Tab precedence: a non-empty shared category list wins only when the shared
                // search query equals sortKey ignoring case, and then its first entry names the
                // tab; a non-empty search keyword is used only when the category list is null or
                // empty; otherwise the current sortValue stays.
                if (SearchFilterState.getInstance().getCategoryList() != null && SearchFilterState.getInstance().getCategoryList().size() > 0) {
                    if (SearchFilterState.getInstance().getSearchQuery().equalsIgnoreCase(sortKey)) {
                        sortValue = (String) SearchFilterState.getInstance().getCategoryList().get(0);
                    }
                } else if (!SearchFilterState.getInstance().getSearchKeyword().toString().isEmpty()) {
                    sortValue = SearchFilterState.getInstance().getSearchKeyword();
                }

                // The default subtitle is set first so a sortValue matching none of the three tab
                // names still shows it; tab colours and backgrounds are then left as the recycled
                // header last had them.
                headerViewHolder.locationCategory.setText("check out what's happening around");
                if (sortValue != null && sortValue.toString().length() > 0) {
                    // Each branch colours the chosen tab white on the selected background and the
                    // other two in the edit-text colour on the unselected background; names are
                    // matched ignoring case.
                    if (sortValue.equalsIgnoreCase("trending")) {
                        headerViewHolder.locationCategory.setText("Most trending events happening around");
                        headerViewHolder.trendingHeader.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        headerViewHolder.upcomingHeader.setTextColor(ContextCompat.getColor(activity, R.color.edit_text_color));
                        headerViewHolder.recentlyHeader.setTextColor(ContextCompat.getColor(activity, R.color.edit_text_color));


                        // View.setBackground exists only from API 16, so older devices take the
                        // deprecated setBackgroundDrawable path with the same drawables.
                        if (android.os.Build.VERSION.SDK_INT < 16) {
                            headerViewHolder.trendingHeader.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.sort_by_selected));
                            headerViewHolder.upcomingHeader.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.sort_by_unselected));
                            headerViewHolder.recentlyHeader.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.sort_by_unselected));
                        } else {
                            headerViewHolder.trendingHeader.setBackground(activity.getResources().getDrawable(R.drawable.sort_by_selected));
                            headerViewHolder.upcomingHeader.setBackground(activity.getResources().getDrawable(R.drawable.sort_by_unselected));
                            headerViewHolder.recentlyHeader.setBackground(activity.getResources().getDrawable(R.drawable.sort_by_unselected));
                        }

                    } else if (sortValue.equalsIgnoreCase("upcoming")) {
                        headerViewHolder.locationCategory.setText("Upcoming events, interested?");
                        headerViewHolder.upcomingHeader.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        headerViewHolder.trendingHeader.setTextColor(ContextCompat.getColor(activity, R.color.edit_text_color));
                        headerViewHolder.recentlyHeader.setTextColor(ContextCompat.getColor(activity, R.color.edit_text_color));

                        if (android.os.Build.VERSION.SDK_INT < 16) {
                            headerViewHolder.upcomingHeader.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.sort_by_selected));
                            headerViewHolder.trendingHeader.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.sort_by_unselected));
                            headerViewHolder.recentlyHeader.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.sort_by_unselected));
                        } else {
                            headerViewHolder.upcomingHeader.setBackground(activity.getResources().getDrawable(R.drawable.sort_by_selected));
                            headerViewHolder.trendingHeader.setBackground(activity.getResources().getDrawable(R.drawable.sort_by_unselected));
                            headerViewHolder.recentlyHeader.setBackground(activity.getResources().getDrawable(R.drawable.sort_by_unselected));
                        }


                    } else if (sortValue.equalsIgnoreCase("recently-added")) {
                        headerViewHolder.locationCategory.setText("Newly added events just for you");
                        headerViewHolder.recentlyHeader.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        headerViewHolder.upcomingHeader.setTextColor(ContextCompat.getColor(activity, R.color.edit_text_color));
                        headerViewHolder.trendingHeader.setTextColor(ContextCompat.getColor(activity, R.color.edit_text_color));

                        if (android.os.Build.VERSION.SDK_INT < 16) {
                            headerViewHolder.recentlyHeader.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.sort_by_selected));
                            headerViewHolder.trendingHeader.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.sort_by_unselected));
                            headerViewHolder.upcomingHeader.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.sort_by_unselected));
                        } else {
                            headerViewHolder.recentlyHeader.setBackground(activity.getResources().getDrawable(R.drawable.sort_by_selected));
                            headerViewHolder.trendingHeader.setBackground(activity.getResources().getDrawable(R.drawable.sort_by_unselected));
                            headerViewHolder.upcomingHeader.setBackground(activity.getResources().getDrawable(R.drawable.sort_by_unselected));
                        }
                    }

                }

                // The three tab click handlers are created anew on every bind, each given this
                // adapter and the header holder being bound.
                headerViewHolder.trendingHeader.setOnClickListener(new TrendingTabClickListener(this, headerViewHolder));

                headerViewHolder.upcomingHeader.setOnClickListener(new RetryClickListener3(this, headerViewHolder));

                headerViewHolder.recentlyHeader.setOnClickListener(new RecentlyAddedTabClickListener(this, headerViewHolder));

                // GONE removes the card and its space from the header when the sort bar is off.
                if(showSortBar){
                    headerViewHolder.organiserCard.setVisibility(View.VISIBLE);
                }else
                    headerViewHolder.organiserCard.setVisibility(View.GONE);

            } else if (holder instanceof UpcomingEventViewHolder) {

                // Item positions are shifted by one because of the header row
                UpcomingEventViewHolder upcomingEventViewHolder = (UpcomingEventViewHolder) holder;

                try {

                    // A null start date throws here and, like a parse failure, ends in the catch
                    // below, which blanks the date.
                    if (events.get(position-1).getEventStartDate().isEmpty() || events.get(position-1).getEventStartDate().length()<=0) {
                        upcomingEventViewHolder.dateText.setText("");
                    } else {
                        // The input pattern uses hh, the 12-hour field, then minutes; any string
                        // SimpleDateFormat cannot parse jumps to the catch and shows no date.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
                        Date d = sdf.parse(events.get(position-1).getEventStartDate());
                        // This pattern yields four space-separated tokens, the weekday carrying a
                        // trailing comma.
                        SimpleDateFormat sdfOutPutToSend = new SimpleDateFormat("E, MMM d yyyy");

                        String monthsName = sdfOutPutToSend.format(d);

                        if (!monthsName.isEmpty()) {

                            String date = "", month = "", year = "", day = "";

                            // Tokens are: weekday, month, day of month, year
                            StringTokenizer tokenizer = new StringTokenizer(monthsName, " ");

                            // Each pass takes four tokens, so with this pattern the loop runs
                            // once; the label becomes the day-of-month token, a space, then the
                            // month abbreviation, and the weekday and year are dropped.
                            while (tokenizer.hasMoreElements()) {
                                day = tokenizer.nextElement().toString();
                                month = tokenizer.nextElement().toString();
                                date = tokenizer.nextElement().toString();
                                year = tokenizer.nextElement().toString();
                            }
                            upcomingEventViewHolder.dateText.setText(date + " " + month);

                        }else
                            upcomingEventViewHolder.dateText.setText("");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    upcomingEventViewHolder.dateText.setText("");

                }

                upcomingEventViewHolder.titleText.setText(events.get(position-1).getEventName());
                upcomingEventViewHolder.locationText.setTag(position-1);

                // Both views are made visible on every bind because a recycled row may still carry
                // the hidden location set by the type "3" branch below.
                upcomingEventViewHolder.dateText.setVisibility(View.VISIBLE);
                upcomingEventViewHolder.locationText.setVisibility(View.VISIBLE);


                // Checked after the date is written so these labels overwrite it: "1" shows
                // "Multiple Dates", "3" shows "Multiple Venues" and hides the location while
                // keeping its space.
                if (events.get(position-1).getRecurringType().equalsIgnoreCase("1")) {
                    upcomingEventViewHolder.dateText.setText("Multiple Dates");
                } else if (events.get(position-1).getRecurringType().equalsIgnoreCase("3")) {
                    upcomingEventViewHolder.dateText.setText("Multiple Venues");
                    upcomingEventViewHolder.locationText.setVisibility(View.INVISIBLE);
                }

                if (!events.get(position-1).getRecurringType().equalsIgnoreCase("3")) {

                    // Location text is built only for rows that show it; the city is trimmed and
                    // passed through AppUtils.firstDistinctToken first.
                    setLocationText(upcomingEventViewHolder.locationText, events.get(position-1).getEventVenue(), AppUtils.firstDistinctToken(events.get(position-1).getEventCity().trim()), events.get(position-1).getEventCountry());

                }

                upcomingEventViewHolder.imageNameText.setText(events.get(position-1).getEventName());

                upcomingEventViewHolder.imageNameText.setVisibility(View.VISIBLE);

                // Only spaces in the image URL are encoded, as %20; other characters are passed on
                // unchanged.
                if (events.get(position-1).getEventImage() != null && events.get(position-1).getEventImage().length() > 0)
                    loadEventImage(upcomingEventViewHolder.eventImage, events.get(position-1).getEventImage().trim().replaceAll(" ", "%20"), upcomingEventViewHolder.imageNameText, upcomingEventViewHolder.screenWidth);
                else {
                    upcomingEventViewHolder.imageNameText.setVisibility(View.GONE);
                    // Cancelling any pending Picasso load for this ImageView stops a request
                    // started for a recycled row from replacing the default background.
                    com.squareup.picasso.Picasso.with(activity).cancelRequest(upcomingEventViewHolder.eventImage);
                    upcomingEventViewHolder.eventImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                }


                // Price shows as "currency price" only when both the minimum price and the
                // currency name are non-empty; otherwise INVISIBLE hides it but keeps its layout
                // space.
                if (!events.get(position-1).getMinTicketPrice().isEmpty() && events.get(position-1).getMinTicketPrice().length()>0
                        && !events.get(position-1).getTicketCurrencyName().isEmpty() && events.get(position-1).getTicketCurrencyName().length()>0) {
                    upcomingEventViewHolder.priceText.setVisibility(View.VISIBLE);
                    upcomingEventViewHolder.priceText.setText(events.get(position-1).getTicketCurrencyName().toString() + " " + events.get(position-1).getMinTicketPrice());
                } else
                    upcomingEventViewHolder.priceText.setVisibility(View.INVISIBLE);


                // The tag stores the event index for the click handler; a null or empty category
                // hides the label, and showCategory false hides it in every case.
                if (showCategory) {
                    upcomingEventViewHolder.categoryText.setTag(position-1);
                    if (events.get(position-1).getEventCategory() != null && events.get(position-1).getEventCategory().length() > 0) {
                        upcomingEventViewHolder.categoryText.setText("#" + events.get(position-1).getEventCategory());
                        upcomingEventViewHolder.categoryText.setVisibility(View.VISIBLE);
                        upcomingEventViewHolder.categoryText.setOnClickListener(
                                new EventListAgainClickListener(this));
                    } else {
                        upcomingEventViewHolder.categoryText.setVisibility(View.GONE);

                    }

                } else {
                    upcomingEventViewHolder.categoryText.setVisibility(View.GONE);
                }


                // Colour is picked by exact category name ignoring case; a name outside this list
                // keeps whatever colour the view already had.
                if (upcomingEventViewHolder.categoryText.getVisibility() == View.VISIBLE) {
                    if (events.get(position-1).getEventCategory().equalsIgnoreCase("conferences, seminars & meetups"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.conference_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("adventure & outdoor"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.adventure_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("sports"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.sports_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("education"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.education_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("career development"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.carrer_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("entertainment"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.entertainment_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("health & fitness"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.health_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("hobbies"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.hobbies_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("yoga, meditation & spirituality"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.yoga_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("theme parks"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.theme_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("exhibitions, expos & trade fairs"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.exhibition_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("family & kids"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.family_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("travel, adventure & outdoors"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.travel_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("food & drink"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.food_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("others"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.others_category_color));
                    else if (events.get(position-1).getEventCategory().equalsIgnoreCase("running"))
                        upcomingEventViewHolder.categoryText.setTextColor(ContextCompat.getColor(activity, R.color.running_category_color));

                }

                // Share and favourite buttons carry the event index, position - 1, as their tag
                // for their click handlers.
                upcomingEventViewHolder.shareButton.setTag(position-1);
                upcomingEventViewHolder.favButton.setTag(position-1);


                upcomingEventViewHolder.shareButton.setOnClickListener(new TabFilterClickListener(this));


                // The icon is updated only for a logged-in user: favRoute "Yes" shows the filled
                // heart, any other value the outline; when logged out the view keeps the drawable
                // it already had.
                if (!SessionUtils.isLoggedOut()) {
                    if (events.get(position-1).getFavRoute().equalsIgnoreCase("Yes"))
                        upcomingEventViewHolder.favButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_on));
                    else
                        upcomingEventViewHolder.favButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite));
                }
                // Unlike the tags above, this handler gets the raw adapter position, which counts
                // the header row.
                upcomingEventViewHolder.favButton.setOnClickListener(new FavouriteLoginClickListener(this, position, upcomingEventViewHolder));

                if (position > 2)   // Animate only items past position 2
                    animateEntry(holder.itemView, position);

            } else if (holder instanceof ProgressViewHolder) {
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // The footer spinner shows only when the shared top-rated flag is on and the list
                // does not hold exactly one event: with top-rated on, 10 events show it and 1
                // event hides it.
                if (SearchFilterState.getInstance().getTopRated() && (events == null || events.size() != 1)) {
                    progressViewHolder.progressView.setVisibility(View.VISIBLE);
                } else {
                    progressViewHolder.progressView.setVisibility(View.GONE);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_header
                    , parent, false);

            return new HeaderViewHolder(view);
        } else if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.event_upcoming_events_items, parent, false);

            return new UpcomingEventViewHolder(v);
        } else if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_view_category_footer, parent, false);

            return new ProgressViewHolder(v);
        }
        // Reached only for a view type other than the three codes above.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

    }


    @Override
    public int getItemCount() {
        // One extra row for the header and one for the footer: 5 events give 7 rows, positions 0
        // to 6.
        return events.size() + 2;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clearing the view's animation when it leaves the window stops a recycled row from
        // carrying a running slide-in into its next bind.
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * ViewAnimationUtils.createCircularReveal exists from Lollipop (API 21), the same level
     * animateReveal is annotated for.
     */
    final boolean supportsCircularReveal() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private boolean isFooterPosition(int position) {

        // The footer is the row just past the last event: with 5 events it sits at position 6.
        return position == events.size()+1;
    }

    /**
     * With no listener set, the call inside UpcomingEventViewHolder.onClick fails and the
     * exception is only logged.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, View view);
    }



    /**
     * Only a position beyond the highest one animated so far plays the slide-up animation, and the
     * mark then moves to it, so scrolling back up does not replay it.
     */
    private void animateEntry(View itemView, int position) {
        if (position > lastAnimatedPosition) {
            itemView.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.up_from_bottom));
            lastAnimatedPosition = position;
        }
    }

    /**
     * Builds "venue, city", or the city alone when the venue is null or empty, marks the city with
     * a LocationLinkSpan and colours from the city to the end; venue "Hall" and city "Pune" give
     * "Hall, Pune" with both spans over offsets 6 to 10.
     */
    private void setLocationText(TextView textView, String venue, String city, String country) {

        SpannableString commonSpan;

        if (venue != null && !venue.isEmpty()) {
            commonSpan = new SpannableString(venue + ", " + city);
        } else {
            commonSpan = new SpannableString(city);
        }

        LocationLinkSpan locationSpan = new LocationLinkSpan(this, city);

        if (venue != null && !venue.isEmpty()) {
            commonSpan.setSpan(locationSpan, venue.length() + 2, venue.length() + 2 + city.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commonSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)), venue.length() + 2, commonSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            commonSpan.setSpan(locationSpan, 0, city.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commonSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)), 0, commonSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // An empty city leaves a trailing comma: "Hall, " trims to "Hall,", and the untrimmed
        // string cut one short, "Hall", is set as plain text, so no spans reach the view in that
        // case.
        if (commonSpan.toString().trim().endsWith(","))
            textView.setText(commonSpan.toString().substring(0, commonSpan.toString().trim().length() - 1));
        else
            textView.setText(commonSpan);

        // LinkMovementMethod routes taps on the text to clickable spans in it; without it a link
        // span in the text would not receive clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * URLs ending in .svg go through SvgLoadTask instead of Picasso, after cancelling any Picasso
     * load on the same view, and the name overlay is hidden; other URLs load through Picasso with
     * a random default placeholder and a callback holding the overlay and the image view.
     */
    private void loadEventImage(ImageView eventImage, String eventImageUrl, TextView textView, int width) {
        try {
            if (eventImageUrl.endsWith(".svg")) {
                com.squareup.picasso.Picasso.with(activity).cancelRequest(eventImage);
                new SvgLoadTask(activity, eventImage).execute(eventImageUrl);
                textView.setVisibility(View.GONE);
            } else {
                final com.squareup.picasso.RequestCreator im = com.squareup.picasso.Picasso.with(activity).load(eventImageUrl);
                im.placeholder(AppUtils.randomDefaultBackground());
                // A height of 0 makes Picasso scale to the given width while keeping the image's
                // aspect ratio; the width is the screen width measured in the holder.
                im.resize(width, 0);
                im.into(eventImage, new DestinationImageCallback(this, textView, eventImage));
            }

        } catch (OutOfMemoryError e) {
            // Running out of memory while starting the load is logged so binding carries on with
            // the rest of the row.
            e.printStackTrace();
        }
    }

    /**
     * Shows the share options as a full-width dialog pinned to the bottom of the screen; every
     * handler gets the dialog's root view and the dialog, and each share target also gets the
     * event.
     */
    void showShareDialog(View rootView, Event event) {

        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.event_list_share_dialog, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView closeIcon = (ImageView) view.findViewById(R.id.img_clear);

        LinearLayout fbLayout = (LinearLayout) view.findViewById(R.id.fb_share_layout);
        LinearLayout twitterLayout = (LinearLayout) view.findViewById(R.id.twitter_share_layout);
        LinearLayout linkedInLayout = (LinearLayout) view.findViewById(R.id.linkedln_share_layout);
        LinearLayout googleLayout = (LinearLayout) view.findViewById(R.id.google_share_layout);
        LinearLayout whatsAppLayout = (LinearLayout) view.findViewById(R.id.whats_app_share_layout);
        LinearLayout copylayout = (LinearLayout) view.findViewById(R.id.copy_share_layout);

        final Dialog mBottomSheetDialog = new Dialog(activity,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mBottomSheetDialog.setOnShowListener(new DestinationShowListener(this, view));

        mBottomSheetDialog.show();


        tvTitle.setOnClickListener(new DialogClickListener(this, view, mBottomSheetDialog));

        closeIcon.setOnClickListener(new PlainShareDialogListener(this, view, mBottomSheetDialog));

        fbLayout.setOnClickListener(new DashboardFacebookShareDialogListener(this, view, mBottomSheetDialog, event));

        twitterLayout.setOnClickListener(new DashboardTwitterShareDialogListener(this, view, mBottomSheetDialog, event));

        linkedInLayout.setOnClickListener(new DashboardLinkedInShareListener(this, view, mBottomSheetDialog, event));

        googleLayout.setOnClickListener(new DashboardGooglePlusShareListener(this, view, mBottomSheetDialog, event));

        whatsAppLayout.setOnClickListener(new DashboardWhatsAppShareListener(this, view, mBottomSheetDialog, event));

        copylayout.setOnClickListener(new DashboardCopyLinkListener(this, view, mBottomSheetDialog, event));


    }

    /**
     * Circular reveal on the view with id reveal_layout, centred in it: show makes it visible and
     * grows the radius from 0 to half its diagonal; hide shrinks it back to 0 and gives a listener
     * the dialog, the view, the provider id and the event.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void animateReveal(final View view, final boolean show, final Dialog mDialog, final String providerId, final Event event) {
        final View revealLayout = view.findViewById(R.id.reveal_layout);
        // Size is read from the laid-out view, so before layout both are 0 and the radius is 0.
        int cx = revealLayout.getWidth();
        int cy = revealLayout.getHeight();

        // Half the diagonal, so the circle from the centre just reaches the corners; each square
        // is divided by 4 in integer arithmetic. A 300 by 400 view gives sqrt(22500 + 40000) =
        // 250.
        float maxRadius = (float) Math.sqrt(((cx * cx) / 4) + ((cy * cy) / 4));

        if (show) {
            final Animator reveal = ViewAnimationUtils.createCircularReveal(revealLayout, cx / 2,
                    cy / 2, 0, maxRadius);
            revealLayout.setVisibility(View.VISIBLE);
            reveal.start();
        } else {
            final Animator anim = ViewAnimationUtils.createCircularReveal(revealLayout, cx / 2,
                    cy / 2, maxRadius, 0);
            anim.addListener(new ShareAnimatorListener(this, mDialog, revealLayout, providerId, event));
            anim.start();
        }
    }


    /**
     * Asking PackageManager for the info of com.whatsapp throws NameNotFoundException when that
     * package is absent, which skips startActivity and shows a snackbar instead; the text sent is
     * the event name, a space and the URL.
     */
    public void shareToWhatsApp(Activity activity, String eventName, String eventUrl) {
        final PackageManager pm = activity.getPackageManager();
        try {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

            intent.setPackage("com.whatsapp");

            intent.putExtra(Intent.EXTRA_TEXT, eventName + " " + eventUrl);
            activity.startActivity(intent);
        } catch (final PackageManager.NameNotFoundException e) {
            // The parameter named activity hides the field, so this path names the field
            // explicitly before casting it; the snackbar is raised above the bottom navigation
            // when that bar is visible.
            if (((MainActivity) EventsAdapter.this.activity).isBottomNavVisible()) {
                AppUtils.showSnackbarAboveView("WhatsApp not installed", coordinatorLayout,
                        ((MainActivity) EventsAdapter.this.activity).getBottomNavigationView(), EventsAdapter.this.activity);
            } else
                AppUtils.showAndDismissSnackbar("WhatsApp not installed", coordinatorLayout, EventsAdapter.this.activity);

        }

    }

    /**
     * Copies the URL as plain text labelled "Copied Text" and confirms with a snackbar raised
     * above the bottom navigation when that bar is shown; the activity passed in must be a
     * MainActivity for the cast.
     */
    void copyToClipboard(Activity activity, String eventUrl) {
        final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = ClipData.newPlainText("Copied Text", eventUrl);
        clipboard.setPrimaryClip(clip);
        MainActivity context = ((MainActivity) activity);
        if (context.isBottomNavVisible())
            AppUtils.showSnackbarAboveView("copied to Clipboard", coordinatorLayout, context.getBottomNavigationView(), activity);
        else
            AppUtils.showAndDismissSnackbar("copied to Clipboard", coordinatorLayout, activity);

    }

    /**
     * Plays the favourite burst on one row: the share icon is hidden while the heart and icon
     * animate, and pos 0 picks the filled icon while any other value picks the outline.
     */
    void animateFavoriteOn(final ImageView favIcon, final View heart, final ImageView shareIcon, final int pos) {

        shareIcon.setVisibility(View.INVISIBLE);
        heart.setVisibility(View.VISIBLE);
        favIcon.setVisibility(View.VISIBLE);

        if (pos == 0)
            favIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_on));
        else
            favIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite));




    /*
        Favorite icon animations
     */
        heart.setScaleY(0.1f);
        // Start values match the animators' first keyframes so neither view shows at full size
        // before the set starts.
        heart.setScaleX(0.1f);
        heart.setAlpha(1f);
        favIcon.setScaleY(0.1f);
        favIcon.setScaleX(0.1f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bgScaleYAnim = ObjectAnimator.ofFloat(heart, "scaleY", 0.1f, 1f);
        bgScaleYAnim.setDuration(200);
        bgScaleYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgScaleXAnim = ObjectAnimator.ofFloat(heart, "scaleX", 0.1f, 1f);
        bgScaleXAnim.setDuration(200);
        bgScaleXAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f);
        bgAlphaAnim.setDuration(200);
        bgAlphaAnim.setStartDelay(150);
        bgAlphaAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator imgScaleUpYAnim = ObjectAnimator.ofFloat(favIcon, "scaleY", 0.1f, 1f);
        imgScaleUpYAnim.setDuration(300);
        imgScaleUpYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator imgScaleUpXAnim = ObjectAnimator.ofFloat(favIcon, "scaleX", 0.1f, 1f);
        imgScaleUpXAnim.setDuration(300);
        imgScaleUpXAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator imgScaleDownYAnim = ObjectAnimator.ofFloat(favIcon, "scaleY", 1f, 0f);
        imgScaleDownYAnim.setDuration(300);
        imgScaleDownYAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator imgScaleDownXAnim = ObjectAnimator.ofFloat(favIcon, "scaleX", 1f, 0f);
        imgScaleDownXAnim.setDuration(300);
        imgScaleDownXAnim.setInterpolator(accelerateInterpolator);


        // Timeline: the heart grows over 200 ms and fades from 150 ms to 350 ms, the icon grows
        // over 300 ms, and only after that growth ends does it shrink over another 300 ms, so the
        // set lasts about 600 ms.
        animatorSet.playTogether(bgScaleYAnim, bgScaleXAnim, bgAlphaAnim, imgScaleUpYAnim, imgScaleUpXAnim);
        animatorSet.play(imgScaleDownYAnim).with(imgScaleDownXAnim).after(imgScaleUpYAnim);


        // The listener receives the same views and pos, for use when the set changes state.
        animatorSet.addListener(new ImageTransitionListener(this, heart, favIcon, shareIcon, pos));

        animatorSet.start();

    }

    /**
     * Final state without animation: share icon and heart are removed from layout with GONE, and
     * the favourite icon shows filled for pos 0 and as an outline otherwise.
     */
    public void showFavoriteState(View shareIcon, ImageView heart, ImageView favIcon, int pos) {

        shareIcon.setVisibility(View.GONE);
        heart.setVisibility(View.GONE);
        favIcon.setVisibility(View.VISIBLE);

        if (pos == 0)
            favIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite_on));
        else
            favIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.favorite));

    }

    /**
     * Sends the toggle only when the connection check passes; requestType is set before the call
     * because onObjectResponse dispatches on it. The GET URL carries the user id, the event id and
     * type=event, and this adapter is the ApiClient's callback.
     */
    void sendFavouriteRequest(String currentUserId, String eventId) {
        final ApiClient apiClient = new ApiClient(this, activity, coordinatorLayout);
        if (AppUtils.checkInternetConnection(activity, true, coordinatorLayout)) {
            requestType = RequestType.FAV;
            String jsonUrl = "https://www.eventsite.example/favouritevent?android_login_id=" + currentUserId + "&id=" + eventId + "&type=event";
            apiClient.getJsonRefreshRequest(jsonUrl, false, null, null);

        }
    }


    @Override
    public void onObjectResponse(JSONObject response) {
        // Dispatches on the kind saved when the request went out; FAV is the only case.
        switch (requestType) {

            case FAV:

                try {
                    JSONObject successObject = response.getJSONObject("success");
                    // Status "0" sets favRoute "Yes" on the event at favPosition and any other
                    // status sets "No"; a reply lacking success or status throws, is logged, and
                    // leaves the list as it was.
                    if (successObject.getString("status").equalsIgnoreCase("0")) {
                        events.get(favPosition).setFavRoute("Yes");
                    } else
                        events.get(favPosition).setFavRoute("No");


                    // Rebinds every row so the favourite icon reflects the new favRoute.
                    notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();

                }

                break;
        }
    }

    /**
     * Array replies and errors are ignored; only object replies change state.
     */
    @Override
    public void onArrayResponse(JSONArray response) {

    }

    @Override
    public void onError(String error) {

    }

    enum RequestType {FAV}

    /**
     * Inner rather than static because it reads the adapter's activity and item click listener.
     */
    public class UpcomingEventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView eventImage, shareButton;

        private TextView dateText, locationText, categoryText, priceText, titleText, imageNameText;

        View circleBackground;


        ImageView favButton, heartIcon;

        private int screenWidth;

        public UpcomingEventViewHolder(View itemView) {
            super(itemView);

            eventImage = (ImageView) itemView.findViewById(R.id.img_upcoming_event);
            shareButton = (ImageView) itemView.findViewById(R.id.img_share);
            favButton = (ImageView) itemView.findViewById(R.id.img_fav);
            heartIcon = (ImageView) itemView.findViewById(R.id.heart);
            dateText = (TextView) itemView.findViewById(R.id.tv_event_date);
            locationText = (TextView) itemView.findViewById(R.id.tv_event_location);
            categoryText = (TextView) itemView.findViewById(R.id.tv_category);
            priceText = (TextView) itemView.findViewById(R.id.tv_event_price);
            titleText = (TextView) itemView.findViewById(R.id.tv_upcoming_event);
            imageNameText = (TextView) itemView.findViewById(R.id.tv_img_name);
            circleBackground = itemView.findViewById(R.id.circleBg);

            // Screen width from the default display is measured once per holder and later used as
            // Picasso's resize width.
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            screenWidth = metrics.widthPixels;

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            try {
                // getLayoutPosition counts the header, so the first event arrives as position 1;
                // an exception from the listener, or a missing one, is logged.
                itemClickListener.onItemClick(getLayoutPosition(), v);
            } catch (Exception e) {
                e.printStackTrace();

            }


        }
    }

    /**
     * Static because it needs nothing from the adapter; onBindViewHolder sets the tab texts,
     * colours, backgrounds and card visibility.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout sortBarLayout;
        TextView locationCategory;
        TextView trendingHeader;
        TextView upcomingHeader;
        TextView recentlyHeader;
        private CardView organiserCard;


        public HeaderViewHolder(View view) {
            super(view);

            sortBarLayout = (LinearLayout) view.findViewById(R.id.sort_by_sub_layout);

            trendingHeader = (TextView) view.findViewById(R.id.tv_header_trending);
            upcomingHeader = (TextView) view.findViewById(R.id.tv_header_upcoming);
            recentlyHeader = (TextView) view.findViewById(R.id.tv_header_recently);

            locationCategory = (TextView) view.findViewById(R.id.tv_location_category);

            organiserCard = (CardView) view.findViewById(R.id.organiser_selling_events_card);
        }
    }

    /**
     * Holds the footer spinner whose visibility onBindViewHolder sets from the shared top-rated
     * flag.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        private CircularProgressView progressView;


        public ProgressViewHolder(View view) {
            super(view);
            progressView = (CircularProgressView) view.findViewById(R.id.progress_view);

        }
    }
}
