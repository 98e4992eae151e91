/*
 * RecyclerView adapter for the organiser's transaction report. onBindViewHolder copies about
 * twenty fields of each AllTransactionModelNew.Data into a row. It highlights the row whose
 * position equals selectedPosition, which SelectPositionListener sets on tap. Rows past index 6
 * slide in once as they first appear, tracked by lastAnimatedPosition. A footer holder shows a
 * progress view depending on the curated search-filter state and the item count.
 */
package com.renvidex.adapters.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.dashboard.AllTransactionModelNew;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.ViewActionListener;
import com.renvidex.views.CircularProgressView;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 means no row is selected. SelectPositionListener sets it to the tapped row's position.
     */
    int selectedPosition = -1;
    private Context context;
    private List<AllTransactionModelNew.Data> items;
    private ViewActionListener listener;
    /**
     * Highest position animated so far. It only grows, so each row slides in at most once for this
     * adapter's lifetime.
     */
    private int lastAnimatedPosition = -1;

    public TransactionAdapter(Context context, List<AllTransactionModelNew.Data> items, ViewActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * A footer position is one past the last item; with 20 items that is position 20.
     */
    private boolean isFooterPosition(int position) {
        return position == items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 1 is the loading footer, 0 a transaction row
    @Override
    public int getItemViewType(int position) {
        // Every type query is reported to the listener before the type is chosen. RecyclerView can
        // make this call repeatedly for the same position.
        listener.onPageSelected(position);
        if (isFooterPosition(position)) {
            return 1;
        } else {
            return 0;
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder instanceof TransactionViewHolder) {
                TransactionViewHolder h = (TransactionViewHolder) holder;
                h.dateText.setText(items.get(position).getDate());
                h.orderIdText.setText(items.get(position).getOrderid());
                // Event id and quantity come back as ints and are converted with Integer.toString
                // before display.
                h.eventIdText.setText(Integer.toString(items.get(position).getEvent_id()));
                h.quantityText.setText(Integer.toString(items.get(position).getTotal_quantity()));
                h.currencyText.setText(items.get(position).getCurrencyname());
                h.amountText.setText(String.valueOf(items.get(position).getTotal_amount()));
                h.inBaseCurrencyText.setText(items.get(position).getIn_base_currency());
                h.pgFeeText.setText(items.get(position).getPg_fees());
                h.platformFeeText.setText(items.get(position).getRenvidex_fees());
                h.sharedPromotionFeeText.setText(items.get(position).getShared_promotion_fees());
                h.taxesText.setText(items.get(position).getTaxshow());
                h.discountText.setText(items.get(position).getDiscount_show());
                h.grossRevenueText.setText(items.get(position).getGrossrevenue());
                h.payableToSellerText.setText(items.get(position).getPayble_to_sellar());
                h.eventNameText.setText(items.get(position).getTitle());
                h.discountCodeText.setText(items.get(position).getCoupon_code());
                h.sourceText.setText(items.get(position).getTrack_source());
                h.mediumText.setText(items.get(position).getTrack_source_medium());
                h.accountManagerText.setText(items.get(position).getUser_email());
                h.platformText.setText(items.get(position).getBooking_from());
                // taxText receives the order status converted with String.valueOf.
                h.taxText.setText(String.valueOf(items.get(position).getOrder_status()));
                h.cityText.setText(items.get(position).getCity());

                // Highlight the selected row
                if (selectedPosition == position) {
                    // Every bind sets the background, either #F0F0F0 or white. Recycled views
                    // would otherwise keep the grey of a row they showed earlier.
                    holder.itemView.setBackgroundColor(Color.parseColor("#F0F0F0"));
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                // A new listener per bind captures this position, so a tap selects exactly the row
                // shown here.
                holder.itemView.setOnClickListener(new SelectPositionListener(this, position));
                // Rows 0 to 6 are never animated. From position 7 on, animateItem decides whether
                // this is the row's first appearance.
                if (position > 6) {
                    animateItem(holder.itemView, position);
                }
            }

            // The spinner shows only when the curated filter is on and the list is null or does
            // not hold exactly one item. With curated on, 10 items show it and 1 item hides it;
            // with curated off it is always hidden.
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (SearchFilterState.getInstance().getCurated() && (items == null || items.size() != 1)) {
                    h.progressView.setVisibility(View.VISIBLE);
                } else {
                    h.progressView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A failure while binding is printed, and the rest of this row's binding is skipped.
            e.printStackTrace();
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the transaction row layout and type 1 the progress footer. Any other value
        // throws.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_club_colorful, parent, false);
            return new TransactionViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view_category_footer, parent, false);
            return new FooterViewHolder(v);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detached rows drop their slide-in animation so a reused view does not start
        // mid-animation.
        holder.itemView.clearAnimation();
    }

    // Animates each row only the first time it scrolls into view
    private void animateItem(View itemView, int position) {
        // After rows up to 12 have appeared, scrolling back to row 8 fails this test, so nothing
        // replays.
        if (position > lastAnimatedPosition) {
            Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
            itemView.startAnimation(slideIn);
            lastAnimatedPosition = position;
        }
    }

    /**
     * Holds the footer's CircularProgressView. onBindViewHolder toggles it between VISIBLE and
     * GONE.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private CircularProgressView progressView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressView = (CircularProgressView) itemView.findViewById(R.id.progress_view);
        }
    }

    /**
     * Each text view is looked up once per created holder. onBindViewHolder then sets text only on
     * the ones it fills.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText, orderIdText, eventIdText, quantityText, currencyText, amountText, inBaseCurrencyText
                , pgFeeText, apgFeeText, platformFeeText, sharedPromotionFeeText, taxesText, discountText, grossRevenueText,
                netRevenueText, netRevenueBeforeTaxText, netRevenueAfterTaxText, payableToSellerText, eventNameText,
                pgTransactionText, pgNameText, discountCodeText, sourceText, mediumText, accountManagerText, platformText, taxText
                , cityText;

        public TransactionViewHolder(View v) {
            super(v);
            dateText = (TextView) v.findViewById(R.id.datetime);
            orderIdText = (TextView) v.findViewById(R.id.order_id);
            eventIdText = (TextView) v.findViewById(R.id.event_id);
            quantityText = (TextView) v.findViewById(R.id.quantity);
            currencyText = (TextView) v.findViewById(R.id.currency);
            amountText = (TextView) v.findViewById(R.id.amt);
            inBaseCurrencyText = (TextView) v.findViewById(R.id.inbaseCurrency);
            pgFeeText = (TextView) v.findViewById(R.id.pgfee);
            apgFeeText = (TextView) v.findViewById(R.id.apgfee);
            platformFeeText = (TextView) v.findViewById(R.id.goeventzfee);
            sharedPromotionFeeText = (TextView) v.findViewById(R.id.spfee);
            taxesText = (TextView) v.findViewById(R.id.taxes);
            discountText = (TextView) v.findViewById(R.id.discountid);
            grossRevenueText = (TextView) v.findViewById(R.id.grossrev);
            netRevenueText = (TextView) v.findViewById(R.id.netrev);
            netRevenueBeforeTaxText = (TextView) v.findViewById(R.id.anetrevbt);
            netRevenueAfterTaxText = (TextView) v.findViewById(R.id.anetrevat);
            payableToSellerText = (TextView) v.findViewById(R.id.payble_to_seller);
            eventNameText = (TextView) v.findViewById(R.id.event_name);
            pgTransactionText = (TextView) v.findViewById(R.id.pg_transaction);
            pgNameText = (TextView) v.findViewById(R.id.pg_name);
            discountCodeText = (TextView) v.findViewById(R.id.discount_code);
            sourceText = (TextView) v.findViewById(R.id.source);
            mediumText = (TextView) v.findViewById(R.id.medium);
            accountManagerText = (TextView) v.findViewById(R.id.account_manager);
            platformText = (TextView) v.findViewById(R.id.platform);
            taxText = (TextView) v.findViewById(R.id.tax);
            cityText = (TextView) v.findViewById(R.id.city);


        }
    }


}
