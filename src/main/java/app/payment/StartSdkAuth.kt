/*
 * Order result carrying an optional auth token and method for starting SDK authentication.
 */
package app.payment

import spay.sdk.domain.model.request.SdkAuthRequestBody

data class StartSdkAuth(
    val sidAuthResultModel: AuthToken?,
    val authMethod: SdkAuthRequestBody.AuthMethod?,
) : OrderCardsResult()
