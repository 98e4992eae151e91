package com.renvidex.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvidex.R;
import com.renvidex.model.MediaItem;
import com.renvidex.views.YoutubeView;

import java.util.ArrayList;

class MediaItemClick implements View.OnClickListener
{
    final ArrayList<MediaItem> mediaItems;
    final EventDetails details;

    MediaItemClick( EventDetails details, final ArrayList<MediaItem> mediaItems )
    {
        this.details = details;
        this.mediaItems = mediaItems;
    }

    @Override
    public void onClick( View v )
    {
        // The view's Integer tag is stored in the details screen's selectedIndex and indexes
        // mediaItems for the rest of the method.
        details.selectedIndex = ( Integer ) v.getTag();
        Intent myIntent;

        Uri uri;

        if ( mediaItems.get( details.selectedIndex ).getType().equalsIgnoreCase( "2" ) )
        {
            // The extension checks are case-sensitive on the trimmed URL. For example, "clip.mp4"
            // goes to a video app, but "clip.MP4" takes the YouTube path.
            if ( !mediaItems.get( details.selectedIndex ).getUrl().trim().endsWith( ".mp4" ) &&
                 !mediaItems.get( details.selectedIndex ).getUrl().trim().endsWith( ".3gp" ) &&
                 !mediaItems.get( details.selectedIndex ).getUrl().trim().endsWith( ".flv" ) )
            {
                // the YouTube video id is read from the link
                String mediaName = YoutubeView.videoIdOf( mediaItems.get( details.selectedIndex ).getUrl() );
                // YoutubeView is an explicit screen of this app, so this launch has no
                // ActivityNotFoundException catch.
                final Intent youtubeIntent = new Intent( details, YoutubeView.class );
                youtubeIntent.putExtra( "videoId", mediaName );
                details.startActivity( youtubeIntent );
                details.overridePendingTransition( R.anim.pull_in_right,
                        R.anim.push_out_left );
            }
            else
            {
                uri = Uri.parse( mediaItems.get( details.selectedIndex ).getUrl().trim() );
                myIntent = new Intent( Intent.ACTION_VIEW );
                // setDataAndType sets both values together; calling setData after setType would
                // clear the type.
                myIntent.setDataAndType( uri, "video/*" );
                try
                {
                    details.startActivity( myIntent );
                    details.overridePendingTransition( R.anim.pull_in_right,
                            R.anim.push_out_left );
                }
                catch ( ActivityNotFoundException e )
                {
                    // no app can play this link; ignore the click
                }
            }
        }
        else if ( mediaItems.get( details.selectedIndex ).getType().equalsIgnoreCase( "3" ) )
        {
            uri = Uri.parse( mediaItems.get( details.selectedIndex ).getUrl().trim() );
            myIntent = new Intent( Intent.ACTION_VIEW, uri );

            try
            {
                details.startActivity( myIntent );
                details.overridePendingTransition( R.anim.pull_in_right,
                        R.anim.push_out_left );
            }
            catch ( ActivityNotFoundException e )
            {
                // no app can handle this link; ignore the click
            }
        }
    }
}
