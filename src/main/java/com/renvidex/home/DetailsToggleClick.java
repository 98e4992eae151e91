/*
 * Toggles the fragment's detail section, using the link's own text as the state. Text equal to
 * "Show Details" in any case expands the section and switches label and icon to the hide form. Any
 * other text collapses the section and restores them.
 */
package com.renvidex.home;

import android.view.View;

import com.renvidex.R;

class DetailsToggleClick implements View.OnClickListener
{
    final EventDetailsFrag frag;

    DetailsToggleClick( EventDetailsFrag frag )
    {
        this.frag = frag;
    }

    @Override
    public void onClick( View v )
    {
        // Changing these literal labels in one place only would break the toggle.
        if ( frag.showDetailsText.getText().toString().equalsIgnoreCase( "Show Details" ) )
        {
            frag.showDetailsText.setText( "Hide Details" );

            frag.showDetailsText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.hide_details, 0, 0, 0 );

            frag.showDetailsText.setVisibility( View.VISIBLE );

            frag.showDetailViews();
        }
        else
        {
            frag.showDetailsText.setText( "Show Details" );

            frag.showDetailsText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.show_details, 0, 0, 0 );

            frag.hideDetailViews();
        }
    }
}
