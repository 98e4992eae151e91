/*
 * Finds the three views of a MyProfileAdapter.VHItem in an inflated profile row and assigns them
 * to the holder's fields, then clears those fields again on unbind under ButterKnife's Unbinder
 * contract.
 */
package com.renvidex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class MyProfileAdapter$VHItem_ViewBinding implements Unbinder {
    private MyProfileAdapter.VHItem target;

    public MyProfileAdapter$VHItem_ViewBinding(MyProfileAdapter.VHItem target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent from the row layout or has the wrong
        // view type, so profile_layout_item must contain all three views.
        target.tvProfileLabel = Utils.findRequiredViewAsType(source, R.id.tvProfileLabel, "field 'tvProfileLabel'", TextView.class);
        target.imgLabel = Utils.findRequiredViewAsType(source, R.id.img_label, "field 'imgLabel'", ImageView.class);
        target.profileView = Utils.findRequiredView(source, R.id.profile_view, "field 'profileView'");
    }

    @Override
    public void unbind() {
        MyProfileAdapter.VHItem target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProfileLabel = null;
        target.imgLabel = null;
        target.profileView = null;
    }
}
