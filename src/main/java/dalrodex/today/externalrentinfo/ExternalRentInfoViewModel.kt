/*
 * Loads a car's tariff and turns it into a view state that holds a loading flag and two
 * ruble-formatted prices. loadTariff runs the request on the io scheduler. It stores the
 * response's offer id, if there is one, and then switches to the main thread. Each event becomes a
 * ViewAction, and reduce folds that action into the current state. The order is loading true, then
 * prices, then loading false. Failures are dropped, so only the loading flag changes.
 */
package dalrodex.today.externalrentinfo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.currency.Currency
import activities.map.domain.SaveLastOfferIdUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import helpers.formatPrice
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import io.reactivex.rxjava3.schedulers.Schedulers
import app.viewmodel.BaseViewModel
import dalrodex.today.api.response.TariffOfferResponse

internal class ExternalRentInfoViewModel(
    private val carTariffUseCase: CarTariffUseCase,
    private val saveOfferIdUseCase: SaveLastOfferIdUseCase,
) : BaseViewModel<ExternalRentInfoViewModel.ViewState, ExternalRentInfoViewModel.ViewAction>(
    initialViewState = ViewState(),
) {

    data class ViewState(
        val isLoading: Boolean = true,
        val usagePrice: String = String(),
        val parkingPrice: String = String(),
    ) : BaseViewState

    sealed class ViewAction : BaseViewAction {

        class PricesLoaded(
            val usagePrice: String,
            val parkingPrice: String,
        ) : ExternalRentInfoViewModel.ViewAction()

        class LoadingChanged(
            val isLoading: Boolean,
        ) : ExternalRentInfoViewModel.ViewAction()
    }

    /**
     * Each action changes only its own fields through copy, so prices and the loading flag update
     * independently.
     */
    override fun reduce(viewAction: ViewAction) = when (viewAction) {
        is ViewAction.LoadingChanged -> currentState.copy(
            isLoading = viewAction.isLoading
        )

        is ViewAction.PricesLoaded -> currentState.copy(
            usagePrice = viewAction.usagePrice,
            parkingPrice = viewAction.parkingPrice,

            )
    }

    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // Disposes the running tariff request when the view model is cleared.
        compositeDisposable.clear()
    }

    /**
     * doFinally runs after either success or error, so the shimmer always stops. Every call adds a
     * new subscription to the same container.
     */
    fun loadTariff(carId: String) {
        compositeDisposable.add(
            carTariffUseCase.cloudTariffRent(carId)
                .map(::saveOfferId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { onLoadingStarted() }
                .doFinally(::onLoadingFinished)
                .subscribe(::onSuccessAction, ::ignoreError)
        )
    }

    private fun saveOfferId(
        response: TariffOfferResponse
    ): TariffOfferResponse {
        val offerId = response.offerId
        // The id is saved only when the response carries one; the response passes through
        // unchanged either way.
        offerId?.let { offerIdValue ->
            saveOfferIdUseCase(offerIdValue)
        }
        return response
    }

    private fun onSuccessAction(it: TariffOfferResponse) {
        // Both prices from the tariff are formatted in rubles.
        sendAction(
            ViewAction.PricesLoaded(
                usagePrice = formatPrice(
                    it.tariff.getUsagePrice(), Currency.RUBLE
                ),
                parkingPrice = formatPrice(
                    it.tariff.getParkingPrice(), Currency.RUBLE
                ),
            )
        )
    }

    private fun onLoadingStarted() {
        sendAction(ViewAction.LoadingChanged(isLoading = true))
    }

    private fun onLoadingFinished() {
        sendAction(ViewAction.LoadingChanged(isLoading = false))
    }

    /**
     * Errors are swallowed, leaving the previous or empty prices in the state.
     */
    private fun ignoreError(throwable: Throwable) = Unit

}
