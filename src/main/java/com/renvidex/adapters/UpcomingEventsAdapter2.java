/*
 * Lists events in a horizontal RecyclerView as cards showing an image, title, date, location link
 * and lowest price. Binding shortens the start date to a day-and-month label and swaps in fixed
 * labels for recurring types "1" and "3". It also builds a tappable location span and loads the
 * image through Picasso or an SvgLoadTask. Each bind adds a share record to shareItems, which is
 * cleared when position 0 is bound, and the card's tag holds the position for
 * FeaturedEventClickListener.
 */
package com.renvidex.adapters;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.Event;
import com.renvidex.model.EventShareModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class UpcomingEventsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    ArrayList<Event> events;
    String title;
    ArrayList<EventShareModel> shareItems = new ArrayList<>();
    String fromScreen;

    public UpcomingEventsAdapter2(Activity activity, CoordinatorLayout coordinatorLayout, String title, ArrayList<Event> events, String fromScreen) {
        this.activity = activity;
        this.events = events;
        this.fromScreen = fromScreen;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        // A null event list counts as zero rows instead of throwing.
        if (events != null) {
            return events.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The outer catch swallows any exception from binding, such as a null recurring type or
        // city. The row is then left partly filled.
        try {
            if (holder instanceof UpcomingEventViewHolder) {
                UpcomingEventViewHolder viewHolder = (UpcomingEventViewHolder) holder;

                try {
                    // Binding position 0 clears shareItems before this row's record is added. The
                    // first and last cards get the same 10-pixel side margins the view holder
                    // already set at creation.
                    if (position == 0) {
                        shareItems.clear();
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);
                        viewHolder.cardView.setLayoutParams(params);
                    } else if (position == events.size() - 1) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);
                        viewHolder.cardView.setLayoutParams(params);
                    }

                    // The output pattern gives four space-separated tokens: the day name with a
                    // comma, the month abbreviation, the day number and the year.
                    SimpleDateFormat formatter = new SimpleDateFormat("E, MMM d yyyy");
                    String date = "";

                    // An empty start date leaves the date text blank. A null one throws and is
                    // caught by the outer handler.
                    if (!events.get(position).getEventStartDate().isEmpty() && events.get(position).getEventStartDate().length() > 0) {
                        // A ParseException is caught just below and leaves whatever date text the
                        // recycled view already had.
                        date = formatter.format(new SimpleDateFormat("yyyy-MM-dd hh:mm").parse(events.get(position).getEventStartDate()));
                        if (!date.isEmpty()) {
                            StringTokenizer stringTokenizer = new StringTokenizer(date, " ");
                            String dateVal = "";
                            // With four tokens the loop runs once. The first and fourth tokens are
                            // skipped, dateVal gets the month and date gets the day number. A
                            // token count that is not a multiple of four makes nextElement throw.
                            while (stringTokenizer.hasMoreElements()) {
                                stringTokenizer.nextElement().toString();
                                dateVal = stringTokenizer.nextElement().toString();
                                date = stringTokenizer.nextElement().toString();
                                stringTokenizer.nextElement().toString();
                            }
                            // Shows the day number, then the month abbreviation.
                            viewHolder.dateText.setText(date + " " + dateVal);
                        } else {
                            viewHolder.dateText.setText("");
                        }
                    } else {
                        viewHolder.dateText.setText("");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                viewHolder.titleText.setText(events.get(position).getEventName());

                viewHolder.locationText.setTag(position);

                viewHolder.dateText.setVisibility(View.VISIBLE);
                viewHolder.locationText.setVisibility(View.VISIBLE);

                // Type "1" replaces the formatted date with a fixed label. Type "3" does the same
                // and also hides the location.
                if (events.get(position).getRecurringType().equalsIgnoreCase("1")) {
                    viewHolder.dateText.setText("Multiple Dates");
                } else if (events.get(position).getRecurringType().equalsIgnoreCase("3")) {
                    viewHolder.dateText.setText("Multiple Venues");
                    viewHolder.locationText.setVisibility(View.INVISIBLE);
                }

                // The location is built for every type except "3". The city passes through
                // AppUtils.firstDistinctToken first.
                if (!events.get(position).getRecurringType().equalsIgnoreCase("3")) {
                    setLocationText(viewHolder.locationText, events.get(position).getEventVenue(), AppUtils.firstDistinctToken(events.get(position).getEventCity()), events.get(position).getEventCountry());
                }

                viewHolder.nameText.setText(events.get(position).getEventName());
                viewHolder.nameText.setVisibility(View.VISIBLE);
                if (events.get(position).getEventImage() != null && events.get(position).getEventImage().length() > 0) {
                    // The image URL is trimmed and its spaces become %20 before loading.
                    loadImageOrSvg(viewHolder.eventImage, events.get(position).getEventImage().trim().replaceAll(" ", "%20"), viewHolder.nameText);
                } else {
                    // With no image URL the default background shows and the name text is hidden.
                    // Any pending Picasso load for this recycled view is cancelled, so it cannot
                    // replace the default.
                    viewHolder.eventImage.setVisibility(View.VISIBLE);
                    viewHolder.nameText.setVisibility(View.GONE);
                    viewHolder.eventImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                    com.squareup.picasso.Picasso.with(activity).cancelRequest(viewHolder.eventImage);
                }

                // The price is hidden, though its space is kept, unless both the price and the
                // currency name are non-empty. Otherwise it shows the currency, a space, then the
                // price.
                if (events.get(position).getMinTicketPrice().isEmpty() || events.get(position).getMinTicketPrice().length() <= 0 || events.get(position).getTicketCurrencyName().isEmpty() || events.get(position).getTicketCurrencyName().length() <= 0) {
                    viewHolder.priceText.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.priceText.setVisibility(View.VISIBLE);
                    viewHolder.priceText.setText(events.get(position).getTicketCurrencyName() + " " + events.get(position).getMinTicketPrice());
                }

                // A record is added on every bind, so scrolling back over rows adds repeated
                // records until position 0 is bound again.
                addShareItem(events.get(position));

                // The position is stored in the tag for the click listener, and a new listener
                // object is made on each bind.
                viewHolder.cardView.setTag(position);
                viewHolder.cardView.setOnClickListener(new FeaturedEventClickListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // One layout serves every view type. A failed inflate is printed and then reported by
            // the exception below.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hz_rv_items_layout, parent, false);
            return new UpcomingEventViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");
    }

    public class UpcomingEventViewHolder extends RecyclerView.ViewHolder {
        private ImageView eventImage;
        private TextView dateText;
        private TextView locationText;
        private TextView priceText;
        private TextView titleText;
        private TextView nameText;
        private CardView cardView;

        public UpcomingEventViewHolder(View itemView) {
            super(itemView);

            eventImage = (ImageView) itemView.findViewById(R.id.img_upcoming_event);
            dateText = (TextView) itemView.findViewById(R.id.tv_event_date);
            locationText = (TextView) itemView.findViewById(R.id.tv_event_location);
            priceText = (TextView) itemView.findViewById(R.id.tv_event_price);
            titleText = (TextView) itemView.findViewById(R.id.tv_upcoming_event);
            nameText = (TextView) itemView.findViewById(R.id.tv_img_name);
            cardView = (CardView) itemView.findViewById(R.id.image_frame_layout);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Every new card starts with wrap-content size and 10-pixel side margins, matching
            // what onBindViewHolder sets again for the first and last rows.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            cardView.setLayoutParams(params);
        }
    }

    /**
     * Copies only the id, name and URL slug of the event into a share record.
     */
    private void addShareItem(Event event) {
        EventShareModel shareItem = new EventShareModel();
        shareItem.setEventId(event.getEventId());
        shareItem.setEventName(event.getEventName());
        shareItem.setEventUrl(event.getEventUrl());

        shareItems.add(shareItem);
    }

    /**
     * Builds "venue, city", or just the city, with a clickable LocationSpan2 over the city and the
     * primary colour from the city to the end. For example, venue "Hall A" and city "Pune" put
     * both spans over indices 8 to 12.
     */
    private void setLocationText(TextView locationText, String venue, String city, String country) {
        SpannableString spannableString;
        if (venue != null && !venue.isEmpty()) {
            spannableString = new SpannableString(venue + ", " + city);
        } else {
            spannableString = new SpannableString(city);
        }

        LocationSpan2 locationSpan = new LocationSpan2(this, city);

        if (venue != null && !venue.isEmpty()) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A null city makes city.length() throw,
            // which the bind's outer catch swallows.
            spannableString.setSpan(locationSpan, venue.length() + 2, venue.length() + 2 + city.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)), venue.length() + 2, spannableString.length(), 33);
        } else {
            spannableString.setSpan(locationSpan, 0, city.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)), 0, spannableString.length(), 33);
        }

        // An empty city leaves a trailing comma, so the trimmed plain text without it is shown
        // instead and both spans are dropped. For example, "Hall A, " becomes "Hall A".
        if (spannableString.toString().trim().endsWith(",")) {
            locationText.setText(spannableString.toString().substring(0, spannableString.toString().trim().length() - 1));
        } else {
            locationText.setText(spannableString);
        }

        // LinkMovementMethod lets taps reach the LocationSpan2 inside the TextView.
        locationText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadImageOrSvg(ImageView eventImage, String imgUrl, TextView nameText) {
        try {
            /* Check whether the image is svg. */
            if (imgUrl.endsWith(".svg")) {
                com.squareup.picasso.Picasso.with(activity).cancelRequest(eventImage);
                SvgLoadTask svgLoadTask = new SvgLoadTask(activity, eventImage);
                svgLoadTask.execute(imgUrl);
                nameText.setVisibility(View.GONE);
            } else {
                eventImage.setVisibility(View.VISIBLE);
                loadImage(imgUrl, eventImage, nameText);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    private void loadImage(String imgUrl, ImageView imageView, TextView nameText) {
        // The request uses a random placeholder, a transformation from ImageUtils.loaderFor for
        // this view, no fade, and the default background on error. ImageLoadCallback4 receives the
        // name text and image view to handle the result.
        com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.with(activity).load(imgUrl);
        imageRequest.placeholder(AppUtils.randomDefaultBackground());
        imageRequest.transform(ImageUtils.loaderFor(imageView));
        imageRequest.noFade();
        imageRequest.error(R.drawable.event_default_bg);
        imageRequest.into(imageView, new ImageLoadCallback4(this, nameText, imageView));
    }

}
