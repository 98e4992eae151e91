package com.renvidex.home;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;

import java.util.ArrayList;

class PhotoGalleryClickListener implements View.OnClickListener{
    final EventDetailsFrag frag;
    final ArrayList photos;

    PhotoGalleryClickListener(EventDetailsFrag eventDetailsFrag, ArrayList photos) {
        this.frag = eventDetailsFrag;
        this.photos = photos;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent i = new Intent(frag.context, EventPhotoGallery.class);
            androidx.core.app.d_2 options =
                    androidx.core.app.d_2.a(frag.d(), frag.parallaxImage,
                            "gallery");
            i.putParcelableArrayListExtra("placeList", photos);
            i.putExtra("position", 0);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                frag.context.startActivity(i,options.a());
            else
                frag.context.startActivity(i);
            frag.d().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
