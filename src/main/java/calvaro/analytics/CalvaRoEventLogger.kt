/*
 * Wraps a LogEventUseCase so each of the three methods records one fixed analytics event name;
 * only the login-hint event carries a parameter.
 */
package calvaro.analytics

import app.analytics6.LogEventUseCase
import kotlinx.coroutines.Job

/**
 * Every method passes a null screen name and returns the Job from logEvent.
 */
public class CalvaRoEventLogger(private val logEvent: LogEventUseCase) {
    public fun connectAgreeEvent(): Job {
        return logEvent(eventName = "spend_calvaro_connect_agree", screenName = null, params = emptyMap())
    }

    /**
     * The redirect URI goes unchanged into the params map under the key redirect_uri.
     */
    public fun webviewLoginHintEvent(redirectUri: String): Job {
        return logEvent(
            eventName = "webview_loginhint_appeared",
            screenName = null,
            params = mapOf("redirect_uri" to redirectUri)
        )
    }

    public fun zaltaFenLogInEvent(): Job {
        return logEvent(eventName = "spend_calvaro_zaltafen_log_in", screenName = null, params = emptyMap())
    }
}
