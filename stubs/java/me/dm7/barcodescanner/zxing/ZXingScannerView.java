// Stand-in for me.dm7.barcodescanner.zxing.ZXingScannerView (barcodescanner library, not served): only the members the app uses.
package me.dm7.barcodescanner.zxing;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.dm7.barcodescanner.core.BarcodeScannerView;

/**
 * Hands decoded codes to its ResultHandler. With no camera, a code is delivered through
 * deliverScan(text, format), e.g. by a test: it reaches the handler only while the camera is
 * started and the format is one of those set with setFormats (all formats when none are set).
 */
public class ZXingScannerView extends BarcodeScannerView {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private List<BarcodeFormat> mFormats;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setFormats(List<BarcodeFormat> formats) {
        mFormats = formats;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    /**
     * Delivers a scanned code as the camera would. Returns whether a handler received it.
     */
    public boolean deliverScan(String text, BarcodeFormat format) {
        if (!isCameraStarted() || mResultHandler == null || text == null)
            return false;
        if (mFormats != null && !mFormats.isEmpty() && !mFormats.contains(format))
            return false;
        // Like the camera, one code is handed over and the handler decides when to resume.
        ResultHandler handler = mResultHandler;
        mResultHandler = null;
        handler.handleResult(new Result(text, text.getBytes(), new ResultPoint[0], format));
        return true;
    }
}
