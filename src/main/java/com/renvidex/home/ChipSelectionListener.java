/*
 * Keeps UserCategoryInterest's selectedCategories in step with chip toggles, using the chip index
 * to look up the name in categories. The save button shows while at least one category is
 * selected.
 */
package com.renvidex.home;

import com.renvidex.views.chipLayout.ChipListener;

class ChipSelectionListener implements ChipListener {

    final UserCategoryInterest interest;

    ChipSelectionListener(UserCategoryInterest interest) {
        this.interest = interest;
    }

    @Override
    public void onChipAdded(int index) {
        interest.selectedCategories.add(interest.categories.get(index));
        if (interest.selectedCategories != null && interest.selectedCategories.size() > 0)
            interest.setSaveButtonVisible(true);
    }

    @Override
    public void onChipRemoved(int index) {
        if (interest.selectedCategories != null && interest.selectedCategories.size() > 0) {
            for (int i = 0; i < interest.selectedCategories.size(); i++) {
                // Removes only the first name that matches the chip's category ignoring case, e.g.
                // with ["Music", "music"] selected, removing the chip "MUSIC" drops just index 0.
                if (interest.categories.get(index).equalsIgnoreCase(interest.selectedCategories.get(i))) {
                    interest.selectedCategories.remove(i);
                    break;
                }
            }
            // Hides save once the last selection is gone.
            if (interest.selectedCategories.isEmpty())
                interest.setSaveButtonVisible(false);
        } else
            interest.setSaveButtonVisible(false);
    }

}
