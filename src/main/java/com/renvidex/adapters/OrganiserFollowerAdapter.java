/*
 * RecyclerView adapter for follower rows, each with a photo, a name and a follow button. Binding
 * loads the item's label URL as the photo, through SvgLoadTask for .svg addresses and Picasso
 * otherwise, then sets the title and button text. Each photo is tagged with its position so
 * OrganiserFollowerClickListener can find the tapped item in the shared items list.
 */
package com.renvidex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.SvgLoadTask;

import java.util.ArrayList;

public class OrganiserFollowerAdapter extends RecyclerView.Adapter<OrganiserFollowerAdapter.FollowerViewHolder> {
    Context context;
    /**
     * Held by reference and read directly by OrganiserFollowerClickListener through this
     * package-private field.
     */
    ArrayList<com.renvidex.model.ItemInfo> items;

    public static class FollowerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout background;
        private Button followButton;
        private ImageView image;
        private TextView name;
        /**
         * Button text from the freshly inflated layout, kept so a recycled row can return to it
         * after showing " + Follow ".
         */
        private CharSequence defaultFollowText;

        public FollowerViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.img_like_photo);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.followButton = (Button) view.findViewById(R.id.btn_follow);
            this.defaultFollowText = this.followButton.getText();
            this.background = (LinearLayout) view.findViewById(R.id.like_item_bg);
        }
    }

    public OrganiserFollowerAdapter(Context context, ArrayList<com.renvidex.model.ItemInfo> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(FollowerViewHolder followerViewHolder, int i) {
        // A null or empty label skips image loading and leaves the image view as it was.
        if (this.items.get(i).getLabel() != null && this.items.get(i).getLabel().length() > 0) {
            try {
                if (this.items.get(i).getLabel().endsWith(".svg")) {
                    new SvgLoadTask(this.context, followerViewHolder.image).execute(new String[]{this.items.get(i).getLabel()});
                } else {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this.context).load(this.items.get(i).getLabel());
                    // The placeholder comes from AppUtils.randomDefaultBackground(); a failed load
                    // shows event_default_bg instead.
                    request.placeholder(AppUtils.randomDefaultBackground());
                    request.error(R.drawable.event_default_bg);
                    request.into(followerViewHolder.image);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        followerViewHolder.name.setText(this.items.get(i).getTitle());
        followerViewHolder.background.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.lightBackground));
        // getDetail() must be non-null. Only "loginrequired" changes the button text; any other
        // value shows the button text from the layout.
        if (this.items.get(i).getDetail().equalsIgnoreCase("loginrequired")) {
            followerViewHolder.followButton.setText(" + Follow ");
        } else {
            followerViewHolder.followButton.setText(followerViewHolder.defaultFollowText);
        }
        // The position tag is what the click listener reads back as an Integer to pick the item.
        followerViewHolder.image.setTag(Integer.valueOf(i));
        followerViewHolder.image.setOnClickListener(new OrganiserFollowerClickListener(this));
    }

    public FollowerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FollowerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.organiser_follower_items, viewGroup, false));
    }
}
