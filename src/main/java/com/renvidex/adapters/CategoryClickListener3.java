/*
 * Opens the category screen when a popular-category card is tapped. It puts the tapped category's
 * first field into the fragment's arguments as its name, then adds a new CategoryFragment to the
 * main container through MainActivity.
 */
package com.renvidex.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.home.CategoryFragment;

class CategoryClickListener3 implements View.OnClickListener {
    final PopularCategoryAdapter adapter;
    final int position;

    CategoryClickListener3(PopularCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Fragment categoryFragment = new CategoryFragment();
        Bundle args = new Bundle();

        // The position is fixed when the card is bound, so this reads whatever entry sits at that
        // index in the adapter's list when the tap happens.
        args.putString("home_category_name", adapter.categories.get(position).getFirst());
        categoryFragment.setArguments(args);

        ((MainActivity) adapter.activity).addFragment(R.id.container_main, categoryFragment, "category_frag");
    }
}
