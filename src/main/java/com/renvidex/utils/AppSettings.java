package com.renvidex.utils;

/**
 * Location-prompt settings, kept in the same store and under the same keys as SessionUtils
 * (read back as SessionUtils.isLocationPromptShown()).
 */
public class AppSettings {

    public static void setLocationPromptShown(boolean shown) {
        SessionUtils.putBoolean(SessionUtils.KEY_LOCATION_PROMPT_SHOWN, shown);
    }

    public static void setAutoDetectLocation(boolean autoDetect) {
        SessionUtils.putBoolean(SessionUtils.KEY_AUTO_DETECT_LOCATION, autoDetect);
    }
}
