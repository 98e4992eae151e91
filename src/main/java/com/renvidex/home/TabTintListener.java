package com.renvidex.home;

import com.renvidex.R;
import com.renvidex.session.SearchFilterState;
import com.google.android.material.tabs.TabLayout;

/**
 * Tints filterFab to show whether the tab text matches the active search filter.
 */
class TabTintListener implements TabLayout.c_2 {
    final CategoryFragment mainFrag;

    TabTintListener(CategoryFragment mainFrag) {
        this.mainFrag = mainFrag;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
        // The highlight colour needs a non-empty query equal to tab.d() text ignoring case, plus
        // at least one city or region. With no query or a null d(), the tint stays as it was.
        if (SearchFilterState.getInstance().getSearchQuery() != null && SearchFilterState.getInstance().getSearchQuery().length() > 0)
            if (tab.d() != null) {
                if (SearchFilterState.getInstance().getSearchQuery().equalsIgnoreCase(tab.d().toString()) && ((SearchFilterState.getInstance().getCityList() != null && SearchFilterState.getInstance().getCityList().size() > 0) ||
                        (SearchFilterState.getInstance().getRegionList() != null && SearchFilterState.getInstance().getRegionList().size() > 0))) {
                    mainFrag.filterFab.setBackgroundTintList(b.h.a.a_2.b(mainFrag.d(), R.color.gplus_color_3));
                } else
                    mainFrag.filterFab.setBackgroundTintList(b.h.a.a_2.b(mainFrag.d(), R.color.colorPrimary1));
            }
    }

    /**
     * c always restores colorPrimary1, whatever the filter state.
     */
    @Override
    public void c(TabLayout.f_2 tab) {
        mainFrag.filterFab.setBackgroundTintList(b.h.a.a_2.b(mainFrag.d(), R.color.colorPrimary1));
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // Same rule as a, so both callbacks put the button in the same colour for the same tab.
        if (SearchFilterState.getInstance().getSearchQuery() != null && SearchFilterState.getInstance().getSearchQuery().length() > 0)
            if (tab.d() != null) {
                if (SearchFilterState.getInstance().getSearchQuery().equalsIgnoreCase(tab.d().toString()) && ((SearchFilterState.getInstance().getCityList() != null && SearchFilterState.getInstance().getCityList().size() > 0) ||
                        (SearchFilterState.getInstance().getRegionList() != null && SearchFilterState.getInstance().getRegionList().size() > 0))) {
                    mainFrag.filterFab.setBackgroundTintList(b.h.a.a_2.b(mainFrag.d(), R.color.gplus_color_3));
                } else
                    mainFrag.filterFab.setBackgroundTintList(b.h.a.a_2.b(mainFrag.d(), R.color.colorPrimary1));
            }
    }
}
