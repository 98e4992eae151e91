package com.renvidex.order;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

/**
 * Colors the event image's background from the given object, with colorPrimary handed over as the
 * default.
 */
class RetryClickListener3 implements b.p.a.e_2.c_2 {

    final ImageLoadCallback holder;

    RetryClickListener3(ImageLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void a(b.p.a.e_2 palette) {
        int defaultColor = ContextCompat.getColor(holder.details, R.color.colorPrimary);
        holder.details.eventImage.setBackgroundColor(palette.b(defaultColor));
    }
}
