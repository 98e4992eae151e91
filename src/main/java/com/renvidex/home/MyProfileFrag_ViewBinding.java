/*
 * ButterKnife view binding for MyProfileFrag. The constructor looks up each required view in the
 * inflated layout by id, casts it and assigns it to the matching package-visible field of the
 * fragment; unbind sets those fields back to null. findRequiredViewAsType fails when a view is
 * missing or has another type, so the layout must provide all eight ids. The target reference also
 * serves as a once-only guard for unbind.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renvidex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfileFrag_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null once unbind has run.
   */
  private MyProfileFrag target;

  public MyProfileFrag_ViewBinding(MyProfileFrag target, View source) {
    this.target = target;

    target.coordinatorLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_main_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_rv, "field 'recyclerView'", RecyclerView.class);
    target.circleImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'circleImageView'", CircleImageView.class);
    target.tv_login_txt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_login_txt, "field 'tv_login_txt'", TextView.class);
    target.tv_email = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_app_version = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    target.profile_header_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_header_layout, "field 'profile_header_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyProfileFrag target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call to unbind trips the guard.
    this.target = null;

    target.coordinatorLayout = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.circleImageView = null;
    target.tv_login_txt = null;
    target.tv_email = null;
    target.tv_app_version = null;
    target.profile_header_layout = null;
  }
}
