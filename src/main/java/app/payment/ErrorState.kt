/*
 * Wraps an API error entity as a screen result, printed as Error(...).
 */
package app.payment

import spay.sdk.domain.model.response.ErrorEntity

data class ErrorState(
    val sPayApiError: ErrorEntity
) : ScreenResult() {
    override fun toString() = "Error(sPayApiError=$sPayApiError)"
}
