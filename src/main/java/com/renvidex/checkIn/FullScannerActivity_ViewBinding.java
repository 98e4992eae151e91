/*
 * Binds FullScannerActivity's layout views to its fields in the ButterKnife style and clears them
 * on unbind. The constructor must finish before the activity's initScanner and listeners run,
 * since they read these fields. Each lookup throws, naming the field, when the id is missing or
 * refers to another view type. A binding is single-use: unbind clears target first, so a second
 * call throws.
 */
package com.renvidex.checkIn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.google.android.material.appbar.AppBarLayout;

public class FullScannerActivity_ViewBinding implements Unbinder {
  private FullScannerActivity target;

  public FullScannerActivity_ViewBinding(FullScannerActivity target, View source) {
    this.target = target;

    // The scanner view itself is not bound; FullScannerActivity creates it and adds it to
    // mViewGroup, the content_frame container.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.scanner_main_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.scanner_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.scanner_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mViewGroup'", ViewGroup.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.scanner_search_edit_text, "field 'searchEditText'", AppCompatEditText.class);
    target.textViewOr = Utils.findRequiredViewAsType(source, R.id.scanner_tv_or, "field 'textViewOr'", TextView.class);
    target.scannerBtnSearch = Utils.findRequiredViewAsType(source, R.id.scanner_btn_search, "field 'scannerBtnSearch'", Button.class);
    target.scannerImgFlash = Utils.findRequiredViewAsType(source, R.id.scanner_img_flash, "field 'scannerImgFlash'", ImageView.class);
    target.flashLayoutContainer = Utils.findRequiredViewAsType(source, R.id.flash_layout_container, "field 'flashLayoutContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FullScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field assigned in the constructor must also be cleared here.
    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mViewGroup = null;
    target.searchEditText = null;
    target.textViewOr = null;
    target.scannerBtnSearch = null;
    target.scannerImgFlash = null;
    target.flashLayoutContainer = null;
  }
}
