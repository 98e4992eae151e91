/*
 * Lists organisers (ItemInfo) with an image, a name and a follow button, and sends the follow
 * request itself as the JsonCallback of its ApiClient. Binding takes the image URL from getLabel
 * and the follow state from getDetail. A tap on the follow button records its row in
 * selectedPosition through FollowClickListener, which then calls sendFollowRequest. When the JSON
 * reply arrives, onObjectResponse writes "Yes" or "No" into that row's detail and refreshes the
 * whole list, so the button text is redrawn from the model.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.ItemInfo;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.SvgLoadTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowerAdapter extends RecyclerView.Adapter<FollowerAdapter.FollowerViewHolder>
        implements JsonCallback {

    Context context;
    ArrayList<ItemInfo> organisers;
    CoordinatorLayout layout;
    /**
     * This holds the row of the most recent follow tap. If a second tap happens before the first
     * reply, the first reply is applied to the second row.
     */
    int selectedPosition = 0;

    /**
     * The drawerLayout argument is kept as layout and used both for snackbars and for connection
     * checks.
     */
    public FollowerAdapter(Context context, ArrayList<ItemInfo> organisers,
                           CoordinatorLayout drawerLayout) {

        this.context = context;
        this.organisers = organisers;
        this.layout = drawerLayout;
    }

    @Override
    public int getItemCount() {
        return organisers.size();
    }

    @Override
    public FollowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.organiser_follower_items,
                parent, false);
        return new FollowerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FollowerViewHolder holder, int position) {

        // For a null or empty label no image load is started for this row.
        if (organisers.get(position).getLabel() != null) {
            if (organisers.get(position).getLabel().length() > 0) {
                try {

                    // The suffix test is case-sensitive, so only lowercase ".svg" goes to
                    // SvgLoadTask.
                    if (organisers.get(position).getLabel().endsWith(".svg")) {
                        SvgLoadTask loadTask = new SvgLoadTask(context, (ImageView) holder.image);
                        loadTask.execute(organisers.get(position).getLabel());
                    } else {

                        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(context)
                                .load(organisers.get(position).getLabel());
                        request.placeholder(AppUtils.randomDefaultBackground());
                        request.error(R.drawable.event_default_bg);
                        request.into(holder.image);

                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
        // A null or empty detail hides the button. "Yes" in any case shows "UnFollow ", and any
        // other value shows " + Follow ".
        if (organisers.get(position).getDetail() != null
                && organisers.get(position).getDetail().length() > 0) {
            holder.followButton.setVisibility(View.VISIBLE);
            if (organisers.get(position).getDetail().equalsIgnoreCase("Yes")) {
                holder.followButton.setText("UnFollow ");
            } else {
                holder.followButton.setText(" + Follow ");
            }
        } else {
            holder.followButton.setVisibility(View.GONE);
        }
        holder.name.setText(organisers.get(position).getTitle());
        holder.background.setBackgroundColor(context.getResources().getColor(R.color.lightBackground));
        // Both tags are reset on every bind so that recycled views report their current index to
        // the click listeners.
        holder.image.setTag(position);
        holder.followButton.setTag(position);

        holder.image.setOnClickListener(new OrganiserClickListener(this));
        holder.followButton.setOnClickListener(new FollowClickListener(this,holder));
    }

    public static class FollowerViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView name;
        private LinearLayout background;
        Button followButton;

        public FollowerViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.img_like_photo);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            followButton = (Button) itemView.findViewById(R.id.btn_follow);
            background = (LinearLayout) itemView.findViewById(R.id.like_item_bg);
        }
    }

    final void sendFollowRequest(String userId,String organizerId){
        // Each call creates a new client with this adapter as its callback, so the reply lands in
        // onObjectResponse.
        final ApiClient apiClient=new ApiClient(this,context,layout);
        if(AppUtils.checkInternetConnection(context,true,layout)){
            apiClient.getJsonRefreshRequest("https://www.eventhub.example/followorganiser" +
                    "?android_login_id=" + userId + "&organiserid=" + organizerId,
                    false,null, null);
        }
    }

    @Override
    public void onObjectResponse(JSONObject response) {

        try {
            // Status "0" means the organiser is now followed
            if (response.getJSONObject("success").getString("status").
                    equalsIgnoreCase("0")) {
                AppUtils.showAndDismissSnackbar("Follow successfully",
                        layout, context);
                organisers.get(selectedPosition).setDetail("Yes");
                notifyDataSetChanged();
            } else {
                AppUtils.showAndDismissSnackbar("UnFollow successfully",
                        layout, context);
                organisers.get(selectedPosition).setDetail("No");
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(JSONArray response) { }

    @Override
    public void onError(String msg) { }
}
