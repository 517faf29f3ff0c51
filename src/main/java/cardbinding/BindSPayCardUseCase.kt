package cardbinding

import paymentmethod.repository.PaymentMethodsRepository
import payment.SPayModel
import repository.ConfigRepository
import session.SessionIdUseCase

/**
 * Starts binding a card through SberPay: the server's invoice for [invoke]'s return deeplink,
 * with the SDK keys from the remote config.
 */
class BindSPayCardUseCase(
    private val paymentRepository: PaymentMethodsRepository,
    private val configRepository: ConfigRepository,
    private val sessionIdUseCase: SessionIdUseCase,
) {
    suspend operator fun invoke(deeplink: String): SPayModel {
        val details = paymentRepository.bindCardFromSPay(deeplink).getOrThrow()
        val config = configRepository.getSPayConfig(sessionIdUseCase.execute().orEmpty())
        return SPayModel(
            apiKey = config?.apiKey.orEmpty(),
            merchantLogin = config?.merchantLogin.orEmpty(),
            bankInvoiceId = details.sbolBankInvoiceId,
            orderId = details.orderNumber,
        )
    }
}
