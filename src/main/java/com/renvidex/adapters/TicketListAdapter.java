/*
 * Backs the ticket-type list of a booking screen and keeps the price summary below it in step with
 * the server. getView builds each row from eventTypes, fills a quantity spinner, and gives spinner
 * and donation-label events to helper listeners built with this adapter and the row holder. Ticket
 * quantities gather in arrayFilterItems and donation amounts in arrayDonate; selection changes,
 * coupon apply and the proceed button all go through calculateAmount, which posts them through
 * ApiClient. The reply comes back to onObjectResponse, which resets the totals, shows a dialog,
 * paints the summary through showAmounts, or opens OrderDetails when an order id returns. The
 * modifyList flag and the apply button's text, "Apply" or "Applied", carry state from a request to
 * its reply.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.renvidex.R;
import com.renvidex.model.AmountDetails;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.FilterItem;
import com.renvidex.model.Itinerary;
import com.renvidex.model.KeyValueHolder;
import com.renvidex.model.TicketItem;
import com.renvidex.model.TicketType;
import com.renvidex.model.TwoFieldInfo;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.order.OrderDetails;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.CircularProgressView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own JsonCallback for calculation replies and as the click, text-change and
 * editor-action listener for the coupon field, its clear icon and the apply and proceed buttons,
 * all registered in the constructor.
 */
