/*
 * Measures the view at the width offered by its parent and a height scaled from the drawable's
 * aspect ratio, never below 420 px, so the result is not generally square. With no drawable, or a
 * non-positive intrinsic width, measuring falls back to AppCompatImageView.
 */
package com.renvidex.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int intrinsicWidth = d.getIntrinsicWidth();
            if (intrinsicWidth > 0) {
                int height = (int) ((width * d.getIntrinsicHeight()) / intrinsicWidth);
                // Example: width 720 with a 400x200 drawable scales to 360, raised to 420; with
                // 800x1000 it gives 900, kept as is.
                setMeasuredDimension(width, height > 420 ? height : 420);
            } else
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
