/*
 * Orders MediaItem entries alphabetically by name, ignoring case. A null name on either item
 * throws NullPointerException.
 */
package com.renvidex.home;

import java.util.Comparator;

import com.renvidex.model.MediaItem;

class TitleComparator3 implements Comparator<MediaItem>
{
    final EventDetails details;

    TitleComparator3( EventDetails details )
    {
        this.details = details;
    }

    @Override
    public int compare( MediaItem lhs, MediaItem rhs )
    {
        return lhs.getName().compareToIgnoreCase( rhs.getName() );
    }
}
