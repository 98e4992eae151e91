/*
 * Checks the app's launch flow under Robolectric, following each intent the app fires with
 * startNext or the shadow's next started activity. A first launch goes from SplashActivity to
 * IntroScreens, and skipping the intro leads to MainActivity on that launch and the next one.
 * UpdateActivity either finishes on skip or opens the store page. AboutUs loads its pages from the
 * backend setting that AppTest sets for each test.
 */
package com.renvidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.renvidex.session.SearchFilterState;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: splash → intro or home, the update prompt, and the site pages. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchOpensTheIntroWithSignIn() {
        Activity intro = startNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(IntroScreens.class, intro.getClass());
        assertTrue(visibleTexts(intro.getWindow().getDecorView()).contains("Sign in"));
    }

    @Test
    public void skippingTheIntroOpensHomeAndLaterLaunchesGoStraightThere() {
        Activity intro = startNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
        intro.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // A fresh splash created after the skip goes straight to MainActivity and finishes itself,
        // so the skip has to outlive the intro activity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updatePromptSkipsOrOpensTheStorePage() {
        Activity skipped = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        skipped.findViewById(R.id.tv_skip_update).performClick();
        assertTrue(skipped.isFinishing());
        // Skipping the update must also leave the exclusive flag set on the shared
        // SearchFilterState.
        assertTrue(SearchFilterState.getInstance().getExclusive());

        Activity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        update.findViewById(R.id.btn_update).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Update opens the store through a market: URI in an ACTION_VIEW intent, not through a web
        // address.
        assertEquals("market://details?id=com.renvidex", store.getDataString());
    }

    @Test
    public void aboutTermsAndPrivacyPagesLoadThroughTheBackendSetting() {
        String[][] pages = {{"about", "/about?from_android="}, {"terms", "/terms?from_android="},
                {"privacy", "/privacy-policy?from_android="}};
        for (String[] page : pages) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.renvidex", AboutUs.class.getName())
                    .putExtra("from", page[0]);
            AboutUs about = Robolectric.buildActivity(AboutUs.class, intent).setup().get();
            WebView web = about.findViewById(R.id.webView);
            // Each expected URL is the per-test backend address plus the page path, so a page only
            // passes if AboutUs builds its address from the renvidex.backend property.
            assertEquals(backend + page[1], shadowOf(web).getLastLoadedUrl());
        }
    }
}
