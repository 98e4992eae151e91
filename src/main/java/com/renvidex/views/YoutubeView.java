/*
 * Full-screen activity that plays the YouTube video whose id arrives in the "videoId" intent
 * extra. onCreate inflates the layout and initializes the YouTubePlayerView with this activity as
 * listener; on success the video is loaded unless the player restored its own state. A
 * user-recoverable failure shows the library's error dialog with request code 1, and
 * onActivityResult with that code initializes the player again. videoIdOf is a static helper for
 * pulling an id out of a pasted link.
 */
package com.renvidex.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.renvidex.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeView extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private String videoId;
    private YouTubePlayerView playerView;

    /**
     * The video id of a YouTube link: its "v" parameter ("watch?v=<id>&t=30s"), or else its last
     * path segment ("youtu.be/<id>", "embed/<id>").
     */
    public static String videoIdOf(String link) {
        android.net.Uri uri = android.net.Uri.parse(link.trim());
        // The "v" query parameter wins over the path; a link with neither yields null, and a null
        // link throws because trim is called on it.
        return uri.getQueryParameter("v") != null ? uri.getQueryParameter("v") : uri.getLastPathSegment();
    }

    private YouTubePlayer.Provider getPlayerView() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 matches the request code given to getErrorDialog, so returning from the recovery
        // screen retries initialization whatever resultCode says.
        if (requestCode == 1) {
            getPlayerView().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_view);
        // A missing or empty extra leaves videoId null, so the player still initializes but loads
        // nothing.
        if (getIntent().getStringExtra("videoId") != null &&
                getIntent().getStringExtra("videoId").length() > 0) {
            videoId = getIntent().getStringExtra("videoId");
        }

        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player already holds its saved state, so loadVideo is
        // skipped.
        if (!wasRestored) {
            if (videoId != null && videoId.length() > 0) {
                player.loadVideo(videoId);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult errorReason) {

        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, 1).show();
        } else {
            // Appends the failure reason's toString text to the player_error string for the toast.
            String errorMessage = getString(R.string.player_error) + errorReason.toString();
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
