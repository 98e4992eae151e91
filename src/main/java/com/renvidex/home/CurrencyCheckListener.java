/*
 * Listens for changes on a horizontal row of currency radio buttons. When a button becomes
 * checked, the row scrolls so the anchor view sits in the middle of the screen. Then every
 * Selection is walked, and only the one whose key equals the button's view id stays checked. That
 * selection's key and value are stored in the fragment's pending fields. Unchecking a button does
 * nothing.
 */
package com.renvidex.home;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;

import com.renvidex.model.Selection;

import java.util.ArrayList;

class CurrencyCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final ArrayList currencies;
    final View anchorView;
    final EventDetailsFrag detailsFrag;
    final HorizontalScrollView scrollView;

    CurrencyCheckListener( EventDetailsFrag detailsFrag, final View anchorView, final HorizontalScrollView scrollView, final ArrayList currencies )
    {
        this.detailsFrag = detailsFrag;
        this.anchorView = anchorView;
        this.scrollView = scrollView;
        this.currencies = currencies;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
    {
        int tabId = buttonView.getId();

        if ( isChecked )
        {
            Display display = detailsFrag.getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize( size );
            int width = size.x;
            // Centers the anchor. Example: screen width 1080, anchor left 900 and width 200 give
            // 900 - 540 + 100 = 460.
            int scrollPosition = ( anchorView.getLeft() - ( width / 2 ) ) + ( anchorView.getWidth() / 2 );
            scrollView.smoothScrollTo( scrollPosition, 0 );

            for ( int h = 0; h < currencies.size(); h++ )
            {
                // Every Selection key must parse as an integer; a non-numeric key throws
                // NumberFormatException here.
                if ( tabId == Integer.parseInt( ( ( Selection ) currencies.get( h ) ).getKey() ) )
                {
                    ( ( Selection ) currencies.get( h ) ).getRadioButton().setChecked( true );
                    detailsFrag.pendingEventId = ( ( Selection ) currencies.get( h ) ).getKey();
                    detailsFrag.pendingEventType = ( ( Selection ) currencies.get( h ) ).getValue();
                }
                else
                {
                    ( ( Selection ) currencies.get( h ) ).getRadioButton().setChecked( false );
                }
            }
        }
    }
}
