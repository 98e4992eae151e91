package com.renvidex.search;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the search lists.
 */
class TimeDateUtil {

    private TimeDateUtil() {
    }

    /**
     * The weekday name of a "yyyy-MM-dd[ HH:mm...]" date, e.g. "2024-05-17 18:30" gives "Friday".
     * An unreadable date gives an empty string.
     */
    static String getDayStringFromDate(String dateString) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateString.trim().split(" ")[0]);
            return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
