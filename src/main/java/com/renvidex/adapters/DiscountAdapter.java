/*
 * Horizontal strip of offer cards built from Flight items: each card shows the item's image and
 * gets an OfferClickListener for its position. Card width is worked out once per view holder from
 * the screen width, and onBindViewHolder then sets per-position margins. Images load through
 * SvgLoadTask for .svg links and Picasso otherwise. A successful Picasso load hands the bitmap to
 * Palette, whose result comes back through ImageLoadCallback5 and PaletteListener to
 * applyPaletteColor, which tints the view's background.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.Flight;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;

import java.util.ArrayList;

public class DiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    ArrayList<Flight> items;
    private String category;

    public class DiscountViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stays 0 when the adapter holds exactly one item, because that card uses match_parent
         * width instead.
         */
        private int width = 0;
        private ImageView image;
        private CardView card;

        public DiscountViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.discount_img);
            this.card = (CardView) view.findViewById(R.id.discount_items_main_layout);
            // Any count other than exactly one, including a null or empty list, gets a fixed width
            // of screen width minus 110 px; on a 1080 px wide display that is 970 px.
            if (items == null || items.isEmpty() || items.size() != 1) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                this.width = displayMetrics.widthPixels - 110;
                // -2 is WRAP_CONTENT for the height.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.width, -2);
                layoutParams.setMargins(10, 0, 10, 0);
                this.card.setLayoutParams(layoutParams);
                return;
            }
            // A single card spans the parent width (-1 is MATCH_PARENT) with 20 px side margins.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2);
            layoutParams2.setMargins(20, 0, 20, 0);
            this.card.setLayoutParams(layoutParams2);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof DiscountViewHolder) {
            DiscountViewHolder discountViewHolder = (DiscountViewHolder) viewHolder;
            try {
                // Margins are adjusted only with two or more items. The first card gets 20 px on
                // the left, the last 20 px on the right, and every other card 10 px on each side,
                // so the strip's outer edges get the wider gap. With one item the constructor's
                // layout is kept.
                if (items.size() > 1) {
                    if (i == 0) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(discountViewHolder.width, -2);
                        layoutParams.setMargins(20, 0, 10, 0);
                        discountViewHolder.card.setLayoutParams(layoutParams);
                    } else if (i == items.size() - 1) {
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(discountViewHolder.width, -2);
                        layoutParams2.setMargins(10, 0, 20, 0);
                        discountViewHolder.card.setLayoutParams(layoutParams2);
                    } else {
                        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(discountViewHolder.width, -2);
                        layoutParams3.setMargins(10, 0, 10, 0);
                        discountViewHolder.card.setLayoutParams(layoutParams3);
                    }
                }
                // Cancelling any pending Picasso request first stops an earlier load for a
                // recycled row from replacing the default image.
                if (items.get(i).getImageUrl() == null || items.get(i).getImageUrl().length() <= 0) {
                    com.squareup.picasso.Picasso.with(activity).cancelRequest(discountViewHolder.image);
                    discountViewHolder.image.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                } else {
                    // Trims the link and encodes spaces as %20 before loading.
                    loadImage(discountViewHolder.image, items.get(i).getImageUrl().trim().replaceAll(" ", "%20"));
                }
                discountViewHolder.card.setOnClickListener(new OfferClickListener(this, i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        switch (i) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hz_rv_discount_items_layout, viewGroup, false);
                break;
            default:
                throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }
        return new DiscountViewHolder(view);
    }

    private void loadImage(ImageView imageView, String str) {
        try {
            // The loader is chosen by file extension only, checked on the already encoded link.
            if (str.endsWith(".svg")) {
                new SvgLoadTask(activity, imageView).execute(str);
            } else {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(activity).load(str);
                // The placeholder comes from AppUtils.randomDefaultBackground, and failed loads
                // fall back to event_default_bg.
                request.placeholder(AppUtils.randomDefaultBackground());
                request.transform(ImageUtils.loaderFor(imageView));
                request.noFade();
                request.error(R.drawable.event_default_bg);
                request.into(imageView, new ImageLoadCallback5(this, imageView));
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    void applyPaletteColor(Palette palette, ImageView imageView) {
        // Uses the palette's dark vibrant swatch, falling back to 0 (fully transparent) when the
        // image has none.
        imageView.setBackgroundColor(palette.getDarkVibrantColor(0));
    }

    @Override
    public int getItemViewType(int i) {
        // Always 0, the only type onCreateViewHolder accepts; any other value would throw there.
        return 0;
    }

    public DiscountAdapter(Activity activity, ArrayList<Flight> arrayList, String str) {
        this.activity = activity;
        this.items = arrayList;
        this.category = str;
    }
}
