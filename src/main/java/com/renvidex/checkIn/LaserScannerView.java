/*
 * Viewfinder with a white border of width 5 and a red laser line that sweeps up and down across
 * the framing rectangle while pulsing in brightness. Each drawLaser call draws one frame, advances
 * the alpha step and the offset, and schedules a redraw of the frame area after 45 ms, which keeps
 * the animation running.
 */
package com.renvidex.checkIn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import me.dm7.barcodescanner.core.ViewFinderView;

public class LaserScannerView extends ViewFinderView {

    /**
     * One pulse cycle in eight steps, rising from 0 to 255 and falling back.
     */
    private static final int[] alphaValues = {0, 64, 128, 192, 255, 192, 128, 64};
    private boolean laserReversed = false;
    private int alphaIndex;
    private int laserOffset = 0;

    public LaserScannerView(Context context) {
        super(context);
        setBorderColor(Color.WHITE);
        setBorderStrokeWidth(5);
        setLaserColor(Color.RED);
        setLaserEnabled(true);
    }

    @Override
    public void drawLaser(Canvas canvas) {
        try {
            // Linear scanner laser
            mLaserPaint.setAlpha(alphaValues[alphaIndex]);
            alphaIndex = (alphaIndex + 1) % alphaValues.length;

            final int laserYPos = getFramingRect().height() / 2 + getFramingRect().top + laserOffset;

            // The line moves 4px per frame around the centre. From the start it rises to +200 in
            // 50 frames, then a full sweep between +200 and -200 takes 100 frames, about 4.5 s at
            // 45 ms per frame.
            if (laserOffset < 200 && !laserReversed) {
                canvas.drawRect(getFramingRect().left + 2, laserYPos - 1, getFramingRect().right - 1, laserYPos + 2, mLaserPaint);
                laserOffset += 4;
            }
            if (laserOffset >= 200 && !laserReversed) {
                laserReversed = true;
            }
            if (laserOffset > -200 && laserReversed) {
                canvas.drawRect(getFramingRect().left + 2, laserYPos - 1, getFramingRect().right - 1, laserYPos + 2, mLaserPaint);
                laserOffset -= 4;
            }
            if (laserOffset <= -200 && laserReversed) {
                laserReversed = false;
            }

            // Only the framing rectangle plus a 10px margin is redrawn.
            postInvalidateDelayed(45, getFramingRect().left - 10, getFramingRect().top - 10,
                    getFramingRect().right + 10, getFramingRect().bottom + 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
