/*
 * Logs the message through OkHttp's platform logger, but only when the token owner's ToggleState
 * is not enabled.
 */
package app.payment

import okhttp3.internal.platform.Platform

internal class DebugLogLambda(
    private val token: TokenCallback,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        val state = token.owner as ToggleState
        if (!state.enabled) {
            Platform.get().log(message)
        }
    }
}
