package com.renvidex.home;

class CategoryActionSwitchMap {

    // Maps each request type to its switch case index.
    static final int[] $SwitchMap$com$renvidex$home$UserCategoryInterest$RequestType =
            new int[UserCategoryInterest.RequestType.values().length];

    static {
        try {
            // If the constant is absent at runtime, NoSuchFieldError is ignored and that entry
            // stays 0.
            $SwitchMap$com$renvidex$home$UserCategoryInterest$RequestType[UserCategoryInterest.RequestType.GET_CATEGORIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
