/*
 * Listener for a loading operation that reports completion, loading-state changes, progress and
 * speed.
 */
package com.renvidex.views;

public interface ProgressCallback {
   void onComplete();

   void onLoadingChanged(boolean loading);

   void onProgress(float progress);

   void onSpeedChanged(float speed);
}
