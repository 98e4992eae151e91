/*
 * Shows a dialog where the user picks a file source, camera or gallery. First it records which
 * text view the tapped control belongs to.
 */
package com.renvidex.order;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class ChooseFileClickListener implements View.OnClickListener {

    final OrderDetails details;
    final TextView textView;

    ChooseFileClickListener(OrderDetails details, TextView textView) {
        this.details = details;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // This is stored on the screen before the dialog opens, so the camera or gallery result
        // can be written into the field that was tapped.
        details.filePathText = textView;
        AlertDialog.Builder builder = new AlertDialog.Builder(details);
        builder.setTitle("Choose File");
        builder.setPositiveButton("From Camera", new FromCameraListener(this));
        // Each choice gets a reference to this listener so it can reach the order screen.
        builder.setNegativeButton("From Gallery", new FromGalleryListener(this));
        builder.show();
    }
}
