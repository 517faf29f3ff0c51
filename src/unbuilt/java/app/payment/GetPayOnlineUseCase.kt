package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Юзкейс для запуска процесса оплаты.
 */
internal data class GetPayOnlineUseCase(
    val sPayRepository: PaymentDataSource,
    val sPayDataContract: PayStrategyHolder,
    val sPayStorage: PaymentParams,
    val sPaySdkReducer: EventChannel,
    val featuresHandler: FeatureFlags,
    val fraudMonResultHandler: FraudResultMapper
) : StateUseCase<PayOnlineParams>() {

    /**
     * Mutable state on a data class, so it is not part of equals or copy.
     */
    var counter: Int = 0

    override suspend fun execute(params: PayOnlineParams, dispatcher: CoroutineDispatcher) {
        // supervisorScope keeps this work under the caller's job, so a child failure does not
        // cancel siblings and the caller's cancellation still stops it.
        withContext(dispatcher) {
            supervisorScope {
                PayOnlineBlock(this@GetPayOnlineUseCase, params, dispatcher).run()
            }
        }
    }

}
