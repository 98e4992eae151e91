/*
 * Fills the activity's view fields by looking up each one by its id under the given root view, and
 * clears them again on unbind. Each lookup throws if the view is missing or is not of the expected
 * type, naming the field in the message. Binding must therefore happen after setContentView.
 */
package com.renvidex.destinations;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.renvidex.R;

public class DestinationOverView_ViewBinding implements Unbinder {
    private DestinationOverView target;

    public DestinationOverView_ViewBinding(DestinationOverView target, View source) {
        this.target = target;
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dest_overview_toolbar,
                "field 'toolbar'", Toolbar.class);
        target.tvDestOverView = butterknife.internal.Utils.findRequiredViewAsType(source,
                R.id.dest_overview_text_view, "field 'tvDestOverView'", TextView.class);
        target.tvHighLightsLabel = butterknife.internal.Utils.findRequiredViewAsType(source,
                R.id.tv_highlights_name, "field 'tvHighLightsLabel'", TextView.class);
        target.tvHighLightsTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_highlight_txt,
                "field 'tvHighLightsTxt'", TextView.class);
        target.tvExpectLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_expect_name,
                "field 'tvExpectLabel'", TextView.class);
        target.tvExpectTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_expect_txt,
                "field 'tvExpectTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        DestinationOverView target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared so this binder no longer holds the activity.
        this.target = null;
        target.toolbar = null;
        target.tvDestOverView = null;
        target.tvHighLightsLabel = null;
        target.tvHighLightsTxt = null;
        target.tvExpectLabel = null;
        target.tvExpectTxt = null;
    }
}
