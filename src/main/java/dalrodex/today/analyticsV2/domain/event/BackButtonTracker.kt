package dalrodex.today.analyticsV2.domain.event

import kotlinx.coroutines.Job
import app.analytics6.LogEventUseCase

class BackButtonTracker(
    private val logEvent: LogEventUseCase,
) {
    /**
     * Params may be null; returns the Job from LogEventUseCase so callers can await it.
     */
    fun track(screenName: String, params: Map<String, Any>?): Job =
        logEvent.execute(
            eventName = "back_button",
            screenName = screenName,
            params = params,
        )
}
