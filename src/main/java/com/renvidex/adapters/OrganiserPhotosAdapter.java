/*
 * RecyclerView adapter for an organiser's photos. Each row shows the image at getThird() and, when
 * getSecond() is non-empty, a caption. Images load through SvgLoadTask for .svg addresses and
 * through Picasso otherwise, with a smaller retry after an out-of-memory error. Each image is
 * tagged with its position so OrganiserPhotoClickListener can open OrganiserPhotoGallery at that
 * photo with a shared-element transition.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.eventOrganiser.OrganiserPhotoGallery;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.EventsImageView;
import com.renvidex.views.SvgLoadTask;

import java.util.ArrayList;

public class OrganiserPhotosAdapter extends RecyclerView.Adapter<OrganiserPhotosAdapter.PhotoViewHolder> {
    private Context context;
    /**
     * Package-private so OrganiserPhotoClickListener can pass the whole list on to the gallery.
     */
    ArrayList<com.renvidex.model.ThreeFieldInfo> photos;

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        EventsImageView image;
        private TextView caption;

        public PhotoViewHolder(View view) {
            super(view);
            this.image = (EventsImageView) view.findViewById(R.id.img_photo);
            this.caption = (TextView) view.findViewById(R.id.tv_txt_img);
        }
    }

    public OrganiserPhotosAdapter(Context context, ArrayList<com.renvidex.model.ThreeFieldInfo> arrayList) {
        this.context = context;
        this.photos = arrayList;
    }

    public int getItemCount() {
        return this.photos.size();
    }

    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.organiser_photos_items, viewGroup, false));
    }

    public void onBindViewHolder(PhotoViewHolder photoViewHolder, int i) {
        try {
            // getThird() must be non-null; only OutOfMemoryError is caught here, so a
            // NullPointerException would escape the bind.
            if (this.photos.get(i).getThird().endsWith(".svg")) {
                new SvgLoadTask(this.context, photoViewHolder.image).execute(new String[]{this.photos.get(i).getThird()});
            } else {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this.context).load(this.photos.get(i).getThird());
                // Only this path applies the ImageUtils transformation; the out-of-memory fallback
                // below does not.
                request.transform(ImageUtils.transformationFor(photoViewHolder.image));
                request.placeholder(AppUtils.randomDefaultBackground());
                request.error(R.drawable.event_default_bg);
                request.into(photoViewHolder.image);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // The fallback reloads the same URL resized to screen width by 180 pixels, e.g. 1080
            // by 180 on a 1080-pixel-wide screen. It requires the context to be an Activity for
            // the display lookup.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this.context).load(this.photos.get(i).getThird());
            request.placeholder(AppUtils.randomDefaultBackground());
            request.error(R.drawable.event_default_bg);
            request.resize(widthPixels, 180);
            request.into(photoViewHolder.image);
        }
        photoViewHolder.caption.setTag(Integer.valueOf(i));
        // The caption is hidden for null or empty text and made visible otherwise, because a
        // recycled row may arrive in either state.
        if (this.photos.get(i).getSecond() == null || this.photos.get(i).getSecond().length() <= 0) {
            photoViewHolder.caption.setVisibility(View.GONE);
        } else {
            photoViewHolder.caption.setText(this.photos.get(i).getSecond());
            photoViewHolder.caption.setVisibility(View.VISIBLE);
        }
        photoViewHolder.image.setTag(Integer.valueOf(i));
        photoViewHolder.image.setOnClickListener(new OrganiserPhotoClickListener(this, photoViewHolder));
    }

    /**
     * Opens OrganiserPhotoGallery with the full photo list and the tapped index. The tapped image
     * becomes the shared element under the transition name "gallery"; the context must be an
     * Activity for the cast.
     */
    final void openGallery(int i, ImageView imageView, ArrayList<com.renvidex.model.ThreeFieldInfo> arrayList) {
        Intent intent = new Intent(this.context, OrganiserPhotoGallery.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) this.context, imageView, "gallery");
        intent.putParcelableArrayListExtra("orgPhotoList", arrayList);
        intent.putExtra("position", i);
        // Scene-transition options are used only on API 16 and up; older versions start the
        // gallery without the animation.
        if (Build.VERSION.SDK_INT >= 16) {
            this.context.startActivity(intent, options.toBundle());
        } else {
            this.context.startActivity(intent);
        }
    }
}
