/*
 * Lists ticket types with their quantities and a check-in counter, reading each row's count from
 * selectedTickets at the same index as tickets. A flag set at construction decides two things:
 * whether the plus and minus buttons work, and whether the counter shows the stored count or the
 * full quantity. The buttons' click listeners receive this adapter. buildCheckInTickets turns
 * selectedTickets into copies for the caller.
 */
package com.renvidex.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.model.CheckInCountModel;
import com.renvidex.model.TicketType;

import java.util.ArrayList;

public class CheckInSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<TicketType> tickets;
    private Context context;
    /**
     * Fixed at construction and never changed in the code shown, so switching mode needs a new
     * adapter.
     */
    private boolean checkInEnabled;
    private ArrayList<CheckInCountModel> checkInTickets = new ArrayList<>();
    /**
     * Row i reads selectedTickets.get(i), so this list must hold at least as many entries as
     * tickets.
     */
    ArrayList<CheckInCountModel> selectedTickets;

    public CheckInSummaryAdapter(Context context, ArrayList<TicketType> tickets, ArrayList<CheckInCountModel> selectedTickets, boolean isChecked) {
        this.context = context;
        this.tickets = tickets;
        this.selectedTickets = selectedTickets;
        this.checkInEnabled = isChecked;

        Log.e("this.isChecked ", isChecked + " ");
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // Any exception here is printed and leaves the row partly bound, such as a quantity that
        // is not a whole number or a selectedTickets list shorter than tickets.
        try {

            final VHItem vh = (VHItem) holder;

            vh.tvTicketType.setText(tickets.get(i).getTicketType());
            vh.tvQty.setText(tickets.get(i).getQuantity());

            if (checkInEnabled) {
                vh.imgPlus.setEnabled(true);
                vh.imgMinus.setEnabled(true);
                vh.imgPlus.setAlpha(1.0f);
                vh.imgMinus.setAlpha(1.0f);

                // The quantity is text, since it is appended, so the counter reads count/quantity.
                // For example, count 2 and quantity "5" give "2/5".
                vh.tvCheckIn.setText(String.valueOf(selectedTickets.get(i).getCheckInCount()));
                vh.tvCheckIn.append("/");
                vh.tvCheckIn.append(tickets.get(i).getQuantity());

                // Integer.valueOf parses the quantity. A count of 2 against "5" shows in
                // gplus_color_3, and only 5 against "5" gets date_list_select_color.
                if (selectedTickets.get(i).getCheckInCount() != Integer.valueOf(tickets.get(i).getQuantity())) {
                    vh.tvCheckIn.setTextColor(ContextCompat.getColor(context, R.color.gplus_color_3));
                } else {
                    vh.tvCheckIn.setTextColor(ContextCompat.getColor(context, R.color.date_list_select_color));
                }
            } else {
                // Disabled buttons fade to alpha 0.1, and the counter shows quantity/quantity,
                // e.g. "5/5", always in date_list_select_color.
                vh.imgPlus.setEnabled(false);
                vh.imgMinus.setEnabled(false);
                vh.imgPlus.setAlpha(0.1f);
                vh.imgMinus.setAlpha(0.1f);

                vh.tvCheckIn.setText(tickets.get(i).getQuantity());
                vh.tvCheckIn.append("/");
                vh.tvCheckIn.append(tickets.get(i).getQuantity());
                vh.tvCheckIn.setTextColor(ContextCompat.getColor(context, R.color.date_list_select_color));
            }

            // The row index is stored as each button's tag, while the listeners are built with
            // only the adapter.
            vh.imgPlus.setTag(i);
            vh.imgMinus.setTag(i);

            vh.imgPlus.setOnClickListener(new CheckInIncrementListener(this));

            vh.imgMinus.setOnClickListener(new CheckInDecrementListener(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int position) {

        View itemLayoutView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.partail_check_in_items_layout, container, false);

        return new VHItem(itemLayoutView);
    }


    public class VHItem extends RecyclerView.ViewHolder {

        TextView tvTicketType;

        TextView tvQty;

        TextView tvCheckIn;

        ImageView imgPlus;

        ImageView imgMinus;


        public VHItem(View itemLayoutView) {
            super(itemLayoutView);
            // ButterKnife.bind fills the five view fields through
            // CheckInSummaryAdapter$VHItem_ViewBinding.
            ButterKnife.bind(this, itemLayoutView);
        }
    }

    /**
     * Copies each selected entry's count and type. Copies go into a fresh list that the adapter
     * keeps, so each call returns every ticket once.
     */
    public ArrayList<CheckInCountModel> buildCheckInTickets() {
        checkInTickets = new ArrayList<>();
        for (int i = 0; i < selectedTickets.size(); i++) {
            CheckInCountModel temp = new CheckInCountModel();
            temp.setCheckInCount(selectedTickets.get(i).getCheckInCount());
            temp.setTicketType(selectedTickets.get(i).getTicketType());
            checkInTickets.add(temp);
        }
        return checkInTickets;
    }
}
