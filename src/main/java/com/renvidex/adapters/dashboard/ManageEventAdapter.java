/*
 * RecyclerView adapter for the organiser's event list. onBindViewHolder fills each row's status
 * icon and about two dozen sales, fee and payout fields from a ManageEventModel. Three listener
 * classes in this package are attached per row. They share the adapter's events, context,
 * selectedEventId, selectedEventUrl and listener fields, writing the selection before opening a
 * screen or calling back. getItemViewType reports every position to the ViewActionListener before
 * choosing between an event row and a progress footer.
 */
package com.renvidex.adapters.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.Event;
import com.renvidex.model.dashboard.ManageEventModel;
import com.renvidex.utils.ViewActionListener;

import java.util.ArrayList;

public class ManageEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Event> cachedItems = new ArrayList<>();
    Context context;
    /**
     * Empty until a row's status, view or check-in text is tapped. The click listeners then
     * overwrite it with that row's event id.
     */
    String selectedEventId = "";
    /**
     * Filled together with selectedEventId by the details and transaction listeners, which pass it
     * on as "eventUrl".
     */
    String selectedEventUrl = "";
    int selectedPosition = -1;
    ArrayList<ManageEventModel> events;
    /**
     * Receives onPageSelected from getItemViewType and onItemClick2 from EventSelectListener.
     */
    ViewActionListener listener;
    private int lastPosition = -1;

    public ManageEventAdapter(Context context, ArrayList<ManageEventModel> events, ViewActionListener listener) {
        this.context = context;
        this.events = events;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // The count is exactly the number of events, with no extra slot added.
        return events.size();
    }

    // 1 is the loading footer, 0 an event row
    @Override
    public int getItemViewType(int position) {
        // Each type query reports the position to the listener first. RecyclerView may ask for a
        // position's type more than once, so the listener can hear the same position repeatedly.
        listener.onPageSelected(position);
        if (isFooterPosition(position)) {
            return 1;
        } else {
            return 0;
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding, such as a position outside events, is caught and dropped.
        // The row then keeps whatever was set before the failure.
        try {
            if (holder instanceof ManageEventViewHolder) {
                ManageEventViewHolder h = (ManageEventViewHolder) holder;
                // Status 1 shows green, 2 yellow and 3 red. Any other value, for example 0, falls
                // through to gray.
                if (events.get(position).getEventstatus() == 1) {
                    h.statusIcon.setImageResource(R.drawable.ic_status_green_24dp);
                } else if (events.get(position).getEventstatus() == 2) {
                    h.statusIcon.setImageResource(R.drawable.ic_status_yellow_24dp);
                } else if (events.get(position).getEventstatus() == 3) {
                    h.statusIcon.setImageResource(R.drawable.ic_status_red_24dp);
                } else {
                    h.statusIcon.setImageResource(R.drawable.ic_status_gray_24dp);
                }
                h.eventNameText.setText(events.get(position).getEventname());
                h.eventIdText.setText(events.get(position).getEventId());
                h.statusText.setText(events.get(position).getDisplaystatus());
                h.createdOnText.setText(events.get(position).getCreateddate());
                h.startDateText.setText(events.get(position).getEventstartdate());
                h.endDateText.setText(events.get(position).getEventenddate());
                // Views, orders, settled and pending go through String.valueOf. The other getters
                // are handed to setText as returned.
                h.viewsText.setText(String.valueOf(events.get(position).getTotalview()));
                h.ordersText.setText(String.valueOf(events.get(position).getTotaltransaction()));
                h.quantityText.setText(events.get(position).getTotalquantity());
                h.grossEarningsText.setText(events.get(position).getTotalamount());
                h.pgFeeText.setText(events.get(position).getPgfee());
                h.platformFeeText.setText(events.get(position).getGoevent_fee());
                h.sharedPromotionFeeText.setText(events.get(position).getMarketing_charges());
                h.taxesText.setText(events.get(position).getService_tax());
                h.sellerDiscountText.setText(events.get(position).getSelfdiscount());
                h.platformDiscountText.setText(events.get(position).getGoeventzdiscount());
                h.refundsText.setText(events.get(position).getRefundtransaction());
                h.refundAmountText.setText(events.get(position).getTotalrefund());
                h.holdText.setText(events.get(position).getHoldtransaction());
                h.holdAmountText.setText(events.get(position).getTotalholdamount());
                h.netEarningText.setText(events.get(position).getPaybalamount());
                h.settledText.setText(String.valueOf(events.get(position).getAmountpaid()));
                h.pendingText.setText(String.valueOf(events.get(position).getPendingamount()));
                h.diyOrdersText.setText(events.get(position).getDiytxn());
                h.sharedOrdersText.setText(events.get(position).getSharedtxn());

                // New listeners are created on each bind and capture this position. The status
                // icon reports the selection, "view" opens EventDetails, and "check in" opens
                // EventTransaction.
                h.statusIcon.setOnClickListener(new EventSelectListener(this, position));
                h.viewText.setOnClickListener(new EventDetailsClickListener(this, position));
                h.checkInText.setOnClickListener(new EventTransactionClickListener(this, position));

            }
        } catch (Exception e) {

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the event row layout and type 1 the shared progress footer layout. Any
        // other type throws.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_club_colorful_manage, parent, false);
            return new ManageEventViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_view_category_footer, parent, false);
            return new ManageEventViewHolder(v);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing here stops an animation still running on this view from carrying over once the
        // view is reused.
        holder.itemView.clearAnimation();
    }

    /**
     * A footer slot would sit one past the last event; with 5 events that is position 5.
     */
    private boolean isFooterPosition(int position) {
        return position == events.size();
    }


    /**
     * Looks up every row view once per created holder, so binding only sets text and images.
     * findViewById gives null for any id the inflated layout lacks.
     */
    public class ManageEventViewHolder extends RecyclerView.ViewHolder {

        ImageView statusIcon;
        TextView eventIdText, eventNameText, checkInText, viewText, statusText, createdOnText, startDateText,
                endDateText, viewsText, ordersText, quantityText, grossEarningsText, pgFeeText, platformFeeText,
                sharedPromotionFeeText, taxesText, sellerDiscountText, platformDiscountText, refundsText, refundAmountText,
                holdText, holdAmountText, netEarningText, settledText, pendingText, diyOrdersText, sharedOrdersText;


        public ManageEventViewHolder(View v) {
            super(v);
            statusIcon = (ImageView) v.findViewById(R.id.status_icon_header);
            eventIdText = (TextView) v.findViewById(R.id.event_id_header);
            eventNameText = (TextView) v.findViewById(R.id.event_name_header);
            checkInText = (TextView) v.findViewById(R.id.tv_chk_in);
            viewText = (TextView) v.findViewById(R.id.tv_view);
            statusText = (TextView) v.findViewById(R.id.status_header);
            createdOnText = (TextView) v.findViewById(R.id.created_on_header);
            startDateText = (TextView) v.findViewById(R.id.start_date_header);
            endDateText = (TextView) v.findViewById(R.id.end_date_header);
            viewsText = (TextView) v.findViewById(R.id.views_header_child);
            ordersText = (TextView) v.findViewById(R.id.orders_header);
            quantityText = (TextView) v.findViewById(R.id.quantity_header);
            grossEarningsText = (TextView) v.findViewById(R.id.gross_earnings_header);
            pgFeeText = (TextView) v.findViewById(R.id.pgfee_header);
            platformFeeText = (TextView) v.findViewById(R.id.goeventzfee_header);
            sharedPromotionFeeText = (TextView) v.findViewById(R.id.shared_promotion_fee_header);
            taxesText = (TextView) v.findViewById(R.id.taxes_header);
            sellerDiscountText = (TextView) v.findViewById(R.id.discount_seler_header);
            platformDiscountText = (TextView) v.findViewById(R.id.discount_renvidex_header);
            refundsText = (TextView) v.findViewById(R.id.refunds_header);
            refundAmountText = (TextView) v.findViewById(R.id.refund_amount_header);
            holdText = (TextView) v.findViewById(R.id.hold_header);
            holdAmountText = (TextView) v.findViewById(R.id.hold_amount_header);
            netEarningText = (TextView) v.findViewById(R.id.net_earning_header);
            settledText = (TextView) v.findViewById(R.id.settled_header);
            pendingText = (TextView) v.findViewById(R.id.pending_header);
            diyOrdersText = (TextView) v.findViewById(R.id.orders_diy_header);
            sharedOrdersText = (TextView) v.findViewById(R.id.orders_shared_promotion_header);
        }
    }
}
