package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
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
        // SupervisorJob detaches this work from the caller's job, so a child failure does not
        // cancel siblings.
        withContext(dispatcher + SupervisorJob()) {
            PayOnlineBlock(this@GetPayOnlineUseCase, params, dispatcher).run()
        }
    }

}
