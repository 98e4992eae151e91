package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookShareClick2 implements View.OnClickListener
{
    final EventDetails details;
    final View view;
    final Dialog dialog;

    FacebookShareClick2( EventDetails details, final View view, final Dialog dialog )
    {
        this.details = details;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {
        if ( details.isLollipopOrLater() )
        {
            details.animateRevealWithTag( view, false, dialog, "facebook" );
        }
        else
        {
            try
            {
                dialog.dismiss();
                // Only the first event is used. An empty events list throws here, and the catch
                // below does not handle that.
                Uri facebookUri = Uri.parse( "fb://facewebmodal/f?href=" + details.events.get( 0 ).getLink() );
                Intent facebookIntent = new Intent( Intent.ACTION_VIEW, facebookUri );
                details.restrictToPackage(  details, facebookIntent, "com.facebook.katana" );
                details.startActivity( facebookIntent );
            }
            catch ( ActivityNotFoundException e )
            {
                // When no app handles the intent, the error is only logged; the dialog is already
                // closed by then.
                e.printStackTrace();
            }
        }
    }
}
