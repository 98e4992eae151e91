/*
 * Runnable that moves the adapter's banner ViewPager one page forward, then reposts itself on the
 * adapter's handler every 2500 ms.
 */
package com.renvidex.adapters;

import androidx.viewpager.widget.ViewPager;

class BannerAutoScrollTask implements Runnable {
    final HomeAdapter adapter;
    final ViewPager pager;


    BannerAutoScrollTask(HomeAdapter adapter, ViewPager pager) {
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    public void run() {
        // With bannerCount 3, pages 0, 1 and 2 show, then currentPage reaches 3, resets to 0, and
        // page 0 shows again.
        if (adapter.currentPage == adapter.bannerCount) {
            adapter.currentPage = 0;
            pager.setCurrentItem(adapter.currentPage++, true);
        } else {
            pager.setCurrentItem(adapter.currentPage++, true);
        }
        adapter.handler.postDelayed(adapter.autoScrollTask, 2500);
    }
}
