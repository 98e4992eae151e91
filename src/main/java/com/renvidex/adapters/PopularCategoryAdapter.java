/*
 * Shows popular categories as cards in a RecyclerView, each with a capitalized name and an icon.
 * Binding reads three-field records: the first field is the display name and the value passed on
 * when a card is tapped, and the third is the icon URL. Icons ending in .svg load through an
 * SvgLoadTask, other icons load through Picasso, and rows with no icon URL get the default
 * background. A tap is handled by CategoryClickListener3, which reads the activity and category
 * fields directly, so both are package-visible.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.ThreeFieldInfo;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.SvgLoadTask;

import java.util.ArrayList;

public class PopularCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    ArrayList<ThreeFieldInfo> categories;
    private String sourceName;

    public PopularCategoryAdapter(Activity activity, ArrayList<ThreeFieldInfo> categories, String sourceName) {
        this.activity = activity;
        this.categories = categories;
        this.sourceName = sourceName;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so this check guards the cast rather than choosing a
        // layout.
        if (holder instanceof PopularCategoryViewHolder) {
            final PopularCategoryViewHolder viewHolder = (PopularCategoryViewHolder) holder;

            // Any exception during binding is printed and swallowed, which leaves the row partly
            // bound instead of crashing the list.
            try {
                viewHolder.nameText.setText(AppUtils.capitalize(categories.get(position).getFirst()));

                if (categories.get(position).getThird() != null && categories.get(position).getThird().length() > 0) {
                    // The URL is trimmed and its spaces become %20, so " a b.png " loads as
                    // "a%20b.png".
                    loadCategoryImage(viewHolder.iconView, categories.get(position).getThird().trim().replaceAll(" ", "%20"));
                } else {
                    // Cancels any Picasso load still pending for this recycled view, so a late
                    // result from an earlier row cannot replace the default drawable.
                    com.squareup.picasso.Picasso.with(activity).cancelRequest(viewHolder.iconView);
                    viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                }

                // A new listener is made on each bind and captures this position, so the card
                // opens the category it was last bound to.
                viewHolder.cardView.setOnClickListener(new CategoryClickListener3(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 is inflated. getItemViewType returns 0 for every position, so the exception
        // below is reached only for an unexpected type.
        switch (viewType) {
            case 0:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_popular_category_icon_items, parent, false);
                return new PopularCategoryViewHolder(v1);
        }

        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");
    }

    public class PopularCategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameText;
        private CardView cardView;
        private int selectedPosition = 0;

        public PopularCategoryViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.img_category);
            nameText = (TextView) itemView.findViewById(R.id.tv_category_name);
            cardView = (CardView) itemView.findViewById(R.id.category_items_main_layout);
        }
    }

    private void loadCategoryImage(ImageView iconView, String imgUrl) {
        try {

            /* Check whether the image is svg. */
            if (imgUrl.endsWith(".svg")) {
                // The .svg check is case-sensitive. SVG icons are decoded by the task straight
                // into the view, and Picasso is not used for them.
                SvgLoadTask svgLoadTask = new SvgLoadTask(activity, iconView);
                svgLoadTask.execute(imgUrl);
            } else {
                com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.with(activity).load(imgUrl);
                // A random default background shows while the image loads, and the fixed event
                // background shows if the load fails. noFade makes the swap happen at once.
                imageRequest.placeholder(AppUtils.randomDefaultBackground());
                imageRequest.noFade();
                imageRequest.error(R.drawable.event_default_bg);
                imageRequest.into(iconView);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
