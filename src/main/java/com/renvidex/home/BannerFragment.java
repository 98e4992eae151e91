/*
 * Shows one banner image from a list passed in the fragment arguments, picked by the "position"
 * index. It loads the image with Picasso, using a random placeholder and a fixed error drawable.
 * When the list is present and non-empty, it attaches BannerClickListener to the card. That
 * listener reads the package-private position and banners fields back from this fragment.
 */
package com.renvidex.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.renvidex.R;
import com.renvidex.model.Banner;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class BannerFragment extends Fragment {

    /**
     * Index into banners for the banner this page shows; it defaults to 0 when the argument is
     * absent.
     */
    int position;
    private String categoryName, cityName;
    ArrayList<Banner> banners;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_pager_header_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.header_img_pager_item);
        FrameLayout cardView = (CardView) view.findViewById(R.id.header_card_view);
        LinearLayout layoutBG = (LinearLayout) view.findViewById(R.id.layout_bg);
        // The background layout from the shared pager item layout is always hidden for banners.
        layoutBG.setVisibility(View.GONE);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            banners = getArguments().getParcelableArrayList("bannerList");
            cityName = getArguments().getString("cityName");
            categoryName = getArguments().getString("categoryName");
        }
        // With no list, or an empty one, the view stays blank and is not clickable.
        if(banners != null && banners.size() > 0){

            if (banners.get(position).getImageUrl() != null && !banners.get(position).getImageUrl().isEmpty()) {
                try {
                    // Spaces in the URL are percent-encoded before loading, e.g. "img/a b.jpg"
                    // becomes "img/a%20b.jpg".
                    RequestCreator request = Picasso.with(getActivity()).load(banners.get(position).getImageUrl().trim().replaceAll(" ", "%20"));
                    request.placeholder(AppUtils.randomDefaultBackground());
                    request.transform(ImageUtils.loaderFor(imageView));
                    request.noFade();
                    request.error(R.drawable.event_default_bg);
                    request.into(imageView, new EmptyCallback(this));
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                    RequestCreator requestBuilder = Picasso.with(getActivity()).load(banners.get(position).getImageUrl());
                    requestBuilder.placeholder(AppUtils.randomDefaultBackground());
                    requestBuilder.error(R.drawable.event_default_bg);
                    requestBuilder.transform(ImageUtils.loaderFor(imageView));
                    requestBuilder.noFade();
                    requestBuilder.into(imageView);
                }
            }

            // The card is clickable whether or not an image URL was present.
            cardView.setOnClickListener(new BannerClickListener(this));
        }
        return view;
    }
}
