/*
 * RecyclerView adapter that shows transaction rows followed by one footer row holding a progress
 * indicator. getItemCount adds one slot for the footer, getItemViewType marks that last slot as
 * type 1 and the rest as type 0, and onCreateViewHolder and onBindViewHolder branch on those
 * types. Rows past position 6 slide in once, the first time they are bound. Each row's check-in
 * button gets an AllTransactionOrderClickListener for its position, and getItemViewType reports
 * every queried position to positionListener.
 */
package com.renvidex.eventOrganiser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.dashboard.AllTransactionModelNew;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.ViewActionListener;
import com.renvidex.views.CircularProgressView;

import java.util.List;

public class TransactionListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Must be non-null: getItemCount and isFooterPosition call size() on it.
     */
    List<AllTransactionModelNew.Data> transactions;
    /**
     * -1 means no row is selected; this class never changes it.
     */
    int selectedPosition = -1;
    ResultCallback clickListener;
    private ViewActionListener positionListener;
    /**
     * Highest position that has played the entry animation; -1 before any row has animated.
     */
    private int lastAnimatedPosition = -1;
    public TransactionListAdapter2(Context mContext,
                               List<AllTransactionModelNew.Data> transactions,ResultCallback clickListener,
                               ViewActionListener positionListener) {
        this.context = mContext;
        this.transactions = transactions;
        this.positionListener = positionListener;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: with 10 transactions, positions 0–9 are rows and 10 is
        // the footer; an empty list still yields 1.
        return transactions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every time RecyclerView asks for a type, positionListener is told that position, which
        // can happen more than once per position; the listener must be non-null.
        positionListener.onPageSelected(position);
        // 1 is the footer type and 0 a transaction row, matching the values onCreateViewHolder
        // checks.
        if (isFooterPosition(position)) return 1;
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder xholder, int position) {
        // Any exception while binding, such as a null model, is swallowed by the empty catch, so
        // the row can keep the text it showed before.
        try {
            // The holder's class picks the branch, so only row holders read
            // transactions.get(position).
            if(xholder instanceof TransactionViewHolder) {
                TransactionViewHolder holder = (TransactionViewHolder)xholder;
                holder.dateTime.setText(transactions.get(position).getDate());
                holder.orderId.setText(transactions.get(position).getOrderid());
                holder.quantity.setText(Integer.toString(transactions.get(position).getTotal_quantity()));
                holder.currency.setText(transactions.get(position).getCurrencyname());
                holder.amount.setText(String.valueOf(transactions.get(position).getTotal_amount()));
                holder.inBaseCurrency.setText(transactions.get(position).getIn_base_currency());
                holder.pgFees.setText(transactions.get(position).getPg_fees());
                holder.renvidexFees.setText(transactions.get(position).getRenvidex_fees());
                holder.sharedPromotionFees.setText(transactions.get(position).getShared_promotion_fees());
                holder.taxes.setText(transactions.get(position).getTaxshow());
                holder.discountShow.setText(transactions.get(position).getDiscount_show());
                holder.grossRevenue.setText(transactions.get(position).getGrossrevenue());
                holder.paybleToSeller.setText(transactions.get(position).getPayble_to_sellar());
                holder.discountCode.setText(transactions.get(position).getCoupon_code());
                holder.source.setText(transactions.get(position).getTrack_source());
                holder.medium.setText(transactions.get(position).getTrack_source_medium());
                holder.accountManager.setText(transactions.get(position).getUser_email());
                // The view named tax receives the order status.
                holder.tax.setText(String.valueOf(transactions.get(position).getOrder_status()));
                holder.nameHeader.setText(String.valueOf(transactions.get(position).getName()));
                holder.mobileHeader.setText(String.valueOf(transactions.get(position).getMobile()));
                holder.emailHeader.setText(String.valueOf(transactions.get(position).getEmail()));
                // A new listener is created on each bind so it carries the current position.
                holder.checkInButton.setOnClickListener(new AllTransactionOrderClickListener(this, position));
                // Rows 0–6 never animate; see animateItem for when later rows do.
                if(position > 6)
                    animateItem(xholder.itemView,position);
            } else if (xholder instanceof ProgressFooterViewHolder){
                // The spinner shows only when the curated filter is on and the list does not hold
                // exactly one item. For example, curated with 5 items shows it, curated with 1
                // hides it, and without the filter it is always hidden.
                if (SearchFilterState.getInstance().getCurated() && (transactions==null || transactions.size() != 1)) {
                    ((ProgressFooterViewHolder)xholder).progressView.setVisibility(View.VISIBLE);
                } else {
                    ((ProgressFooterViewHolder)xholder).progressView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 inflates row_club and type 1 the footer; any other type throws.
        if (viewType == 0) {
            View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_club, viewGroup, false);
            return new TransactionViewHolder(row);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_view_category_footer, viewGroup,
                    false);
            return new ProgressFooterViewHolder(v);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
    }
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing the animation on detach stops a running slide-in from carrying over to the
        // recycled view.
        holder.itemView.clearAnimation();
    }

    /**
     * Looks up the row_club views once per holder so binding only sets text and listeners.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView dateTime, orderId,eventId, quantity, currency, amount, inBaseCurrency,
                pgFees,apgFees, renvidexFees, sharedPromotionFees,tax,city;
        TextView taxes,discountShow,grossRevenue,netRevenue,anetRevBt,anetRevAt,paybleToSeller,
                eventName,pgTransaction,pgName,discountCode,source,medium,accountManager,platform;
        ImageView checkInButton;
        TextView nameHeader,emailHeader,mobileHeader;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            checkInButton = itemView.findViewById(R.id.iv_chk_in_button);
             dateTime=itemView.findViewById(R.id.datetime);
             orderId=itemView.findViewById(R.id.order_id);
             eventId=itemView.findViewById(R.id.event_id);
             quantity=itemView.findViewById(R.id.quantity);
             currency=itemView.findViewById(R.id.currency);
             amount=itemView.findViewById(R.id.amt);
             inBaseCurrency=itemView.findViewById(R.id.inbaseCurrency);
             pgFees=itemView.findViewById(R.id.pgfee);
             apgFees=itemView.findViewById(R.id.apgfee);
             renvidexFees=itemView.findViewById(R.id.goeventzfee);
             sharedPromotionFees=itemView.findViewById(R.id.spfee);
             taxes=itemView.findViewById(R.id.taxes);
             discountShow=itemView.findViewById(R.id.discountid);
             grossRevenue=itemView.findViewById(R.id.grossrev);
             netRevenue=itemView.findViewById(R.id.netrev);
             anetRevBt=itemView.findViewById(R.id.anetrevbt);
             anetRevAt=itemView.findViewById(R.id.anetrevat);
             paybleToSeller=itemView.findViewById(R.id.payble_to_seller);
             eventName=itemView.findViewById(R.id.event_name);
             pgTransaction=itemView.findViewById(R.id.pg_transaction);
             pgName=itemView.findViewById(R.id.pg_name);
             discountCode=itemView.findViewById(R.id.discount_code);
             source=itemView.findViewById(R.id.source);
             medium=itemView.findViewById(R.id.medium);
             accountManager=itemView.findViewById(R.id.account_manager);
             platform=itemView.findViewById(R.id.platform);
             tax=itemView.findViewById(R.id.tax);
             city=itemView.findViewById(R.id.city);
             nameHeader=itemView.findViewById(R.id.name_header);
            emailHeader=itemView.findViewById(R.id.email_header);
            mobileHeader=itemView.findViewById(R.id.mobile_header);

        }

    }
    private void animateItem(View item, int position) {
        // Example: once position 9 has animated, rebinding 8 does nothing and 10 animates; rows
        // bound below the highest animated position never animate.
        if (position > lastAnimatedPosition) {
            item.startAnimation(AnimationUtils.loadAnimation(context, R.anim.up_from_bottom));
            lastAnimatedPosition = position;
        }
    }

    private boolean isFooterPosition(int position) {
        // The footer is the slot just past the last transaction, at index transactions.size().
        return position == transactions.size();
    }
    public class ProgressFooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shown or hidden on each footer bind, based on the curated filter.
         */
        private CircularProgressView progressView;

        public ProgressFooterViewHolder(View itemView) {
            super(itemView);
            this.progressView = itemView.findViewById(R.id.progress_view);
        }

    }
}
