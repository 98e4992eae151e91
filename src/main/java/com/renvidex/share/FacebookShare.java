/*
 * Collects a link and a quote from the Intent extras, then opens the web sharer when the Facebook
 * SDK is not initialized, or else shows the SDK's share dialog. In the dialog path a
 * CallbackManager is created and registered on the dialog, and onActivityResult forwards each
 * result to it so the registered callback runs; each callback outcome finishes the activity.
 */
package com.renvidex.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares a link on Facebook with the Facebook share dialog. Extras: "contentUri" (or "url" /
 * "link"), and the quote from "desc" (or "text" / "comment"). Closes when the dialog returns.
 */
public class FacebookShare extends AppCompatActivity {

    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // first() returns "" instead of null when no key is set, so the length checks further down
        // are safe on a missing extra.
        String link = ShareHelper.first(extras, "contentUri", "url", "link", "submittedUrl");
        String quote = ShareHelper.first(extras, "desc", "text", "comment");
        if (!FacebookSdk.isInitialized()) {
            // Without the SDK the web sharer takes the same link.
            ShareHelper.open(this, "https://www.facebook.com/sharer/sharer.php?u=" + ShareHelper.encode(link), "com.facebook.katana");
            // Returning here leaves callbackManager null, which onActivityResult checks for.
            finish();
            return;
        }
        callbackManager = CallbackManager.Factory.create();
        ShareDialog dialog = new ShareDialog(this);
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                finish();
            }
        });
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        // An empty link or quote is left unset on the builder instead of being passed as an empty
        // value.
        if (link.length() > 0) {
            builder.setContentUrl(Uri.parse(link));
        }
        if (quote.length() > 0) {
            builder.setQuote(quote);
        }
        dialog.show(builder.build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null when onCreate took the web-sharer path.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
