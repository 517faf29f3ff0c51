/*
 * Screen result pairing an API error with a pay-in-full result.
 */
package app.payment

import spay.sdk.domain.model.response.ErrorEntity

internal data class ErrorWithBnplEnabled(
    val sPayApiError: ErrorEntity,
    val payInFull: PayInFullResult
) : ScreenResult()
