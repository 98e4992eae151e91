/*
 * Holds chips as TextView children. addChip creates a chip, styles it for its selection state and
 * appends it; a click toggles the selection, restyles the chip and reports its child index to the
 * ChipListener as added or removed. onMeasure and onLayout walk the children with the same
 * wrapping rule, with 8dp between chips and between rows, and must stay in step so the laid-out
 * rows match the measured height. Children that are GONE take no space.
 */
package com.renvidex.views.chipLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

/**
 * Chips (selectable labels) laid out in rows that wrap. Tapping a chip toggles it and tells the
 * ChipListener the chip's index.
 */
public class ChipCloud extends ViewGroup {

    private ChipListener chipListener;
    private final int spacing;

    public ChipCloud(Context context) {
        this(context, null);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing in pixels, for example 16 at density 2.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setChipListener(ChipListener chipListener) {
        this.chipListener = chipListener;
    }

    public void addChip(String label) {
        final TextView chip = new TextView(getContext());
        float density = getResources().getDisplayMetrics().density;
        chip.setText(label);
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chip.setPadding((int) (14 * density), (int) (8 * density), (int) (14 * density), (int) (8 * density));
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !chip.isSelected();
                chip.setSelected(selected);
                styleChip(chip);
                // indexOfChild gives the position among all children, which for chips added only
                // through addChip is their order of addition.
                int index = indexOfChild(chip);
                // The selection changes even when no listener is set.
                if (chipListener != null) {
                    if (selected) {
                        chipListener.onChipAdded(index);
                    } else {
                        chipListener.onChipRemoved(index);
                    }
                }
            }
        });
        styleChip(chip);
        addView(chip);
    }

    private void styleChip(TextView chip) {
        GradientDrawable background = new GradientDrawable();
        // A radius larger than half the chip's height rounds its ends fully, giving a pill shape.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        int accent = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        if (chip.isSelected()) {
            background.setColor(accent);
            chip.setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.WHITE);
            // Unselected chips get a 1dp outline in the accent colour on white; selected chips are
            // filled with the accent colour.
            background.setStroke((int) getResources().getDisplayMetrics().density, accent);
            chip.setTextColor(accent);
        }
        chip.setBackground(background);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit, the chips are measured unconstrained and never wrap, so they form a
        // single row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // AT_MOST with the row width keeps a long label from measuring wider than a row.
            child.measure(MeasureSpec.makeMeasureSpec(unbounded ? 0 : maxWidth,
                    unbounded ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // The x > 0 check puts a chip wider than the row alone on its own row instead of
            // wrapping before it. Example: with a row of 300, spacing 16 and chips 120 wide, the
            // first chip leaves x at 136. The second fits (it ends at 256) and leaves x at 272.
            // The third would end at 392, so it starts a new row.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            // Subtracting spacing leaves out the gap after the last chip in the row.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // A bounded parent gets its full width back.
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same wrap test as onMeasure, against the width actually given.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
