/*
 * Fills a RecyclerView with OrganiserEvent rows, where a null entry in the list becomes a loading
 * footer row instead of an event card. Binding turns several event fields into display text: a
 * parsed date, a clickable location, the image, a price line and the share and favourite buttons.
 * Small listener classes in this package hold a reference to the adapter and call back into its
 * package-private methods for the share dialog, the circular reveal, the favourite animation and
 * the favourite request. The favourite request's reply comes back through the JsonCallback
 * methods. That reply updates the event at favouriteIndex and rebinds every row.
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

import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.OrganiserEvent;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements JsonCallback {

    /**
     * Used for resources, Picasso, dialogs and activity launches, and read directly by the
     * listener classes in this package.
     */
    Activity activity;
    CoordinatorLayout coordinatorLayout;
    /**
     * The caller's list is kept by reference, so rows added or removed by the caller appear after
     * a notify call; a null entry marks the footer row.
     */
    ArrayList<OrganiserEvent> events;
    int clickedIndex = 0;
    /**
     * Index of the event that the next favourite response in onObjectResponse updates.
     */
    int favouriteIndex = 0;

    public EventsAdapter2(Activity activity, ArrayList<OrganiserEvent> events, CoordinatorLayout coordinatorLayout) {
        this.activity = activity;
        this.coordinatorLayout = coordinatorLayout;
        this.events = events;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is an event card and type 1 the progress footer; onCreateViewHolder accepts only
        // these two values.
        return events.get(position) != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof UpcomingEventViewHolder) {
            UpcomingEventViewHolder holder = (UpcomingEventViewHolder) viewHolder;

            String date = null;
            // Cleared first so a recycled holder doesn't keep an earlier row's date when this row
            // has no date or its date fails to parse.
            holder.dateText.setText("");
            try {
                // getWebsite() holds a "yyyy-MM-dd hh:mm" value, shown as "<day> <month>". For
                // example, day 5 in March becomes "5 Mar" in an English locale, because both
                // formats use the device's default locale. If parsing fails, the exception is
                // logged and the date text stays empty.
                if (events.get(position).getWebsite() != null && events.get(position).getWebsite().length() > 0) {
                    SimpleDateFormat format = new SimpleDateFormat("E, MMM d yyyy");
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd hh:mm");
                    Date date1 = format2.parse(events.get(position).getWebsite());
                    date = format.format(date1);
                    StringTokenizer tokenizer = new StringTokenizer(date, " ");
                    String day = null;
                    String month = null;

                    // tokens: weekday, month, day of month, year
                    while (tokenizer.hasMoreElements()) {
                        // The formatted value has four space-separated tokens, so one pass of the
                        // loop reads all of them, keeping the second as the month and the third as
                        // the day.
                        tokenizer.nextElement().toString();
                        month = tokenizer.nextElement().toString();
                        day = tokenizer.nextElement().toString();
                        tokenizer.nextElement().toString();
                    }
                    holder.dateText.setText(day + " " + month);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.titleText.setText(events.get(position).getTitle());
            holder.locationText.setTag(position);
            holder.dateText.setVisibility(View.VISIBLE);
            holder.locationText.setVisibility(View.VISIBLE);

            // These city codes override the parsed date: "1" shows "Multiple Dates", and "3" shows
            // "Multiple Venues" and hides the location.
            if (events.get(position).getCity() != null && events.get(position).getCity().equalsIgnoreCase("1")) {
                holder.dateText.setText("Multiple Dates");
            } else if (events.get(position).getCity() != null && events.get(position).getCity().equalsIgnoreCase("3")) {
                holder.dateText.setText("Multiple Venues");
                holder.locationText.setVisibility(View.INVISIBLE);
            }

            // A null city still reaches bindLocation, because the comparison is made on the
            // constant "3" and so gives false, not an exception.
            if (!"3".equalsIgnoreCase(events.get(position).getCity()))
                bindLocation(holder.locationText, events.get(position).getStatus(), AppUtils.firstDistinctToken(events.get(position).getRegion()), events.get(position).getStreet());

            holder.nameText.setText(events.get(position).getTitle());
            holder.nameText.setVisibility(View.VISIBLE);

            if (events.get(position).getCategory() != null && events.get(position).getCategory().length() > 0) {
                loadEventImage(holder.eventImage, events.get(position).getCategory(), holder.nameText);
            } else {
                holder.nameText.setVisibility(View.GONE);
                // The pending Picasso load is cancelled so that a load started for an earlier row
                // bound to this recycled holder can't replace the default background.
                Picasso.with(activity).cancelRequest(holder.eventImage);
                holder.eventImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
            }

            // The price line is filled only when getOwner() is non-empty, formatted as "<tag>
            // <owner>", and cleared otherwise.
            if (events.get(position).getOwner() != null && events.get(position).getOwner().length() > 0) {
                holder.priceText.setText(events.get(position).getTag() + " " + events.get(position).getOwner());
            } else {
                holder.priceText.setText("");
            }

            holder.shareButton.setTag(position);
            holder.favouriteButton.setTag(position);

            holder.shareButton.setOnClickListener(new TagClickListener(this));

            // Guest users get no favourite icon update here, so the button keeps whatever image
            // the layout or an earlier bind left on it.
            if (!SessionUtils.isGuestUser()) {
                // A getPhone() value of "Yes" marks the event as a favourite; onObjectResponse
                // writes this field.
                if (events.get(position).getPhone().equalsIgnoreCase("Yes")) {
                    holder.favouriteButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite_on));
                } else {
                    holder.favouriteButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite));
                }
            }
            holder.favouriteButton.setOnClickListener(new FavoriteClickListener(this, holder));

            // Runs the entry animation only for rows further down than any row already animated.
            animateItem(viewHolder.itemView, position);
        } else if (viewHolder instanceof ProgressViewHolder) {
            ProgressViewHolder holder = (ProgressViewHolder) viewHolder;
            holder.progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_upcoming_events_items_new, parent, false);
            return new UpcomingEventViewHolder(v);
        } else if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view_footer, parent, false);
            return new ProgressViewHolder(v);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops an entry animation that is still running, so it doesn't carry over when the holder
        // is reused.
        holder.itemView.clearAnimation();
    }

    public class UpcomingEventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView dateText, locationText, priceText, titleText, nameText;
        private ImageView eventImage, shareButton;
        ImageView favouriteButton, heartIcon;
        View circleBg;

        public UpcomingEventViewHolder(View view) {
            super(view);
            eventImage = (ImageView) view.findViewById(R.id.img_upcoming_event);
            shareButton = (ImageView) view.findViewById(R.id.img_share);
            favouriteButton = (ImageView) view.findViewById(R.id.img_fav);
            heartIcon = (ImageView) view.findViewById(R.id.heart);
            circleBg = view.findViewById(R.id.circleBg);
            dateText = (TextView) view.findViewById(R.id.tv_event_date);
            locationText = (TextView) view.findViewById(R.id.tv_event_location);
            priceText = (TextView) view.findViewById(R.id.tv_event_price);
            titleText = (TextView) view.findViewById(R.id.tv_upcoming_event);
            nameText = (TextView) view.findViewById(R.id.tv_img_name);
            // The whole card is clickable, and the click is forwarded to the adapter's item
            // listener.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // getLayoutPosition() gives the row's current place on screen; any exception,
                // including one from a listener that was never set, is printed and the click is
                // ignored.
                listener.onItemClick(getLayoutPosition(), view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        private CircularProgressView progressView;

        public ProgressViewHolder(View view) {
            super(view);
            progressView = (CircularProgressView) view.findViewById(R.id.progress_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener listener;

    /**
     * Sets the listener notified when an item is clicked.
     */
    public void setListener(OnItemClickListener itemListener) {
        listener = itemListener;
    }

    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    /**
     * Highest position animated so far; starting at -1 lets row 0 animate.
     */
    private int lastAnimatedPosition = -1;

    private void animateItem(View view, int position) {

        // Scrolling back to rows already shown doesn't animate them again, because their positions
        // are not above the stored maximum.
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.up_from_bottom));
            lastAnimatedPosition = position;
        }

    }

    /**
     * Builds "label, city" when a label exists, or just the city when it doesn't, and makes the
     * city part clickable through SearchLocationSpan with the given code.
     */
    private void bindLocation(final TextView text, String label, String city, String code) {
        SpannableString content = new SpannableString(label != null && !label.isEmpty()
                ? label + ", " + city : city);
        SearchLocationSpan span = new SearchLocationSpan(this, code, city);
        if (label != null && !label.isEmpty()) {
            // Example: label "Hall" and city "Pune" give "Hall, Pune" (10 characters); the click
            // span covers 4 to 10, which is ", Pune", and the colour below covers 6 to 10, which
            // is "Pune".
            content.setSpan(span, label.length(), label.length() + 2 + city.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)), label.length() + 2, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a label, the click span and the colour each cover the whole text.
            content.setSpan(span, 0, city.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary1)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setText(content);
        // LinkMovementMethod is what passes touches to the clickable span; without it the location
        // text would not respond.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the share options as a full-width dialog anchored to the bottom of the screen, and
     * gives each option a listener holding the inflated dialog view, the Dialog and the event.
     */
    void showShareDialog(View view, final OrganiserEvent model) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog = inflater.inflate(R.layout.event_list_share_dialog, null);

        TextView textView = (TextView) dialog.findViewById(R.id.tv_title);
        ImageView imgClear = (ImageView) dialog.findViewById(R.id.img_clear);
        LinearLayout fb = (LinearLayout) dialog.findViewById(R.id.fb_share_layout);
        LinearLayout twitter = (LinearLayout) dialog.findViewById(R.id.twitter_share_layout);
        LinearLayout linkedIn = (LinearLayout) dialog.findViewById(R.id.linkedln_share_layout);
        LinearLayout googlePlus = (LinearLayout) dialog.findViewById(R.id.google_share_layout);
        LinearLayout whatsApp = (LinearLayout) dialog.findViewById(R.id.whats_app_share_layout);
        LinearLayout copy = (LinearLayout) dialog.findViewById(R.id.copy_share_layout);

        final Dialog mBottomSheetDialog = new Dialog(activity, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(dialog);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The show listener receives the inflated view, so the reveal can start once the dialog is
        // on screen, when the view has a real size.
        mBottomSheetDialog.setOnShowListener(new DialogShowListener(this, dialog));
        mBottomSheetDialog.show();

        textView.setOnClickListener(new OrgGuardedDismissClickListener(this, dialog, mBottomSheetDialog));

        imgClear.setOnClickListener(new OrgGuardedDismissOnClickListener(this, dialog, mBottomSheetDialog));

        fb.setOnClickListener(new OrgFacebookShareClickListener(this, dialog, mBottomSheetDialog, model));

        twitter.setOnClickListener(new OrgTwitterShareClickListener(this, dialog, mBottomSheetDialog, model));

        linkedIn.setOnClickListener(new LinkedInShareClickListener2(this, dialog, mBottomSheetDialog, model));


        googlePlus.setOnClickListener(new GooglePlusShareClickListener3(this, dialog, mBottomSheetDialog, model));


        whatsApp.setOnClickListener(new WhatsAppClickListener(this, dialog, mBottomSheetDialog, model));

        copy.setOnClickListener(new CopyLinkClickListener3(this, dialog, mBottomSheetDialog, model));
    }

    /**
     * Circular reveals need API 21; share listeners check this first and, below API 21, close the
     * dialog directly.
     */
    final boolean supportsReveal() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void animateShareReveal(View itemView, boolean showing, Dialog dialog, String type, final OrganiserEvent model) {
        View revealView = itemView.findViewById(R.id.reveal_layout);
        final int w = revealView.getWidth();
        final int h = revealView.getHeight();
        // The radius is half the diagonal, so the circle from the centre covers the corners; for a
        // 400×300 view, 40000 + 22500 = 62500, and the square root gives 250.
        float maxRadius = (float)Math.sqrt(w*w/4 + h*h/4);

        if (showing) {
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(revealView, w / 2, h / 2, 0, maxRadius);
            revealView.setVisibility(View.VISIBLE);
            revealAnimator.start();
        } else {
            // The closing reveal shrinks from full radius to zero; its end listener receives the
            // dialog, view, share type and event for what follows.
            Animator anim = ViewAnimationUtils.createCircularReveal(revealView, w / 2, h / 2, maxRadius, 0);
            anim.addListener(new OrgShareOnAnimationEnd(this, dialog, revealView, type, model));
            anim.start();
        }
    }

    public void shareOnWhatsApp(Activity context, String label, String url) {
        PackageManager pm = context.getPackageManager();
        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            // This call throws NameNotFoundException when the package is missing, which skips the
            // intent and shows the snackbar instead.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, label + " " + url);
            context.startActivity(waIntent);

        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.showAndDismissSnackbar("WhatsApp not installed", coordinatorLayout, activity);
        }
    }

    void copyToClipboard(Activity activity, String link) {
        // Below Honeycomb only the older text ClipboardManager exists; later versions store a
        // plain-text ClipData under the label "Copied Text".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(link);
            AppUtils.showAndDismissSnackbar("copied to Clipboard", coordinatorLayout, activity);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", link);
            clipboard.setPrimaryClip(clip);
            AppUtils.showAndDismissSnackbar("copied to Clipboard", coordinatorLayout, activity);
        }
    }

    private void loadEventImage(ImageView view, String path, TextView nameText) {
        try {
            // SVG paths bypass Picasso: any pending Picasso request on the view is cancelled so it
            // can't overwrite the SVG, and SvgLoadTask draws the file.
            if (path.endsWith(".svg")) {
                Picasso.with(activity).cancelRequest(view);
                new SvgLoadTask(activity, view).execute(path);
                nameText.setVisibility(View.GONE);

            } else {
                RequestCreator request = Picasso.with(activity).load(path);
                request.placeholder(AppUtils.randomDefaultBackground());
                request.transform(ImageUtils.loaderFor(view));
                // The callback receives the name text so it can change the text's visibility once
                // the load succeeds or fails.
                request.into(view, new ImageLoadCallback7(this, nameText, view));
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = activity.getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int imageWidth = metrics.widthPixels;
            nameText.setVisibility(View.GONE);
            RequestCreator request = Picasso.with(activity).load(path);
            request.placeholder(AppUtils.randomDefaultBackground());
            request.error(R.drawable.event_default_bg);
            request.resize(imageWidth, 180);
            request.into(view);
        }
    }

    /**
     * Here position is used as a state flag: 0 shows the filled heart and any other value the
     * empty one, which matches the flag passed on to showFavouriteIcon at the end.
     */
    void animateFavourite(final ImageView heartIcon, View circleBg, ImageView favouriteButton, int position) {
        favouriteButton.setVisibility(View.INVISIBLE);
        circleBg.setVisibility(View.VISIBLE);
        heartIcon.setVisibility(View.VISIBLE);
        if (position == 0)
            heartIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite_on));
        else
            heartIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite));
        circleBg.setScaleY(0.1f);
        circleBg.setScaleX(0.1f);
        circleBg.setAlpha(1f);
        heartIcon.setScaleY(0.1f);
        heartIcon.setScaleX(0.1f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bgScaleYAnim = ObjectAnimator.ofFloat(circleBg, "scaleY", 0.1f, 1f);
        bgScaleYAnim.setDuration(200);
        bgScaleYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgScaleXAnim = ObjectAnimator.ofFloat(circleBg, "scaleX", 0.1f, 1f);
        bgScaleXAnim.setDuration(200);
        bgScaleXAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(circleBg, "alpha", 1f, 0f);
        bgAlphaAnim.setDuration(200);
        // Timeline: the circle grows over 0–200 ms and fades over 150–350 ms, while the heart
        // grows over 0–300 ms.
        bgAlphaAnim.setStartDelay(150);
        bgAlphaAnim.setInterpolator(decelerateInterpolator);

        ObjectAnimator imgScaleUpYAnim = ObjectAnimator.ofFloat(heartIcon, "scaleY", 0.1f, 1f);
        imgScaleUpYAnim.setDuration(300);
        imgScaleUpYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator imgScaleUpXAnim = ObjectAnimator.ofFloat(heartIcon, "scaleX", 0.1f, 1f);
        imgScaleUpXAnim.setDuration(300);
        imgScaleUpXAnim.setInterpolator(decelerateInterpolator);

        ObjectAnimator imgScaleDownYAnim = ObjectAnimator.ofFloat(heartIcon, "scaleY", 1f, 0f);
        imgScaleDownYAnim.setDuration(300);
        imgScaleDownYAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator imgScaleDownXAnim = ObjectAnimator.ofFloat(heartIcon, "scaleX", 1f, 0f);
        imgScaleDownXAnim.setDuration(300);
        imgScaleDownXAnim.setInterpolator(accelerateInterpolator);

        animatorSet.playTogether(
                bgScaleYAnim,
                bgScaleXAnim,
                bgAlphaAnim,
                imgScaleUpYAnim,
                imgScaleUpXAnim
        );
        // The heart then shrinks from 300 to 600 ms, since the shrink is chained after the Y grow
        // animation.
        animatorSet.play(imgScaleDownYAnim).with(imgScaleDownXAnim).after(imgScaleUpYAnim);

        // When the set ends, the listener restores the static button with the same position flag.
        animatorSet.addListener(new CardFadeEndListener(this, circleBg, heartIcon, favouriteButton, position));

        animatorSet.start();
    }

    /**
     * Undoes animateFavourite's view changes by hiding the circle and heart and showing the
     * button, using the same flag rule (0 means filled).
     */
    public void showFavouriteIcon(View circleBg, ImageView heartIcon, ImageView favouriteButton, int position) {
        circleBg.setVisibility(View.GONE);
        heartIcon.setVisibility(View.GONE);
        favouriteButton.setVisibility(View.VISIBLE);
        if (position == 0)
            favouriteButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite_on));
        else
            favouriteButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.favorite));
    }

    void addToFavourites(String appLoginId, String eventId) {
        ApiClient apiClient = new ApiClient(this, activity, coordinatorLayout);
        // The request goes out only while online; with no connection, no request is made and
        // onObjectResponse is not called.
        if (AppUtils.checkInternetConnection(activity, true, coordinatorLayout))
            apiClient.getJsonRefreshRequest("https://www.eventportal.example/favouritevent?android_login_id=" + appLoginId + "&id=" + eventId + "&type=event", false, null, null);
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            JSONObject object = response.getJSONObject("success");
            // A "status" of "0" inside the "success" object marks the event as a favourite, and
            // any other value clears it.
            if (object.getString("status").equalsIgnoreCase("0")) {
                events.get(favouriteIndex).setPhone("Yes");
            } else {
                events.get(favouriteIndex).setPhone("No");
            }
            // Rebinding all rows redraws the favourite icon from the updated getPhone() value.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onArrayResponse(JSONArray jsonArray) {

    }

    @Override
    public void onError(String error) {

    }
}
