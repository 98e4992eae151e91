/*
 * Opens DestinationDetail for a tapped attraction, passing the fragment's whole tripList plus the
 * tapped position, and then plays the slide-in animation.
 */
package com.renvidex.destinations;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.adapters.tours.AttractionListAdapter;

class TourItemClickListener implements AttractionListAdapter.OnAttractionClickListener {

    final AttractionsFragment fragment;

    TourItemClickListener(AttractionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttractionClick(int position, View view) {
        Intent intent = new Intent(this.fragment.getActivity(), DestinationDetail.class);
        intent.putParcelableArrayListExtra("tripArrayList", this.fragment.tripList);
        intent.putExtra("position", position);
        // Requires the fragment to be attached, since getActivity() is otherwise null.
        this.fragment.getActivity().startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
