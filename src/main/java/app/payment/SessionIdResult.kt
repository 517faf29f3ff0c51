/*
 * Route that wraps a session-id response body; toString labels the field sessionIdResponseBody.
 */
package app.payment

import spay.sdk.domain.model.response.SessionIdResponseBody

data class SessionIdResult(val body: SessionIdResponseBody) : BaseRoute() {
    override fun toString(): String = "SessionIdResult(sessionIdResponseBody=" + body + ")"
}
