/*
 * Shows one photo full screen in a ZoomImageView, with a progress indicator while it loads. The
 * "orgPhotoList" and "position" arguments choose the photo, and the third field of its
 * ThreeFieldInfo is the URL. SVG URLs go through SvgLoadTask; other URLs go through Picasso, where
 * ZoomImageLoadCallback hides the progress view once the load ends.
 */
package com.renvidex.eventOrganiser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvidex.R;
import com.renvidex.model.ThreeFieldInfo;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.ZoomImageView;

import java.util.ArrayList;

public class PhotoPageFragment extends Fragment {
    /**
     * Package-visible so ZoomImageLoadCallback can hide it.
     */
    CircularProgressView progressView;
    private ZoomImageView zoomView;
    private int position;
    private ArrayList<ThreeFieldInfo> photos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = getActivity().getLayoutInflater().inflate(R.layout.photo_zoom_view,
                container, false);
        // Without arguments photos stays null and the photos.get call below throws; an
        // out-of-range position throws as well.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            photos = getArguments().getParcelableArrayList("orgPhotoList");
        }
        zoomView = (ZoomImageView) v.findViewById(R.id.img_touch_photo);
        progressView=(CircularProgressView)v.findViewById(R.id.progress_view);
        progressView.setVisibility(View.VISIBLE);
        // The check uses the untrimmed URL, so whitespace after ".svg" sends an SVG down the
        // Picasso path.
        if(photos.get(position).getThird().endsWith(".svg")){
            // The view switches to software rendering before the SVG task draws into it.
            zoomView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // After trimming, only spaces are encoded as %20; other characters go unchanged.
            new SvgLoadTask(getActivity(),zoomView).execute(photos.get(position).getThird().trim().replaceAll(" ","%20"));
            // Hidden at once, without waiting for the task to finish.
            progressView.setVisibility(View.GONE);
        } else {
            try {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(photos.get(position).getThird().trim().replaceAll(" ","%20"));
                // A black placeholder shows while loading, and event_default_bg shows if the load
                // fails.
                request.transform(ImageUtils.loaderFor(zoomView));
                request.placeholder(R.color.black);
                request.error(R.drawable.event_default_bg);
                request.into(zoomView, new ZoomImageLoadCallback(this));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                progressView.setVisibility(View.GONE);
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(photos.get(position).getThird().trim().replaceAll(" ","%20"));
                request.placeholder(R.color.black);
                request.error(R.drawable.event_default_bg);
                request.transform(ImageUtils.loaderFor(zoomView));
                request.into(zoomView);
            }
        }
        return v;
    }
}
