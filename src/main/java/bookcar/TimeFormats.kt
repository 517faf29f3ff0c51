/*
 * Holds the shared 24-hour HH:mm formatter, bound to the device's default zone.
 */
package bookcar

import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal object TimeFormats {
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm")
            .withZone(ZoneId.systemDefault())
}
