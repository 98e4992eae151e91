/*
 * Hosts the login flow. onCreate creates a LoginFragment, passes on the launching intent's "from"
 * extra as an argument when it is not blank, and shows the fragment through addFragment.
 * addFragment replaces the container and records a back-stack entry named after the tag, or pops
 * back to a fragment that already has that tag. At the last back-stack entry, back with no "from"
 * marks the app as launched and starts MainActivity in a fresh task; with a "from" value it just
 * finishes. Activity results are passed on to every attached fragment.
 */
package com.renvidex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvidex.utils.AppPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class IntroScreens extends FragmentActivity {

    private FragmentManager fragmentManager;
    private String from = "";

    /**
     * The tag is both the fragment tag and the back-stack name, so a second call with the same tag
     * pops back to that entry (flag 0 keeps it) instead of stacking a copy. anim 0 uses the
     * left-hand slide pair, any other value the right-hand pair; fragmentManager must already be
     * set, which onCreate does before its first call.
     */
    public void addFragment(int containerId, Fragment fragment, String tag, int anim) {
        try {
            if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if(anim==0)
                    fragmentTransaction.setCustomAnimations(R.anim.pull_in_left, 0, 0, R.anim.push_out_left);
                else
                    fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, 0, 0, R.anim.push_out_right);
                fragmentTransaction.replace(containerId, fragment, tag);
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.commit();
            } else
                fragmentManager.popBackStack(tag, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Every attached fragment receives every result, so each fragment must filter by
            // requestCode itself.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try {
            // With one entry left (only the login screen) and no "from", leaving starts the app
            // proper; FLAG_ACTIVITY_CLEAR_TASK drops this activity from the new task.
            if (fragmentManager.getBackStackEntryCount() == 1 && (from == null || from.isEmpty())) {
                AppPreferences.setAppLaunched(true);
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            } else if (fragmentManager.getBackStackEntryCount() == 1 && (from != null || from.length() > 0)) {
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            } else
                super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before the layout is inflated, so the views pick up its attributes.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.intro_screen_layout_new);
        super.onCreate(savedInstanceState);
        try {
            fragmentManager = getSupportFragmentManager();

            // from stays "" without extras, but getStringExtra returns null when extras exist
            // without "from", which is why the checks below test for null.
            if (getIntent().getExtras() != null && getIntent().getExtras().toString().length() > 0) {
                from = getIntent().getStringExtra("from");
            }
            Fragment loginFragment = new LoginFragment();
            if(from!=null && from.trim().length()>0){
                Bundle bundle = new Bundle();
                bundle.putString("from",from);
                loginFragment.setArguments(bundle);
            }
            // anim 1 selects the right-hand slide pair.
            addFragment(R.id.login_main_container, loginFragment, LoginFragment.class.getSimpleName(), 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
