package ru.alneria.sdk.positioning.radar.internal

internal object Constants {
    /**
     * The span over which the Wi-Fi collector counts its scan requests and successes to tell
     * whether the system throttles it (Android allows a foreground app four scans in two minutes).
     */
    const val WIFI_SCAN_THROTTLE_WINDOW_MS = 2 * 60 * 1000L
}

/** The value as an [Int] when it is above zero and fits one, else null (an age of 0 or a clock step back). */
internal fun Long.toPositiveIntOrNull(): Int? = takeIf { it in 1..Int.MAX_VALUE.toLong() }?.toInt()
