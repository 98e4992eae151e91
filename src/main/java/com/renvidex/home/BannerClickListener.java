/*
 * Routes a tap on a banner card to a screen chosen by that banner's type. It reads the banner list
 * and current position straight from the BannerFragment that created it, so both must be set
 * before a tap arrives. The type is matched ignoring case: "flights" and "experiences" add
 * fragments to the main container, and "event" parses the banner URL to start EventDetails. Any
 * other non-empty type opens CategoryFragment with the type as the category name, and an empty
 * type does nothing.
 */
package com.renvidex.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.destinations.AttractionsFragment;
import com.renvidex.flights.FlightScreenFrag;

class BannerClickListener implements View.OnClickListener {
    final BannerFragment bannerFragment;

    BannerClickListener(BannerFragment bannerFragment) {
        this.bannerFragment = bannerFragment;
    }

    @Override
    public void onClick(View v) {
        // An empty type means the tap is ignored, with no navigation and no log entry.
        if(!(bannerFragment.banners.get(bannerFragment.position)).getType().isEmpty()){
            Log.e("banner for :",(bannerFragment.banners.get(bannerFragment.position)).getType());
            if((bannerFragment.banners.get(bannerFragment.position)).getType().equalsIgnoreCase("flights")){
                FlightScreenFrag fragment = new FlightScreenFrag();
                ((MainActivity) bannerFragment.getActivity()).addFragment(R.id.container_main, fragment, "flight_frag");
            }else if((bannerFragment.banners.get(bannerFragment.position)).getType().equalsIgnoreCase("experiences")){
                AttractionsFragment f = new AttractionsFragment();
                ((MainActivity) bannerFragment.getActivity()).addFragment(R.id.container_main, f, "destination_frag");
            } else if((bannerFragment.banners.get(bannerFragment.position)).getType().equalsIgnoreCase("event")){
                // Banner links have the form ...com/event/<eventUrl>/<eventId>?utm_source=...
                String[] URLs = bannerFragment.banners.get(bannerFragment.position).getUrl().trim().split(".com/event/");
                if(URLs.length > 1 && URLs[1] != null){
                    String[] UrlTokens = URLs[1].trim().split("\\?utm_source");
                    if(UrlTokens[0] != null){
                        String[] pieces = UrlTokens[0].trim().split("/");
                        Intent i = new Intent(bannerFragment.getActivity(), EventDetails.class);
                        i.putExtra("eventId", pieces[1]);
                        i.putExtra("eventUrl", pieces[0]);
                        bannerFragment.getActivity().startActivity(i);
                        // Gives the activity launch a slide-in-from-right animation; this call
                        // must follow startActivity.
                        bannerFragment.getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    }
                }
            }else{
                // Fallback for any type not matched above: the banner type itself is passed as the
                // category to open.
                Fragment fragment = new CategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("home_category_name", (bannerFragment.banners.get(bannerFragment.position)).getType());
                fragment.setArguments(bundle);
                ((MainActivity) bannerFragment.getActivity()).addFragment(R.id.container_main, fragment, "category_frag");
            }
        }
    }
}
