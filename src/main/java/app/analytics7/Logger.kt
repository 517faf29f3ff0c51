package app.analytics7

/**
 * Logging hook taking a tag with either a plain message or a throwable.
 */
interface Logger {

    /**
     * General log method.
     * @param tag Log tag
     * @param message Log message
     */
    fun logMessage(tag: String, message: String)

    /**
     * Log for error.
     * @param tag Log tag
     * @param throwable Throwable instance
     */
    fun logError(tag: String, throwable: Throwable)
}
