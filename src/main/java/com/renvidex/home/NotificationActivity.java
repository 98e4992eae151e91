/*
 * Screen that only inflates the activity_notification layout in onCreate and adds no behaviour of
 * its own.
 */
package com.renvidex.home;

import android.os.Bundle;

import com.renvidex.R;

public class NotificationActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
    }
}
