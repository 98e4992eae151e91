/*
 * Draws a round button. updateBackground builds a ripple over an oval in the pressed or normal
 * colour, and each colour setter rebuilds it so a change shows at once. The icon is drawn centred
 * and unscaled, and onMeasure fixes the size at 56dp square.
 */
package com.renvidex.views.floatingAction;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.renvidex.R;

/**
 * A round action button (56dp) showing its icon (android:src) in the middle; the item buttons of
 * a FloatingActionMenu, and the menu's own button.
 */
public class FloatingActionButton extends AppCompatImageButton {

    private int colorNormal;
    private int colorPressed;
    private int colorRipple;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorNormal = ContextCompat.getColor(context, R.color.colorAccent);
        colorPressed = ContextCompat.getColor(context, R.color.colorAccentDark);
        // Semi-transparent white ripple.
        colorRipple = 0x66FFFFFF;
        setScaleType(ImageView.ScaleType.CENTER);
        // A 6dp elevation gives the button its shadow.
        setElevation(6 * getResources().getDisplayMetrics().density);
        updateBackground();
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateBackground();
    }

    public void setColors(int normal, int pressed, int ripple) {
        colorNormal = normal;
        colorPressed = pressed;
        colorRipple = ripple;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        // The pressed state is listed first because StateListDrawable uses the first entry that
        // matches; the empty set matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, circle(colorPressed));
        states.addState(new int[]{}, circle(colorNormal));
        // The third argument is the mask, which keeps the ripple inside the circle.
        setBackground(new RippleDrawable(ColorStateList.valueOf(colorRipple), states, circle(colorNormal)));
    }

    private static Drawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the button is 56dp whatever the layout asks for.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}
