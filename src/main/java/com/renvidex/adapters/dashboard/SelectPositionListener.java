/*
 * Marks this row as TransactionAdapter's selected position, then calls notifyDataSetChanged. Every
 * bound row is rebound, and only the row whose position matches gets the grey background.
 */
package com.renvidex.adapters.dashboard;

import android.view.View;

class SelectPositionListener implements View.OnClickListener {
        final TransactionAdapter adapter;
        final int position;

        SelectPositionListener(TransactionAdapter adapter1, int position1) {
            adapter = adapter1;
            position = position1;
        }

        @Override
        public void onClick(View view) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
