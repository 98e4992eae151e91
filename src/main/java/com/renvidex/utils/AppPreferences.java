package com.renvidex.utils;

/**
 * Start-up flags, kept in the same store and under the same keys as SessionUtils: the intro is
 * skipped once the login screen has been completed or skipped (SessionUtils.setIntroCompleted).
 */
public class AppPreferences {

    public static void setAppLaunched(boolean launched) {
        SessionUtils.putBoolean(SessionUtils.KEY_APP_LAUNCHED, launched);
    }

    public static boolean shouldSkipIntro() {
        return SessionUtils.getBoolean(SessionUtils.KEY_INTRO_COMPLETED);
    }
}
