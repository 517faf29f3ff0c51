/*
 * Fetches a BNPL payment plan for the current pay strategy and emits the resulting route to the
 * collector. invoke may first emit a loading route, then reads the strategy, requests a four- or
 * six-part plan, and maps the ContentResponse to one success or failure route. It casts
 * repository.bindingRepository to PaymentState and repository.repository to PaymentRepository, so
 * both must have those runtime types.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.BnplMethod
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal class BnplPlanFetchBlock(
    private val repository: BnplPlanRepository,
    private val params: GetPaymentPlanBnplUseCaseRequestParams,
) {

    suspend fun invoke(
        collector: FlowCollector<BaseRoute?>,
    ) {
        val state = repository.bindingRepository as PaymentState

        // Loading is emitted only while payStrategyFlow holds null. Otherwise the collector
        // receives just the final route.
        if (state.payStrategyFlow.value == null) {
            collector.emit(Loading(loadingStatus = LoadingStatus()))
        }

        val strategy = repository.bindingRepository
            .getPayStrategy() as BnplMethod

        val body = params.paymentPlanBnplRequestBody
        // NoPartPayment sends no request. It becomes a PayBnplPartsFail failure, so it goes
        // through the same error mapping below.
        val response = when (strategy) {
            is BnplMethod.NoPartPayment -> ContentResponse.Failure(ErrorEntity.PayBnplPartsFail)
            is BnplMethod.FourPartPayment -> (repository.repository as PaymentRepository).getFourPartBnplPlan(body)
            is BnplMethod.SixPartPayment -> (repository.repository as PaymentRepository).getSixPartBnplPlan(body)
        }

        val result = when (response) {
            is ContentResponse.Success -> BnplResult(response.data)
            is ContentResponse.Failure ->
                when (response.error) {
                    is ErrorEntity.ApiError -> {
                        // API errors are rewrapped as NoBnplResponse, keeping the server's error
                        // code and description.
                        BnplFailure(
                            exception = ErrorEntity.NoBnplResponse(
                                errorCode = response.error.errorCode,
                                description = response.error.description,
                            ),
                        )
                    }

                    ErrorEntity.TimeOut -> TimeoutFailure()

                    // Unknown errors get a system or internal error message. Every other non-API,
                    // non-timeout failure gets a request or response format message.
                    ErrorEntity.Unknown -> {
                        ErrorInfo(message = "Системная или внутренняя ошибка")
                    }

                    else -> {
                        ErrorInfo(message = "Некорректный формат запроса или ответа")
                    }
                }
        }

        // Each call emits exactly one result route, after the loading route if one was sent.
        collector.emit(result)
    }
}
