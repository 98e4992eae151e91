package com.renvidex.share;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens Pinterest's pin builder with the page from "link" (or "url"), the image from "imageUrl"
 * (or "image") and the description from "text".
 */
public class PinterestShare extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String link = ShareHelper.first(extras, "link", "url", "contentUri");
        String image = ShareHelper.first(extras, "imageUrl", "image", "submittedImgUrl");
        String text = ShareHelper.first(extras, "text", "desc", "name");
        ShareHelper.open(this, "https://www.pinterest.com/pin/create/button/?url=" + ShareHelper.encode(link)
                + "&media=" + ShareHelper.encode(image) + "&description=" + ShareHelper.encode(text), "com.pinterest");
        finish();
    }
}
