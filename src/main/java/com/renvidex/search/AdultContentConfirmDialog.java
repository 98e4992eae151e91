package com.renvidex.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvidex.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Dialog screen asking the user to confirm that they want to see events that may contain adult
 * content. Started by SearchEventsAgain (extra "previousActivity" names the caller). "Continue"
 * ends it with RESULT_OK, "Cancel" with RESULT_CANCELED; either way the caller reloads its list
 * on return.
 */
public class AdultContentConfirmDialog extends AppCompatActivity implements View.OnClickListener {

    String previousActivity;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adult_content_confirm_dialog);
        previousActivity = getIntent().getStringExtra("previousActivity");
        TextView continueText = findViewById(R.id.tv_adult_continue);
        TextView cancelText = findViewById(R.id.tv_adult_cancel);
        continueText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_adult_continue)
            setResult(Activity.RESULT_OK);
        else
            setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
