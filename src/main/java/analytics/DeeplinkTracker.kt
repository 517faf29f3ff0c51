package analytics

import app.analytics6.LogEventUseCase

/**
 * Logs the deeplink that brought the user back to the favourite-places screen (the sign-in answer
 * of the loyalty program arrives there as a new intent).
 */
class DeeplinkTracker(
    private val logEvent: LogEventUseCase,
) {
    fun track(deeplink: String) = logEvent.execute(
        eventName = "redirected_app_open",
        screenName = "favorite_locations_screen",
        params = mapOf("deeplink" to mapOf("source_url" to deeplink)),
    )
}
