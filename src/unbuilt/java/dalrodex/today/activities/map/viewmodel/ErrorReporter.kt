package dalrodex.today.activities.map.viewmodel

import dalrodex.today.analyticsV2.domain.tracker.ErrorTracker

/**
 * Reports errors to the error tracker.
 */
internal object ErrorReporter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only reports the throwable, and the model state is left untouched.
        ErrorTracker.reportThrowable(e)
    }
}
