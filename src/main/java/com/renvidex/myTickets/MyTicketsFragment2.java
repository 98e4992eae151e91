/*
 * Hosts the My Bookings screen: a toolbar set up through MainActivity and a ViewPager with two
 * tabs, Events backed by MyTicketsFragment and Experiences backed by ExperiencesTicketsFragment.
 * The layout is inflated in onCreateView and wired in onViewCreated, where the TabLayout is bound
 * to the pager only after setupViewPager has given it an adapter.
 */
package com.renvidex.myTickets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.adapters.FragmentTabAdapter;
import com.google.android.material.tabs.TabLayout;

public class MyTicketsFragment2 extends Fragment {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onAttach(Context context) {
        setHasOptionsMenu(true);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = getActivity().getLayoutInflater().inflate(R.layout.my_tickets_layout, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The casts require the host activity to be MainActivity; any exception is printed and
        // skips the remaining setup steps.
        try {
            toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            ((MainActivity)getActivity()).setupToolbar(toolbar, "My Bookings", true);
            ((MainActivity)getActivity()).setHomePending(true);
            viewPager = (ViewPager) view.findViewById(R.id.viewpager);
            setupViewPager(viewPager);
            tabLayout = (TabLayout) view.findViewById(R.id.my_tickets_tabs);
            // setupWithViewPager builds the tabs from the pager's adapter, so it must run after
            // setupViewPager.
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties both tab fragments to this fragment instead of to the
        // activity.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        adapter.addFragment(new MyTicketsFragment(), "Events");
        adapter.addFragment(new ExperiencesTicketsFragment(), "Experiences");
        viewPager.setAdapter(adapter);
    }

}
