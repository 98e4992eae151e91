package com.renvidex.stubserver;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the render thread's circular reveal, which Robolectric has no renderer for (every
 * view counts as detached there). Registered as a shadow in
 * src/test/resources/robolectric.properties: the reveal is a plain animator over the same radii,
 * so the app's start and end listeners run as on a device.
 */
@Implements(ViewAnimationUtils.class)
public class CircularReveal {
    @Implementation
    protected static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return ValueAnimator.ofFloat(startRadius, endRadius);
    }
}
