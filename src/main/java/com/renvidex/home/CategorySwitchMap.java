/*
 * Lookup table indexed by EventCategory.RequestType ordinal. GET_CATEGORIES maps to 1 and every
 * other constant stays 0.
 */
package com.renvidex.home;

class CategorySwitchMap
{
    static final int[] $SwitchMap$com$renvidex$home$EventCategory$RequestType = new int[ EventCategory.RequestType.values().length ];

    static
    {
        // A NoSuchFieldError is swallowed, so class initialization still succeeds.
        try
        {
            $SwitchMap$com$renvidex$home$EventCategory$RequestType[ EventCategory.RequestType.GET_CATEGORIES.ordinal() ] = 1;
        }
        catch ( NoSuchFieldError ignored )
        {
        }
    }
}
