/*
 * Shows a destination's overview screen from data passed in the launching intent. onCreate
 * inflates the layout and binds the view fields, then loadIntentExtras sets up the toolbar. Only
 * when the "key" extra equals "overView", ignoring case, does it copy each non-empty extra into a
 * field and make that section's views visible. showContent then renders the short description, the
 * highlights and the description as HTML. Leaving the screen by Back or by the toolbar's up arrow
 * plays the same slide animation.
 */
package com.renvidex.destinations;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.renvidex.R;

import java.util.ArrayList;
import java.util.List;

public class DestinationOverView extends AppCompatActivity {

    TextView tvDestOverView;
    Toolbar toolbar;
    TextView tvHighLightsLabel;
    TextView tvHighLightsTxt;
    TextView tvExpectLabel;
    TextView tvExpectTxt;

    private ArrayList<String> highlights;
    private String description = "", shortDescription = "";

    /**
     * Joins the highlights into an HTML bullet list, one item per line.
     */
    private String formatHighlights(List<String> highlights) {
        StringBuilder builder = new StringBuilder();
        // A null or empty list yields an empty string, so the highlights text view is cleared
        // rather than failing. For example, ["Beach ", "Fort"] becomes "• Beach<br/>• Fort".
        if (highlights != null && !highlights.isEmpty() && highlights.size() > 0) {
            for (int i = 0; i < highlights.size(); i++) {
                // The first item gets no leading break, so there is no blank line above the list.
                if (i == 0) {
                    builder.append("\u2022 " + highlights.get(i).trim());
                } else {
                    builder.append("<br/>\u2022 " + highlights.get(i).trim());
                }
            }
        }
        return builder.toString();
    }

    private void loadIntentExtras() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Overview");
        }
        // If the key is absent or different, no extra is read and showContent is never called, so
        // the views keep whatever the layout gives them.
        if (getIntent() != null && getIntent().getStringExtra("key") != null && !getIntent().getStringExtra("key")
                .isEmpty() && getIntent().getStringExtra("key").equalsIgnoreCase("overView")) {
            if (getIntent().getStringExtra("shortDescription") != null && !getIntent()
                    .getStringExtra("shortDescription").isEmpty()) {
                shortDescription = getIntent().getStringExtra("shortDescription");
                tvDestOverView.setVisibility(View.VISIBLE);
            } if (getIntent().getStringArrayListExtra("highLights") != null && !getIntent()
                    .getStringArrayListExtra("highLights").isEmpty()) {
                highlights = getIntent().getStringArrayListExtra("highLights");
                tvHighLightsLabel.setVisibility(View.VISIBLE);
                tvHighLightsTxt.setVisibility(View.VISIBLE);
            } if (getIntent().getStringExtra("description") != null && !getIntent().getStringExtra("description")
                    .isEmpty()) {
                description = getIntent().getStringExtra("description");
                tvExpectLabel.setVisibility(View.VISIBLE);
                tvExpectTxt.setVisibility(View.VISIBLE);
            }
            // This runs even when some extras were missing. Those fields keep "" or null, which
            // renders as empty text.
            showContent();
        }
    }

    private void showContent() {
        // The two-argument fromHtml exists only from API 24. Older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDestOverView.setText(Html.fromHtml(shortDescription, Html.FROM_HTML_MODE_LEGACY));
            tvHighLightsTxt.setText(Html.fromHtml(formatHighlights(highlights), Html.FROM_HTML_MODE_LEGACY));
            tvExpectTxt.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvDestOverView.setText(Html.fromHtml(shortDescription));
            tvHighLightsTxt.setText(Html.fromHtml(formatHighlights(highlights)));
            tvExpectTxt.setText(Html.fromHtml(description));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The animation must be set right after the activity begins finishing so that it replaces
        // the default exit transition.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destination_overview);
        // This must come before loadIntentExtras, because the view fields stay null until they are
        // bound.
        ButterKnife.bind(this);
        loadIntentExtras();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This is the up arrow enabled by loadIntentExtras. It goes through onBackPressed so
            // that it gets the same animation.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
