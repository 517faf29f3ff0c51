package app.photoupload2

import java.time.Instant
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

    /** A photo's time (epoch milliseconds) as the upload's photo_date. */
    fun format(millis: Long): String = formatter.format(Instant.ofEpochMilli(millis))
}
