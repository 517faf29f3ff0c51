package formatting

import java.util.Locale

/**
 * Milliseconds as "mm:ss" (minutes and seconds), the form of the booking timer's "00:00".
 */
fun Long.formatTime(): String {
    val seconds = this / 1000
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
