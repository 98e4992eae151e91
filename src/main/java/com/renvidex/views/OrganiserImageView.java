/*
 * Sizes an ImageView so its height follows the drawable's aspect ratio at the available width,
 * then snaps that height into a band: 320 or less becomes 380, above 420 becomes the
 * org_max_bg_height dimension divided by display density, and 321 to 420 stays. Without a
 * drawable, or with a non-positive intrinsic width, it measures like a plain ImageView.
 */
package com.renvidex.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renvidex.R;

@SuppressLint("AppCompatCustomView")
public class OrganiserImageView extends ImageView {

    public OrganiserImageView(Context context) {
        super(context);
    }

    public OrganiserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrganiserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int intrinsicWidth = d.getIntrinsicWidth();
            if (intrinsicWidth > 0) {
                // Integer arithmetic truncates: width 1080 with a 1000x250 drawable gives 270,
                // raised to 380; with 1600x900 it gives 607, which takes the dimension branch.
                int height = (int) ((width * d.getIntrinsicHeight()) / intrinsicWidth);
                if (height <= 320) {
                    height = 380;
                } else if (height > 420) {
                    // getDimension returns pixels and dividing by density turns that back into the
                    // resource's dp number, which is then used directly as the pixel height.
                    height = (int) (getResources().getDimension(R.dimen.org_max_bg_height) / getResources().getDisplayMetrics().density);
                }
                setMeasuredDimension(width, height);
            } else
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
