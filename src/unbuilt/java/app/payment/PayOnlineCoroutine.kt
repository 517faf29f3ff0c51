/*
 * Builds a pay-online request from merchant data, the current session and payment state and the
 * chosen card tool, then hands it to the use case with the IO dispatcher.
 */
package app.payment

import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

suspend inline fun RedirectViewModel.payOnline(
    tool: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    options: PaymentOptions?,
    saveCard: Boolean,
) {
    // merchantData() is called once, and that one result supplies the authorization, the merchant
    // login and the return URL.
    val data = merchantData()
    // The session id is read from the session flow's current value at call time, and null options
    // send both applePay fields as null.
    payOnlineUseCase.execute(
        PayOnlineParams(
            authorization = data.authorization,
            body = PayOnlineRequestBody(
                sessionId = sessionResponseFlow.asStateFlow().value.sessionId,
                sessionToken = paymentState.sessionToken,
                paymentToolId = tool.paymentId,
                paymentMerchantLogin = data.merchantLogin,
                returnUrl = data.orderId,
                saveCard = saveCard,
                mobFraudInfo = paymentState.fraudInfo,
                applePay = options?.flag,
                applePayRedirectAmount = options?.amount,
            )
        ),
        dispatcher = kotlinx.coroutines.Dispatchers.IO,
    )
}
