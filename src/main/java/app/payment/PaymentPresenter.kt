package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

/**
 * The use case that pays the order (`PaymentFlowProvider` builds it from the interactor, the router and
 * the feature flags, as `SessionComponentFactory` builds its sibling `OrderMapper`): [execute] runs its
 * compiled body `paymentOrderContinuation`, which sends the outcome to [eventSink]; [retryCount] counts
 * the tries after a timeout (RetryLimitCoroutine).
 */
class PaymentPresenter(
    val repository: Interactor,
    val eventSink: Router,
    val featureToggles: FeatureFlags,
) : UseCase() {
    var retryCount: Int = 0

    /** Like GetPayOnlineUseCase, a failure of the work does not cancel the caller's other work. */
    suspend fun execute(params: PaymentOrderParams, dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            supervisorScope {
                paymentOrderContinuation(this@PaymentPresenter, params, dispatcher)
            }
        }
    }
}

/**
 * The payment server's calls that the SDK's use cases make through their interactor. Nothing implements
 * it while the SDK's graph is not built (the SPaySdkApp stand-in is never ready).
 */
interface PaymentRepository : Interactor {
    suspend fun paymentOrder(body: PaymentOrderRequestBody): ContentResponse<Any?>

    suspend fun verifyOtp(body: PayBindingOtpRequestBody): ContentResponse<Any?>

    suspend fun getFourPartBnplPlan(body: PaymentBnplPlanRequestBody): ContentResponse<PaymentPlanBnplResponseBody>

    suspend fun getSixPartBnplPlan(body: PaymentBnplPlanRequestBody): ContentResponse<PaymentPlanBnplResponseBody>
}
