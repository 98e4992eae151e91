// Stand-in for the YouTube Android Player API (not served): only the members the app calls.
package com.google.android.youtube.player;

import android.app.Activity;

/** Stand-in: the activity base class that hosts a YouTubePlayerView. */
public class YouTubeBaseActivity extends Activity {
}
