package com.renvidex.share;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens Twitter's tweet composer with the text from "text" (or "desc"), followed by the link from
 * "contentUri" / "url" when the text does not already hold it.
 */
public class TwitterShare extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String text = ShareHelper.first(extras, "text", "desc", "comment", "name");
        String link = ShareHelper.first(extras, "contentUri", "url", "link", "submittedUrl");
        if (link.length() > 0 && !text.contains(link)) {
            text = text.length() > 0 ? text + "\n" + link : link;
        }
        ShareHelper.open(this, "https://twitter.com/intent/tweet?text=" + ShareHelper.encode(text), "com.twitter.android");
        finish();
    }
}
