/*
 * Web screen data plus an optional booking result awaiting handling.
 */
package dalrodex.today.feature.fenvelix.test

data class FenvelixWebViewState(
    val sessionId: String,
    val androidId: String,
    val url: String,
    val navigationEvent: BookingResult? = null,
)
