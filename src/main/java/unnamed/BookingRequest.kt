package unnamed

/**
 * The radar poll's wait after errors ([Addon]): each failed round doubles it, from one second up
 * to a minute; a successful round ([advance]) starts it over.
 */
internal class BookingRequest {
    private var failures = 0

    /** A round succeeded: the error count starts over. */
    fun advance() {
        failures = 0
    }

    /** The wait before the next round after an error. */
    fun nextDelayMs(): Long {
        val delay = (BASE_DELAY_MS shl failures.coerceAtMost(MAX_DOUBLINGS)).coerceAtMost(MAX_DELAY_MS)
        failures++
        return delay
    }

    private companion object {
        const val BASE_DELAY_MS = 1_000L
        const val MAX_DOUBLINGS = 6
        const val MAX_DELAY_MS = 60_000L
    }
}
