/*
 * Binds the home screen fragment's views: the constructor looks up each view by id in the given
 * source view and stores it in the matching field of the fragment, and unbind later sets all those
 * fields back to null. The binding holds the fragment until unbind, which can succeed only once.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeScreenFrag_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private HomeScreenFrag target;

  /**
   * The source must be the root that contains every id below; each lookup is required, so a
   * missing view or a view of another type throws instead of leaving a field null.
   */
  public HomeScreenFrag_ViewBinding(HomeScreenFrag target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message of a failed lookup.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.home_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.back_to_top_home = Utils.findRequiredViewAsType(source, R.id.back_to_top_home, "field 'back_to_top_home'", CardView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.home_msv_container, "field 'container'", MultiStateView.class);
    target.toolbarLogo = Utils.findRequiredViewAsType(source, R.id.toolbar_logo, "field 'toolbarLogo'", ImageView.class);
    target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.home_toolbar_subTitle, "field 'toolbarSubTitle'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.home_user_image, "field 'circleImageView'", CircleImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.home_tool_bar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tabBarSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_tab_bar, "field 'tabBarSearch'", TextView.class);
    target.toolBarSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_toolbar, "field 'toolBarSearch'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.home_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // Field names are used as they stand, including SearchEventLinearLayout, so renaming a
    // fragment field means changing it here too.
    target.SearchEventLinearLayout = Utils.findRequiredViewAsType(source, R.id.ly_search_event, "field 'SearchEventLinearLayout'", LinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled before the views are cleared, so a
    // second call finds null and throws.
    HomeScreenFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the fragment no longer holds these views; any use of them after
    // unbind sees null.
    target.coordinatorLayout = null;
    target.back_to_top_home = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.container = null;
    target.toolbarLogo = null;
    target.toolbarSubTitle = null;
    target.toolbarTitle = null;
    target.circleImageView = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.tabBarSearch = null;
    target.toolBarSearch = null;
    target.mAppBarLayout = null;
    target.SearchEventLinearLayout = null;
    target.collapsingToolbarLayout = null;
  }
}
