/*
 * Drawer toggle for the main activity's toolbar that asks the activity to rebuild its options menu
 * each time the drawer finishes opening or closing.
 */
package com.renvidex;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity mContext;

    /**
     * activity drives the toggle itself; only context receives the menu calls.
     */
    MainDrawerToggle(MainActivity context, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int drawerOpen, int drawerClose) {
        super(activity, drawerLayout, toolbar, drawerOpen, drawerClose);
        mContext = context;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        mContext.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        mContext.supportInvalidateOptionsMenu();
    }
}
