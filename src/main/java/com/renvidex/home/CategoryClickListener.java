/*
 * Click handler that asks UserCategoryInterest to load its categories again, passing false, and
 * only prints any exception so the click cannot crash the screen.
 */
package com.renvidex.home;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {

    final UserCategoryInterest interest;

    CategoryClickListener(UserCategoryInterest interest) {
        this.interest = interest;
    }

    @Override
    public void onClick(View v) {
        try {
            interest.loadCategories(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
