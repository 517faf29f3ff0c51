package analytics

/**
 * Written (no file held it): the crash reporter the invoice and selfie-camera view models record
 * caught exceptions with; only the member its callers use.
 */
interface Crashlytics {
    fun recordException(throwable: Throwable)
}
