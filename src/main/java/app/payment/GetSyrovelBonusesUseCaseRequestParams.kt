/*
 * Bundles the authorization string with the bonuses request body for a single use-case call.
 */
package app.payment

import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

internal data class GetSyrovelBonusesUseCaseRequestParams(
    val authorization: String,
    val syrovelBonusesRequestBody: SpasiboBonusesRequestBody,
)
