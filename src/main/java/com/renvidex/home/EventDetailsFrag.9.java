package com.renvidex.home;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renvidex.R;
import com.renvidex.model.AmountDetails;
import com.renvidex.network.JsonCallback;

import java.math.BigDecimal;
import java.util.Collections;

import org.json.JSONArray;

public class EventDetailsFrag extends Fragment implements View.OnClickListener, com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3
        , SwipeRefreshLayout.b_2, JsonCallback, AppBarLayout.c_2, com.google.android.gms.maps.e_2, com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener, com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {
	Button bookButton;
	private LinearLayout discountLayout;
	private LinearLayout chargesLayout;
	private TextView totalAmountView;
	private TextView totalText;
	private TextView chargesView;
	private TextView dateView;
	private TextView discountPriceText;
	private TextView amountPayableLabel;
	Button bottom_sheet_btn_buy;
	BottomSheetBehavior bottomSheetBehavior;
	Context context;
	NestedScrollView nested_scrollview;
	TextView showDetailsText;
	TextView bottom_sheet_tv_hav_discount;
	TextView bottom_sheet_tvEventPrice;
	TextView bottom_sheet_tvShowDetails;
	private boolean hasDirectDiscount = false;

	/**
	 * Fills the amount summary from one AmountDetails, then refreshes the bottom sheet. Any
	 * exception is caught and printed, so a failure partway leaves the views half-updated.
	 */
	private void onInfoWindowClick(AmountDetails amountdetails) {
		try {
			amountPayableLabel.setText("Amount Payable");
			if (amountdetails.getTotalAmount() != null && amountdetails.getTotalAmount().length() > 0) {
				if (amountdetails.getCurrency() != null && amountdetails.getCurrency().length() > 0) {
					totalAmountView.setText(amountdetails.getCurrency() + "  " + amountdetails.getTotalAmount());
				} else {
					totalAmountView.setText(amountdetails.getTotalAmount());
				}
			} else {
				totalAmountView.setText("0");
			}

			if (amountdetails.getSubTotal() != null && amountdetails.getSubTotal().length() > 0) {
				totalText.setText(amountdetails.getSubTotal());
			} else {
				totalText.setText("0");
			}

			// Discount is compared as text, so only the exact string "0" counts as none; "0.00"
			// shows the discount row. The platform discount is only shown when this discount is
			// absent or "0".
			if (amountdetails.getDiscount() != null && amountdetails.getDiscount().length() > 0 && !amountdetails.getDiscount().equalsIgnoreCase("0")) {
				discountLayout.setVisibility(View.VISIBLE);
				dateView.setText("Discount");
				discountPriceText.setText(amountdetails.getDiscount());
				// A group discount of exactly "0" gives the coupon label; any other non-empty
				// value gives the group label; a missing one hides the label.
				if (amountdetails.getGroupDiscount() != null && amountdetails.getGroupDiscount().length() > 0 && amountdetails.getGroupDiscount().equalsIgnoreCase("0")) {
					chargesView.setVisibility(View.VISIBLE);
					chargesView.setText("(Coupon code discount)");
				} else if (amountdetails.getGroupDiscount() != null && amountdetails.getGroupDiscount().length() > 0 && !amountdetails.getGroupDiscount().equalsIgnoreCase("0")) {
					chargesView.setVisibility(View.VISIBLE);
					chargesView.setText("(Group discount)");
				} else {
					chargesView.setText("");
					chargesView.setVisibility(View.GONE);
				}
			} else if (amountdetails.getPlatformDiscount() != null && amountdetails.getPlatformDiscount().length() > 0 && !amountdetails.getPlatformDiscount().equalsIgnoreCase("0")) {


				discountLayout.setVisibility(View.VISIBLE);
				dateView.setText("Ticketora Discount");
				discountPriceText.setText(amountdetails.getPlatformDiscount());
			} else {
				discountLayout.setVisibility(View.GONE);
				chargesView.setText("");
				chargesView.setVisibility(View.GONE);
			}

			if (amountdetails.getCharges() != null && amountdetails.getCharges().size() > 0) {
				// Clearing first keeps repeated calls from stacking duplicate charge rows.
				if (chargesLayout.getChildCount() > 0) {
					chargesLayout.removeAllViews();
				}
				// Sorts the model's own list in place, so the caller's AmountDetails is reordered
				// too.
				Collections.sort(amountdetails.getCharges(), new EventNameComparator(EventDetailsFrag.this));
				for (int i = 0; i < amountdetails.getCharges().size(); i++) {
					View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.event_type_extra_charges, null, false);
					LinearLayout subTaxesLayout = view.findViewById(R.id.sub_tax_layout_anim);
					TextView tvText = (TextView) view.findViewById(R.id.tvText);
					TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
					// Service Charges and Convenience Fee never get the percent suffix. For
					// example, name "GST" with getCity() "18" shows "GST @ 18%".
					if (amountdetails.getCharges().get(i).getCity() != null && amountdetails.getCharges().get(i).getCity().length() > 0 && !amountdetails.getCharges().get(i).getName().equalsIgnoreCase("Service Charges") &&
							!amountdetails.getCharges().get(i).getName().equalsIgnoreCase("Convenience Fee")) {
						tvText.setText(amountdetails.getCharges().get(i).getName() + " @ " + amountdetails.getCharges().get(i).getCity() + "%");
					} else {
						// Service Charges is always relabelled, whatever getCity() holds.
						if (amountdetails.getCharges().get(i).getName().equalsIgnoreCase("Service Charges")) {
							tvText.setText("Convenience Fee (incl. of taxes)");
						} else {
							tvText.setText(amountdetails.getCharges().get(i).getName());
						}
					}
					tvPrice.setText(amountdetails.getCharges().get(i).getCountry());
					tvPrice.setPadding(10, 0, 30, 0);
					if(amountdetails.getCharges().get(i).getStops()!=null &&
                        amountdetails.getCharges().get(i).getStops().size()>0){
						Collections.sort(amountdetails.getCharges().get(i).getStops(), new NameSortComparator(EventDetailsFrag.this));
						tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, x().getDrawable(R.drawable.info), null);
						// Less right padding leaves room for the info icon set just above.
						tvPrice.setPadding(10, 0, 5, 0);
						if (subTaxesLayout.getChildCount() > 0) {
							subTaxesLayout.removeAllViews();
						}
						for (int j = 0; j < amountdetails.getCharges().get(i).getStops().size(); j++) {
							View flview = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
									.inflate(R.layout.event_type_tax_charges, null, false);

							TextView tvTextSubTaxes = (TextView) flview.findViewById(R.id.tvText);
							TextView tvPriceSubTaxes = (TextView) flview.findViewById(R.id.tvPrice);
							tvTextSubTaxes.setText(amountdetails.getCharges().get(i).getStops().get(j).getFirst());
							// A getSecond() value that BigDecimal cannot parse throws, and the
							// outer catch then skips all later rows. "12.5" prints as "12.50",
							// using the default locale.
							tvPriceSubTaxes.setText(amountdetails.getCurrency() + " " + String.format("%.2f", new BigDecimal(amountdetails.getCharges().get(i).getStops().get(j).getSecond())));
							flview.setTag(j);
							subTaxesLayout.addView(flview);
						}
						// Sub-tax rows start hidden and are shown only through the tap listener
						// below.
						subTaxesLayout.setVisibility(View.GONE);
						// Tapping the price shows or hides the sub-tax rows
						tvPrice.setOnClickListener(new ToggleVisibilityListener(this, subTaxesLayout));
					} else {
						subTaxesLayout.setVisibility(View.GONE);
					}
					view.setTag(i);
					chargesLayout.addView(view);
					chargesLayout.setVisibility(View.VISIBLE);
					// Any charge row means the details start expanded, so the toggle reads "Hide
					// Details".
					showDetailsText.setText("Hide Details");
					showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hide_details, 0, 0, 0);
					showDetailsText.setVisibility(View.VISIBLE);
				}
			} else {
				chargesLayout.setVisibility(View.GONE);
				showDetailsText.setText("Show Details");
				showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
				showDetailsText.setVisibility(View.GONE);
				// Remove the rows added last time
				if (chargesLayout.getChildCount() > 0) {
					chargesLayout.removeAllViews();
				}
			}
			// Always called with isBuyClick false, so the sheet position follows bookButton's
			// visibility.
			updateBottomSheet(amountdetails,false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors the total and booking label into the bottom sheet and picks its state. A null
	 * amountdetails skips the text updates but still runs the state logic on the current price
	 * text.
	 */
	private void updateBottomSheet(AmountDetails amountdetails, boolean isBuyClick) {
		try {
			Rect scrollBounds = new Rect();
			// getLocalVisibleRect below overwrites this Rect, so the hit rect only gives it a
			// starting value.
			nested_scrollview.getHitRect(scrollBounds);
			if (amountdetails != null) {
				bottom_sheet_btn_buy.setText(bookButton.getText().toString());
				if (amountdetails.getTotalAmount() != null && amountdetails.getTotalAmount().length() > 0) {
					if (amountdetails.getCurrency() != null && amountdetails.getCurrency().length() > 0) {
						bottom_sheet_tvEventPrice.setText(amountdetails.getCurrency() + "  " + amountdetails.getTotalAmount());
					} else {
						bottom_sheet_tvEventPrice.setText(amountdetails.getTotalAmount());
					}
				} else {
					bottom_sheet_tvEventPrice.setText("0");
				}
				if(hasDirectDiscount){
					bottom_sheet_tv_hav_discount.setVisibility(View.VISIBLE);
				} else {
					bottom_sheet_tv_hav_discount.setVisibility(View.GONE);
				}

				if (amountdetails.getDiscount() != null && amountdetails.getDiscount().length() > 0 && !amountdetails.getDiscount().equalsIgnoreCase("0")) {
					bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
				} else if (amountdetails.getPlatformDiscount() != null && amountdetails.getPlatformDiscount().length() > 0 && !amountdetails.getPlatformDiscount().equalsIgnoreCase("0")) {
					bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
				} else if (amountdetails.getCharges() != null && amountdetails.getCharges().size() > 0) {
					bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
				} else {
					bottom_sheet_tvShowDetails.setVisibility(View.GONE);
				}
			}

			// The decision reads the displayed text, not the model. A price of exactly "0", or a
			// buy click, resets the price to "0" and hides the details link.
			if (bottom_sheet_tvEventPrice != null && !bottom_sheet_tvEventPrice.getText().toString().trim().equalsIgnoreCase("0") && !isBuyClick) {
				// While bookButton is at least partly on screen, the collapsed state is requested;
				// otherwise the expanded one.
				if (bookButton.getLocalVisibleRect(scrollBounds)) {
					bottomSheetBehavior.d(BottomSheetBehavior.STATE_COLLAPSED);
				} else {
					bottomSheetBehavior.d(BottomSheetBehavior.STATE_EXPANDED);
				}
			} else {
				if (bottom_sheet_tvEventPrice != null) {
					bottom_sheet_tvEventPrice.setText("0");
				}
				bottom_sheet_tvShowDetails.setVisibility(View.GONE);
				bottomSheetBehavior.d(BottomSheetBehavior.STATE_COLLAPSED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onArrayResponse(JSONArray response) {
	}

	enum RequestType {EVENT_DETAILS, EVENTS_LISTING, EVENT_VIEW_COUNTER, CAL_AMOUNT, GET_SHOWS_LIST, EVENT_TICKET_TYPE, GOOGLE_SHARE_COUNT, FACEBOOK_SHARE_COUNT, PINTEREST_SHARE_COUNT, LINKEDIN_SHARE_COUNT}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
}
