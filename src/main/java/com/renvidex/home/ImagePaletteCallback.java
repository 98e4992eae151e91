package com.renvidex.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class ImagePaletteCallback implements d.d.a.l{

    final EventDetailsFrag fragment;
    final ImageView imageView;

    ImagePaletteCallback(final EventDetailsFrag fragment, final ImageView imageView){
        this.fragment=fragment;
        this.imageView=imageView;
    }

    @Override
    public void onSuccess() {
        // Assumes the loaded drawable is a BitmapDrawable; any other drawable makes this cast
        // throw. The bitmap then goes to PaletteCallback.
        Bitmap image = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        b.p.a.e_2.a(image).a(new PaletteCallback(this));
    }

    @Override
    public void a() {

    }
}
