/*
 * Opens the video behind a clicked VideosAdapter item. The item index comes from the clicked
 * view's Integer tag; the third field picks the source and the second field holds the link. Type
 * "2" links ending in .mp4, .3gp or .flv go to an installed video player, other type "2" links go
 * to YoutubeView by video id, and type "3" links go to whatever app handles the URI. Other types
 * do nothing.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvidex.R;
import com.renvidex.views.YoutubeView;

class VideoClickListener implements View.OnClickListener {
    final VideosAdapter adapter;

    VideoClickListener(VideosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();

        // adapter.context is cast to Activity for the slide transition, so it must be an Activity
        // on every path that starts a screen.
        if (adapter.videos.get(tag).getThird().equalsIgnoreCase("2")) {
            if (adapter.videos.get(tag).getSecond().trim().endsWith(".mp4") || adapter.videos.get(tag).getSecond().trim().endsWith(".3gp") ||
                    adapter.videos.get(tag).getSecond().trim().endsWith(".flv")) {
                Uri uri = Uri.parse(adapter.videos.get(tag).getSecond().trim());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/*");
                try {
                    adapter.context.startActivity(intent);
                    ((Activity) adapter.context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                } catch (ActivityNotFoundException e) {
                    // no app can play this link; ignore the click
                }
            } else {
                // the YouTube video id is read from the link
                String extractedYouTubeUrl = "";
                // A link "...watch?v=abcdefghijk&t=30s" yields "abcdefghijk".
                extractedYouTubeUrl = YoutubeView.videoIdOf(adapter.videos.get(tag).getSecond());
                Intent intent = new Intent(adapter.context, YoutubeView.class);
                intent.putExtra("videoId", extractedYouTubeUrl);
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        } else if (adapter.videos.get(tag).getThird().equalsIgnoreCase("3")) {
            Uri uri = Uri.parse(adapter.videos.get(tag).getSecond().trim());
            // With no MIME type, the URI alone decides which app handles the intent. The
            // ActivityNotFoundException catch below covers the case where no app does.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            } catch (ActivityNotFoundException e) {
                // no app can handle this link; ignore the click
            }
        }
    }
}
