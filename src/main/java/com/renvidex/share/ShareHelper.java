package com.renvidex.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Reads the share extras the app's screens put in the Intent (keys "text", "contentUri", "url",
 * "link", "name", "desc", "title", "comment", "submittedUrl", "image", "submittedImgUrl",
 * "imageUrl") and opens the network's web share page.
 */
final class ShareHelper {

    private ShareHelper() {
    }

    /** The first non-empty value among the given keys, or "" when none is set. */
    static String first(Bundle extras, String... keys) {
        if (extras == null) {
            return "";
        }
        for (String key : keys) {
            String value = extras.getString(key);
            if (value != null && value.trim().length() > 0) {
                return value.trim();
            }
        }
        return "";
    }

    /** Opens url, in the network's app when it is installed and handles the link. */
    static void open(Context context, String url, String appPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (appPackage != null) {
            intent.setPackage(appPackage);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                intent.setPackage(null);
            }
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    static String encode(String value) {
        return Uri.encode(value == null ? "" : value);
    }
}
