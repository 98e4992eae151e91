/*
 * Offer detail screen. It reads an image URL, a name and an HTML description from the launching
 * intent, then shows the image in an ImageView and the description in a WebView. Image loading
 * depends on the file type: SVG goes to SvgLoadTask, other images go to Picasso with
 * OffersImageCallback, and with no URL a default background is shown. onStart sets the toolbar
 * title to the offer name or "Offers". A MultiStateView offers tap-to-retry through
 * OffersClickListener.
 */
package com.renvidex.home;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.multiStateView.MultiStateView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class OffersListActivity extends androidx.appcompat.app.AppCompatActivity {

    private ImageView discountImage;
    private WebView webView;
    private String imageUrl, offerName, offerDesc;

    private CoordinatorLayout coordinatorLayout;

    private MultiStateView multiStateView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition with the popup_hide animation.
        overridePendingTransition(R.anim.no_anim,R.anim.popup_hide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.offers_list_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.offers_toolbar);
        setSupportActionBar(toolbar);

        multiStateView = (MultiStateView) findViewById(R.id.msv_container);

        // retry on tap
        multiStateView.setOnTapToRetryClickListener(tapToRetryListener);

        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.offers_main_layout);

        discountImage = (ImageView)findViewById(R.id.discount_img);

        webView = (WebView) findViewById(R.id.offers_webView);

        // JavaScript is enabled, so scripts inside the offer HTML run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);

        // Each extra is kept only when it is non-null and non-empty, so a missing or empty extra
        // leaves its field null.
        if (getIntent() != null) {

            if (getIntent().getStringExtra("offer_image") != null
                    && getIntent().getStringExtra("offer_image").length() > 0) {
                imageUrl = getIntent().getStringExtra("offer_image");
            }

            if (getIntent().getStringExtra("offer_name") != null
                    && getIntent().getStringExtra("offer_name").length() > 0) {
                offerName = getIntent().getStringExtra("offer_name");
            }

            if (getIntent().getStringExtra("offer_desc") != null
                    && getIntent().getStringExtra("offer_desc").length() > 0) {
                offerDesc = getIntent().getStringExtra("offer_desc");
            }
        }

        // The URL is trimmed at both ends and inner spaces become %20; for example " a b.png"
        // becomes "a%20b.png". A null URL goes straight to the default image.
        loadImageOrPlaceholder(imageUrl != null ? imageUrl.trim().replaceAll(" ", "%20") : null, discountImage);

        loadDescription(offerDesc, webView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.clear);

            // The title reads the name from the intent again, independently of the value stored in
            // onCreate.
            if(getIntent() != null
                    && getIntent().getStringExtra("offer_name") != null
                    && getIntent().getStringExtra("offer_name").length() > 0){

                offerName = getIntent().getStringExtra("offer_name");

                getSupportActionBar().setTitle(offerName);

            }else {
                getSupportActionBar().setTitle("Offers");
            }
        }
    }

    /**
     * Either loads the URL or shows event_default_bg. Cancelling any pending Picasso request first
     * stops a late load from replacing the default.
     */
    private void loadImageOrPlaceholder(String thumbUrl, ImageView view) {

        if (thumbUrl != null && thumbUrl.length() > 0) {

            loadImage(view, thumbUrl);

        } else {

            com.squareup.picasso.Picasso.with(this).cancelRequest(view);
            view.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.event_default_bg));
        }
    }

    /**
     * Picks the loader by file extension. The check is case-sensitive, so ".SVG" goes through
     * Picasso. An OutOfMemoryError thrown while starting either load is caught and printed.
     */
    private void loadImage(ImageView imageView, String url) {
        try {

            // SVG images are loaded by a separate task
            if (url.endsWith(".svg")) {
                new SvgLoadTask(this, imageView).execute(url);
            } else {

                // The view is hidden before the Picasso request starts, and this method does not
                // make it visible again.
                imageView.setVisibility(View.GONE);

                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(url);
                request.placeholder(AppUtils.randomDefaultBackground());
                request.transform(ImageUtils.loaderFor(imageView));
                request.error(R.drawable.event_default_bg);
                request.into(imageView, new OffersImageCallback(this, imageView));
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints the view background with the palette's dark vibrant colour. The fallback 0 is a fully
     * transparent colour, used when the palette has none.
     */
    void setBackgroundFromPalette(androidx.palette.graphics.Palette vibrantPalette, ImageView view) {

        int vibrantDarkColor = vibrantPalette.getDarkVibrantColor(0);

        view.setBackgroundColor(vibrantDarkColor);
    }

    /**
     * Renders the HTML string as UTF-8 with a null base URL. An empty or missing description hides
     * the WebView instead of leaving a blank area.
     */
    private void loadDescription(String offerDesc, WebView mWebView){

        if (offerDesc != null && offerDesc.length() > 0) {

            mWebView.setVisibility(View.VISIBLE);

            mWebView.loadDataWithBaseURL(null, offerDesc, "text/html", "UTF-8", null);

        } else {
            mWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Set as a field initialiser, so it already exists when onCreate attaches it to the
     * MultiStateView.
     */
    private View.OnClickListener tapToRetryListener = new OffersClickListener(this);
}
