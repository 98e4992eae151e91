/*
 * Handles a ticket spinner whose tag is the ticket index. It acts only while the fragment's
 * canSelect flag is on, which CurrencySpinnerTouchListener sets, and turns the flag off so one
 * touch allows one selection. A non-zero position makes this ticket the only entry in
 * selectedIndexes. Position 0 without a custom amount clears the selection and re-enables every
 * quantity spinner.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.renvidex.model.EventInfo;

import java.util.Map;

class CurrencySelectListener implements AdapterView.OnItemSelectedListener
{
    final Map positions;
    final Spinner spinner;
    final EventInfo event;
    final EventDetailsFrag frag;

    CurrencySelectListener( EventDetailsFrag frag, final Map positions, final EventInfo event, final Spinner spinner )
    {
        this.frag = frag;
        this.positions = positions;
        this.event = event;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected( AdapterView<?> parent, View view, int position, long id )
    {
        // The adapter view's tag must be an Integer ticket index, or the cast fails.
        int i = ( Integer ) parent.getTag();

        if ( frag.canSelect )
        {
            frag.canSelect = false;
            positions.put( i, position );

            if ( position != 0 )
            {
                frag.selectedIndexes.clear();

                frag.selectedIndexes.add( event.getTickets().get( i ).getId() );
            }
            else if ( !frag.hasCustomAmount )
            {
                frag.selectedIndexes.clear();

                for ( int j = 0; j < frag.quantitySpinners.size(); j++ )
                {
                    frag.quantitySpinners.get( j ).setEnabled( true );
                }
            }

            // Runs for every accepted selection, including position 0, and passes the ticket id
            // and the spinner's current item text.
            frag.updateSelectedFilters( String.valueOf( event.getTickets().get( i ).getTicketId() ), spinner.getSelectedItem().toString() );
        }
    }

    @Override
    public void onNothingSelected( AdapterView<?> parent )
    {
    }
}
