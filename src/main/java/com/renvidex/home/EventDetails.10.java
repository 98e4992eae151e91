package com.renvidex.home;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renvidex.R;
import com.renvidex.model.AmountDetails;
import com.renvidex.network.JsonCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

public class EventDetails extends AppCompatActivity implements View.OnClickListener,
        com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3, SwipeRefreshLayout.b_2,
        JsonCallback, AppBarLayout.c_2, com.google.android.gms.maps.e_2,
        com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener,
        com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {

    /**************** URL Request Type ***************/
    enum RequestType {
        EVENT_DETAILS, EVENTS_LISTING, EVENT_VIEW_COUNTER, CAL_AMOUNT, GET_SHOWS_LIST, EVENT_TICKET_TYPE, GOOGLE_SHARE_COUNT, FACEBOOK_SHARE_COUNT, PINTEREST_SHARE_COUNT, LINKEDIN_SHARE_COUNT;
    }

    private com.google.android.gms.maps.c_2 map;
    private LinearLayout extraChargesLayout, discountLayout;
    private TextView ageView, amountPayableLabel, amountPayableView, discountLabelView, totalText, couponText2;
    TextView showDetailsText;
    private boolean hasDiscount = false;
    Button actionButton;
    ArrayList<Integer> selectedQuantities = new ArrayList<>();

    private void showPriceSummary(AmountDetails amountDetails) {
        amountPayableLabel.setText("Amount Payable");

        // A missing payable amount shows "0", which also keeps the bottom sheet collapsed.
        if (amountDetails.getPayableAmount() != null && amountDetails.getPayableAmount().length() > 0) {
            if (amountDetails.getCurrency() != null && amountDetails.getCurrency().length() > 0) {
                amountPayableView.setText(amountDetails.getCurrency() + "  " + amountDetails.getPayableAmount());
            } else {
                amountPayableView.setText(amountDetails.getPayableAmount());
            }
        } else {
            amountPayableView.setText("0");
        }

        if (amountDetails.getTotal() != null && amountDetails.getTotal().length() > 0) {
            totalText.setText(amountDetails.getTotal());
        } else {
            totalText.setText("0");
        }

        // Only the exact string "0" counts as no discount, so a value such as "0.00" still shows
        // the discount row. A real discount takes precedence, and the platform discount is shown
        // only when this one is absent or "0".
        if (amountDetails.getDiscount() != null && amountDetails.getDiscount().length() > 0 && !amountDetails.getDiscount().equalsIgnoreCase("0")) {
            discountLayout.setVisibility(View.VISIBLE);
            discountLabelView.setText("Discount");
            ageView.setText(amountDetails.getDiscount());

            // A group discount of exactly "0" labels the discount as a coupon discount, any other
            // non-empty value labels it as a group discount, and a null or empty value hides the
            // label.
            if (amountDetails.getGroupDiscount() != null && amountDetails.getGroupDiscount().length() > 0 && amountDetails.getGroupDiscount().equalsIgnoreCase("0")) {
                couponText2.setVisibility(View.VISIBLE);
                couponText2.setText("(" + "Coupon code discount" + ")");
            } else if (amountDetails.getGroupDiscount() != null && amountDetails.getGroupDiscount().length() > 0 && !amountDetails.getGroupDiscount().equalsIgnoreCase("0")) {
                couponText2.setVisibility(View.VISIBLE);
                couponText2.setText("(" + "Group discount" + ")");
            } else {
                couponText2.setText("");
                couponText2.setVisibility(View.GONE);
            }
        } else if (amountDetails.getPlatformDiscount() != null && amountDetails.getPlatformDiscount().length() > 0 && !amountDetails.getPlatformDiscount().equalsIgnoreCase("0")) {
            discountLayout.setVisibility(View.VISIBLE);
            discountLabelView.setText("Tixora Discount");
            ageView.setText(amountDetails.getPlatformDiscount());
        } else {
            discountLayout.setVisibility(View.GONE);
            couponText2.setText("");
            couponText2.setVisibility(View.GONE);
        }

        if (amountDetails.getExtraCharges() != null && amountDetails.getExtraCharges().size() > 0) {
            // The rows are rebuilt on every call, so old rows are cleared first to stop them
            // stacking.
            if (extraChargesLayout.getChildCount() > 0) {
                extraChargesLayout.removeAllViews();
            }

            // Sorts the extra charges in place, so the order stored in amountDetails changes as
            // well.
            Collections.sort(amountDetails.getExtraCharges(), new NameComparator(this));

            for (int i = 0; i < amountDetails.getExtraCharges().size(); i++) {
                // With a null parent, the layout_ attributes on the inflated root are not applied.
                View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.event_type_extra_charges, null, false);
                LinearLayout subTaxLayout = child.findViewById(R.id.sub_tax_layout_anim);

                TextView tvText = child.findViewById(R.id.tvText);
                TextView tvPrice = child.findViewById(R.id.tvPrice);
                // A percentage is appended only for charges other than these two names, so a
                // charge named "Tax" with percentage "18" reads "Tax @ 18%". "Service Charges" is
                // relabelled, and "Convenience Fee" is shown by name alone.
                if (amountDetails.getExtraCharges().get(i).getPercentage() != null && amountDetails.getExtraCharges().get(i).getPercentage().length() > 0 && !amountDetails.getExtraCharges().get(i).getName().equalsIgnoreCase("Service Charges") && !amountDetails.getExtraCharges().get(i).getName().equalsIgnoreCase("Convenience Fee")) {
                    tvText.setText(amountDetails.getExtraCharges().get(i).getName() + " @ " + amountDetails.getExtraCharges().get(i).getPercentage() + "%");
                } else if (amountDetails.getExtraCharges().get(i).getName().equalsIgnoreCase("Service Charges")) {
                    tvText.setText("Convenience Fee (incl. of taxes)");
                } else {
                    tvText.setText(amountDetails.getExtraCharges().get(i).getName());
                }
                tvPrice.setText(amountDetails.getExtraCharges().get(i).getAmount());

                tvPrice.setPadding(10, 0, 30, 0);

                if (amountDetails.getExtraCharges().get(i).getTaxes() != null && amountDetails.getExtraCharges().get(i).getTaxes().size() > 0) {
                    Collections.sort(amountDetails.getExtraCharges().get(i).getTaxes(), new NameComparator2(this));
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.info), null);
                    // The right padding shrinks to make room for the info icon shown beside priced
                    // charges that carry taxes.
                    tvPrice.setPadding(10, 0, 5, 0);

                    if (subTaxLayout.getChildCount() > 0) {
                        subTaxLayout.removeAllViews();
                    }
                    for (int j = 0; j < amountDetails.getExtraCharges().get(i).getTaxes().size(); j++) {
                        View taxcharges = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.event_type_tax_charges, null, false);
                        TextView tvText1 = taxcharges.findViewById(R.id.tvText);
                        TextView tvPrice1 = taxcharges.findViewById(R.id.tvPrice);
                        tvText1.setText(amountDetails.getExtraCharges().get(i).getTaxes().get(j).getName());
                        // The tax amount must be a numeric string, or the BigDecimal constructor
                        // throws. It is shown with two decimals, so "12.5" with currency "INR"
                        // becomes "INR 12.50".
                        tvPrice1.setText(amountDetails.getCurrency() + " " + String.format("%.2f", new BigDecimal(amountDetails.getExtraCharges().get(i).getTaxes().get(j).getAmount())));
                        taxcharges.setTag(j);
                        subTaxLayout.addView(taxcharges);
                    }
                    // Tax rows start hidden; tapping the charge price hands the layout to the
                    // toggle listener.
                    subTaxLayout.setVisibility(View.GONE);
                    tvPrice.setOnClickListener(new ToggleClickListener(this, subTaxLayout));
                } else {
                    subTaxLayout.setVisibility(View.GONE);
                }
                child.setTag(i);
                extraChargesLayout.addView(child);
                extraChargesLayout.setVisibility(View.VISIBLE);
                // With charges present, the breakdown starts expanded with a "Hide Details" label.
                showDetailsText.setText("Hide Details");
                showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hide_details, 0, 0, 0);
                showDetailsText.setVisibility(View.VISIBLE);
            }
        } else {
            extraChargesLayout.setVisibility(View.GONE);
            showDetailsText.setText("Show Details");
            showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
            showDetailsText.setVisibility(View.GONE);

            if (extraChargesLayout.getChildCount() > 0) {
                extraChargesLayout.removeAllViews();
            }
        }

        // Passing false lets the bottom sheet expand when the price is not zero.
        updateBottomSheet(amountDetails, false);
    }

    BottomSheetBehavior bottomSheetBehavior;
    Button bottom_sheet_btn_buy;
    TextView bottom_sheet_tvEventPrice, bottom_sheet_tv_hav_discount, bottom_sheet_tvShowDetails;
    NestedScrollView nested_scrollview;

    private void updateBottomSheet(AmountDetails amountDetails, boolean latest) {
        android.graphics.Rect scrollBounds = new android.graphics.Rect();
        // The scroll view's hit rectangle is reused below to test whether the action button is on
        // screen.
        nested_scrollview.getHitRect(scrollBounds);

        if (amountDetails != null) {
            // Copies the main button's label, so actionButton must already hold its final text.
            bottom_sheet_btn_buy.setText(actionButton.getText().toString());
            if (amountDetails.getPayableAmount() != null && amountDetails.getPayableAmount().length() > 0) {
                if (amountDetails.getCurrency() != null && amountDetails.getCurrency().length() > 0) {
                    bottom_sheet_tvEventPrice.setText(amountDetails.getCurrency() + "  " + amountDetails.getPayableAmount());
                } else {
                    bottom_sheet_tvEventPrice.setText(amountDetails.getPayableAmount());
                }
            } else {
                bottom_sheet_tvEventPrice.setText("0");
            }

            // Follows the hasDiscount field rather than anything in amountDetails.
            if (hasDiscount) {
                bottom_sheet_tv_hav_discount.setVisibility(View.VISIBLE);
            } else {
                bottom_sheet_tv_hav_discount.setVisibility(View.GONE);
            }

            if (amountDetails.getDiscount() != null && amountDetails.getDiscount().length() > 0 && !amountDetails.getDiscount().equalsIgnoreCase("0")) {
                bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
            } else if (amountDetails.getPlatformDiscount() != null && amountDetails.getPlatformDiscount().length() > 0 && !amountDetails.getPlatformDiscount().equalsIgnoreCase("0")) {
                bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
            } else if (amountDetails.getExtraCharges() != null && amountDetails.getExtraCharges().size() > 0) {
                bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
            } else {
                bottom_sheet_tvShowDetails.setVisibility(View.GONE);
            }
        }

        // A price of "0", including the "0" set when the payable amount is missing, or latest
        // being true resets the sheet to "0" and collapses it. With null amountDetails, the text
        // keeps its previous value.
        if (bottom_sheet_tvEventPrice != null && !bottom_sheet_tvEventPrice.getText().toString().trim().equalsIgnoreCase("0") && !latest) {
            // Keep the sheet collapsed while the main action button is on screen
            if (actionButton.getLocalVisibleRect(scrollBounds)) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else {
            if (bottom_sheet_tvEventPrice != null) {
                bottom_sheet_tvEventPrice.setText("0");
            }
            bottom_sheet_tvShowDetails.setVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private ArrayList<TextView> dateLabels = new ArrayList<>();
    private ArrayList<View> itemViews = new ArrayList<>();

    @Override
    public void onArrayResponse(JSONArray jsonArray) {
    }
}
