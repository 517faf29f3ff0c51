package app.photoupload2

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

object PhotoDateFormats {
    /**
     * Times are converted to UTC, so Z always prints +0000.
     */
    val formatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd HH:mm:ss.SSSZ")
        .withZone(ZoneOffset.UTC)
        .withLocale(Locale.US)
}
