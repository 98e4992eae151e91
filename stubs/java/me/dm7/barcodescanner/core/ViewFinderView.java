// Stand-in for me.dm7.barcodescanner.core.ViewFinderView (barcodescanner library, not served): only the members the app uses.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws a dimmed mask around a centred square framing rectangle, the rectangle's border and
 * (when enabled) a laser line. Subclasses replace the laser through drawLaser(Canvas).
 */
public class ViewFinderView extends View implements IViewFinder {

    private Rect mFramingRect;
    protected Paint mLaserPaint;
    protected Paint mFinderMaskPaint;
    protected Paint mBorderPaint;
    private boolean mLaserEnabled = true;

    public ViewFinderView(Context context) {
        super(context);
        mLaserPaint = new Paint();
        mLaserPaint.setColor(Color.RED);
        mLaserPaint.setStyle(Paint.Style.FILL);
        mFinderMaskPaint = new Paint();
        mFinderMaskPaint.setColor(0x60000000);
        mBorderPaint = new Paint();
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(4);
    }

    public void setLaserColor(int laserColor) {
        mLaserPaint.setColor(laserColor);
    }

    public void setBorderColor(int borderColor) {
        mBorderPaint.setColor(borderColor);
    }

    public void setBorderStrokeWidth(int borderStrokeWidth) {
        mBorderPaint.setStrokeWidth(borderStrokeWidth);
    }

    public void setLaserEnabled(boolean isLaserEnabled) {
        mLaserEnabled = isLaserEnabled;
    }

    @Override
    public void setupViewFinder() {
        updateFramingRect();
        invalidate();
    }

    @Override
    public Rect getFramingRect() {
        if (mFramingRect == null)
            updateFramingRect();
        return mFramingRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFramingRect();
    }

    /**
     * Always a centred square here, e.g. 1080x1920 gives Rect(202, 622, 877, 1297), while the
     * library's default frame is not square.
     */
    private void updateFramingRect() {
        int width = getWidth();
        int height = getHeight();
        int side = (int) (Math.min(width, height) * 0.625f);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        mFramingRect = new Rect(left, top, left + side, top + side);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getFramingRect() == null)
            return;
        drawViewFinderMask(canvas);
        drawViewFinderBorder(canvas);
        if (mLaserEnabled)
            drawLaser(canvas);
    }

    public void drawViewFinderMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect frame = getFramingRect();
        canvas.drawRect(0, 0, width, frame.top, mFinderMaskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, mFinderMaskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, mFinderMaskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, mFinderMaskPaint);
    }

    /**
     * Strokes the whole rectangle, while the library draws only its four corners.
     */
    public void drawViewFinderBorder(Canvas canvas) {
        canvas.drawRect(getFramingRect(), mBorderPaint);
    }

    /**
     * Draws a still line through the middle, while the library's laser blinks by cycling its alpha
     * and redrawing after a delay.
     */
    public void drawLaser(Canvas canvas) {
        Rect frame = getFramingRect();
        int middle = frame.height() / 2 + frame.top;
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, mLaserPaint);
    }
}
