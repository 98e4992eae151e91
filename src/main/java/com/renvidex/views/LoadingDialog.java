/*
 * Dialog that shows the given layout in a window whose feature request and decor background are
 * set in the constructor.
 */
package com.renvidex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class LoadingDialog extends Dialog {
   Context context;
   View decorView = null;

   public LoadingDialog(Context context, int layoutResId) {
      super(context);
      this.context = context;
      // Android requires the window feature to be requested before setContentView and throws
      // otherwise.
      this.requestWindowFeature(1);
      this.setContentView(layoutResId);
      this.decorView = this.getWindow().getDecorView();
      this.decorView.setBackgroundResource(17170445);
   }
}
