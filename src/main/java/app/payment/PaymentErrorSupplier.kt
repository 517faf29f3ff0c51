/*
 * Supplies a MessageError built from the HTTP response's status message each time it is invoked.
 */
package app.payment

import okhttp3.Response as HttpResponse

/**
 *
 * Создаёт ошибку с сообщением из ответа.
 */
internal class PaymentErrorSupplier(
    private val checkoutSession: HttpResponse,
) : Function0<MessageError> {

    override fun invoke(): MessageError {
        // The message comes from the response's status line, not from its body.
        val errorMessage = checkoutSession.message
        checkoutSession.headers.get("x-elk-error-code")

        return MessageError(errorMessage)
    }
}
