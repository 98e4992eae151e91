/*
 * Static helpers shared across screens. They cover a connectivity check with a snackbar or dialog
 * fallback, snackbars, dialogs and toasts, whole-text color spans, and conversion between a
 * display date pattern and ISO dates. They also build payment gateway parameter maps keyed by base
 * URL, plus small view helpers for scrolling, badges, custom tabs and unit conversion. Each date
 * method builds its own SimpleDateFormat with the pattern "E, dd MMM yy" in the default locale, so
 * currentDateString and formatIsoDate produce strings that parseCalendar, compareDates and
 * formatDateIso can read back. showDialog is the fallback of checkInternetConnection, and it falls
 * back in turn to showToast when its window cannot be shown.
 */
package com.renvidex.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.renvidex.R;
import com.renvidex.home.Renvidex;
import com.renvidex.views.BadgeDrawable;
import com.renvidex.views.LoadingDialog;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class AppUtils {

    /**
     * Built when the class loads, so Renvidex.getAppContext() must already return a context before
     * any AppUtils member is first touched.
     */
    private final static Drawable[] defaultBackgrounds = {
            ContextCompat.getDrawable(Renvidex.getAppContext(), R.drawable.event_default_bg1),
            ContextCompat.getDrawable(Renvidex.getAppContext(), R.drawable.event_default_bg2),
            ContextCompat.getDrawable(Renvidex.getAppContext(), R.drawable.event_default_bg3),
            ContextCompat.getDrawable(Renvidex.getAppContext(), R.drawable.event_default_bg4),
            ContextCompat.getDrawable(Renvidex.getAppContext(), R.drawable.event_default_bg5)};


    /**
     * Returns whether an active network exists; the user is only notified when showDialog is true
     * and there is no connection.
     */
    public static boolean checkInternetConnection(Context context, boolean showDialog, View v) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, as does a null active network info.
        boolean isConnected = connectivityManager != null && (connectivityManager.getActiveNetworkInfo() != null);

        // The snackbar is tried first, and any exception it throws, for example from a view with
        // no usable parent, switches to the modal dialog built from R.string.internet_settings.
        if (!isConnected && showDialog) {
            try {
                showConnectSnackbar("Internet connection is lost", v, context);
            } catch (Exception e) {
                e.printStackTrace();
                showDialogFromResource(context, R.string.internet_settings);
            }
        }
        return isConnected;
    }

    /**
     * Long snackbar on v whose "Connect" action is handled by ConnectClickListener; the action and
     * message texts are both set to white.
     */
    public static void showConnectSnackbar(String message, View v, Context context) {

        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        snackbar.setAction("Connect", new ConnectClickListener(context));
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        snackbar.show();
    }

    /**
     * Same layout as the other snackbars, but with a green background to mark success.
     */
    public static void showSuccessSnackbar(String message, View v, Context context) {

        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.green_color));
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        snackbar.show();
    }


    /**
     * Parses a display-format date into a fresh Calendar and returns null when the string does not
     * match, so callers must check for null.
     */
    public static Calendar parseCalendar(String eventDateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(eventDateString));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Colors the whole text red; exclusive-exclusive means text later inserted at either end does
     * not take the color, and empty text gets a zero-length span.
     */
    public static Spannable errorText(Context context, String text) {

        Spannable idSpannable = new SpannableString(text);

        idSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.holo_red_dark)), 0, idSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return idSpannable;
    }

    /**
     * Back press can cancel the dialog, but a touch outside cannot, so the user must press OK or
     * go back.
     */
    public static void showDialog(Context context, String message) {

        LoadingDialog dialog = new LoadingDialog(context, R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        TextView text = dialog.findViewById(R.id.dialogText);
        Button dialogButton = dialog.findViewById(R.id.btnOk);

        text.setText(message);

        dialogButton.setOnClickListener(new DialogOkListener(dialog, context));

        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            showToast(message, Toast.LENGTH_LONG);
        }
    }

    /**
     * Returns the first comma-separated entry, trimmed. For example, "a, b, a" splits into "a", "
     * b", " a"; the LinkedHashSet keeps first-seen order, so index 0 is "a". Null or empty input
     * gives "".
     */
    public static String firstDistinctToken(String value) {
        if (value == null || value.isEmpty()) return "";
        String[] split = TextUtils.split(value.trim(), ",");
        List<String> array = new ArrayList<>(Arrays.asList(split));
        Set<String> stringSet = new LinkedHashSet<>(array);
        String[] result = stringSet.toArray(new String[0]);
        return result[0].trim();
    }

    /**
     * Same whole-text span as errorText, using the date layout color.
     */
    public static Spannable dateText(Context context, String text) {

        Spannable idSpannable = new SpannableString(text);

        idSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.date_layout)), 0, idSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return idSpannable;
    }

    /**
     * Resolves the string resource in the given context before handing it to showDialog.
     */
    private static void showDialogFromResource(Context context, int stringResourceId) {
        String message = context.getString(stringResourceId);
        AppUtils.showDialog(context, message);
    }

    /**
     * Uses the application context, so it works without an activity; the text goes into
     * android.R.id.text1 of toast_layout.
     */
    public static void showToast(String message, int duration) {

        Toast toast = new Toast(Renvidex.getAppContext());
        toast.setView(View.inflate(Renvidex.getAppContext(), R.layout.toast_layout, null));
        TextView toast_text = toast.getView().findViewById(android.R.id.text1);
        toast_text.setText(message);
        toast.setDuration(duration);
        // Centered at the bottom and raised 120 pixels from the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120);
        toast.show();
    }

    /**
     * Converts display format to yyyy-MM-dd, and returns "" instead of throwing when parsing
     * fails.
     */
    public static String formatDateIso(String dateString) {
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat etz = new SimpleDateFormat("E, dd MMM yy", Locale.getDefault());
        String dateStr = null;
        try {
            Date date = etz.parse(dateString);
            dateStr = isoFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateStr != null) {
            return dateStr;
        } else return "";
    }


    /**
     * Today in display format, which round-trips through parseCalendar, compareDates and
     * formatDateIso.
     */
    public static String currentDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yy", Locale.getDefault());
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * Inverse of formatDateIso; unlike it, a bad ISO string propagates ParseException to the
     * caller.
     */
    public static String formatIsoDate(String isoDate) throws ParseException {
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat traditionalFormat = new SimpleDateFormat("E, dd MMM yy", Locale.getDefault());
        Date date = isoFormat.parse(isoDate);
        return traditionalFormat.format(date);
    }

    public static Spannable editTextSpannable(Context context, String text) {

        Spannable idSpannable = new SpannableString(text);

        idSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.edit_text_color)), 0, idSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return idSpannable;
    }

    /**
     * Returns the sign of Date.compareTo: negative if date1 is earlier, 0 if equal, positive if
     * later. If either string fails to parse it returns -1, the same value as "earlier".
     */
    public static int compareDates(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yy", Locale.getDefault());
        int result = -1;
        try {
            Date a = sdf.parse(date1);
            Date b = sdf.parse(date2);
            result = a.compareTo(b);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Picks one of two fixed parameter sets by comparing baseUrl case-insensitively with known
     * hosts; any other non-empty value yields an empty map.
     */
    public static HashMap<String, String> getPaytmParams(String baseUrl, String orderId) {
        HashMap<String, String> paytmParams = new HashMap<>();
        if (!baseUrl.isEmpty() && baseUrl.equalsIgnoreCase("https://test.events.example")) {

            if (!paytmParams.isEmpty()) {
                paytmParams.clear();
            }

            paytmParams.put("MID", "YOUR_STAGING_MID");
            paytmParams.put("INDUSTRY_TYPE_ID", "Retail");
            paytmParams.put("CHANNEL_ID", "WAP");
            paytmParams.put("WEBSITE", "APP_STAGING");
            paytmParams.put("CALLBACK_URL", "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=");

        } else if (!baseUrl.isEmpty() && (baseUrl.equalsIgnoreCase("https://prod.events.example") ||
                baseUrl.equalsIgnoreCase("https://www.events.example"))) {

            if (!paytmParams.isEmpty()) {
                paytmParams.clear();
            }

            paytmParams.put("MID", "YOUR_PRODUCTION_MID");
            paytmParams.put("INDUSTRY_TYPE_ID", "Retail110");
            paytmParams.put("CHANNEL_ID", "WAP");
            paytmParams.put("WEBSITE", "YOUR_WEBSITE_NAME");
            // Only this set appends orderId to its callback URL.
            paytmParams.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderId);
        }

        return paytmParams;
    }

    /**
     * White-text long snackbar; an already shown instance is dismissed before show is called.
     */
    public static void showAndDismissSnackbar(String message, View v, Context context) {

        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbar.show();

    }

    public static Spannable primaryText(Context context, String text) {

        Spannable idSpannable = new SpannableString(text);

        idSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, idSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return idSpannable;
    }

    /**
     * The snackbar's parent must use CoordinatorLayout.LayoutParams, or the cast below throws
     * ClassCastException.
     */
    public static void showSnackbarAboveView(String message, View v, View anchor, Context context) {

        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                snackbarView.getLayoutParams();
        // The bottom margin equals the anchor height, so the snackbar sits just above it; for
        // example, a 56 px anchor gives a 56 px margin. An anchor not yet laid out has height 0.
        layoutParams.setMargins(0, 0, 0, anchor.getHeight());

        snackbarView.setLayoutParams(layoutParams);

        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbar.show();

    }

    /**
     * Same whole-text span as errorText, using the price color.
     */
    public static Spannable priceSpannable(Context context, String text) {

        Spannable idSpannable = new SpannableString(text);

        idSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.price_color)), 0, idSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return idSpannable;
    }

    /**
     * Requests focus for view through its parent, and only posts a ScrollToViewRunnable when the
     * view is not currently visible inside the scroll view's hit rect.
     */
    public static void scrollToView(NestedScrollView scrollViewParent, View view) {
        // Scroll to child.
        view.getParent().requestChildFocus(view, view);

        Rect rect = new Rect();
        scrollViewParent.getHitRect(rect);
        if (!view.getLocalVisibleRect(rect)) {
            // The no-argument Handler binds to the calling thread's looper, so this must run on a
            // looper thread; posting defers the scroll to a later message.
            Handler handler = new Handler();
            handler.post(new ScrollToViewRunnable(scrollViewParent, view));
        }
    }

    /**
     * Uppercases only the first character in the default locale, so "event" becomes "Event"; null
     * or empty input is returned unchanged.
     */
    public static String capitalize(String capString) {
        if (capString == null || capString.isEmpty()) {
            return capString;
        }
        return capString.substring(0, 1).toUpperCase() + capString.substring(1);
    }

    /**
     * Returns one of the five shared preloaded Drawable instances, not a copy, so changing the
     * returned drawable affects later callers too.
     */
    public static Drawable randomDefaultBackground() {
        Random backgroundNumber = new Random();
        int result = backgroundNumber.nextInt(defaultBackgrounds.length);
        return defaultBackgrounds[result];
    }

    // Adding Customs Tabs

    public static void openCustomTab(Context context, Uri uri) {

        // These extras use the custom tabs intent keys, so a browser that supports them opens a
        // tab with the theme's primary toolbar color; other handlers just treat it as a plain view
        // intent.
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= 18) {
            final Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
            int color = ThemeUtils.getAttrColor(context, R.attr.colorPrimary);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
        }

        try {
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same keys as getPaytmParams but with a different host mapping: the first host gets the
     * staging-style set, the second the production-style set. Neither callback URL includes
     * orderId, and other hosts give an empty map.
     */
    public static HashMap<String, String> getPaytmParamsForBaseUrl(String baseUrl, String orderId) {
        HashMap<String, String> paytmParams = new HashMap<>();
        if (!baseUrl.isEmpty() && baseUrl.equalsIgnoreCase("https://prod.events.example")) {

            if (!paytmParams.isEmpty()) {
                paytmParams.clear();
            }
            paytmParams.put("MID", "YOUR_STAGING_MID");
            paytmParams.put("INDUSTRY_TYPE_ID", "Retail");
            paytmParams.put("CHANNEL_ID", "WAP");
            paytmParams.put("WEBSITE", "APP_STAGING");
            paytmParams.put("CALLBACK_URL", "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=");

        } else if (!baseUrl.isEmpty() && baseUrl.equalsIgnoreCase("https://www.events.example")) {

            if (!paytmParams.isEmpty()) {
                paytmParams.clear();
            }
            paytmParams.put("MID", "YOUR_PRODUCTION_MID");
            paytmParams.put("INDUSTRY_TYPE_ID", "Retail110");
            paytmParams.put("CHANNEL_ID", "WAP");
            paytmParams.put("WEBSITE", "YOUR_WEBSITE_NAME");
            paytmParams.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=");
        }
        return paytmParams;
    }

    /**
     * Reuses the BadgeDrawable already in the ic_badge layer when present, otherwise creates one,
     * then sets its count text.
     */
    public static void setBadgeText(Context context, LayerDrawable layerDrawable, String string) {
        Drawable drawable = layerDrawable.findDrawableByLayerId(R.id.ic_badge);
        BadgeDrawable badgeDrawable;
        // Reuse or create
        if (drawable == null || !(drawable instanceof BadgeDrawable))
            badgeDrawable = new BadgeDrawable(context);
        else
            badgeDrawable = (BadgeDrawable) drawable;

        badgeDrawable.setCount(string);
        // mutate gives the layer drawable its own state, so replacing the layer does not change
        // other users of the same drawable resource.
        layerDrawable.mutate();
        layerDrawable.setDrawableByLayerId(R.id.ic_badge, badgeDrawable);
    }

    /**
     * densityDpi over 160 gives the scale factor; for example, 480 dpi gives 3.0, so 16 dp becomes
     * 48 px.
     */
    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().densityDpi / 160f; // mdpi is the base (1dp = 1px)
        return dp * density;
    }

    /**
     * Shows a title-less dialog on a transparent window with the message and an optional icon; a
     * zero iconResId keeps the layout's icon.
     */
    public static void showCustomDialog(Context context, String message, int iconResId, boolean operationToBeListened, DialogListener dialogListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // When the result is listened for, back press cannot dismiss the dialog, leaving the
        // in-layout controls as the way out.
        if (operationToBeListened) {
            dialog.setCancelable(false);
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.setContentView(inflater.inflate(R.layout.custom_dialog_layout, null));
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        TextView tv1 = dialog.findViewById(R.id.text1);
        ImageView img = dialog.findViewById(R.id.img_error_coupon);
        ImageView crossImg = dialog.findViewById(R.id.img_close);
        tv1.setText(message);
        // The OK button is hidden, so the close image is the only visible control, even though
        // both get listeners.
        btnOk.setVisibility(View.GONE);
        if (iconResId != 0) {
            img.setImageDrawable(ContextCompat.getDrawable(context, iconResId));
        }
        btnOk.setOnClickListener(new DialogButtonListener(dialog, operationToBeListened, dialogListener));

        crossImg.setOnClickListener(new DialogCloseListener(dialog, operationToBeListened, dialogListener));
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /** Full month name for a zero-based month index (6 gives "July" in an English locale). */
    public static String getMonthName(int month) {
        // getMonths returns thirteen entries, the last empty for Gregorian calendars, so 12 gives
        // "" and any index outside 0 to 12 throws ArrayIndexOutOfBoundsException.
        return new java.text.DateFormatSymbols(Locale.getDefault()).getMonths()[month];
    }

    /** Symbol of the currency code (e.g. INR gives the rupee sign); the code itself if unknown. */
    public static String getCurrencySymbol(Context context, String currencyCode) {
        try {
            // The symbol depends on the default locale; a null or unknown code throws, and the
            // catch returns the code as given.
            return java.util.Currency.getInstance(currencyCode).getSymbol(Locale.getDefault());
        } catch (Exception e) {
            return currencyCode;
        }
    }
}
