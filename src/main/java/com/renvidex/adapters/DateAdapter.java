/*
 * Horizontal list of dates for picking a day: each entry is a yyyy-MM-dd string shown as separate
 * month, day and weekday texts, and the row at selectedIndex is highlighted. A tap through
 * DateItemClickListener, or a call to selectDate, updates selectedIndex and redraws every row so
 * only the new one is highlighted. It then reports the date string and its index to the
 * ItemSelectionListener.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.home.ItemSelectionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Package-visible so DateItemClickListener can read the tapped entry; each string must parse
     * as yyyy-MM-dd.
     */
    ArrayList<String> dates;
    /**
     * The four date parts are adapter fields, shared by every bind call and overwritten on each
     * one.
     */
    private String day = null;
    private ItemSelectionListener callback;
    /**
     * Index of the highlighted row; a value outside 0..size-1 highlights nothing.
     */
    int selectedIndex;
    private String month = null;
    private String weekday = null;
    private String year = null;

    public DateAdapter(Activity activity, ArrayList<String> arrayList, int i, ItemSelectionListener itemSelectionListener) {
        this.activity = activity;
        this.dates = arrayList;
        this.selectedIndex = i;
        this.callback = itemSelectionListener;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof DateViewHolder) {
            try {
                DateViewHolder dateViewHolder = (DateViewHolder) viewHolder;
                // The position tag is what the click listener reads back to know which date was
                // tapped.
                dateViewHolder.mainLayout.setTag(Integer.valueOf(i));
                // Reformats the date into the default locale's short weekday, short month,
                // two-digit day and four-digit year, separated by single spaces. A string that
                // fails to parse throws here and skips the rest of the bind, so the recycled row
                // keeps what it last showed.
                String format = new SimpleDateFormat("E MMM dd yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dates.get(i)));
                // Tokens are weekday, month, day of month and year
                StringTokenizer stringTokenizer = new StringTokenizer(format, " ");
                // Each pass reads four tokens, so with the four-part format the loop body runs
                // once.
                while (stringTokenizer.hasMoreElements()) {
                    weekday = stringTokenizer.nextElement().toString();
                    month = stringTokenizer.nextElement().toString();
                    day = stringTokenizer.nextElement().toString();
                    year = stringTokenizer.nextElement().toString();
                }
                dateViewHolder.monthText.setText(month);
                dateViewHolder.dayText.setText(day);
                dateViewHolder.weekdayText.setText(weekday);
                // Both branches set text colour, text background and layout background, because a
                // recycled view may still carry the other state.
                if (selectedIndex == i) {
                    dateViewHolder.monthText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    dateViewHolder.monthText.setBackgroundColor(ContextCompat.getColor(activity, R.color.date_list_select_color));
                    // setBackground exists only from API 16, so older devices fall back to
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < 16) {
                        dateViewHolder.mainLayout.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.cal_date_selected_bg));
                    } else {
                        dateViewHolder.mainLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.cal_date_selected_bg));
                    }
                } else {
                    dateViewHolder.monthText.setBackgroundColor(ContextCompat.getColor(activity, R.color.edit_text_stroke));
                    dateViewHolder.monthText.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                    if (Build.VERSION.SDK_INT < 16) {
                        dateViewHolder.mainLayout.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.cal_date_bg));
                    } else {
                        dateViewHolder.mainLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.cal_date_bg));
                    }
                }
                // A new listener is attached on every bind; it reads the tag rather than capturing
                // i, so it acts on the position set above.
                dateViewHolder.mainLayout.setOnClickListener(new DateItemClickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return new DateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.date_sub_layout, viewGroup, false));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }
    }

    /**
     * Single route to the callback, used by both selectDate and the click listener.
     */
    final void onDateSelected(String str, int i) {
        this.callback.onItemSelected(str, i);
    }

    /**
     * Programmatic selection with the same effect as a tap: the highlight moves, all rows rebind,
     * then the listener is told. An out-of-range index throws from dates.get after the redraw has
     * already been requested.
     */
    public void selectDate(int i) {
        selectedIndex = i;
        notifyDataSetChanged();
        onDateSelected(dates.get(i), i);
    }

    private class DateViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mainLayout;
        private TextView monthText;
        private TextView dayText;
        private TextView weekdayText;

        public DateViewHolder(View view) {
            super(view);
            this.mainLayout = (RelativeLayout) view.findViewById(R.id.date_list_main_bg);
            this.monthText = (TextView) view.findViewById(R.id.tv_month);
            this.dayText = (TextView) view.findViewById(R.id.tv_date);
            this.weekdayText = (TextView) view.findViewById(R.id.tv_day);
        }
    }
}
