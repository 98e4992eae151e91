// Stand-in for com.google.firebase:firebase-analytics (not served): keeps the logged events in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Only records the name and logs it to logcat, while Firebase sends the event.
     */
    public void logEvent(String name, Bundle params) {
        events.add(name);
        Log.d("FirebaseAnalytics", "event " + name + " " + params);
    }

}
