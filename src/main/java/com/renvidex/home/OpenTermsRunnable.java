/*
 * Closes the main navigation drawers, then opens AboutUs from the Drawer's activity with "from"
 * set to "terms" and a slide-in transition; that activity must still be attached when this runs.
 */
package com.renvidex.home;

import android.content.Intent;

import com.renvidex.AboutUs;
import com.renvidex.MainActivity;
import com.renvidex.R;

class OpenTermsRunnable implements Runnable {
    final Drawer drawer;

    OpenTermsRunnable(Drawer drawer) {
        this.drawer = drawer;
    }
    @Override
    public void run() {
        MainActivity.drawerLayout.closeDrawers();
        Intent aboutUsAc = new Intent(drawer.getActivity(), AboutUs.class);
        aboutUsAc.putExtra("from", "terms");
        drawer.getActivity().startActivity(aboutUsAc);
        drawer.getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
