package com.renvidex.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sends the text from "text" (or "desc") and the link from "contentUri" (or "url") as plain text,
 * to the Google+ app when installed, otherwise through the system chooser.
 */
public class GooglePlusShare extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String text = ShareHelper.first(extras, "text", "desc", "comment", "name");
        String link = ShareHelper.first(extras, "contentUri", "url", "link", "submittedUrl");
        if (link.length() > 0 && !text.contains(link)) {
            text = text.length() > 0 ? text + "\n" + link : link;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.setPackage("com.google.android.apps.plus");
        try {
            startActivity(send);
        } catch (ActivityNotFoundException e) {
            send.setPackage(null);
            startActivity(Intent.createChooser(send, "Share via"));
        }
        finish();
    }
}
