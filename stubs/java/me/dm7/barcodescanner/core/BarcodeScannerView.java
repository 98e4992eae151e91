// Stand-in for me.dm7.barcodescanner.core.BarcodeScannerView (barcodescanner library, not served): only the members the app uses.
package me.dm7.barcodescanner.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The scanner area. There is no camera here: the view only shows its view finder, remembers the
 * camera, flash and focus settings it is given, and knows whether the "camera" is started (it
 * starts only with the CAMERA permission granted).
 */
public abstract class BarcodeScannerView extends FrameLayout {

    private IViewFinder mViewFinderView;
    private boolean mCameraStarted;
    private int mCameraId = -1;
    private boolean mFlash;
    private boolean mAutoFocus = true;

    public BarcodeScannerView(Context context) {
        super(context);
    }

    protected IViewFinder createViewFinderView(Context context) {
        return new ViewFinderView(context);
    }

    private void setupLayout() {
        if (mViewFinderView == null) {
            mViewFinderView = createViewFinderView(getContext());
            if (mViewFinderView instanceof View)
                addView((View) mViewFinderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mViewFinderView.setupViewFinder();
    }

    public void startCamera(int cameraId) {
        mCameraId = cameraId;
        setupLayout();
        // Like the real view, the camera only opens when the app holds the camera permission.
        mCameraStarted = getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void startCamera() {
        startCamera(-1);
    }

    public void stopCamera() {
        mCameraStarted = false;
    }

    public boolean isCameraStarted() {
        return mCameraStarted;
    }

    public void setFlash(boolean flag) {
        mFlash = flag;
    }

    public void setAutoFocus(boolean state) {
        mAutoFocus = state;
    }

}
