/*
 * Shows the force-update layout, whose skip link and update button are handled by
 * BackClickListener2 and RetryClickListener3. Leaving by back first sets the exclusive flag on the
 * shared SearchFilterState.
 */
package com.renvidex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renvidex.session.SearchFilterState;

public class UpdateActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        SearchFilterState.getInstance().setExclusive(true);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update_layout);

        // If findViewById returns null for either view, the exception is printed and the screen
        // stays open without that listener.
        try {
            findViewById(R.id.tv_skip_update).setOnClickListener(new BackClickListener2(this));
            findViewById(R.id.btn_update).setOnClickListener(new RetryClickListener3(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
