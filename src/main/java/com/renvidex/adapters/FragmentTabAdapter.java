package com.renvidex.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * fragments and titles are parallel lists. addFragment appends to both, so index i pairs a
     * fragment with its tab title.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * Tabbed Layout Adapter
     */
    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * get fragment items via position
     */
    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount, or the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    /**
     * get count of the fragments
     */
    @Override
    public int getCount() {
        // The count comes from fragments alone, so titles must only be added through addFragment.
        return fragments.size();
    }

    /**
     * get title for the fragments via position
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * function to add fragments
     */
    public void addFragment(Fragment fragment,String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
