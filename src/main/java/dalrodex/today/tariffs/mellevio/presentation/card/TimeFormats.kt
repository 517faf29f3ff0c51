/*
 * Holds one shared 24-hour HH:mm formatter, fixed to the system zone read when the object is first
 * used.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import java.time.ZoneId
import java.time.format.DateTimeFormatter

object TimeFormats {
    val formatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
}
