/*
 * Draws one stroked arc inside a square fitted to the padded view and animates it with
 * ValueAnimators, each of which is given a listener object built with this view. restartAnimation
 * picks the mode: indeterminate chains ANIM_STEPS step sets one after another in a single
 * AnimatorSet, and determinate runs one decelerating turn of offset. The animation starts on
 * attach or when the view becomes visible and stops on detach or when the view is hidden.
 * setProgress runs its own animator alongside these, and the registered ProgressCallbacks hear of
 * mode changes, progress values and completion.
 */
package com.renvidex.views;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A material-style circular spinner. Indeterminate by default: an arc that grows, shrinks and
 * turns, restarted each time its animation ends (ProgressEndListener2). In determinate mode
 * (setIndeterminate(false), setProgress) the arc shows progress / maxProgress of the circle.
 */
public class CircularProgressView extends View {

    /**
     * MIN_SWEEP keeps the arc at least one degree long; ANIM_STEPS is the number of step sets per
     * indeterminate cycle, and ANIM_DURATION, in ms, is split evenly across them.
     */
    private static final float MIN_SWEEP = 1f;
    private static final int ANIM_STEPS = 3;
    private static final long ANIM_DURATION = 4000;
    /**
     * SWOOP_DURATION is the length of the single determinate turn of offset; SYNC_DURATION is how
     * long setProgress takes to reach a new value.
     */
    private static final long SWOOP_DURATION = 5000;
    private static final long SYNC_DURATION = 500;

    // Indeterminate: startAngle is the overall rotation (AngleUpdateListener /
    // OffsetUpdateListener2), rotationOffset the start of the arc (RotationUpdateListener),
    // sweepAngle its length (ProgressUpdateListener2, RotationUpdateListener).
    float startAngle;
    float sweepAngle;
    float rotationOffset;
    // Determinate: offset is the start of the arc (OffsetUpdateListener), progress the value shown
    // (ProgressUpdateListener / SweepUpdateListener).
    float offset = -90f;
    /**
     * Starts at 0; setProgress animates from the current value, so a second call made
     * mid-animation starts from wherever the first one had got to.
     */
    float progress;

    /**
     * Filled by addListener, which drops null; a callback added twice is told of each event twice.
     */
    final List<ProgressCallback> callbacks = new ArrayList<>();

    /**
     * With 100, progress 25 draws a 90-degree arc, since onDraw sweeps progress / maxProgress *
     * 360.
     */
    private float maxProgress = 100f;
    private boolean indeterminate = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Stroke width in pixels, set in init; onSizeChanged insets the bounds by half of it so the
     * stroke stays inside the view.
     */
    private float thickness;

    private AnimatorSet indeterminateAnimator;
    private ValueAnimator progressAnimator;
    private ValueAnimator offsetAnimator;

