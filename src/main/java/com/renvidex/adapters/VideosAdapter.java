/*
 * Shows a list of videos as thumbnails with a play badge. Each item is a ThreeFieldInfo whose
 * second field is the link and whose third field is the source type. onBindViewHolder picks the
 * thumbnail and badge by type, stores the position as a tag on the item views, and attaches a
 * VideoClickListener that reads that tag and the shared videos list to open the video. The videos
 * list and the context are package-private so VideoClickListener can read them.
 */
package com.renvidex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.ThreeFieldInfo;
import com.renvidex.network.JsonCallback;
import com.renvidex.views.VideoThumbnailTask;
import com.renvidex.views.multiStateView.MultiStateView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> implements JsonCallback {

    ArrayList<ThreeFieldInfo> videos;
    Context context;

    private MultiStateView stateView;

    public VideosAdapter(Context context, ArrayList<ThreeFieldInfo> videos, MultiStateView stateView) {
        this.context = context;
        this.videos = videos;
        this.stateView = stateView;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {

        // Type "2" covers both direct file links and YouTube links, which are told apart by the
        // extension at the end of the trimmed link.
        if (videos.get(position).getThird().equalsIgnoreCase("2")) {

            if (videos.get(position).getSecond().trim().endsWith(".mp4") || videos.get(position).getSecond().trim().endsWith(".3gp") ||
                    videos.get(position).getSecond().trim().endsWith(".flv")) {
                holder.playIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.video_play));
                // Direct files get their thumbnail from VideoThumbnailTask, started with the
                // trimmed link, over a black background.
                new VideoThumbnailTask(context, holder.image).execute(videos.get(position).getSecond().trim());
                holder.image.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
            } else {
                holder.playIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.youtube_play_bg));

                // the YouTube video id is read from the link
                String extractedYouTubeUrl = "";
                extractedYouTubeUrl = com.renvidex.views.YoutubeView.videoIdOf(videos.get(position).getSecond());
                String ytThumbnailPath = "http://img.youtube.com/vi/" + extractedYouTubeUrl + "/0.jpg";

                com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.with(context).load(ytThumbnailPath);
                // fit() makes Picasso wait until the ImageView is measured, then resize the image
                // to its bounds.
                imageRequest.fit();
                imageRequest.into(holder.image);
            }

        } else if (videos.get(position).getThird().equalsIgnoreCase("3")) {
            String[] imgId = videos.get(position).getSecond().split("videos/");
            String imgUrl = "https://graph.facebook.com/" + imgId[1] + "picture?type=large";

            com.squareup.picasso.Picasso.with(context).load(imgUrl).into(holder.image);

            holder.playIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.fb_play_icon));
            holder.image.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
        }

        // The tag is the only way the listener learns which item was clicked, so it is rewritten
        // on every bind as holders are recycled. The listener reads it from layout, which is the
        // clicked view.
        holder.image.setTag(position);
        holder.playIcon.setTag(position);
        holder.layout.setTag(position);

        holder.layout.setOnClickListener(new VideoClickListener(this));
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.organiser_videos_items, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onArrayResponse(JSONArray response) {
    }

    @Override
    public void onObjectResponse(JSONObject response) {
    }

    @Override
    public void onError(String error) {

    }

    /**
     * Caches the item's thumbnail, play badge, title and clickable frame; the views are found once
     * per holder and reused across binds.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        private ImageView image, playIcon;
        private TextView title;
        private FrameLayout layout;

        public VideoViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.img_video);
            playIcon = (ImageView) view.findViewById(R.id.img_youtube_bg);
            title = (TextView) view.findViewById(R.id.txt_video);
            layout = (FrameLayout) view.findViewById(R.id.main_video_layout);

        }
    }
}
