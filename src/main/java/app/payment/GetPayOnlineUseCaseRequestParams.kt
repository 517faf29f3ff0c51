/*
 * Bundles the authorization string with the pay-online request body as use-case input.
 */
package app.payment

import spay.sdk.domain.model.request.PayOnlineRequestBody

data class GetPayOnlineUseCaseRequestParams(
    val authorization: String,
    val payOnlineRequestBody: PayOnlineRequestBody
)
