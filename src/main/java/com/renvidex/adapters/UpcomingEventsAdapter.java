/*
 * RecyclerView adapter for a strip of upcoming event cards. Each bind fills the date as day and
 * short month, the name, a clickable location, the image and the minimum price, and sets margins
 * so the first and last cards get a wider outer edge. Images load through SvgLoadTask for .svg
 * addresses and through Picasso otherwise, with ImageLoadCallback3 hiding the name overlay once a
 * load ends. The city part of the location becomes a LocationSpan, and each card's frame carries
 * its position as a tag for EventClickListener.
 */
package com.renvidex.adapters;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class UpcomingEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<com.renvidex.model.EventShareModel> cachedItems = new ArrayList<>();
    /**
     * Package-private because LocationSpan and ImageLoadCallback3 use it to start activities and
     * load drawables.
     */
    Activity activity;
    ArrayList<com.renvidex.model.Event> events;
    private String listType;
    private String screenTitle;

    public class UpcomingEventViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private ImageView image;
        private TextView imageName;
        private TextView location;
        private TextView name;
        private TextView price;
        private CardView frame;

        public UpcomingEventViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.img_upcoming_event);
            this.date = (TextView) view.findViewById(R.id.tv_event_date);
            this.location = (TextView) view.findViewById(R.id.tv_event_location);
            this.price = (TextView) view.findViewById(R.id.tv_event_price);
            this.name = (TextView) view.findViewById(R.id.tv_upcoming_event);
            this.imageName = (TextView) view.findViewById(R.id.tv_img_name);
            this.frame = (CardView) view.findViewById(R.id.image_frame_layout);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            UpcomingEventsAdapter.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // -2 is WRAP_CONTENT for both sides; these default 10-pixel side margins are replaced
            // per position in onBindViewHolder.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(10, 0, 10, 0);
            this.frame.setLayoutParams(layoutParams);
        }
    }

    /**
     * Keeps the events list by reference; getItemCount and each bind read it directly, so list
     * changes need a RecyclerView notify call to appear.
     */
    public UpcomingEventsAdapter(Activity activity, CoordinatorLayout coordinatorLayout, String screenTitle, ArrayList<com.renvidex.model.Event> events, String listType) {
        this.activity = activity;
        this.events = events;
        this.listType = listType;
        this.screenTitle = screenTitle;
    }

    public int getItemCount() {
        return this.events.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder x, int i) {
        try {
            if (x instanceof UpcomingEventViewHolder) {
                UpcomingEventViewHolder upcomingEventViewHolder = (UpcomingEventViewHolder) x;
                String day = "";
                try {
                    // Side margins in pixels are 20 and 10 for the first card, 10 and 20 for the
                    // last, and 10 and 10 otherwise. With a single event, position 0 takes only
                    // the first-card branch.
                    if (i == 0) {
                        this.cachedItems.clear();
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams.setMargins(20, 0, 10, 0);
                        upcomingEventViewHolder.frame.setLayoutParams(layoutParams);
                    } else if (i == this.events.size() - 1) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams.setMargins(10, 0, 20, 0);
                        upcomingEventViewHolder.frame.setLayoutParams(layoutParams);
                    } else {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams.setMargins(10, 0, 10, 0);
                        upcomingEventViewHolder.frame.setLayoutParams(layoutParams);
                    }
                    // An empty start date blanks the date text. A null one would fall through to
                    // the outer catch and skip the rest of the bind.
                    if (this.events.get(i).getEventStartDate().isEmpty() || this.events.get(i).getEventStartDate().length() <= 0) {
                        upcomingEventViewHolder.date.setText("");
                    } else {
                        String format = new SimpleDateFormat("E, MMM d yyyy").format(new SimpleDateFormat("yyyy-MM-dd hh:mm").parse(this.events.get(i).getEventStartDate()));
                        if (!format.isEmpty()) {
                            // Tokens are weekday, month, day of month, year
                            StringTokenizer stringTokenizer = new StringTokenizer(format, " ");
                            String month = "";
                            // Each pass consumes four tokens, keeping the second as month and the
                            // third as day, so the loop runs once for the expected four-token
                            // text.
                            while (stringTokenizer.hasMoreElements()) {
                                stringTokenizer.nextElement().toString();
                                month = stringTokenizer.nextElement().toString();
                                day = stringTokenizer.nextElement().toString();
                                stringTokenizer.nextElement().toString();
                            }
                            upcomingEventViewHolder.date.setText(day + " " + month);
                        } else {
                            upcomingEventViewHolder.date.setText("");
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                upcomingEventViewHolder.name.setText(this.events.get(i).getEventName());
                upcomingEventViewHolder.location.setTag(Integer.valueOf(i));
                // 0 is VISIBLE and 4 INVISIBLE; both views are reset to visible first because a
                // recycled card may have hidden the location.
                upcomingEventViewHolder.date.setVisibility(0);
                upcomingEventViewHolder.location.setVisibility(0);
                // Recurring type "1" replaces the date with "Multiple Dates"; "3" shows "Multiple
                // Venues", hides the location and skips the location span below. Any other value
                // keeps the parsed date.
                if (this.events.get(i).getRecurringType().equalsIgnoreCase("1")) {
                    upcomingEventViewHolder.date.setText("Multiple Dates");
                } else if (this.events.get(i).getRecurringType().equalsIgnoreCase("3")) {
                    upcomingEventViewHolder.date.setText("Multiple Venues");
                    upcomingEventViewHolder.location.setVisibility(4);
                }
                if (!this.events.get(i).getRecurringType().equalsIgnoreCase("3")) {
                    bindLocation(upcomingEventViewHolder.location, this.events.get(i).getEventVenue(), AppUtils.firstDistinctToken(this.events.get(i).getEventCity()), this.events.get(i).getEventCountry());
                }
                upcomingEventViewHolder.imageName.setText(this.events.get(i).getEventName());
                upcomingEventViewHolder.imageName.setVisibility(0);
                // With no image the card shows event_default_bg, hides the name overlay (8 is
                // GONE), and cancels any pending Picasso request so a load started for an earlier
                // row cannot replace the default.
                if (this.events.get(i).getEventImage() == null || this.events.get(i).getEventImage().length() <= 0) {
                    upcomingEventViewHolder.image.setVisibility(0);
                    upcomingEventViewHolder.imageName.setVisibility(8);
                    upcomingEventViewHolder.image.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.event_default_bg));
                    com.squareup.picasso.Picasso.with(this.activity).cancelRequest(upcomingEventViewHolder.image);
                } else {
                    // The URL is trimmed and its spaces are encoded, e.g. "a b.jpg" becomes
                    // "a%20b.jpg".
                    loadImage(upcomingEventViewHolder.image, this.events.get(i).getEventImage().trim().replaceAll(" ", "%20"), upcomingEventViewHolder.imageName);
                }
                // The price shows as currency then amount, e.g. "USD 25", only when both are
                // non-empty; otherwise the view is INVISIBLE and still keeps its space in the
                // card.
                if (!this.events.get(i).getMinTicketPrice().isEmpty() && this.events.get(i).getMinTicketPrice().length() > 0 && !this.events.get(i).getTicketCurrencyName().isEmpty() && this.events.get(i).getTicketCurrencyName().length() > 0) {
                    upcomingEventViewHolder.price.setVisibility(0);
                    upcomingEventViewHolder.price.setText(this.events.get(i).getTicketCurrencyName() + " " + this.events.get(i).getMinTicketPrice());
                } else {
                    upcomingEventViewHolder.price.setVisibility(4);
                }

                upcomingEventViewHolder.frame.setTag(Integer.valueOf(i));
                upcomingEventViewHolder.frame.setOnClickListener(new EventClickListener(this));
            }
        } catch (Exception e) {
            // Any other exception during binding is logged, and the rest of that bind is skipped.
            e.printStackTrace();
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return new UpcomingEventViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hz_rv_items_layout, viewGroup, false));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }
    }

    /**
     * Builds "venue, city", or just the city when the venue is null or empty, puts a LocationSpan
     * over the city and colours from the city to the end with colorPrimary1. E.g. venue "Hall" and
     * city "Town" give "Hall, Town" with the span over 6 to 10. city must be non-null.
     */
    private void bindLocation(TextView textView, String venue, String city, String country) {
        SpannableString location;
        if (venue == null || venue.isEmpty()) {
            location = new SpannableString(city);
        } else {
            location = new SpannableString(venue + ", " + city);
        }
        LocationSpan locationSpan = new LocationSpan(this, city);
        if (venue == null || venue.isEmpty()) {
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge would not join the
            // span.
            location.setSpan(locationSpan, 0, city.length(), 33);
            location.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.colorPrimary1)), 0, location.length(), 33);
        } else {
            location.setSpan(locationSpan, venue.length() + 2, venue.length() + 2 + city.length(), 33);
            location.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.colorPrimary1)), venue.length() + 2, location.length(), 33);
        }
        // With an empty city the text is "venue, ", so the trailing comma is cut and plain "venue"
        // is shown; the city span would have covered nothing anyway.
        if (location.toString().trim().endsWith(",")) {
            textView.setText(location.toString().substring(0, location.toString().trim().length() - 1));
        } else {
            textView.setText(location);
        }
        // LinkMovementMethod is what lets the text view pass taps on to the LocationSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * For SVG addresses, any pending Picasso load on the view is cancelled first so it cannot
     * replace the SVG, and the name overlay is hidden at once. Other addresses make the view
     * visible and go through Picasso. Out-of-memory is only logged.
     */
    private void loadImage(ImageView imageView, String url, TextView textView) {
        try {
            if (url.endsWith(".svg")) {
                com.squareup.picasso.Picasso.with(this.activity).cancelRequest(imageView);
                new SvgLoadTask(this.activity, imageView).execute(new String[]{url});
                textView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                loadImageInto(url, imageView, textView);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * The Picasso request uses a placeholder, the ImageUtils transformation, no fade and
     * event_default_bg on error. ImageLoadCallback3 hides the name overlay on both outcomes and
     * also sets event_default_bg on error.
     */
    private void loadImageInto(String url, ImageView imageView, TextView textView) {
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this.activity).load(url);
        request.placeholder(AppUtils.randomDefaultBackground());
        request.transform(ImageUtils.transformationFor(imageView));
        request.noFade();
        request.error(R.drawable.event_default_bg);
        request.into(imageView, new ImageLoadCallback3(this, textView, imageView));
    }
}
