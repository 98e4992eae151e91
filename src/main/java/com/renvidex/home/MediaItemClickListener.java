/*
 * Opens a tapped media item from the event details fragment: the view's tag picks the list
 * position, which is saved as the fragment's selectedPosition. Type "2" plays a video, in an
 * external player when the URL ends in .mp4, .3gp or .flv and in YoutubeView otherwise; type "3"
 * opens as a link. Each launch applies the same pending transition.
 */
package com.renvidex.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvidex.R;
import com.renvidex.model.MediaItem;
import com.renvidex.views.YoutubeView;

import java.util.ArrayList;

/**
 * media item to redirect to respective pages
 *
 */
class MediaItemClickListener implements View.OnClickListener {

    final EventDetailsFrag frag;
    final ArrayList list;

    MediaItemClickListener(EventDetailsFrag frag, ArrayList list) {
        this.frag = frag;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag must be an Integer set by whoever binds the item views; a missing or non-int
            // tag throws and is caught below.
            frag.selectedPosition = (int) v.getTag();
            if (((MediaItem) list.get(frag.selectedPosition)).getType().equalsIgnoreCase("2")) {
                // video file
                if (((MediaItem) list.get(frag.selectedPosition)).getUrl().trim().endsWith(".mp4") ||
                        ((MediaItem) list.get(frag.selectedPosition)).getUrl().trim().endsWith(".3gp") ||
                        ((MediaItem) list.get(frag.selectedPosition)).getUrl().trim().endsWith(".flv")) {

                    // The extension test and the parsed URI both use the trimmed URL, so "clip.mp4
                    // " still plays as a file.
                    Uri uri = Uri.parse(((MediaItem) list.get(frag.selectedPosition)).getUrl().trim());
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    frag.context.startActivity(intent);
                    frag.getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

                } else {
                    // otherwise the YouTube video id is read from the link
                    String url = YoutubeView.videoIdOf(((MediaItem) list.get(frag.selectedPosition)).getUrl());
                    // YoutubeView receives only the extracted id, under the videoId extra.
                    Intent intent = new Intent(frag.context, YoutubeView.class);
                    intent.putExtra("videoId", url);
                    frag.context.startActivity(intent);
                    frag.getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                }
            } else if (((MediaItem) list.get(frag.selectedPosition)).getType().equalsIgnoreCase("3")) {
                // The type comparison ignores case; any type other than "2" or "3" does nothing.
                Uri uri = Uri.parse(((MediaItem) list.get(frag.selectedPosition)).getUrl().trim());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                frag.context.startActivity(intent);
                frag.getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