    public CircularProgressView(Context context) {
        super(context);
        init();
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 4 dp, so a density of 2.0 gives an 8 px stroke.
        thickness = 4 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        // BUTT caps end the stroke exactly at the arc's angles, so the drawn length matches the
        // sweep with nothing added past either end.
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(thickness);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void addListener(ProgressCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        // The animation restarts only on a real change, but the callbacks are told on every call,
        // even when the mode stays the same.
        boolean changed = this.indeterminate != indeterminate;
        this.indeterminate = indeterminate;
        if (changed) {
            restartAnimation();
        }
        for (ProgressCallback callback : callbacks) {
            callback.onLoadingChanged(indeterminate);
        }
    }

    /** Animates the determinate arc to the new value; callbacks hear of each value and the end. */
    public void setProgress(final float value) {
        // Cancelling the running animator first stops two animators from writing progress at once;
        // its end listener still receives onAnimationCancel and then onAnimationEnd.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        // Starts from the value currently drawn, so the arc moves on smoothly from where it is.
        progressAnimator = ValueAnimator.ofFloat(progress, value);
        progressAnimator.setDuration(SYNC_DURATION);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.addListener(new ProgressEndListener(this, value));
        progressAnimator.start();
        // Callbacks hear the target value at once, before the arc reaches it, and onComplete fires
        // as soon as value is at or above maxProgress, for example setProgress(100) with the
        // default maximum.
        for (ProgressCallback callback : callbacks) {
            callback.onProgress(value);
        }
        if (value >= maxProgress) {
            for (ProgressCallback callback : callbacks) {
                callback.onComplete();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc's square takes the smaller padded side and is centred along the longer one: a
        // 200 x 100 view with no padding gives size 100, left 50 and top 0, then a thickness/2
        // inset on every side.
        int size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left + thickness / 2, top + thickness / 2, left + size - thickness / 2, top + size - thickness / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 48 dp default: resolveSize keeps it for an unspecified spec, caps it at the parent's
        // limit for AT_MOST, and takes an EXACTLY size as given.
        int defaultSize = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indeterminate) {
            // The two angles add: startAngle turns the whole spinner while rotationOffset moves
            // the arc's start within it.
            canvas.drawArc(bounds, startAngle + rotationOffset, sweepAngle, false, paint);
        } else {
            // The maxProgress check avoids dividing by zero; a sweep of 360 or more draws the
            // whole ring.
            float sweep = maxProgress > 0 ? progress / maxProgress * 360f : 0f;
            canvas.drawArc(bounds, offset, sweep, false, paint);
        }
    }

    /** Stops whatever runs and starts the animation of the current mode from the beginning. */
    public void restartAnimation() {
        // Both mode animators are cancelled first, so a mode switch never leaves the other mode's
        // animator running; progressAnimator is not touched here.
        stopAnimation();
        if (indeterminate) {
            // Resets to a one-degree arc at the top; in Canvas angles 0 is three o'clock, so -90
            // is twelve o'clock.
            startAngle = 0f;
            rotationOffset = -90f;
            sweepAngle = MIN_SWEEP;
            indeterminateAnimator = new AnimatorSet();
            AnimatorSet previous = null;
            // Each step set is played after the one before it, so the three run in sequence rather
            // than together.
            for (int step = 0; step < ANIM_STEPS; step++) {
                AnimatorSet stepSet = createStepAnimator(step);
                AnimatorSet.Builder builder = indeterminateAnimator.play(stepSet);
                if (previous != null) {
                    builder.after(previous);
                }
                previous = stepSet;
            }
            indeterminateAnimator.addListener(new ProgressEndListener2(this));
            indeterminateAnimator.start();
        } else {
            // One full clockwise turn from wherever offset currently is, slowing toward the end
            // over SWOOP_DURATION.
            offsetAnimator = ValueAnimator.ofFloat(offset, offset + 360f);
            offsetAnimator.setDuration(SWOOP_DURATION);
            offsetAnimator.setInterpolator(new DecelerateInterpolator(2));
            offsetAnimator.addUpdateListener(new OffsetUpdateListener(this));
            offsetAnimator.start();
        }
        invalidate();
    }

    /** One turn of the spinner: the front of the arc runs ahead, then the back catches up. */
    private AnimatorSet createStepAnimator(int step) {
        // With 3 steps, maxSweep = 360 * 2 / 3 + 1 = 241, and start is -90, 150 and 390 for steps
        // 0, 1 and 2, so each step's retract begins where the previous one ended (step 0 runs from
        // -90 to 150).
        float maxSweep = 360f * (ANIM_STEPS - 1) / ANIM_STEPS + MIN_SWEEP;
        float start = -90f + step * (maxSweep - MIN_SWEEP);
        // Integer division: 4000 / 3 / 2 gives 666 ms per half, so one cycle of three steps lasts
        // 3996 ms.
        long half = ANIM_DURATION / ANIM_STEPS / 2;

        ValueAnimator frontEndExtend = ValueAnimator.ofFloat(MIN_SWEEP, maxSweep);
        frontEndExtend.setDuration(half);
        frontEndExtend.setInterpolator(new DecelerateInterpolator(1));
        frontEndExtend.addUpdateListener(new ProgressUpdateListener2(this));

        // Each step turns 240 degrees in two equal halves (step 0 goes from 0 to 120, then 120 to
        // 240), which makes 720 degrees over a whole cycle.
        ValueAnimator rotate1 = ValueAnimator.ofFloat(step * 720f / ANIM_STEPS, (step + .5f) * 720f / ANIM_STEPS);
        rotate1.setDuration(half);
        rotate1.setInterpolator(new LinearInterpolator());
        rotate1.addUpdateListener(new AngleUpdateListener(this));

        // Moves forward by maxSweep - MIN_SWEEP, 240 degrees with 3 steps; its listener is also
        // given maxSweep and start.
        ValueAnimator backEndRetract = ValueAnimator.ofFloat(start, start + maxSweep - MIN_SWEEP);
        backEndRetract.setDuration(half);
        backEndRetract.setInterpolator(new DecelerateInterpolator(1));
        backEndRetract.addUpdateListener(new RotationUpdateListener(this, maxSweep, start));

        ValueAnimator rotate2 = ValueAnimator.ofFloat((step + .5f) * 720f / ANIM_STEPS, (step + 1) * 720f / ANIM_STEPS);
        rotate2.setDuration(half);
        rotate2.setInterpolator(new LinearInterpolator());
        rotate2.addUpdateListener(new OffsetUpdateListener2(this));

        AnimatorSet set = new AnimatorSet();
        // In the first half the arc extends while the spinner turns; the second half, the retract
        // together with the rest of the turn, begins only once rotate1 has ended.
        set.play(frontEndExtend).with(rotate1);
        set.play(backEndRetract).with(rotate2).after(rotate1);
        return set;
    }

    /**
     * The fields are set to null after cancelling, and onVisibilityChanged tests exactly that to
     * decide whether to restart.
     */
    private void stopAnimation() {
        if (indeterminateAnimator != null) {
            indeterminateAnimator.cancel();
            indeterminateAnimator = null;
        }
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
            offsetAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A hidden view does not animate until onVisibilityChanged reports it visible.
        if (getVisibility() == VISIBLE) {
            restartAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // All three animators are cancelled so none keeps updating a detached view;
        // progressAnimator keeps its reference.
        stopAnimation();
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes before attach are ignored, since onAttachedToWindow starts the
        // animation at that point.
        if (!isAttachedToWindow()) {
            return;
        }
        // Both the changed ancestor and this view must be visible; the null check stops an
        // animation that is already running from restarting on every visibility event.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            if (indeterminateAnimator == null && offsetAnimator == null) {
                restartAnimation();
            }
        } else {
            stopAnimation();
        }
    }
}
