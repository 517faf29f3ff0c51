/*
 * Fetches loyalty bonuses and emits a Loading value, then one route built from the response. A
 * no-internet failure yields an error carrying an OrderLoadCoroutine built from the same mapper,
 * request and dispatcher. Other failures, or bonuses with no points, reset the mapper and fall
 * back to the default route.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.spasibo.SpasiboBonusesResponseBody

internal class BonusesFetchAction(
    private val repo: OrderMapper,
    private val request: GetSyrovelBonusesUseCaseRequestParams,
    private val context: CoroutineDispatcher
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(Loading(LoadingStatus()))
        // The cast throws ClassCastException if the interactor is not a PaymentRepository.
        val resp = (repo.interactor as PaymentRepository).fetchBonuses(request.syrovelBonusesRequestBody)
        val last: BaseRoute = when (resp) {
            is ContentResponse.Failure -> {
                if (resp.error == ErrorEntity.NoInternet) {
                    NoInternetConnectionError(OrderLoadCoroutine(repo, request, context))
                } else {
                    repo.reset()
                    DefaultRouteHandler
                }
            }
            is ContentResponse.Success -> {
                val b: SpasiboBonusesResponseBody? = resp.data as SpasiboBonusesResponseBody?
                if (b?.loyaltyAppInfo != null && (resp.data as SpasiboBonusesResponseBody).loyaltyAppInfo.maxPointsAmount > 0) {
                    SyrovelOutcome(b)
                } else {
                    repo.reset()
                    DefaultRouteHandler
                }
            }
        }
        collector.emit(last)
    }
}
