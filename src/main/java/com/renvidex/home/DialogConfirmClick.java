/*
 * Handles the confirm button of the custom-amount dialog. A non-empty amount clears the error,
 * marks a custom amount, makes this ticket the only selection and passes the amount to
 * updateDonationSelection. An empty amount with allowDismiss set drops the custom amount,
 * re-enables every quantity spinner and passes the empty text instead. An empty amount without
 * allowDismiss only closes the dialog.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

class DialogConfirmClick implements View.OnClickListener
{
    final TextInputLayout layout;
    final int index;
    final boolean allowDismiss;
    final Dialog dialog;

    final EventDetailsFrag frag;

    DialogConfirmClick( EventDetailsFrag frag, final boolean allowDismiss, final TextInputLayout layout, final int index, final Dialog dialog )
    {
        this.frag = frag;
        this.allowDismiss = allowDismiss;
        this.layout = layout;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        // Empty text passes this test only when allowDismiss is true, so the second inner branch
        // always runs with allowDismiss set.
        if ( !frag.donateEditText.getText().toString().isEmpty() || allowDismiss )
        {
            if ( !frag.donateEditText.getText().toString().isEmpty() )
            {
                layout.setErrorEnabled( false );

                frag.hasCustomAmount = true;

                frag.selectedIndexes.clear();

                frag.selectedIndexes.add( frag.ticketList.get( index ).getId() );

                frag.updateDonationSelection( String.valueOf( frag.ticketList.get( index ).getTicketId() ), frag.donateEditText.getText().toString(),
                        frag.donateAmountView );

                dialog.dismiss();
            }
            else if ( allowDismiss )
            {
                frag.hasCustomAmount = false;

                // Keeps the current selection only while canSelect is set.
                if ( !frag.canSelect )
                {
                    frag.selectedIndexes.clear();
                }

                for ( int j = 0; j < frag.quantitySpinners.size(); j++ )
                {
                    frag.quantitySpinners.get(j).setEnabled(true);
                }

                frag.updateDonationSelection( String.valueOf( frag.ticketList.get( index ).getTicketId() ), frag.donateEditText.getText().toString(),
                        frag.donateAmountView );

                dialog.dismiss();
            }
        }
        else
        {
            dialog.dismiss();
        }
    }
}
