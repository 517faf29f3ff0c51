/*
 * Forwards the request params to the owner's confirmOtpCode and returns its Result unchanged.
 */
package app.payment

private class ConfirmOtpUseCaseContinuation(
	private val owner: ProdEngine,
) : suspend (ConfirmOtpCodeUseCaseRequestParams) -> Result<ConfirmOtpResponse?> by owner::confirmOtpCode
