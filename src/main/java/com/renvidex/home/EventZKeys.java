package com.renvidex.home;

/**
 * Holder of the event last picked from a search list (SearchEventsAgain): its name, date parts,
 * place, image, recurrence, id, favourite flag and list position, plus the intent key under which
 * the event itself is passed on.
 */
public class EventZKeys {

    public static final String EXTRAS_ITEM = "extras_item";

    public static String EVENTNAME;
    public static String YEAR;
    public static String MONTH;
    public static String DATE;
    public static String DAY;
    public static String PURELOCATION;
    public static String LOCATION;
    public static String IMG_URL;
    public static String RECURRING_STATUS;
    public static String EVENTID;
    public static String FAVROUTE;
    public static String POSITION;

    private EventZKeys() {
    }
}
