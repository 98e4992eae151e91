// Stand-in for me.dm7.barcodescanner.core.IViewFinder (barcodescanner library, not served): only the members the app uses.
package me.dm7.barcodescanner.core;

import android.graphics.Rect;

/**
 * The overlay drawn above the camera preview; the scanning area is its framing rectangle.
 */
public interface IViewFinder {

    void setupViewFinder();

    Rect getFramingRect();
}
