/*
 * Web view client that ties the owning view's progress dialog to page loads. When a load starts,
 * the dialog is shown if the network is available; otherwise a toast appears and the dialog is
 * dismissed. When a load finishes, the dialog is cancelled if it is still showing.
 */
package com.renvidex.views;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class FacebookWebViewClient extends WebViewClient {
   final FacebookVideoView view;

   FacebookWebViewClient(FacebookVideoView view) {
      this.view = view;
   }

   @Override
   public void onPageFinished(WebView webView, String url) {
      super.onPageFinished(webView, url);
      if (this.view.progressDialog != null && this.view.progressDialog.isShowing()) {
         this.view.progressDialog.cancel();
      }

   }

   @Override
   public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      super.onPageStarted(webView, url, favicon);

      // Any exception here, such as one from a null progressDialog, is caught and printed.
      try {
         if (this.view.isNetworkAvailable()) {
            this.view.progressDialog.show();
         } else {
            Toast.makeText(this.view, "No Internet Connection", 1).show();
            this.view.progressDialog.dismiss();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
