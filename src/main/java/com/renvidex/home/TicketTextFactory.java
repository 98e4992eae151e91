/*
 * Makes each centered TextView that a ViewSwitcher on the tickets screen switches between, sized
 * from the sub_text_size dimension.
 */
package com.renvidex.home;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.renvidex.R;

class TicketTextFactory implements ViewSwitcher.ViewFactory
{
    final EventTickets tickets;

    TicketTextFactory( EventTickets tickets )
    {
        this.tickets = tickets;
    }

    @Override
    public View makeView()
    {
        // create a new TextView and set some attributes
        TextView newText = new TextView( tickets );
        newText.setGravity( Gravity.CENTER );
        float sizeInPixels = tickets.getResources().getDimension( R.dimen.sub_text_size );
        // getDimension returns pixels, so dividing by density gives dp for setTextSize. The int
        // cast drops fractions: 20px at density 1.5 gives 13dp.
        int sizeInDp = ( int ) ( sizeInPixels / tickets.getResources().getDisplayMetrics().density );
        newText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, sizeInDp );
        return newText;
    }
}