public class TicketListAdapter extends BaseAdapter implements JsonCallback,
        View.OnClickListener,
        TextWatcher, TextView.OnEditorActionListener {
    Activity activity;
    ListView listView;
    ArrayList<TicketItem> eventTypes;
    /**
     * getView appends the spinner of each row it binds, so a row bound several times adds several
     * entries; the constructor empties the list.
     */
    ArrayList<Spinner> quantitySpinners = new ArrayList<>();
    ArrayList<Integer> spinnerPositions = new ArrayList<>();
    /**
     * Maps a row position to a spinner index; getView restores the selection from here when the
     * position has an entry.
     */
    Map<Integer, Integer> quantitySelections = new HashMap<>();
    private EditText couponEditText;
    TextInputEditText donateEditText;
    /**
     * tvTotalPayable and tvPay come from the caller; the other four are found inside the summary
     * layout passed to the constructor.
     */
    private TextView tvTotalPayable, tvPay, tvTotal, tvDiscountLabel,
            tvDiscount, tvDirectdiscount;
    TextView donateAmount;
    /**
     * eventName is matched against "multipledates" and "multiplace" to choose eventcreatetype and
     * is sent to OrderDetails under the "eventCreateType" extra, while eventCreateType only
     * prefixes each row's date label.
     */
    private String eventDescription, eventId, eventDate, eventName, eventCreateType, eventCreateTypeValue, eventShowId;
    /**
     * Parse buffers reused across replies; each is cleared and refilled only when the reply
     * carries entries for it.
     */
    private ArrayList<TicketType> ticketTypes = new ArrayList<>();
    private ArrayList<Itinerary> itineraries = new ArrayList<>();
    private ArrayList<DonateTicket> donateTickets = new ArrayList<>();
    ArrayList<Integer> arrayPositions = new ArrayList<>();
    /**
     * Set to true by a coupon apply and by proceed with a coupon typed but not yet applied; while
     * true, calculateAmount shows the progress view for a coupon and sends false as the last post
     * argument. The coupon branch of a reply and resetCalculating clear it.
     */
    private boolean modifyList = false;
    boolean couponStatus = false;
    boolean donationStatus = false;
    /**
     * Ticket key to chosen quantity, at most one entry per key ignoring case, sent as
     * ticketArray[key]; when both this and arrayDonate are empty, apply and proceed show the
     * "select at least one ticket" dialog instead of sending.
     */
    private ArrayList<FilterItem> arrayFilterItems = new ArrayList<>();
    /**
     * Ticket key to donation amount, sent as donateTicketArray[key] with the same
     * one-entry-per-key rule.
     */
    private ArrayList<KeyValueHolder> arrayDonate = new ArrayList<>();
    private ImageView clearCoupon, img_toggle_amount;
    private Button btn_apply, btn_proceed;
    private CircularProgressView progressBar;
    private View layout;
    private LinearLayout sub_layout, discount_layout_anim;
    private TextView text_toggle_amount;
    CoordinatorLayout coordinatorLayout;
    /**
     * Loaded once here and replayed on the body of every coupon dialog.
     */
    private Animation shake;

    /**
     * The layout view must contain sub_layout_anim, discountLayout, tvTotal, tvDiscount,
     * tvDiscountPrice and tvDirectDiscount, and the coupon field, clear icon and both buttons must
     * be non-null because listeners are attached to them at once. eventSource and sourceType are
     * accepted but not kept.
     */
    public TicketListAdapter(Activity activity, String eventId, String eventDate, String eventName, String eventShowId, ArrayList<TicketItem> eventTypes, EditText couponEditText,
                             ImageView clearCoupon, TextView tvTotalPayable, TextView tvPay, String eventDescription, String eventCreateType, String eventSource,
                             String sourceType, CoordinatorLayout coordinatorLayout, View layout, Button btn_apply, CircularProgressView progressBar, Button btn_proceed, ListView listView, ImageView image_toggle_amount, TextView text_toggle_amount, String eventCreateTypeValue) {
        super();
        this.activity = activity;
        this.listView = listView;
        this.img_toggle_amount = image_toggle_amount;
        this.text_toggle_amount = text_toggle_amount;
        this.eventCreateTypeValue = eventCreateTypeValue;
        this.eventTypes = eventTypes;
        this.tvTotalPayable = tvTotalPayable;
        this.tvPay = tvPay;
        this.eventDescription = eventDescription;
        this.eventCreateType = eventCreateType;
        this.eventId = eventId;
        this.eventDate = eventDate;
        this.eventName = eventName;
        this.eventShowId = eventShowId;
        this.couponEditText = couponEditText;
        this.clearCoupon = clearCoupon;
        // The clear icon, typing in the coupon field and its IME action all route back into this
        // adapter.
        this.clearCoupon.setOnClickListener(this);
        this.couponEditText.addTextChangedListener(this);
        this.couponEditText.setOnEditorActionListener(this);

        this.coordinatorLayout = coordinatorLayout;

        this.btn_apply = btn_apply;
        btn_apply.setOnClickListener(this);

        this.btn_proceed = btn_proceed;
        btn_proceed.setOnClickListener(this);

        this.progressBar = progressBar;

        this.layout = layout;
        sub_layout = (LinearLayout) layout.findViewById(R.id.sub_layout_anim);
        discount_layout_anim = (LinearLayout) layout.findViewById(R.id.discountLayout);
        tvTotal = (TextView) layout.findViewById(R.id.tvTotal);
        tvDiscountLabel = (TextView) layout.findViewById(R.id.tvDiscount);
        tvDiscount = (TextView) layout.findViewById(R.id.tvDiscountPrice);
        tvDirectdiscount = (TextView) layout.findViewById(R.id.tvDirectDiscount);
        shake = AnimationUtils.loadAnimation(activity, R.anim.shake);

        arrayFilterItems.clear();
        arrayDonate.clear();
        spinnerPositions.clear();
        quantitySpinners.clear();
    }


    @Override
    public int getCount() {
        return eventTypes.size();
    }

    /**
     * Returns the boxed position, not the TicketItem; callers wanting the item must index
     * eventTypes themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are recycled through a ViewHolder kept in the view's tag, so each branch below sets
     * every visibility it depends on; a view last used for a donation row must have tvTextLabel
     * and viewDonate hidden again when it shows a priced row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.event_type_list_items, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A price of "null" marks a donation ticket
        if ((eventTypes.get(position).getPrice()).equalsIgnoreCase("null")) {
            // Donation rows show the label that opens the amount dialog and a fixed "Qty 1" with
            // the currency in bold two lines below; the spinner is hidden, so no quantity is
            // chosen for them.
            holder.tvTextLabel.setVisibility(View.VISIBLE);
            holder.viewDonate.setVisibility(View.VISIBLE);
            holder.tvQty.setVisibility(View.VISIBLE);
            holder.tvTypePrice.setVisibility(View.GONE);
            holder.spQty.setVisibility(View.GONE);
            // The two-argument Html.fromHtml with a mode flag exists from API 24 (N); older
            // devices fall back to the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                holder.tvQty.setText(Html.fromHtml("Qty 1" + "<br>" + "<br>" + "<b>" + eventTypes.get(position).getCurrency() + "</b>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.tvQty.setText(Html.fromHtml("Qty 1" + "<br>" + "<br>" + "<b>" + eventTypes.get(position).getCurrency() + "</b>"));
            }
        } else {
            holder.tvTextLabel.setVisibility(View.GONE);
            holder.viewDonate.setVisibility(View.GONE);
            holder.spQty.setVisibility(View.VISIBLE);
            holder.tvQty.setVisibility(View.INVISIBLE);
            holder.tvTypePrice.setVisibility(View.VISIBLE);
            // Priced rows join currency and price with one space, for example "USD 250", before
            // AppUtils.priceSpannable styles it.
            holder.tvTypePrice.setText(AppUtils.priceSpannable(activity, eventTypes.get(position).getCurrency() + " " + eventTypes.get(position).getPrice()));
        }


        // Any status other than "avilable", compared ignoring case, overrides the block above:
        // tvQty shows the status as error text and the spinner and donation controls are hidden.
        // "Ticket Booking Closed" is shortened to "Closed"; a status such as "Sold Out" is shown
        // as it comes.
        if (!eventTypes.get(position).getStatus().equalsIgnoreCase("avilable")) {
            holder.tvQty.setVisibility(View.VISIBLE);

            if (eventTypes.get(position).getStatus().toString().equalsIgnoreCase("Ticket Booking Closed")) {
                holder.tvQty.setText(AppUtils.errorText(activity, "Closed"));
            } else {
                holder.tvQty.setText(AppUtils.errorText(activity, eventTypes.get(position).getStatus().toString()));
            }

            holder.tvTextLabel.setVisibility(View.GONE);
            holder.viewDonate.setVisibility(View.GONE);
            holder.spQty.setVisibility(View.GONE);
        }

        // The label restarts from eventCreateType plus two spaces on each bind, so the append
        // below never stacks onto a recycled row's earlier date.
        holder.tvTypeTill.setText(eventCreateType + "  ");

        // The availability date shows only when tvTextLabel is hidden, that is for priced rows or
        // rows whose status is not available, because the visibility set above decides it.
        if (eventTypes.get(position).getAvailableTill() != null && eventTypes.get(position).getAvailableTill().length() > 0) {
            if (holder.tvTextLabel.getVisibility() == View.GONE) {
                holder.tvTypeTill.append(eventTypes.get(position).getAvailableTill());
                holder.tvTypeTill.setVisibility(View.VISIBLE);
            } else {
                holder.tvTypeTill.setVisibility(View.GONE);
            }
        } else {
            holder.tvTypeTill.setVisibility(View.GONE);
        }

        if (eventTypes.get(position).getDescription() != null && eventTypes.get(position).getDescription().toString().length() > 0) {
            holder.tv_event_desc.setText(eventTypes.get(position).getDescription());
            holder.tv_event_desc.setVisibility(View.VISIBLE);
        } else {
            holder.tv_event_desc.setVisibility(View.GONE);
        }

        holder.tvTypeName.setText(eventTypes.get(position).getName());

        holder.tvTypeRem.setText("Remaining  ");
        holder.tvTypeRem.append("" + eventTypes.get(position).getRemaining());

        // The remaining count is shown only when eventCreateTypeValue equals "1" ignoring case;
        // any other value, null or empty hides it.
        if (eventCreateTypeValue != null && eventCreateTypeValue.length() > 0 && eventCreateTypeValue.equalsIgnoreCase("1")) {
            holder.tvTypeRem.setVisibility(View.VISIBLE);
        } else {
            holder.tvTypeRem.setVisibility(View.GONE);
        }

        // Entries run from 0 to getMaxQuantity inclusive, so index equals quantity: a maximum of 4
        // gives "0" to "4" in five entries, and a negative maximum gives an empty list.
        ArrayList<String> quantities = new ArrayList<>();
        for (int index = 0; index <= eventTypes.get(position).getMaxQuantity(); index++) {
            quantities.add("" + index + "");
        }

        // A fresh adapter is set on every bind, which puts the spinner back at index 0 unless
        // quantitySelections holds a saved index for this position.
        holder.spQty.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, quantities));
        // The row position travels on the spinner's tag.
        holder.spQty.setTag(position);
        quantitySpinners.add(holder.spQty);

        if (quantitySelections.containsKey(position)) {
            // Passing false asks for no selection animation while restoring the saved index.
            holder.spQty.setSelection(quantitySelections.get(position), false);
            holder.spQty.setEnabled(true);
        }

        // New listener objects are made on each bind with this adapter and the current holder, so
        // they refer to the row now being shown rather than to an earlier one that used this view.
        holder.spQty.setOnTouchListener(new CurrencyTouchListener(this, holder));
        holder.spQty.setOnItemSelectedListener(new CurrencySpinnerListener(this, holder));

        // The donation label carries the row position in its tag as well.
        holder.tvTextLabel.setTag(position);
        holder.tvTextLabel.setOnClickListener(new CurrencyItemClickListener(this, holder));

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in the constructor reach here, told apart by id.
        switch (v.getId()) {
            case R.id.btn_apply:
                applyCoupon();
                break;
            case R.id.img_clear_coupon:
                couponEditText.setText("");
                break;
            case R.id.btn_proceed:
                // Proceed with nothing selected shows the error dialog and sends nothing.
                if ((arrayFilterItems == null || arrayFilterItems.size() <= 0) && (arrayDonate == null || arrayDonate.size() <= 0)) {
                    showCouponDialog("Please select atleast one ticket.", R.drawable.coupon_error, R.drawable.circle_coupon_bg);
                } else {
                    // A coupon typed but not applied, with the button still reading "Apply", is
                    // checked first with book false; the user must press proceed again after the
                    // reply to book.
                    if (!couponEditText.getText().toString().isEmpty() && btn_apply.getText().toString().equalsIgnoreCase("Apply")) {
                        modifyList = true;
                        calculateAmount(arrayFilterItems, arrayDonate, false);
                    } else {
                        // After showAmounts the payable text reads "currency  amount", so only the
                        // bare "0" written for a missing final amount or a booking error blocks
                        // booking; "USD  300" books and "0" does nothing.
                        if (tvTotalPayable.getText().toString() != null && tvTotalPayable.getText().toString().length() > 0 && !tvTotalPayable.getText().toString().equalsIgnoreCase("0")) {
                            calculateAmount(arrayFilterItems, arrayDonate, true);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the keyboard applies the coupon and consumes the event; any other action returns
        // false so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            applyCoupon();
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon follows whether the field holds text.
        if (s.length() > 0) {
            clearCoupon.setVisibility(View.VISIBLE);
        } else {
            clearCoupon.setVisibility(View.GONE);
            // Emptying the field after a coupon was applied sends a request without it, so the
            // totals lose the discount; the reply's no-coupon branch then restores the button to
            // an enabled "Apply".
            if ((arrayFilterItems != null && arrayFilterItems.size() > 0) || (arrayDonate != null && arrayDonate.size() > 0)) {
                if (btn_apply.getText().toString().equalsIgnoreCase("Applied")) {
                    calculateAmount(arrayFilterItems, arrayDonate, false);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Uses the same empty-selection check as proceed; an empty coupon field shows the
     * invalid-coupon dialog without sending anything.
     */
    private void applyCoupon() {
        if ((arrayFilterItems == null || arrayFilterItems.size() <= 0) && (arrayDonate == null || arrayDonate.size() <= 0)) {
            showCouponDialog("Please select atleast one ticket.", R.drawable.coupon_error, R.drawable.circle_coupon_bg);
        } else {
            if (couponEditText.getText().toString().isEmpty()) {
                showCouponDialog("Given coupon is not valid.", R.drawable.remove, R.drawable.circle_coupon_bg);
            } else {
                modifyList = true;
                calculateAmount(arrayFilterItems, arrayDonate, false);
            }
        }
    }

    /**
     * Builds a new untitled dialog on a transparent window for each call. string2 is the message,
     * icon_error the drawable for the icon and background the drawable behind it; the OK button is
     * given to CurrencyDialogDismissListener together with the dialog.
     */
    public void showCouponDialog(String string2, int icon_error, int background) {
        final Dialog couponDialog = new Dialog(activity);
        couponDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        couponDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.coupon_dialog_layout, null);
        couponDialog.setContentView(dialoglayout);

        Button btnOk = (Button) couponDialog.findViewById(R.id.btn_ok);
        TextView tvApply = (TextView) couponDialog.findViewById(R.id.text2);
        TextView tvError = (TextView) couponDialog.findViewById(R.id.text1);
        RelativeLayout relativeLayout = (RelativeLayout) couponDialog.findViewById(R.id.coupon_main_layout);
        ImageView imageError = (ImageView) couponDialog.findViewById(R.id.img_error_coupon);

        // text1 is made visible with the text it has in the layout; only text2 receives the
        // message.
        tvError.setVisibility(View.VISIBLE);
        tvApply.setText(string2);
        imageError.setImageDrawable(ContextCompat.getDrawable(activity, icon_error));
        imageError.setBackgroundResource(background);
        relativeLayout.startAnimation(shake);

        btnOk.setOnClickListener(new CurrencyDialogDismissListener(this, couponDialog));
        couponDialog.show();

    }

    /**
     * The donateAmount and donateEditText fields are pointed at this dialog's views, so each call
     * replaces the previous ones. paddingleft is not used here.
     */
    void showDonateDialog(final int position, final TextView tvDonateAmount, String paddingleft) {
        final Dialog donateDialog = new Dialog(activity);
        donateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        donateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.donate_dialog_layout, null);
        donateDialog.setContentView(dialoglayout);

        donateAmount = tvDonateAmount;
        Button btnOkDonate = (Button) donateDialog.findViewById(R.id.btn_donate_ok);
        donateEditText = (TextInputEditText) donateDialog.findViewById(R.id.et_donate);
        TextInputLayout inputLayout = (TextInputLayout) donateDialog.findViewById(R.id.loginDonateLayout);
        boolean isAmount = false;

        // When the row already shows an amount, it is placed in the entry with the cursor at the
        // end and isAmount becomes true; the flag, input layout, position and dialog are all
        // handed to the OK listener.
        if (!tvDonateAmount.getText().toString().isEmpty()) {
            donateEditText.setText(tvDonateAmount.getText().toString());// Initial Price
            donateEditText.setSelection(tvDonateAmount.getText().toString().length());// To Put Cursor at the End
            isAmount = true;
        }

        btnOkDonate.setOnClickListener(new FilterApplyClickListener(this, isAmount, inputLayout, position, donateDialog));
        donateDialog.setOnDismissListener(new FilterDismissListener(this));
        donateDialog.show();
    }

    /**
     * Every entry whose key matches, ignoring case, is removed first. Any value other than "0" is
     * then appended, so each ticket holds at most one entry. Picking "0" for a key that was never
     * added changes nothing and sends no request.
     */
    final void updateTicketSelection(String ticketKey, String ticketValue) {
        boolean isRemoved = false;
        // Walks backwards so that removing an entry never shifts an index still to be visited.
        for (int index = arrayFilterItems.size() - 1; index >= 0; index--) {
            if (arrayFilterItems.get(index).getKey().equalsIgnoreCase(ticketKey)) {
                arrayFilterItems.remove(index);
                isRemoved = true;
            }
        }

        // With key "12" already holding "2", a call with "3" leaves a single entry "12" to "3",
        // and a call with "0" leaves none for that key.
        if (!ticketValue.equalsIgnoreCase("0")) {
            FilterItem item = new FilterItem();
            item.setKey(ticketKey);
            item.setValue(ticketValue);
            arrayFilterItems.add(item);
        }

        // A removal still triggers a request even when the list is now empty, so the totals can
        // fall back once the last ticket is deselected.
        if ((arrayFilterItems.size() > 0) || isRemoved) {
            calculateAmount(arrayFilterItems, arrayDonate, false);
        }
    }

    /**
     * The row shows the trimmed value, but the list stores the value as passed. Every entry with a
     * matching key is removed, and a non-empty value is then added, so each key holds at most one
     * entry. This always recalculates.
     */
    void updateDonationSelection(String key, String value, TextView tvDonateAmount) {
        tvDonateAmount.setText(value.trim());
        boolean isRemoved = false;

        if (arrayDonate.size() > 0) {
            // Walks backwards for the same reason as in updateTicketSelection.
            for (int index = arrayDonate.size() - 1; index >= 0; index--) {
                if (arrayDonate.get(index).getKey().equalsIgnoreCase(key)) {
                    arrayDonate.remove(index);
                    isRemoved = true;
                }
            }
        }

        // A value of spaces counts as non-empty here and is stored as given, while the row shows
        // it trimmed.
        if (!value.isEmpty()) {
            KeyValueHolder valueHolder = new KeyValueHolder();
            valueHolder.setKey(key);// KEY
            valueHolder.setValue(value);// VALUE
            arrayDonate.add(valueHolder);
        }

        calculateAmount(arrayFilterItems, arrayDonate, false);
    }

    /**
     * Every request is rebuilt from the current lists and coupon text with a new ApiClient that
     * reports back to this adapter. With ticket "12" at "2", donation "7" at "500", no coupon and
     * book false, the fields include ticketArray[12]=2, donateTicketArray[7]=500, book and
     * coupencode empty, and bookfrom always "2".
     */
    private void calculateAmount(ArrayList<FilterItem> filterItems, ArrayList<KeyValueHolder> filterDonateItems, boolean book) {
        ApiClient apiClient = new ApiClient(this, activity, coordinatorLayout);
        Map<String, String> params = new HashMap<>();
        params.put("eventId", eventId);//Event Id
        params.put("eventdate", eventDate);//Event Date
        params.put("eventshowid", eventShowId);//Event show Id

        // eventName chooses eventcreatetype: "multipledates" gives "1", "multiplace" gives "2",
        // anything else an empty value.
        if (eventName.equalsIgnoreCase("multipledates")) {
            params.put("eventcreatetype", "1");
        } else if (eventName.equalsIgnoreCase("multiplace")) {
            params.put("eventcreatetype", "2");
        } else {
            params.put("eventcreatetype", "");
        }

        params.put("bookfrom", "2");
        if (book) {
            params.put("book", "1");
        } else {
            params.put("book", "");
        }
        if (!couponEditText.getText().toString().isEmpty()) {
            params.put("coupencode", couponEditText.getText().toString());
        } else {
            params.put("coupencode", "");
        }

        // Keys land in a HashMap, so two entries whose keys differ only in case become two
        // separate fields.
        if (filterItems.size() > 0) {
            for (int index = 0; index < filterItems.size(); index++) {
                params.put("ticketArray[" + filterItems.get(index).getKey() + "]", filterItems.get(index).getValue());
            }
        }

        if (filterDonateItems.size() > 0) {
            for (int index = 0; index < filterDonateItems.size(); index++) {
                params.put("donateTicketArray[" + filterDonateItems.get(index).getKey() + "]", filterDonateItems.get(index).getValue());
            }
        }

        // When the connectivity check fails and the progress view is showing, the coupon button is
        // brought back as an enabled "Apply" so the user can retry.
        if (AppUtils.checkInternetConnection(activity, true, coordinatorLayout)) {
            // A coupon request swaps the apply button for the progress view and sets tvPay to
            // "Calculating..."; the reply or resetCalculating undoes this.
            if (modifyList) {
                if (!couponEditText.getText().toString().isEmpty()) {
                    btn_apply.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    tvPay.setText("Calculating...");
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            // Booking and coupon requests pass false as the last argument; plain recalculations
            // from selection changes pass true and set tvPay to "Calculating..." after posting.
            if (book || modifyList) {
                apiClient.postStringRequest("https://www.tixora.example/api/event/calculateAmount", params, false);
            } else {
                apiClient.postStringRequest("https://www.tixora.example/api/event/calculateAmount", params, true);
                tvPay.setText("Calculating...");
            }
        } else {
            if (progressBar.getVisibility() == View.VISIBLE) {
                btn_apply.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                btn_apply.setText("Apply");
                btn_apply.setEnabled(true);
                btn_apply.setBackgroundResource(R.drawable.button_couponcode_bg);
            }
        }
    }

    /**
     * Replies are handled as objects; an array reply is ignored.
     */
    @Override
    public void onArrayResponse(JSONArray jsonArray) {

    }

    /**
     * Parses response.calculatedDetails and checks outcomes in order. A bookingerror of "error"
     * resets all totals. A donateError of "donateError" only shows the minimum-amount dialog and
     * leaves totals as they were. Anything else parses charges and tickets, then updates the
     * coupon button and either opens OrderDetails or shows amounts. Any exception, including a
     * missing "response" key, is caught at the end; that clears the progress state and leaves the
     * totals as they were.
     */
    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        JSONObject jsonObject1;
        try {
            JSONObject object = jsonObject.getJSONObject("response");//Response

            // An empty response object skips all handling, leaving any "Calculating..." text in
            // place.
            if (object != null && object.length() > 0) {
                AmountDetails detailsValue = new AmountDetails();

                // optJSONObject gives null when calculatedDetails is missing, and the following
                // optString call then throws into the catch, which resets the progress state.
                JSONObject object_donate = object.optJSONObject("calculatedDetails");

                // A bookingerror of "error", ignoring case, wipes the summary: both totals become
                // "0", discounts and charge rows are cleared and hidden, and the details toggle is
                // reset to "Show Details" and hidden.
                if (object_donate.optString("bookingerror") != null && object_donate.optString("bookingerror").length() > 0 && object_donate.optString("bookingerror").equalsIgnoreCase("error")) {
                    tvTotalPayable.setText("0");
                    tvTotal.setText("0");
                    tvPay.setText("Amount Payable");
                    discount_layout_anim.setVisibility(View.GONE);
                    tvDirectdiscount.setText("");
                    tvDirectdiscount.setVisibility(View.GONE);

                    if (sub_layout.getChildCount() > 0) {
                        sub_layout.removeAllViews();
                    }
                    sub_layout.setVisibility(View.GONE);
                    text_toggle_amount.setText("Show Details");
                    text_toggle_amount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
                    text_toggle_amount.setVisibility(View.GONE);
                    img_toggle_amount.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.show_details));
                    img_toggle_amount.setVisibility(View.GONE);
                    resetCalculating();
                } else {
                    detailsValue.setDonateError(object_donate.optString("donateError"));
                    detailsValue.setDonateAmount(object_donate.optString("donateAmount"));

                    // A donateError of "donateError" shows the minimum in a dialog, for example
                    // "Minimum donation amount is 100", and leaves the totals as the previous
                    // reply set them.
                    if (!detailsValue.getDonateError().isEmpty() && detailsValue.getDonateError().length() > 0 && detailsValue.getDonateError().equalsIgnoreCase("donateError")) {
                        showCouponDialog("Minimum donation amount is " + detailsValue.getDonateAmount(), R.drawable.coupon_error, R.drawable.circle_coupon_bg);
                        resetCalculating();
                        if (!tvPay.getText().toString().isEmpty() && tvPay.getText().toString().length() > 0 && tvPay.getText().toString().equalsIgnoreCase("Calculating...")) {
                            tvPay.setText("Amount Payable");
                        }
                    } else {
                        // Extra charges are read only when their total parses as a double above 0:
                        // "0.00" skips them, "45.5" reads them, and a non-numeric total throws
                        // into the catch.
                        JSONObject object_extracharges = object_donate.optJSONObject("extracharges");

                        if (object_extracharges != null && object_extracharges.length() > 0) {
                            detailsValue.setExtraChargesTotal(object_extracharges.optString("total"));// Total Amount

                            if (Double.valueOf(detailsValue.getExtraChargesTotal().toString()) > 0) {
                                JSONObject object_front = object_extracharges.optJSONObject("front");

                                if (object_front != null && object_front.length() > 0) {
                                    itineraries.clear();

                                    // Each key of front becomes one Itinerary: the id holds the
                                    // key, city the fixed value that showAmounts prints as a
                                    // percentage, country the amount it prints as the price, and
                                    // stops the name-value pairs of details.
                                    for (Iterator<String> key_front = object_front.keys(); key_front.hasNext(); ) {
                                        Itinerary itinerary = new Itinerary();
                                        String front = key_front.next();
                                        Object object_front_value = object_front.get(front);
                                        // Each value is parsed again from its text, so a value
                                        // that is not a JSON object throws into the catch.
                                        JSONObject jsonObject_front_value = new JSONObject(object_front_value.toString());

                                        itinerary.setId(front);//Charges
                                        itinerary.setName(jsonObject_front_value.optString("name"));//Name
                                        itinerary.setCity(jsonObject_front_value.optString("fixedvalue"));//Fixed Value
                                        itinerary.setCountry(jsonObject_front_value.optString("amount"));//Amount

                                        jsonObject1 = jsonObject_front_value.optJSONObject("details");

                                        if (jsonObject1 != null && jsonObject1.length() > 0) {
                                            ArrayList<TwoFieldInfo> twoFieldInfos = new ArrayList<>();

                                            for (Iterator<String> key_details = jsonObject1.keys(); key_details.hasNext(); ) {
                                                TwoFieldInfo fieldInfo = new TwoFieldInfo();

                                                String details = key_details.next();
                                                fieldInfo.setFirst(details);//Charges name
                                                fieldInfo.setSecond(jsonObject1.optString(details));//Charges value

                                                twoFieldInfos.add(fieldInfo);
                                            }
                                            itinerary.setStops(twoFieldInfos);
                                        }
                                        itineraries.add(itinerary);
                                    }
                                    detailsValue.setExtraCharges(itineraries);
                                }
                            }
                        }
                        detailsValue.setInternetChargeRate(object_donate.optString("internetChargeRate"));
                        detailsValue.setInternetDiscount(object_donate.optString("internetdiscount"));

                        JSONObject object_ticket = object_donate.optJSONObject("ticketArray");

                        if (object_ticket != null && object_ticket.length() > 0) {
                            // Each key of ticketArray becomes one TicketType with its quantity,
                            // price and discount fields kept as strings.
                            ticketTypes.clear();

                            for (Iterator<String> iterator = object_ticket.keys(); iterator.hasNext(); ) {
                                TicketType type = new TicketType();

                                String ticket = iterator.next();
                                Object object_ticket_value = object_ticket.get(ticket);
                                JSONObject jsonObject_ticket_value = new JSONObject(object_ticket_value.toString());

                                type.setId(ticket);//Ticket key
                                type.setName(jsonObject_ticket_value.optString("name"));//Name
                                type.setSelectedQuantity(jsonObject_ticket_value.optString("selectedQuantity"));//Selected Quantity
                                type.setPrice(jsonObject_ticket_value.optString("price"));//Price
                                type.setType(jsonObject_ticket_value.optString("type"));//Type
                                type.setFormRequired(jsonObject_ticket_value.optString("formRequired"));//Form Required
                                type.setCurrencyId(jsonObject_ticket_value.optString("currencyId"));//CurrencyId
                                type.setCoupon(jsonObject_ticket_value.optString("coupen"));//Coupen
                                type.setDiscount(jsonObject_ticket_value.optString("discount"));//Discount
                                type.setDiscountQuantity(jsonObject_ticket_value.optString("discountquantity"));//Discount Quantity
                                type.setDirectDiscount(jsonObject_ticket_value.optString("directdiscount"));//Direct discount

                                ticketTypes.add(type);
                            }
                            detailsValue.setTicketTypes(ticketTypes);
                        }

                        JSONObject object_donatetickets = object_donate.optJSONObject("donateTicketArray");

                        if (object_donatetickets != null && object_donatetickets.length() > 0) {
                            // Each key of donateTicketArray becomes one DonateTicket with the same
                            // fields as a ticket except coupon and discounts.
                            donateTickets.clear();

                            for (Iterator<String> iterator = object_donatetickets.keys(); iterator.hasNext(); ) {
                                DonateTicket donateTicket = new DonateTicket();

                                String donate = iterator.next();
                                Object object_donateticket_value = object_donatetickets.get(donate);
                                JSONObject jsonObject_donate_value = new JSONObject(object_donateticket_value.toString());

                                donateTicket.setId(donate);//Donate key
                                donateTicket.setName(jsonObject_donate_value.optString("name"));//Name
                                donateTicket.setSelectedQuantity(jsonObject_donate_value.optString("selectedQuantity"));//Selected Quantity
                                donateTicket.setPrice(jsonObject_donate_value.optString("price"));//Price
                                donateTicket.setType(jsonObject_donate_value.optString("type"));//Type
                                donateTicket.setFormRequired(jsonObject_donate_value.optString("formRequired"));//Form Required
                                donateTicket.setCurrencyId(jsonObject_donate_value.optString("currencyId"));//CurrencyID

                                donateTickets.add(donateTicket);
                            }
                            detailsValue.setDonateTickets(donateTickets);
                        }
                        // Top-level amounts are stored as strings exactly as sent; showAmounts
                        // prints them without reformatting.
                        detailsValue.setTotalAmount(object_donate.optString("totalAmount"));//Total Amount
                        detailsValue.setDiscount(object_donate.optString("discount"));//Discount
                        detailsValue.setDirectDiscount(object_donate.optString("directdiscount"));//Direct discount
                        detailsValue.setFinalAmount(object_donate.optString("finalamount"));//Final Amount
                        detailsValue.setTotalQuantity(object_donate.optString("totalQuantity"));//Total Quantity
                        detailsValue.setFormRequired(object_donate.optString("formRequired"));//Form Required
                        detailsValue.setCurrencyId(object_donate.optString("currencyId"));//CurrencyId
                        detailsValue.setPlatformDiscount(object_donate.optString("goeventzdiscount"));//Platform discount
                        detailsValue.setIsPayable(object_donate.optString("isPayable"));//Is Payable
                        detailsValue.setCurrencyName(object_donate.optString("currancyname"));//Currency Name
                        detailsValue.setPaymentMode(object_donate.optString("paymentMode"));// Payment Mode
                        detailsValue.setOrderId(object_donate.optString("orderId"));// OrderId


                        // With a coupon typed, the coupon counts as accepted when discount or
                        // platform discount is non-empty and not "0". A discount of "50" locks the
                        // button as a disabled "Applied"; "0" for both shows the invalid dialog,
                        // resets the button to "Apply" and still shows the amounts without a
                        // discount.
                        if (!couponEditText.getText().toString().isEmpty()) {

                            modifyList = false;
                            if (((detailsValue.getDiscount() != null) && (!detailsValue.getDiscount().equalsIgnoreCase("0") && (detailsValue.getDiscount().length() > 0))) ||
                                    ((detailsValue.getPlatformDiscount() != null) && !detailsValue.getPlatformDiscount().equalsIgnoreCase("0") && (detailsValue.getPlatformDiscount().length() > 0))) {
                                btn_apply.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                btn_apply.setText("Applied");
                                btn_apply.setEnabled(false);
                                btn_apply.setBackgroundResource(R.drawable.button_coupon_selected);

                                // A non-empty orderId means the server made an order; the screen
                                // moves to OrderDetails with the id and eventName, and the summary
                                // here is not repainted.
                                if (detailsValue.getOrderId() != null && (detailsValue.getOrderId().toString().length() > 0)) {
                                    Intent intent = new Intent(activity, OrderDetails.class);
                                    intent.putExtra("orderId", detailsValue.getOrderId());
                                    intent.putExtra("eventCreateType", eventName);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                } else {
                                    showAmounts(detailsValue);
                                }
                            } else {
                                showCouponDialog("Coupon code not valid.", R.drawable.remove, R.drawable.circle_coupon_bg);

                                btn_apply.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                btn_apply.setText("Apply");
                                btn_apply.setEnabled(true);
                                btn_apply.setBackgroundResource(R.drawable.button_couponcode_bg);
                                showAmounts(detailsValue);
                            }
                        } else {
                            // Without a coupon the button is reset to an enabled "Apply"; the
                            // progress view is not touched in this branch.
                            btn_apply.setText("Apply");
                            btn_apply.setEnabled(true);
                            btn_apply.setBackgroundResource(R.drawable.button_couponcode_bg);

                            if (detailsValue.getOrderId() != null && (detailsValue.getOrderId().toString().length() > 0)) {
                                Intent intent = new Intent(activity, OrderDetails.class);
                                intent.putExtra("orderId", detailsValue.getOrderId());
                                intent.putExtra("eventCreateType", eventName);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            } else {
                                showAmounts(detailsValue);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            resetCalculating();
        }
    }

    /**
     * Fills the summary from one parsed reply; it is called only from inside the try in
     * onObjectResponse, so an exception here also ends in the catch and resetCalculating.
     */
    private void showAmounts(AmountDetails detailsValue) {
        tvPay.setText("Amount Payable");
        // The payable text joins currency name and final amount with two spaces, for example "USD
        // 300"; without a currency name it shows the bare amount, and without a final amount it
        // shows "0".
        if (detailsValue.getFinalAmount() != null && (detailsValue.getFinalAmount().length() > 0)) {
            if (detailsValue.getCurrencyName() != null && (detailsValue.getCurrencyName().length() > 0)) {
                tvTotalPayable.setText(detailsValue.getCurrencyName() + "  " + detailsValue.getFinalAmount());// Total Payable Amount
            } else {
                tvTotalPayable.setText(detailsValue.getFinalAmount());// Total Payable Amount
            }
        } else {
            tvTotalPayable.setText("0");// Total Payable Amount
        }

        if (detailsValue.getTotalAmount() != null && (detailsValue.getTotalAmount().length() > 0)) {
            tvTotal.setText(detailsValue.getTotalAmount());
        } else {
            tvTotal.setText("0");
        }

        // A non-zero discount shows "Discount" with a note chosen by directdiscount: "0" gives
        // "(Coupon code discount)", any other non-empty value "(Group discount)", and an empty
        // value no note. Example: discount "20" with directdiscount "0" shows 20 and "(Coupon code
        // discount)".
        if (detailsValue.getDiscount() != null && (detailsValue.getDiscount().length() > 0) && (!detailsValue.getDiscount().equalsIgnoreCase("0"))) {
            discount_layout_anim.setVisibility(View.VISIBLE);
            tvDiscountLabel.setText("Discount");
            tvDiscount.setText(detailsValue.getDiscount());
            if ((detailsValue.getDirectDiscount() != null) && (detailsValue.getDirectDiscount().length() > 0) && (detailsValue.getDirectDiscount().equalsIgnoreCase("0"))) {
                tvDirectdiscount.setVisibility(View.VISIBLE);
                tvDirectdiscount.setText("(Coupon code discount)");
            } else {
                if ((detailsValue.getDirectDiscount() != null) && (detailsValue.getDirectDiscount().length() > 0) && (!detailsValue.getDirectDiscount().equalsIgnoreCase("0"))) {
                    tvDirectdiscount.setVisibility(View.VISIBLE);
                    tvDirectdiscount.setText("(Group discount)");
                } else {
                    tvDirectdiscount.setText("");
                    tvDirectdiscount.setVisibility(View.GONE);
                }
            }
        } else {
            // Only when the regular discount is empty or "0" does a non-zero platform discount
            // fill the same row, with its own label and no note.
            if ((detailsValue.getPlatformDiscount() != null) && (detailsValue.getPlatformDiscount().length() > 0)
                    && (!detailsValue.getPlatformDiscount().equalsIgnoreCase("0"))) {
                discount_layout_anim.setVisibility(View.VISIBLE);
                tvDiscountLabel.setText("Tixora Discount");
                tvDiscount.setText(detailsValue.getPlatformDiscount());
                tvDirectdiscount.setText("");
                tvDirectdiscount.setVisibility(View.GONE);
            } else {
                discount_layout_anim.setVisibility(View.GONE);
                tvDirectdiscount.setText("");
                tvDirectdiscount.setVisibility(View.GONE);
            }
        }

        // Charge rows are rebuilt from scratch after sorting with EventNameComparator; the toggle
        // is set to "Hide Details" inside the loop, so with at least one charge the details end up
        // expanded.
        if (detailsValue.getExtraCharges() != null && detailsValue.getExtraCharges().size() > 0) {
            if (sub_layout.getChildCount() > 0) {
                sub_layout.removeAllViews();
            }
            Collections.sort(detailsValue.getExtraCharges(), new EventNameComparator(this));

            for (int index = 0; index < detailsValue.getExtraCharges().size(); index++) {
                LayoutInflater extraFeeInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View extraFeeLayout = extraFeeInflater.inflate(R.layout.event_type_extra_charges, null, false);

                LinearLayout tax_layout_anim = (LinearLayout) extraFeeLayout.findViewById(R.id.sub_tax_layout_anim);
                TextView tvText = (TextView) extraFeeLayout.findViewById(R.id.tvText);

                TextView tvPrice = (TextView) extraFeeLayout.findViewById(R.id.tvPrice);

                // A charge with a fixed value shows "name @ value%", for example "Tax @ 5%",
                // except "Service Charges", which is renamed "Convenience Fee (incl. of taxes)",
                // and "Convenience Fee", which shows its name alone.
                if (detailsValue.getExtraCharges().get(index).getCity() != null && (detailsValue.getExtraCharges().get(index).getCity().length() > 0) &&
                        !(detailsValue.getExtraCharges().get(index).getName().equalsIgnoreCase("Service Charges")) && !(detailsValue.getExtraCharges().get(index).getName().equalsIgnoreCase("Convenience Fee"))) {
                    tvText.setText(detailsValue.getExtraCharges().get(index).getName() + " @ " + detailsValue.getExtraCharges().get(index).getCity() + "%");
                } else {
                    if (detailsValue.getExtraCharges().get(index).getName().equalsIgnoreCase("Service Charges")) {
                        tvText.setText("Convenience Fee (incl. of taxes)");
                    } else {
                        tvText.setText(detailsValue.getExtraCharges().get(index).getName());
                    }
                }

                tvPrice.setText(detailsValue.getExtraCharges().get(index).getCountry());
                // The right padding of 30 is cut to 5 below when an info icon takes that space.
                tvPrice.setPadding(10, 0, 30, 0);

                // Charges with a breakdown get the info icon and a sub-list of name-value rows,
                // sorted with EventTitleComparator.
                if (detailsValue.getExtraCharges().get(index).getStops() != null && (detailsValue.getExtraCharges().get(index).getStops().size() > 0)) {
                    Collections.sort(detailsValue.getExtraCharges().get(index).getStops(), new EventTitleComparator(this));

                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.info), null);
                    tvPrice.setPadding(10, 0, 5, 0);

                    if (tax_layout_anim.getChildCount() > 0) {
                        tax_layout_anim.removeAllViews();
                    }

                    for (int indexs = 0; indexs < detailsValue.getExtraCharges().get(index).getStops().size(); indexs++) {
                        LayoutInflater taxFeeInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View taxFeeLayout = taxFeeInflater.inflate(R.layout.event_type_tax_charges, null, false);
                        TextView tvTaxField = (TextView) taxFeeLayout.findViewById(R.id.tvText);
                        TextView tvTaxValue = (TextView) taxFeeLayout.findViewById(R.id.tvPrice);

                        tvTaxField.setText(detailsValue.getExtraCharges().get(index).getStops().get(indexs).getFirst());
                        // Each breakdown value goes through BigDecimal and prints with two
                        // decimals after the currency name, so "12.5" becomes "USD 12.50"; a
                        // non-numeric value throws a NumberFormatException. String.format uses the
                        // device's default locale for the decimal separator.
                        tvTaxValue.setText(detailsValue.getCurrencyName() + " " + (String.format("%.2f", new BigDecimal(detailsValue.getExtraCharges().get(index).getStops().get(indexs).getSecond()))));
                        taxFeeLayout.setTag(indexs);
                        tax_layout_anim.addView(taxFeeLayout);
                    }
                    // The breakdown starts collapsed; clicks on the price go to
                    // ToggleListVisibilityListener with this breakdown layout.
                    tax_layout_anim.setVisibility(View.GONE);
                    tvPrice.setOnClickListener(new ToggleListVisibilityListener(this, tax_layout_anim));
                } else {
                    tax_layout_anim.setVisibility(View.GONE);
                }

                extraFeeLayout.setTag(index);

                sub_layout.addView(extraFeeLayout);
                sub_layout.setVisibility(View.VISIBLE);
                img_toggle_amount.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.hide_details));
                text_toggle_amount.setText("Hide Details");
                img_toggle_amount.setVisibility(View.VISIBLE);
                text_toggle_amount.setVisibility(View.VISIBLE);
            }
        } else {
            // With no extra charges, the details area is emptied and hidden and the toggle reset
            // to "Show Details" and hidden.
            sub_layout.setVisibility(View.GONE);
            img_toggle_amount.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.show_details));
            text_toggle_amount.setText("Show Details");
            img_toggle_amount.setVisibility(View.GONE);
            text_toggle_amount.setVisibility(View.GONE);
            if (sub_layout.getChildCount() > 0) {
                sub_layout.removeAllViews();
            }
        }

    }

    /**
     * A failed request only undoes the progress state; the totals keep the values from the last
     * reply.
     */
    @Override
    public void onError(String e) {
        resetCalculating();
    }

    /**
     * Clears modifyList, brings back the apply button and replaces a leftover "Calculating..."
     * with "Amount Payable"; the button's text and enabled state are left as they were.
     */
    private void resetCalculating() {
        modifyList = false;
        btn_apply.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (tvPay.getText().toString().equalsIgnoreCase("Calculating...")) {
            tvPay.setText("Amount Payable");
        }
    }


    /**
     * Holds the views of one inflated row, looked up once and reused each time the row view is
     * recycled.
     */
    static class ViewHolder {
        TextView tvTypeName, tvQty, tvTypePrice, tvTypeRem, tvTypeTill, tv_event_desc, tvTextLabel;
        EditText donateEditText;
        View viewDonate;
        Spinner spQty;

        ViewHolder(View itemView) {
            tvTypeName = (TextView) itemView.findViewById(R.id.tvTypeName);
            tv_event_desc = (TextView) itemView.findViewById(R.id.tv_event_desc);
            tvTypePrice = (TextView) itemView.findViewById(R.id.tvTypePrice);
            tvQty = (TextView) itemView.findViewById(R.id.tvQty);
            tvTypeRem = (TextView) itemView.findViewById(R.id.tvTypeRem);
            tvTypeTill = (TextView) itemView.findViewById(R.id.tvTypeTill);
            spQty = (Spinner) itemView.findViewById(R.id.sp_quantity);
            donateEditText = (EditText) itemView.findViewById(R.id.et_donation);
            tvTextLabel = (TextView) itemView.findViewById(R.id.tv_donation);
            viewDonate = itemView.findViewById(R.id.view_donate);
        }
    }

}
