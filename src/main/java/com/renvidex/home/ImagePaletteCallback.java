package com.renvidex.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class ImagePaletteCallback implements com.squareup.picasso.Callback{

    final EventDetailsFrag fragment;
    final ImageView imageView;

    ImagePaletteCallback(final EventDetailsFrag fragment, final ImageView imageView){
        this.fragment=fragment;
        this.imageView=imageView;
    }

    @Override
    public void onSuccess() {
        // Assumes the loaded drawable is a BitmapDrawable; any other drawable makes this cast
        // throw. The bitmap then goes to DetailsCallback.
        Bitmap image = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        androidx.palette.graphics.Palette.from(image).generate(new DetailsCallback(this));
    }

    @Override
    public void onError() {

    }
}
