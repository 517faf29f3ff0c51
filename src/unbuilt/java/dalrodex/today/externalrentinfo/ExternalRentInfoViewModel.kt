package dalrodex.today.externalrentinfo

import androidschedulers.AndroidSchedulers
import currency.Currency
import activities.map.domain.SaveLastOfferIdUseCase
import extensions.addDisposable
import helpers.formatPrice
import app.qualifiers.AppScope
import app.qualifiers.FeatureScope
import schedulers.Schedulers
import app.viewmodel.BaseViewModel
import dalrodex.today.api.response.TariffPackResponse

internal class ExternalRentInfoViewModel(
    private val carTariffUseCase: CarTariffUseCase,
    private val saveOfferIdUseCase: SaveLastOfferIdUseCase,
) : BaseViewModel<ExternalRentInfoViewModel.ViewState, ExternalRentInfoViewModel.ViewAction>(
    initialState = ViewState(),
) {

    data class ViewState(
        val isLoading: Boolean = true,
        val usagePrice: String = String(),
        val parkingPrice: String = String(),
    ) : FeatureScope

    sealed class ViewAction : AppScope {

        class PricesLoaded(
            val usagePrice: String,
            val parkingPrice: String,
        ) : ExternalRentInfoViewModel.ViewAction()

        class LoadingChanged(
            val isLoading: Boolean,
        ) : ExternalRentInfoViewModel.ViewAction()
    }

    /**
     * Each action changes only its own fields, so a loading toggle keeps previously loaded prices.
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

    fun loadTariff(carId: String) {
        compositeDisposable.addDisposable(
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
        response: TariffPackResponse
    ): TariffPackResponse {
        val offerId = response.offerId
        // A response without an offer id leaves the previously saved id unchanged.
        offerId?.let { offerIdValue ->
            saveOfferIdUseCase.save(offerIdValue)
        }
        return response
    }

    private fun onSuccessAction(it: TariffPackResponse) {
        sendAction(
            ViewAction.PricesLoaded(
                usagePrice = formatPrice(
                    it.tariff.usagePrice, Currency.defaultCurrency()
                ),
                parkingPrice = formatPrice(
                    it.tariff.parkingPrice, Currency.defaultCurrency()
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

    private fun ignoreError(throwable: Throwable) = Unit

}
