/*
 * Lookup table indexed by ProfileEditFragment.RequestType ordinal. USER_PROFILE maps to 1 and
 * other constants stay 0.
 */
package com.renvidex.home;

class UserTypeSwitchMap
{
    static final int[] $SwitchMap$com$renvidex$home$ProfileEditFragment$RequestType = new int[ ProfileEditFragment.RequestType.values().length ];

    static
    {
        // A NoSuchFieldError is ignored, so class initialization does not fail.
        try
        {
            $SwitchMap$com$renvidex$home$ProfileEditFragment$RequestType[ ProfileEditFragment.RequestType.USER_PROFILE.ordinal() ] = 1;
        }
        catch ( NoSuchFieldError ignored )
        {
        }
    }
}
