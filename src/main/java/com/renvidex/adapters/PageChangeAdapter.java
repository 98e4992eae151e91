/*
 * Empty implementation of ViewPager.g_2 that adds no members of its own.
 */
package com.renvidex.adapters;

import androidx.viewpager.widget.ViewPager;

class PageChangeAdapter implements ViewPager.g_2 {
}
