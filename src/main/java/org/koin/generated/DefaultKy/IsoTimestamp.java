/*
 * Builds a timestamp string from the current clock and default time zone, using a fresh
 * SimpleDateFormat on each call and the shared fixed locale.
 */
package org.koin.generated.DefaultKy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class IsoTimestamp {
    public static final Locale do_ = new Locale("RU");

    // Current time as ISO-8601 with a colon inside the zone offset (e.g. +03:00).
    public static String do_() {
        Date d = Calendar.getInstance().getTime();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", do_);
        String formatted = format.format(d);
        StringBuilder sbDate = new StringBuilder(formatted);
        // The Z pattern always yields a sign plus four digits, so length minus two falls between
        // offset hours and minutes.
        sbDate.insert(sbDate.length() - 2, ":");
        return sbDate.toString();
    }
}
