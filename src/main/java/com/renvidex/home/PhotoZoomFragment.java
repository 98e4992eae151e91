/*
 * Fragment page that shows one photo from a parcelled list in a ZoomImageView with a spinner over
 * it. The list and index come from the arguments. SVG URLs go to SvgLoadTask; other URLs go to
 * Picasso with a PhotoZoomLoadListener that hides the spinner when loading ends.
 */
package com.renvidex.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renvidex.R;
import com.renvidex.model.MediaItem2;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.ZoomImageView;

import java.util.ArrayList;

public class PhotoZoomFragment extends Fragment{

    CircularProgressView progressView;
    private ArrayList<MediaItem2> photos;
    private int position;
    private ZoomImageView zoomImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View zoomView = getActivity().getLayoutInflater().inflate(R.layout.photo_zoom_view,container,false);

        // Callers must supply "photoList" and "position"; without arguments, photos stays null and
        // the lookups below throw.
        if(getArguments() != null) {
            position = getArguments().getInt("position");
            photos = getArguments().getParcelableArrayList("photoList");
        }

        zoomImage = (ZoomImageView) zoomView.findViewById(R.id.img_touch_photo);
        progressView = (CircularProgressView)zoomView.findViewById(R.id.progress_view);

        progressView.setVisibility(View.VISIBLE);

        // The check is case-sensitive and runs on the raw URL, so "a.SVG", or "a.svg " with a
        // trailing space, takes the Picasso branch.
        if( photos.get(position).getUrl().endsWith(".svg"))
        {
            zoomImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            SvgLoadTask task = new SvgLoadTask(getActivity(), zoomImage);
            // The URL is trimmed and each space becomes %20, so " my pic.svg" is requested as
            // "my%20pic.svg". The spinner is hidden right after the task starts.
            task.execute(new String[] {photos.get(position).getUrl().trim().replaceAll(" ", "%20")});
            progressView.setVisibility(View.GONE);
        }
        else {
            try {
                // The same trimming and encoding apply here, and the transform comes from
                // ImageUtils.loaderFor for the zoom view.
                final com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(photos.get(position).getUrl().trim().replaceAll(" ", "%20"));
                request.placeholder(R.color.black);
                request.transform(ImageUtils.loaderFor(zoomImage));
                request.error(R.drawable.event_default_bg);
                request.into(zoomImage, new PhotoZoomLoadListener(this));
            }catch(OutOfMemoryError e){
                // After an OutOfMemoryError, the spinner is hidden up front because this retry has
                // no callback to hide it, and the URL is loaded without trimming or space
                // encoding.
                e.printStackTrace();
                progressView.setVisibility(View.GONE);
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(photos.get(position).getUrl());
                request.placeholder(R.color.black);
                request.error(R.drawable.event_default_bg);
                request.transform(ImageUtils.loaderFor(zoomImage));
                request.into(zoomImage);
            }
        }

        return zoomView;
    }
}
