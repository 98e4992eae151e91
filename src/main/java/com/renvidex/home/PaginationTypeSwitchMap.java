/*
 * Lookup table from EventDetailsViewPager.PaginationType ordinals to the case numbers 1 to 3, for
 * switching on a PaginationType by number.
 */
package com.renvidex.home;

class PaginationTypeSwitchMap {
    static final int[] $SwitchMap$com$renvidex$home$EventDetailsViewPager$PaginationType;

    static {
        // The array is sized to the enum's constant count, and any entry left unset stays 0, which
        // matches none of the cases.
        $SwitchMap$com$renvidex$home$EventDetailsViewPager$PaginationType = new int[EventDetailsViewPager.PaginationType.values().length];
        // Each NoSuchFieldError catch lets setup go on if that constant does not exist in the enum
        // loaded at run time.
        try {
            $SwitchMap$com$renvidex$home$EventDetailsViewPager$PaginationType[EventDetailsViewPager.PaginationType.EVENT_LISTING_PAGINATION.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$renvidex$home$EventDetailsViewPager$PaginationType[EventDetailsViewPager.PaginationType.MORE_EVENT_LISTING_PAGINATION.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError2) {
        }
        try {
            $SwitchMap$com$renvidex$home$EventDetailsViewPager$PaginationType[EventDetailsViewPager.PaginationType.HOME_LISTING_PAGINATION.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError3) {
        }
    }
}
