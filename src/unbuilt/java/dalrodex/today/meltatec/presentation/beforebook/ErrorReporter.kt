/*
 * Forwards any throwable to ErrorTracker.reportThrowable, for use as a (Throwable) -> Unit error
 * callback.
 */
package dalrodex.today.meltatec.presentation.beforebook

import dalrodex.today.analyticsV2.domain.tracker.ErrorTracker

internal object ErrorReporter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorTracker.reportThrowable(throwable)
    }
}
