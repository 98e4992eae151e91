/*
 * Shows an event's description as swipeable tabs, one page per tab in the list passed by the
 * launching intent. onCreate reads the event name, the tab to open first and the tab list from the
 * intent extras, then turns the chosen tab's title into an index. It then calls setupTabs, which
 * wraps each tab's content in its own EventOverviewFragment and binds the pager and the tab strip.
 * setupTabs relies on tabViewPager, tabLayout and selectedTabIndex already being set by onCreate.
 * onStart sets the toolbar title and close icon, and the home button leads back through
 * onBackPressed.
 */
package com.renvidex.home;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.renvidex.R;
import com.renvidex.model.EventTab;
import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class EventOverviewTabs extends AppCompatActivity {
    private TabLayout tabLayout;
    private String eventName;
    private ArrayList<EventTab> tabs;
    private int selectedTabIndex = 0;
    private ViewPager tabViewPager;
    private String selectedTabName;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Keeps fragments and titles in two parallel lists that only addFragment fills, always
     * together, so index i of one matches index i of the other; getCount, getItem and getPageTitle
     * all read them by position.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    public void setupTabs(ArrayList<EventTab> tabs) {
        if (tabViewPager != null) {
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
            // With a null or empty list the adapter stays empty, so the pager shows no pages.
            if (tabs!=null && tabs.size() > 0) {
                for (int i = 0; i < tabs.size(); i++) {
                    Fragment fragment = new EventOverviewFragment();
                    Bundle tabArguments = new Bundle();
                    // Each page gets only its tab's content string, under the key "tabContent";
                    // the title goes to the adapter as the tab label.
                    tabArguments.putString("tabContent", tabs.get(i).getContent());
                    fragment.setArguments(tabArguments);
                    adapter.addFragment(fragment, tabs.get(i).getTitle());
                }
            }
            tabViewPager.setAdapter(adapter);
            // Moves the pager to the chosen tab with a smooth scroll; selectedTabIndex stays 0
            // unless onCreate matched a title.
            tabViewPager.setCurrentItem(selectedTabIndex, true);
        }
        // Links the tab strip to the pager so tab labels come from getPageTitle and taps and
        // swipes stay in step.
        tabLayout.setupWithViewPager(tabViewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_overview_tab_layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        tabViewPager = (ViewPager) findViewById(R.id.tab_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.custom_tabs);
        eventName = getIntent().getStringExtra("eventName");
        selectedTabName = getIntent().getStringExtra("selectedTabName");
        tabs = getIntent().getParcelableArrayListExtra("tabList");
        // Without tabs, setupTabs is never called and the pager is left with no adapter.
        if (tabs != null && tabs.size() > 0) {
            if(selectedTabName != null &&
                    selectedTabName.length()>0){
                // The loop does not stop at the first hit, so the last title that matches ignoring
                // case wins: with titles Info, Agenda, info and a selected name of INFO,
                // selectedTabIndex ends at 2.
                for (int i = 0; i < tabs.size(); i++) {
                    if(tabs.get(i).getTitle().equalsIgnoreCase(selectedTabName)){
                        selectedTabIndex = i;
                    }
                }
            }
            setupTabs(tabs);
        }
    }

    // On selecting action bar icons
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.clear);
                getSupportActionBar().setTitle("Event Description");
            }
    }
}
