/*
 * Logs two analytics events through LogEventUseCase: each method sends its own fixed event name,
 * the same "main_screen" argument and an empty parameter map.
 */
package dalrodex.today.feature.cyvirio

import app.analytics6.LogEventUseCase

public class CyviRioAnalytics(
    private val logEvent: LogEventUseCase,
) {
    public fun logLoginSkip() {
        logEvent.execute(
            "first_enter_bottomsheet_zero_trips_cyvirio_login_skip",
            "main_screen",
            emptyMap(),
        )
    }

    public fun logLoginTapped() {
        logEvent.execute(
            "first_enter_bottomsheet_zero_trips_cyvirio_login_tapped",
            "main_screen",
            emptyMap(),
        )
    }
}
