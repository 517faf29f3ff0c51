/*
 * Route carrying the API error from an OTP code confirmation.
 */
package app.payment

import spay.sdk.domain.model.response.ErrorEntity

data class ShowConfirmOtpCodeResultError(val sPayApiError: ErrorEntity) : BaseRoute()
