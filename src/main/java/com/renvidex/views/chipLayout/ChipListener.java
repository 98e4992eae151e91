package com.renvidex.views.chipLayout;

/**
 * Told when the user selects (added) or deselects (removed) the chip at an index.
 */
public interface ChipListener {
    void onChipAdded(int index);

    void onChipRemoved(int index);
}
