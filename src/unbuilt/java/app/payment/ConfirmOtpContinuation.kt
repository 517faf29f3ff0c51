/*
 * Delegates each call with a request body to the owner's confirmOtp.
 */
package app.payment

import spay.sdk.domain.model.request.ConfirmOtpRequestBody

internal class ConfirmOtpContinuation(
	private val owner: ProdEngine,
) : suspend (ConfirmOtpRequestBody) -> Unit by owner::confirmOtp
