/*
 * Lays out a round menu button, made in the constructor with a separate icon view drawn over it,
 * at the bottom right, and stacks the layout's own children as items in a column above it. open
 * and close fade and slide the items in and out and start the icon animator set; the opened flag
 * makes repeated calls do nothing. hideMenuButton and showMenuButton scale the button and icon,
 * and menuButtonHidden blocks opening while they are hidden. Animation end actions check the
 * current flags, so a change reversed before an animation ends is not undone by it.
 */
package com.renvidex.views.floatingAction;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvidex.R;

/**
 * A round menu button that opens a column of FloatingActionButtons (the children given in the
 * layout) above it. The menu icon is a separate view (getMenuIconView) so it can be animated by
 * the icon-toggle animator set, which plays each time the menu opens or closes.
 */
public class FloatingActionMenu extends ViewGroup {

    private static final long ANIMATION_DURATION = 200;

    private final FloatingActionButton menuButton;
    private final ImageView menuIconView;
    private final int spacing;

    private boolean opened;
    private boolean menuButtonHidden;
    private boolean closedOnTouchOutside;
    private AnimatorSet iconToggleSet;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp between items, and between the lowest item and the menu button.
        spacing = (int) (12 * getResources().getDisplayMetrics().density);
        menuButton = new FloatingActionButton(context);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the menu button opens or closes the menu with animation.
                toggle(true);
            }
        });
        menuIconView = new ImageView(context);
        menuIconView.setImageResource(R.drawable.ic_filter);
        menuIconView.setScaleType(ImageView.ScaleType.CENTER);
        // Above the button's shadow so the icon is drawn on top of it.
        menuIconView.setElevation(menuButton.getElevation() + 1);
        addView(menuButton);
        addView(menuIconView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The items from the layout come after the button and icon; they start closed.
        menuButton.bringToFront();
        menuIconView.bringToFront();
        // INVISIBLE rather than GONE keeps the items measured and laid out in their places, ready
        // to fade in.
        for (View item : items()) {
            item.setVisibility(INVISIBLE);
        }
    }

    /**
     * Every child other than the button and the icon, in child order, as a new list on each call.
     */
    private java.util.List<View> items() {
        java.util.List<View> items = new java.util.ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton && child != menuIconView) {
                items.add(child);
            }
        }
        return items;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child, the icon included, is measured without limits. The icon is then left
            // out of the size because it sits over the button.
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (child == menuIconView) {
                continue;
            }
            width = Math.max(width, child.getMeasuredWidth());
            // Example: a 56dp button and two 40dp items with 12dp spacing give 56 + 52 + 52 =
            // 160dp before padding.
            height += child.getMeasuredHeight() + (child == menuButton ? 0 : spacing);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The column's centre sits half a button width in from the right padding, and the button
        // rests on the bottom padding.
        int centerX = (r - l) - getPaddingRight() - menuButton.getMeasuredWidth() / 2;
        int bottom = (b - t) - getPaddingBottom();
        int top = bottom - menuButton.getMeasuredHeight();
        menuButton.layout(centerX - menuButton.getMeasuredWidth() / 2, top,
                centerX + menuButton.getMeasuredWidth() / 2, bottom);
        int iconCenterY = (top + bottom) / 2;
        // Right and bottom use size minus half size, so an odd width or height is kept whole.
        menuIconView.layout(centerX - menuIconView.getMeasuredWidth() / 2, iconCenterY - menuIconView.getMeasuredHeight() / 2,
                centerX + menuIconView.getMeasuredWidth() - menuIconView.getMeasuredWidth() / 2,
                iconCenterY + menuIconView.getMeasuredHeight() - menuIconView.getMeasuredHeight() / 2);
        // Items go upwards from the menu button, the first child of the layout nearest to it.
        int itemBottom = top - spacing;
        for (View item : items()) {
            int w = item.getMeasuredWidth();
            int h = item.getMeasuredHeight();
            item.layout(centerX - w / 2, itemBottom - h, centerX + w - w / 2, itemBottom);
            // Each next item sits one item height plus spacing higher.
            itemBottom -= h + spacing;
        }
    }

    public ImageView getMenuIconView() {
        return menuIconView;
    }

    public void setIconToggleAnimatorSet(AnimatorSet set) {
        iconToggleSet = set;
    }

    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggle(boolean animate) {
        if (opened) {
            close(animate);
        } else {
            open(animate);
        }
    }

    public void open(boolean animate) {
        // A hidden menu button cannot be opened.
        if (opened || menuButtonHidden) {
            return;
        }
        opened = true;
        playIconToggle();
        // Items slide up 24dp (twice the 12dp spacing) while fading in.
        float shift = spacing * 2;
        for (View item : items()) {
            item.setVisibility(VISIBLE);
            if (animate) {
                item.setAlpha(0f);
                item.setTranslationY(shift);
                // setListener(null) clears any listener left on the item's animator.
                item.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_DURATION).setListener(null).start();
            } else {
                item.setAlpha(1f);
                item.setTranslationY(0f);
            }
        }
    }

    public void close(boolean animate) {
        if (!opened) {
            return;
        }
        opened = false;
        playIconToggle();
        float shift = spacing * 2;
        for (final View item : items()) {
            if (animate) {
                // Fades out and slides down. The end action hides the item only if the menu was
                // not reopened in the meantime.
                item.animate().alpha(0f).translationY(shift).setDuration(ANIMATION_DURATION)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (!opened) {
                                    item.setVisibility(INVISIBLE);
                                }
                            }
                        }).start();
            } else {
                // Without animation, items vanish at once and keep their last alpha and offset
                // until the next open resets them.
                item.setVisibility(INVISIBLE);
            }
        }
    }

    private void playIconToggle() {
        if (iconToggleSet != null) {
            // The same set is started on both open and close.
            iconToggleSet.start();
        }
    }

    /** Hides the menu button (closing the menu first). */
    public void hideMenuButton(boolean animate) {
        if (menuButtonHidden) {
            return;
        }
        menuButtonHidden = true;
        // Closing first keeps the items from showing without their button.
        close(animate);
        hideView(menuButton, animate);
        hideView(menuIconView, animate);
    }

    public void showMenuButton(boolean animate) {
        if (!menuButtonHidden) {
            return;
        }
        menuButtonHidden = false;
        showView(menuButton, animate);
        showView(menuIconView, animate);
    }

    public boolean isMenuButtonHidden() {
        return menuButtonHidden;
    }

    /** True while the whole menu is made invisible. */
    public boolean isMenuHidden() {
        // Reads this view's own visibility, which menuButtonHidden does not change.
        return getVisibility() == INVISIBLE;
    }

    private void hideView(final View view, boolean animate) {
        if (animate) {
            // Scales to zero. The view is made invisible at the end only if it is still meant to
            // be hidden, so a showMenuButton call in between leaves it visible.
            view.animate().scaleX(0f).scaleY(0f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (menuButtonHidden) {
                        view.setVisibility(INVISIBLE);
                    }
                }
            }).start();
        } else {
            view.setVisibility(INVISIBLE);
        }
    }

    private void showView(View view, boolean animate) {
        // Made visible first so the scale-up can be seen.
        view.setVisibility(VISIBLE);
        if (animate) {
            view.setScaleX(0f);
            view.setScaleY(0f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).withEndAction(null).start();
        } else {
            // Cancelling a running scale keeps it from overwriting the full size set here.
            view.animate().cancel();
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the menu's own area, off its buttons, closes an open menu.
        if (closedOnTouchOutside && opened) {
            // While the menu is open, every event of the touch is consumed, and the menu closes
            // when the finger lifts.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                close(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
