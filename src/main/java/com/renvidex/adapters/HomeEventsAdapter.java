/*
 * Feeds a RecyclerView whose rows come from one list of EventListItem entries plus a trailing
 * footer. Each entry's section type picks its row: any non-empty type other than "Upcoming Events"
 * (case ignored) becomes a titled section row with a nested list driven by a new
 * UpcomingEventsAdapter, and other entries become single event cards. getItemViewType,
 * onCreateViewHolder and onBindViewHolder share the codes 0 (section), 1 (event) and 2 (footer).
 * Event cards format the start date, build a clickable location span and load the image through
 * Picasso or SvgLoadTask, while the footer spinner follows SearchFilterState.
 */
package com.renvidex.adapters;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.session.SearchFilterState;
import com.renvidex.model.EventListItem;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SvgLoadTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Every bind method catches and prints any exception, so a malformed entry leaves its row partly
 * bound instead of ending the whole list.
 */
public class HomeEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CoordinatorLayout coordinatorLayout;
    private String userId;
    /**
     * Package-visible so the listener, span and callback classes built here can reach it;
     * EventImageCallback2 uses it as the context for the default drawable.
     */
    FragmentActivity activity;
    /**
     * Only read when building the "Organiser Events" section title.
     */
    private String organiserName;

    /**
     * Kept by reference from the constructor; its size also fixes the footer position, so any
     * change to it must be followed by a RecyclerView notify call.
     */
    ArrayList<EventListItem> categories;

    public HomeEventsAdapter(FragmentActivity activity, ArrayList<EventListItem> categories, CoordinatorLayout coordinatorLayout, String organiserName, String userId) {
        this.activity = activity;
        this.categories = categories;
        this.coordinatorLayout = coordinatorLayout;
        this.organiserName = organiserName;
        this.userId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View v0 = inflater.inflate(R.layout.home_screen_items_layout, parent, false);
                holder = new CategoryViewHolder(v0);
                break;
            case 1:
                View v1 = inflater.inflate(R.layout.home_all_events_layout, parent, false);
                holder = new EventViewHolder(v1);
                break;
            case 2:
                View v2 = inflater.inflate(R.layout.progress_view_category_footer, parent, false);
                holder = new ProgressViewHolder(v2);
                break;
            default:
                // Any code other than 0, 1 or 2 fails fast here instead of returning a null
                // holder.
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, which sits at index categories.size(); with three
        // entries, positions 0 to 2 are entries and 3 is the footer.
        return categories.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // At the footer position getCategoryTitle returns an empty string, so this test is skipped
        // and isFooterPosition picks 2; an entry whose section type is empty or equals "Upcoming
        // Events" falls through to 1.
        if (!getCategoryTitle(position).isEmpty()) {
            if (!getCategoryTitle(position).equalsIgnoreCase("Upcoming Events"))
                return 0; // category
        }
        if (isFooterPosition(position)) {
            return 2; // progress
        } else {
            return 1; // upcoming events
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the type the holder was created with, and onCreateViewHolder maps each
        // code to one holder class, so each cast matches the inflated layout.
        switch (holder.getItemViewType()) {
            case 0:
                bindCategory((CategoryViewHolder) holder, position);
                break;
            case 1:
                bindUpcomingEvent((EventViewHolder) holder, position);
                break;
            case 2:
                // The footer has no entry behind it, so no position is passed.
                updateProgressVisibility((ProgressViewHolder) holder);
                break;
            default:
                throw new RuntimeException("there is no type that matches the "
                        + holder.getItemViewType());
        }
    }

    /**
     * Returns the section type at position, or an empty string when position is outside the list,
     * which is the case for the footer; the linear scan means no bounds check is needed.
     */
    private String getCategoryTitle(int position) {
        for (int i = 0; i < categories.size(); i++) {
            if (i == position) {
                return categories.get(i).getSectionType();
            }
        }
        return "";
    }

    private boolean isFooterPosition(int position) {
        return position == categories.size();
    }

    /**
     * Sets the section heading from its section type and category name, shows the "View all" link
     * only for larger sections, and installs a fresh nested adapter for this entry's events.
     */
    private void bindCategory(CategoryViewHolder itemHolder, int position) {
        try {
            itemHolder.titleText.setVisibility(View.VISIBLE);
            itemHolder.titleText.setAllCaps(false);

            // Only these three section types set a title. Any other type clears it.
            if (categories.get(position).getSectionType().equalsIgnoreCase("Organiser Events")) {
                itemHolder.titleText.setText("Upcoming events from " + organiserName);
            } else if (categories.get(position).getSectionType().equalsIgnoreCase("Trending Category")) {
                itemHolder.titleText.setText("Trending in " + categories.get(position).getCategoryName());
            } else if (categories.get(position).getSectionType().equalsIgnoreCase("Recently Added Category")) {
                itemHolder.titleText.setText("Recently Added in " + categories.get(position).getCategoryName());
            } else {
                itemHolder.titleText.setText("");
            }

            itemHolder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            // Two or fewer events need no link; with three or more, the link opens the section
            // through SectionClickListener with this row's position.
            if (categories.get(position).getEvents().size() <= 2) {
                itemHolder.moreText.setVisibility(View.GONE);
            } else {
                itemHolder.moreText.setText("View all");
                itemHolder.moreText.setVisibility(View.VISIBLE);
                itemHolder.moreText.setOnClickListener(new SectionClickListener(this, position));
            }
            // A new adapter is made on every bind, so a recycled holder that last showed another
            // section now lists this entry's events.
            UpcomingEventsAdapter adapter = new UpcomingEventsAdapter(activity, coordinatorLayout, categories.get(position).getCategoryId(),
                    categories.get(position).getEvents(),categories.get(position).getCategoryName());
            itemHolder.nestedList.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills an event card for one entry: optional heading, date label, title, location span, image
     * overlay and price, then makes the card clickable.
     */
    private void bindUpcomingEvent(EventViewHolder holder, int position) {
        try {
            // Only entries flagged with a header show the heading and the colour bar; the heading
            // names the session city when one is stored and non-empty.
            if (categories.get(position).hasHeader()) {
                holder.categoryNameText.setAllCaps(false);
                holder.categoryNameText.setVisibility(View.VISIBLE);
                if (SessionUtils.getCityName() != null && !SessionUtils.getCityName().isEmpty()) {
                    holder.categoryNameText.setText("Upcoming events in " + SessionUtils.getCityName());
                } else {
                    holder.categoryNameText.setText("Upcoming events ");
                }
                holder.colorView.setVisibility(View.VISIBLE);
            } else {
                holder.categoryNameText.setVisibility(View.GONE);
                holder.colorView.setVisibility(View.GONE);
            }

            // Stays empty when the entry has no start date, and that empty value is what clears
            // the date label in the else branch below.
            String eventDetails = "";
            if (categories.get(position).getStartDate() != null && !categories.get(position).getStartDate().isEmpty()) {
                try {
                    // The start date must match "yyyy-MM-dd hh:mm". A ParseException leaves the date
                    // label empty, and the rest of the row is still bound.
                    Date date1 = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault()).parse
                            (categories.get(position).getStartDate());
                    eventDetails = new SimpleDateFormat("E, MMM d yyyy", Locale.getDefault()).format(date1);
                    String day = "";
                    String month = "";
                    if (!eventDetails.isEmpty()) {
                        // Tokens are: weekday, month, day, year
                        StringTokenizer st = new StringTokenizer(eventDetails, " ");
                        // Each pass reads four tokens, so on the formatted string the loop runs
                        // once and leaves the month and day tokens; the weekday and year are read
                        // and dropped.
                        while (st.hasMoreElements()) {
                            String s = st.nextElement().toString();
                            month = st.nextElement().toString();
                            day = st.nextElement().toString();
                            String year = st.nextElement().toString();
                        }
                        // The label reads day first, then a space, then the month abbreviation,
                        // the reverse of their order in the formatted string.
                        holder.dateText.setText(day);
                        holder.dateText.append(" ");
                        holder.dateText.append(month);
                    } else {
                        holder.dateText.setText("");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.dateText.setText("");
                }
            } else {
                holder.dateText.setText(eventDetails);
            }

            holder.titleText.setText(categories.get(position).getTitle());
            holder.locationText.setTag(position);
            // Both labels are made visible on every bind before the event type checks below, so a
            // recycled card does not keep an earlier INVISIBLE location.
            holder.dateText.setVisibility(View.VISIBLE);
            holder.locationText.setVisibility(View.VISIBLE);
            // With no event type the location text is cleared, while the date label keeps whatever
            // the date code above set.
            if (categories.get(position).getEventType() != null && !categories.get(position).getEventType().isEmpty()) {
                if (categories.get(position).getEventType().equalsIgnoreCase("1")) {
                    holder.dateText.setText("Multiple Dates");
                } else if (categories.get(position).getEventType().equalsIgnoreCase("3")) {
                    holder.dateText.setText("Multiple Venues");
                    holder.locationText.setVisibility(View.INVISIBLE);
                }

                // Every type except "3" gets the venue and location span; the location is trimmed
                // and passed through AppUtils.firstDistinctToken first.
                if (!categories.get(position).getEventType().equalsIgnoreCase("3")) {
                    setLocationSpan(holder.locationText, categories.get(position).getVenueName(), AppUtils.firstDistinctToken(categories.get(position).getLocation().trim()), categories.get(position).getAllLocations());
                }
            } else {
                holder.locationText.setText("");
            }

            // The title is also drawn over the image while it loads; the Picasso callback or the
            // SVG path hides it again.
            holder.imageNameText.setText(categories.get(position).getTitle());
            holder.imageNameText.setVisibility(View.VISIBLE);
            if (categories.get(position).getImageUrl() != null && categories.get(position).getImageUrl().length() > 0) {
                // The URL is trimmed and inner spaces become %20, e.g. "a b.png" becomes
                // "a%20b.png".
                loadEventImage(holder.eventImage, categories.get(position).getImageUrl().trim().replaceAll(" ", "%20"), holder.imageNameText, holder.screenWidth);
            } else {
                holder.imageNameText.setVisibility(View.GONE);
                // Cancelling first stops a pending load for an earlier row from later filling this
                // recycled image view over the default background.
                Picasso.with(activity).cancelRequest(holder.eventImage);
                holder.eventImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
            }

            // Price is shown as currency, a space, then the amount, only when both strings are
            // non-empty; INVISIBLE keeps its space so the card keeps its size.
            if (categories.get(position).getPrice() == null || categories.get(position).getPrice().isEmpty() || categories.get(position).getCurrency() == null
                    || categories.get(position).getCurrency().isEmpty()) {
                holder.priceText.setVisibility(View.INVISIBLE);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText(categories.get(position).getCurrency());
                holder.priceText.append(" ");
                holder.priceText.append(categories.get(position).getPrice());
            }

            holder.categoryText.setVisibility(View.GONE);

            // Stores the row position on the card, which the listener built from this adapter
            // receives as the clicked view.
            holder.cardView.setTag(position);
            holder.cardView.setOnClickListener(new EventClickListener3(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "venue, location" with only the location part clickable and coloured, or just the
     * location when there is no venue. Example: venue "Arena" and location "City" give "Arena,
     * City", with both spans over indices 7 to 11. When the location is empty the text ends in a
     * comma, so the trimmed text minus that comma is set instead, as plain text without spans.
     */
    private void setLocationSpan(TextView venueLocationTv, String venueName, String firstLocation, String allLocations) {
        SpannableString spString;
        if (venueName != null && !venueName.isEmpty()) {
            spString = new SpannableString(venueName + ", " + firstLocation);
        } else {
            spString = new SpannableString(firstLocation);
        }

        LocationClickableSpan clickSpan = new LocationClickableSpan(this, firstLocation);

        if (venueName != null && !venueName.isEmpty()) {
            // The offset 2 skips the ", " separator so the venue name itself is not clickable.
            spString.setSpan(clickSpan, venueName.length() + 2, venueName.length() + 2 + firstLocation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)), venueName.length() + 2, spString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spString.setSpan(clickSpan, 0, firstLocation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)), 0, spString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (spString.toString().trim().endsWith(",")) {
            venueLocationTv.setText(spString.toString().substring(0, spString.toString().trim().length() - 1));
        } else {
            venueLocationTv.setText(spString);
        }
        // LinkMovementMethod is what lets the TextView pass taps on to the ClickableSpan.
        venueLocationTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * SVG URLs go to SvgLoadTask and all others to Picasso, scaled to the screen width with a
     * height of 0, which keeps the aspect ratio. An OutOfMemoryError raised while starting the
     * load is caught and printed so it does not end the bind.
     */
    private void loadEventImage(final ImageView img, String url, TextView textView, int screenWidth) {
        try {
            if (url.endsWith(".svg")) {
                // Cancels any Picasso load still bound to this view so it cannot replace the SVG
                // later.
                Picasso.with(activity).cancelRequest(img);
                SvgLoadTask task = new SvgLoadTask(activity, img);
                task.execute(url);
                // The SVG path has no Picasso callback, so the title overlay is hidden straight
                // away.
                textView.setVisibility(View.GONE);
            } else {
                RequestCreator request = Picasso.with(activity).load(url);
                request.placeholder(AppUtils.randomDefaultBackground());
                request.resize(screenWidth, 0);
                // The callback hides the title overlay when loading ends and shows the default
                // background on error.
                request.into(img, new EventImageCallback2(this, textView, img));
            }
        } catch (OutOfMemoryError oo) {
            oo.printStackTrace();
        }
    }

    /**
     * The spinner shows only while SearchFilterState reports limited and the list does not hold
     * exactly one entry: limited with 0 or 5 entries shows it, limited with 1 entry hides it, and
     * not limited hides it.
     */
    private void updateProgressVisibility(ProgressViewHolder holder) {
        if (SearchFilterState.getInstance().getLimited() && (categories.isEmpty() || categories.size() != 1)) {
            holder.progressView.setVisibility(View.VISIBLE);
        } else {
            holder.progressView.setVisibility(View.GONE);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        private CircularProgressView progressView;

        public ProgressViewHolder(View v) {
            super(v);
            progressView = (CircularProgressView) v.findViewById(R.id.progress_view);
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView moreText;
        private RecyclerView nestedList;
        private RelativeLayout container;
        private LinearLayoutManager layoutManager;


        private CategoryViewHolder(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.tv_category_name);
            moreText = (TextView) v.findViewById(R.id.tv_more);
            nestedList = (RecyclerView) v.findViewById(R.id.home_hz_rv);
            container = (RelativeLayout) v.findViewById(R.id.home_screen_items_main_layout);
            // The nested list stacks its events vertically with a layout manager owned by this
            // holder; setHasFixedSize tells RecyclerView that item changes will not resize the
            // nested list itself.
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            nestedList.setHasFixedSize(true);
            nestedList.setLayoutManager(layoutManager);
        }
    }

    class EventViewHolder extends RecyclerView.ViewHolder {
        private ImageView eventImage;
        private TextView categoryNameText, dateText, locationText, categoryText, priceText, titleText;
        private TextView imageNameText;
        private int screenWidth;
        private View colorView;
        private CardView cardView;

        private EventViewHolder(View v) {
            super(v);
            eventImage = (ImageView) v.findViewById(R.id.img_upcoming_event);
            categoryNameText = (TextView) v.findViewById(R.id.tv_category_name);
            dateText = (TextView) v.findViewById(R.id.tv_event_date);
            locationText = (TextView) v.findViewById(R.id.tv_event_location);
            categoryText = (TextView) v.findViewById(R.id.tv_category);
            priceText = (TextView) v.findViewById(R.id.tv_event_price);
            titleText = (TextView) v.findViewById(R.id.tv_upcoming_event);
            imageNameText = (TextView) v.findViewById(R.id.tv_img_name);
            colorView = v.findViewById(R.id.red_color_view);
            cardView = (CardView) v.findViewById(R.id.events_all_list_card_view);
            // Screen width in pixels is read once per holder and later passed to Picasso as the
            // target width for the event image.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenWidth = displaymetrics.widthPixels;
        }
    }
}
