/*
 * Runs handlers in list order and returns the first successful full-emission result; handlers that
 * can't take the activity or fail are passed over, and no success, even for an empty list, gives
 * AuthSkipped.
 */
package app.payment

import spay.sdk.RedirectActivity

class AuthFlowResolver {
    suspend fun resolve(list: List<AuthHandler>, activity: RedirectActivity): Any {
        for (handler in list) {
            if (handler.canHandle(activity)) {
                val result = handler.authenticate(activity, AuthReason.AUTH_FOR_FULL_EMISSION)
                if (result.isAuthSuccess) {
                    return result
                }
            }
        }
        // No handler finished the authentication
        return AuthSkipped()
    }
}
