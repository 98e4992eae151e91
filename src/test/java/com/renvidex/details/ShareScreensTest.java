/*
 * Checks the share screens started from EventDetails and the intents they pass on. share opens the
 * share sheet from the link button, taps one network's entry and starts the activity that entry
 * launched. One EventDetails instance serves three shares in turn, each beginning with a fresh tap
 * on the link button. The pin screen is instead built directly from the extras the organiser
 * screen sends.
 */
package com.renvidex.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renvidex.R;
import com.renvidex.home.EventDetails;
import com.renvidex.share.GooglePlusShare;
import com.renvidex.share.LinkedInShare;
import com.renvidex.share.PinterestShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ShareScreensTest extends DetailsSupport {

    private static final String LINK = "https://www.sampletickets.example/event/Music/jazz-by-the-bay";

    /** Picks a network in EventDetails' share sheet and starts the share screen it opens. */
    private static Activity share(EventDetails a, int entry) {
        // The entry is looked up in the latest dialog, so the sheet has to be showing by then. The
        // idle calls let the sheet appear, and then let the entry's launch run, before each next
        // step.
        a.findViewById(R.id.fab_link).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle(1000);
        return startNext(a);
    }

    @Test
    public void linkedInGoogleAndFacebookShareTheEventsLink() {
        EventDetails a = openEvent("1001", "jazz-by-the-bay");

        // The share screen must pass on the sharing URL with the event link percent-encoded by
        // Uri.encode, and then finish itself.
        Activity linkedIn = share(a, R.id.linkedln_share_layout);
        assertTrue(linkedIn instanceof LinkedInShare);
        assertEquals("https://www.linkedin.com/sharing/share-offsite/?url=" + Uri.encode(LINK), shadowOf(linkedIn).getNextStartedActivity().getDataString());
        assertTrue(linkedIn.isFinishing());

        Activity google = share(a, R.id.google_share_layout);
        assertTrue(google instanceof GooglePlusShare);
        Intent send = shadowOf(google).getNextStartedActivity(); // to the Google+ app (installed or not, here)
        // The text must begin with the event title, a newline and the link; anything after that is
        // not checked.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Jazz by the Bay\n" + LINK));

        // Granted before the third share. The check after it only needs the started intent's
        // extras to mention the event's slug.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET); // declared in the manifest
        Activity facebook = share(a, R.id.fb_share_layout);
        Intent fb = shadowOf(facebook).getNextStartedActivity();
        // String.valueOf keeps both the message and the check from throwing when no intent was
        // started; a missing intent is reported as "null".
        assertTrue(String.valueOf(fb), fb != null && String.valueOf(fb.getExtras()).contains("jazz-by-the-bay"));
    }

    @Test
    public void pinterestTakesTheOrganisersPageAndPicture() {
        // what the organiser screen's share sheet sends (eventOrganiser/ShareAnimationEndListener)
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PinterestShare.class);
        // These extras mirror the organiser sheet. The pin URL must carry link as url and imageUrl
        // as media, and its description must start with the first line of text.
        i.putExtra("from", "Organiser");
        i.putExtra("text", "Bluefrog Live\nhttp://eventsite.example/bluefrog-live\n");
        i.putExtra("link", "http://eventsite.example/bluefrog-live");
        i.putExtra("imageUrl", backend + "/images/organisers/bluefrog-live.png");
        PinterestShare p = Robolectric.buildActivity(PinterestShare.class, i).setup().get();
        // getQueryParameter decodes the values it reads back, so the comparisons below use plain
        // strings.
        Uri pin = shadowOf(p).getNextStartedActivity().getData();
        assertEquals("www.pinterest.com", pin.getHost());
        assertEquals("http://eventsite.example/bluefrog-live", pin.getQueryParameter("url"));
        assertEquals(backend + "/images/organisers/bluefrog-live.png", pin.getQueryParameter("media"));
        assertTrue(pin.getQueryParameter("description").startsWith("Bluefrog Live"));
    }
}
