/*
 * Forwards a photo tap to OrganiserPhotosAdapter.openGallery with the position from the view's
 * tag, the holder's image as the shared-element view and the adapter's full photo list.
 */
package com.renvidex.adapters;

import android.view.View;

class OrganiserPhotoClickListener implements View.OnClickListener {
    final OrganiserPhotosAdapter adapter;
    final OrganiserPhotosAdapter.PhotoViewHolder holder;

    OrganiserPhotoClickListener(OrganiserPhotosAdapter adapter, OrganiserPhotosAdapter.PhotoViewHolder photoViewHolder) {
        this.adapter = adapter;
        this.holder = photoViewHolder;
    }

    public void onClick(View view) {
        this.adapter.openGallery((Integer) view.getTag(), this.holder.image, this.adapter.photos);
    }
}
