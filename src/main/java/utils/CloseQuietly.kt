package utils

/** Closes this and ignores what closing throws (views closing their subscriptions on detach). */
fun AutoCloseable.closeQuietly() {
    try {
        close()
    } catch (_: Exception) {
    }
}
