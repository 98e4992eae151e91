/*
 * Orders MediaItem2 entries alphabetically by title, ignoring case. A null title on either item
 * throws NullPointerException.
 */
package com.renvidex.home;

import java.util.Comparator;

import com.renvidex.model.MediaItem2;

class DetailsNameComparator implements Comparator<MediaItem2>
{
    final EventDetails details;

    DetailsNameComparator( EventDetails details )
    {
        this.details = details;
    }

    @Override
    public int compare( MediaItem2 lhs, MediaItem2 rhs )
    {
        return lhs.getTitle().compareToIgnoreCase( rhs.getTitle() );
    }
}
