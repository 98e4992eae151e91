package com.renvidex.home;

import androidx.core.content.ContextCompat;

import com.renvidex.R;
import com.renvidex.session.SearchFilterState;
import com.google.android.material.tabs.TabLayout;

/**
 * Tints filterFab to show whether the tab text matches the active search filter.
 */
class TabTintListener implements TabLayout.OnTabSelectedListener {
    final CategoryFragment mainFrag;

    TabTintListener(CategoryFragment mainFrag) {
        this.mainFrag = mainFrag;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The highlight colour needs a non-empty query equal to the tab text ignoring case, plus
        // at least one city or region. With no query or a null tab text, the tint stays as it was.
        if (SearchFilterState.getInstance().getSearchQuery() != null && SearchFilterState.getInstance().getSearchQuery().length() > 0)
            if (tab.getText() != null) {
                if (SearchFilterState.getInstance().getSearchQuery().equalsIgnoreCase(tab.getText().toString()) && ((SearchFilterState.getInstance().getCityList() != null && SearchFilterState.getInstance().getCityList().size() > 0) ||
                        (SearchFilterState.getInstance().getRegionList() != null && SearchFilterState.getInstance().getRegionList().size() > 0))) {
                    mainFrag.filterFab.setBackgroundTintList(ContextCompat.getColorStateList(mainFrag.getActivity(), R.color.gplus_color_3));
                } else
                    mainFrag.filterFab.setBackgroundTintList(ContextCompat.getColorStateList(mainFrag.getActivity(), R.color.colorPrimary1));
            }
    }

    /**
     * onTabUnselected always restores colorPrimary1, whatever the filter state.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        mainFrag.filterFab.setBackgroundTintList(ContextCompat.getColorStateList(mainFrag.getActivity(), R.color.colorPrimary1));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Same rule as onTabReselected, so both callbacks put the button in the same colour for the same tab.
        if (SearchFilterState.getInstance().getSearchQuery() != null && SearchFilterState.getInstance().getSearchQuery().length() > 0)
            if (tab.getText() != null) {
                if (SearchFilterState.getInstance().getSearchQuery().equalsIgnoreCase(tab.getText().toString()) && ((SearchFilterState.getInstance().getCityList() != null && SearchFilterState.getInstance().getCityList().size() > 0) ||
                        (SearchFilterState.getInstance().getRegionList() != null && SearchFilterState.getInstance().getRegionList().size() > 0))) {
                    mainFrag.filterFab.setBackgroundTintList(ContextCompat.getColorStateList(mainFrag.getActivity(), R.color.gplus_color_3));
                } else
                    mainFrag.filterFab.setBackgroundTintList(ContextCompat.getColorStateList(mainFrag.getActivity(), R.color.colorPrimary1));
            }
    }
}
