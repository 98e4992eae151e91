/*
 * Callback for a chosen item, given as its text and its index.
 */
package com.renvidex.home;

public interface ItemSelectionListener
{
    public void onItemSelected(String item, int selectedIndex);
}
