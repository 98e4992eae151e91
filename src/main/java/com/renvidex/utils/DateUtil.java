package com.renvidex.utils;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Dates as the flight search shows them ("Mon, 05 Feb 24") and as it sends them ("2024-02-05");
 * the formats are AppUtils' own.
 */
public class DateUtil {

    /** Today in the display form. */
    public static String getCurrentDate() {
        return AppUtils.currentDateString();
    }

    /** The display form parsed; null when it does not parse (e.g. the "__ __" placeholder). */
    public static Calendar toCalendar(String displayDate) {
        return AppUtils.parseCalendar(displayDate);
    }

    /** Display form to request form; "" when it does not parse. */
    public static String formatForRequest(String displayDate) {
        return AppUtils.formatDateIso(displayDate);
    }

    /** Request form ("yyyy-MM-dd") to display form. */
    public static String toDisplayDate(String isoDate) throws ParseException {
        return AppUtils.formatIsoDate(isoDate);
    }

    /** Sign of date1 compared with date2, both in display form. */
    public static int compareDates(String date1, String date2) {
        return AppUtils.compareDates(date1, date2);
    }
}
