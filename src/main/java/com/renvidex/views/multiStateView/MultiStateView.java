/*
 * Treats the children from the layout as content and lays over them a panel built in init, with a
 * spinner, a message and a retry button. setState calls applyState. For any state other than
 * CONTENT, applyState sets each content child GONE, recording its earlier visibility in
 * hiddenChildren, and shows the panel with the parts that state needs. Returning to CONTENT
 * restores the recorded visibilities and hides the panel. The current state is saved and restored
 * with the view's instance state through MultiStateSavedState.
 */
package com.renvidex.views.multiStateView;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvidex.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A container that shows either its own children (state CONTENT) or one of the other states:
 * a progress spinner (LOADING), or a message, with a retry button for the error states.
 */
public class MultiStateView extends FrameLayout {

    private ViewState state = ViewState.CONTENT;
    private View.OnClickListener tapToRetryListener;
    /**
     * Remembers each content child's visibility from before a non-content state hid it; weak keys
     * let a removed child be collected.
     */
    private final Map<View, Integer> hiddenChildren = new WeakHashMap<>();

    private LinearLayout stateLayout;
    private ProgressBar progressBar;
    private TextView messageText;
    private Button retryButton;

    public MultiStateView(Context context) {
        super(context);
        init();
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);

        stateLayout = new LinearLayout(context);
        stateLayout.setOrientation(LinearLayout.VERTICAL);
        stateLayout.setGravity(Gravity.CENTER);
        stateLayout.setPadding(padding, padding, padding, padding);
        // Clickable, so taps on the panel stop there.
        stateLayout.setClickable(true);

        progressBar = new ProgressBar(context);
        stateLayout.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(Color.DKGRAY);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        stateLayout.addView(messageText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        retryButton = new Button(context);
        retryButton.setText(R.string.core_msv_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tapToRetryListener != null) {
                    // The listener receives this MultiStateView rather than the button.
                    tapToRetryListener.onClick(MultiStateView.this);
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = (int) (16 * density);
        stateLayout.addView(retryButton, buttonParams);

        // Starts GONE, matching the initial CONTENT state.
        stateLayout.setVisibility(View.GONE);
        addView(stateLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout are the content; the state panel stays on top of them.
        stateLayout.bringToFront();
        // Applies the current state to the freshly inflated children.
        applyState();
    }

    public ViewState getState() {
        return state;
    }

    public void setState(ViewState state) {
        if (state == null) {
            // null is treated as CONTENT.
            state = ViewState.CONTENT;
        }
        this.state = state;
        applyState();
    }

    public void setOnTapToRetryClickListener(View.OnClickListener listener) {
        this.tapToRetryListener = listener;
    }

    private void applyState() {
        boolean content = state == ViewState.CONTENT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateLayout) {
                if (content) {
                    // A child is restored only while it is still GONE, so a visibility set on it
                    // while hidden is kept. An INVISIBLE child hidden by LOADING comes back
                    // INVISIBLE.
                    Integer previous = hiddenChildren.remove(child);
                    if (previous != null && child.getVisibility() == View.GONE) {
                        child.setVisibility(previous);
                    }
                } else if (!hiddenChildren.containsKey(child)) {
                    hiddenChildren.put(child, child.getVisibility());
                    child.setVisibility(View.GONE);
                }
            }
        }
        if (content) {
            stateLayout.setVisibility(View.GONE);
            return;
        }
        stateLayout.setVisibility(View.VISIBLE);
        boolean loading = state == ViewState.LOADING;
        // Only these three states get the retry button; EMPTY and ERROR_CART show a message alone.
        boolean error = state == ViewState.ERROR_NETWORK || state == ViewState.ERROR_SERVER
                || state == ViewState.GPS_ERROR;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Every non-content state except LOADING shows the message.
        messageText.setVisibility(loading ? View.GONE : View.VISIBLE);
        retryButton.setVisibility(error ? View.VISIBLE : View.GONE);
        switch (state) {
            case ERROR_NETWORK:
                messageText.setText(R.string.no_connection);
                break;
            case ERROR_SERVER:
                messageText.setText(R.string.generic_server_down);
                break;
            case GPS_ERROR:
                messageText.setText(R.string.location_access_needed);
                break;
            case ERROR_CART:
                messageText.setText(R.string.core_msv_cart_empty);
                break;
            case EMPTY:
                messageText.setText(R.string.core_msv_empty);
                break;
            // LOADING and any other state clear the message.
            default:
                messageText.setText("");
                break;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The state is saved in a MultiStateSavedState that wraps the parent's saved state.
        MultiStateSavedState saved = new MultiStateSavedState(super.onSaveInstanceState());
        saved.stateInfo = new StateInfo(state);
        return saved;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // Any other Parcelable belongs to the superclass and is passed on as it is.
        if (!(parcelable instanceof MultiStateSavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        MultiStateSavedState saved = (MultiStateSavedState) parcelable;
        super.onRestoreInstanceState(saved.getSuperState());
        if (saved.stateInfo != null) {
            // setState both stores the restored state and reapplies it.
            setState(saved.stateInfo.state);
        }
    }
}
