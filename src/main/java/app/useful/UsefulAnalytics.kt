/*
 * Logs the back-menu tap on the useful screen with no parameters.
 */
package app.useful

import app.analytics6.LogEventUseCase

class UsefulAnalytics(private val logEvent: LogEventUseCase) {
	fun logUsefulBackMenuTapped() {
		logEvent.execute(
			eventName = "useful_back_menu",
			screenName = "useful_screen",
			params = emptyMap(),
		)
	}
}
