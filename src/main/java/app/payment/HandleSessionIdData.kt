/*
 * Wraps a session id response body as a BaseHolder value.
 */
package app.payment

import spay.sdk.domain.model.response.SessionIdResponseBody

data class HandleSessionIdData(
    val sessionIdResponseBody: SessionIdResponseBody
) : BaseHolder()
