/*
 * Draws a count badge: a red filled circle inside a slightly larger circle in the grey_ivory
 * colour, placed near the top-right of the drawable's bounds, with the count centred in white
 * text. setCount stores the text, decides visibility and calls invalidateSelf so the host redraws;
 * draw reads the current bounds on every call, so the badge scales with whatever bounds the host
 * sets. Alpha and colour filters are ignored.
 */
package com.renvidex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.renvidex.R;

import androidx.core.content.ContextCompat;

public class BadgeDrawable extends Drawable {

    private Paint backgroundPaint;
    private Paint redPaint;
    private Rect textBounds = new Rect();
    private String count = "";
    private Paint textPaint;
    private boolean visible;

    public BadgeDrawable(Context context) {

        // getDimension returns the size already converted to pixels, which is what
        // Paint.setTextSize expects.
        float textSize = context.getResources().getDimension(R.dimen.sub_text_size);

        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.grey_ivory));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        // CENTER alignment makes the x given to drawText the text's horizontal midpoint, so draw
        // can pass the circle centre cx directly.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setAlpha(int alpha) {
        // do nothing, alpha is not supported
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing, we don't support color filter
    }

    /**
     * count must be non-null because equalsIgnoreCase is called on it; only the exact text "0"
     * hides the badge, so "" or "00" still shows a circle.
     */
    public void setCount(String count) {
        this.count = count;
        // only draw the badge if it has to be visible
        this.visible = !count.equalsIgnoreCase("0");
        // force a redraw, so if it isn't visible, we don't see it
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void draw(Canvas canvas) {

        if (!visible) {
            return;
        }

        Rect bounds = getBounds();

        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Example: 48x48 bounds give radius 12, cx = 48 - 12 - 1 + 5 = 40 and cy = 7. These use
        // width and height only, so they assume the bounds start at the canvas origin.
        float radius = Math.max(width, height) / 2.0f / 2.0f;
        float cx = width - radius - 1.0f + 5f;
        float cy = radius - 5f;

        // For 48x48 bounds the short case draws circles of radius (int) 19.5 = 19 and (int) 17.5 =
        // 17, so the badge spills past the bounds; longer text gets circles 1 px larger.
        if (count.length() <= 2) {
            // Draw badge circle.
            canvas.drawCircle(cx, cy, (int) (radius + 7.5), backgroundPaint);
            canvas.drawCircle(cx, cy, (int) (radius + 5.5), redPaint);
        } else {
            canvas.drawCircle(cx, cy, (int) (radius + 8.5), backgroundPaint);
            canvas.drawCircle(cx, cy, (int) (radius + 6.5), redPaint);
        }

        // Draw badge count text inside the circle.
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // Adding half the measured text height to cy drops the baseline so the glyphs sit roughly
        // centred on the circle.
        float textY = cy + (textHeight / 2.0f);

        // Any count longer than two characters, such as "100", is drawn as "99+".
        if (count.length() > 2) {
            canvas.drawText("99+", cx, textY, textPaint);
        } else canvas.drawText(count, cx, textY, textPaint);
    }
}
