package com.renvidex.share;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens LinkedIn's share page for the link in "submittedUrl" (or "contentUri" / "url" / "link").
 */
public class LinkedInShare extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String link = ShareHelper.first(extras, "submittedUrl", "contentUri", "url", "link");
        ShareHelper.open(this, "https://www.linkedin.com/sharing/share-offsite/?url=" + ShareHelper.encode(link), "com.linkedin.android");
        finish();
    }
}
