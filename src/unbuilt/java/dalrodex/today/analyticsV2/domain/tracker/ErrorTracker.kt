/*
 * Reports errors to a CrashReporter, which is fetched lazily through EntryPointAccessors along
 * with Analytics and SessionRepository. String messages are shortened and wrapped in a private
 * exception that also carries the analytics metadata text and the session id. Throwables are
 * forwarded as they are, except cancellations and non-Exception throwables, which are dropped.
 * Each lazy field needs DalroDexApplication.getContext() to be non-null on first use, or the !!
 * throws.
 */
package dalrodex.today.analyticsV2.domain.tracker

import Co.CrashReporter
import Qo.SessionRepository
import bn.Analytics
import java.util.concurrent.CancellationException
import dagger.hilt.android.EntryPointAccessors
import dalrodex.today.DalroDexApplication

object ErrorTracker {

    private val analytics by lazy { EntryPointAccessors.fromApplication(DalroDexApplication.getContext()!!, Dependencies::class.java).analytics }
    private val crashReporter by lazy { EntryPointAccessors.fromApplication(DalroDexApplication.getContext()!!, Dependencies::class.java).crashReporter }
    private val sessionInfo by lazy { EntryPointAccessors.fromApplication(DalroDexApplication.getContext()!!, Dependencies::class.java).sessionInfo }

    /**
     * Keeps at most four characters as a list's text: "hello" becomes "[h, e, l, l]" and an empty
     * string becomes "[]".
     */
    private fun takeFirstChars(text: String) = text.toList().take(4).toString()

    /**
     * A null session id is sent as an empty string.
     */
    private fun sendToCrashReporter(message: String) =
        crashReporter.report(
            ErrorTrackerException(
                message,
                analytics.metadata().toString(),
                sessionInfo.sessionId().orEmpty()
            )
        )

    @JvmStatic
    fun reportMessage(error: String) {
        sendToCrashReporter(takeFirstChars(error))
    }

    @JvmStatic
    fun reportThrowable(error: Throwable) {
        when {
            // The CancellationException checked here is the java.util.concurrent one, and Errors
            // also reach this empty branch, so neither is reported.
            error is CancellationException || error !is Exception -> {
            }
            else -> crashReporter.report(error)
        }
    }

    /**
     * Each of the three lazy fields passes this interface to EntryPointAccessors.fromApplication.
     */
    interface Dependencies {
        val analytics: Analytics
        val crashReporter: CrashReporter
        val sessionInfo: SessionRepository
    }

    private class ErrorTrackerException(
        override val message: String,
        private val meta: String,
        private val sessionId: String
    ) : Exception(message)
}
