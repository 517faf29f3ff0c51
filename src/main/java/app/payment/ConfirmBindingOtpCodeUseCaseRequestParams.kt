/*
 * Bundles the OTP confirmation request body with the phone number and timer value.
 */
package app.payment

import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody

data class ConfirmBindingOtpCodeUseCaseRequestParams(
    val request: ConfirmBindingOtpRequestBody,
    val mobilePhone: String,
    val timerTime: Long,
)
