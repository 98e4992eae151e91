/*
 * Routing screen with no layout: it marks the app as launched, then starts MainActivity when
 * AppPreferences.shouldSkipIntro() is true and IntroScreens otherwise, and finishes itself in both
 * cases so back does not return here.
 */
package com.renvidex;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renvidex.utils.AppPreferences;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.setAppLaunched(true);
        if (AppPreferences.shouldSkipIntro()) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, IntroScreens.class));
            finish();
        }
    }
}
