/*
 * Logs the FAQ screen's appearance event through the injected analytics use case, with no extra
 * parameters.
 */
package app.faq.analytics

import app.analytics6.LogEventUseCase

internal class FaqDependency(
    private val logEvent: LogEventUseCase,
) {

    fun createFaqScreenAppearedEvent() = logEvent.execute(
        eventName = "faq_screen_appeared",
        screenName = "faq_screen",
        params = emptyMap()
    )
}
