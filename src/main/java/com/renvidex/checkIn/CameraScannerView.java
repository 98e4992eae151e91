/*
 * ZXing scanner view whose viewfinder is drawn by LaserScannerView instead of the library default;
 * FullScannerActivity creates it and adds it to its content frame.
 */
package com.renvidex.checkIn;

import android.content.Context;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

class CameraScannerView extends ZXingScannerView {
  final FullScannerActivity activity;

  CameraScannerView(FullScannerActivity fullScannerActivity, Context context) {
    super(context);
    activity = fullScannerActivity;
  }

  @Override
  protected IViewFinder createViewFinderView(Context context) {
    return new LaserScannerView(context);
  }
}
