/*
 * Handles the Twitter share option. On Lollipop or later it calls animateRevealWithTag with the
 * tag "hashTag". On older releases it closes the dialog and opens a Twitter search for the first
 * event's hashtag, after passing the intent to restrictToPackage with the Twitter app package.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TwitterShareClick2 implements View.OnClickListener
{
    final EventDetails details;
    final View view;
    final Dialog dialog;

    TwitterShareClick2( EventDetails details, final View view, final Dialog dialog )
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
            details.animateRevealWithTag( view, false, dialog, "hashTag" );
        }
        else
        {
            try
            {
                dialog.dismiss();
                // Uri.encode escapes the hashtag, so "#expo" becomes "%23expo" and the # is not
                // read as a fragment.
                Uri twitterUri = Uri.parse( "https://twitter.com/search?q=" + Uri.encode( details.events.get( 0 ).getHashTag() ) );
                Intent twitterIntent = new Intent( Intent.ACTION_VIEW, twitterUri );
                details.restrictToPackage( details, twitterIntent, "com.twitter.android" );
                details.startActivity( twitterIntent );
            }
            catch ( ActivityNotFoundException e )
            {
                e.printStackTrace();
            }
        }
    }
}
