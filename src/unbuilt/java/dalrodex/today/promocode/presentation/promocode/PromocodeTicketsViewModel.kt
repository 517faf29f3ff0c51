/*
 * Loads the user's promo codes, keeps regular and corporate lists apart, and feeds a screen
 * through a reducer-style view model whose state fields are each exposed as a mapped LiveData. The
 * public entry points (onViewCreated, onChangeToggle, selectTab) run use cases or read cached
 * lists, then send actions that reduce() folds into a copied ViewState. Failures go to a separate
 * error flow instead of the state. selectTab only shows real items after a successful
 * onViewCreated, because the cached lists start empty and only a load fills them. Analytics calls
 * run alongside these steps, most of them tagged with CardSource.SIDEBAR.
 */
package dalrodex.today.promocode.presentation.promocode

import adapter.PromocodeAdapterItems
import analytics.AnalyticTracker2
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import cards.CardSource
import domain.ChangePromocodeToggleUseCase
import domain.FetchB2bFeatureToggleUseCase
import domain.GetPromoCodesUseCase
import domain.PromocodeMapper
import app.errormapping.ErrorMapper as ErrorHandler
import events.LoyaltyPointsFlow
import events.LoyaltyPointsFlowFactory
import items.PromocodeItem
import kotlinx.coroutines.launch
import livedata.LiveDataTransformations
import models.PromocodeList
import requests.ChangeToggleRequest
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.models.map.Car
import dalrodex.today.promocode.presentation.promocode.PromocodeTicketsViewModel.ViewAction.ItemsLoaded
import dalrodex.today.promocode.presentation.promocode.PromocodeTicketsViewModel.ViewAction.LoadingChanged
import dalrodex.today.promocode.presentation.promocode.PromocodeTicketsViewModel.ViewAction.PromocodeChanged
import dalrodex.today.promocode.presentation.promocode.PromocodeTicketsViewModel.ViewAction.TabSelected

class PromocodeTicketsViewModel(
    private val getPromoCodesUseCase: GetPromoCodesUseCase,
    private val changePromocodeToggleUseCase: ChangePromocodeToggleUseCase,
    private val mapper: PromocodeMapper,
    private val analyticTracker: AnalyticTracker2,
    private val errorHandler: ErrorHandler,
    private val fetchB2bFeatureToggleUseCase: FetchB2bFeatureToggleUseCase
) : BaseViewModel<PromocodeTicketsViewModel.ViewState, PromocodeTicketsViewModel.ViewAction>(ViewState()) {

    val description = LiveDataTransformations.map(state) { it.description }
    val isLoading = LiveDataTransformations.map(state) { it.isLoading }
    val adapterItems = LiveDataTransformations.map(state) { it.adapterItems }
    val bannerTitle = LiveDataTransformations.map(state) { it.bannerTitle }

    /**
     * Pairs the last toggled promo code id with its new state. Both halves stay null until the
     * first successful toggle, and the pair keeps its last value through later unrelated state
     * changes.
     */
    val changedPromocode = LiveDataTransformations.map(state) { it.changedPromocodeId to it.changedPromocodeState }

    /**
     * Created with a null starting value; only handleError writes to it.
     */
    val error: LoyaltyPointsFlow<ErrorResponse> = LoyaltyPointsFlowFactory.create(null)

    /**
     * Cached so that selectTab can switch tabs without fetching again. Both lists are replaced on
     * each successful load and left as they were when a load fails.
     */
    private var regularItems: List<PromocodeItem> = emptyList()
    private var corporateItems: List<PromocodeItem> = emptyList()

    /**
     * Maps the failure to an ErrorResponse and clears the loading flag, so a failed load or toggle
     * does not leave the spinner showing.
     */
    private fun handleError(e: Throwable) {
        error.value = errorHandler.toErrorResponse(e)
        sendAction(LoadingChanged(false))
    }

    /**
     * With showLoading false the reload runs silently. Success still sets isLoading to false
     * through ItemsLoaded.
     */
    fun onViewCreated(car: Car?, orderId: String?, openFromDeeplink: Boolean = false, showLoading: Boolean = true) =
        viewModelScope.launch {
            try {
                if (showLoading) sendAction(LoadingChanged(true))
                val promoCodesData = getPromoCodesUseCase.execute()

                regularItems =
                    mapper.toRegularItems(promoCodesData.activeCodes, promoCodesData.usedCodes)
                corporateItems = mapper.toCorporateItems(promoCodesData.corporateCodes)

                // The first tab shown follows the backend's isCorporate flag, not the last tab the
                // user picked.
                val itemsToDisplay = if (promoCodesData.isCorporate) corporateItems else regularItems

                // Both conditions must hold. Because && short-circuits, the feature toggle is
                // never fetched when the backend reports B2B as unavailable.
                val isB2bCodesEnabled =
                    promoCodesData.isB2bAvailable && fetchB2bFeatureToggleUseCase.execute()
                // True only when both lists are empty. For example, with 0 regular and 2 corporate
                // codes this is false even though the regular tab is the one shown.
                val showEmptyText = regularItems.isEmpty() && corporateItems.isEmpty()
                val adapterItems =
                    PromocodeAdapterItems(
                        itemsToDisplay,
                        promoCodesData.isCorporate,
                        isB2bCodesEnabled,
                        showEmptyText
                    )
                sendAction(ItemsLoaded(adapterItems, promoCodesData.description, promoCodesData.bannerTitle))
                // Opens from a deeplink skip the loaded-promocodes analytics event.
                if (!openFromDeeplink) trackLoadedPromocodes(car, orderId, promoCodesData)
            } catch (e: Throwable) {
                handleError(e)
            }
        }

    fun onChangeToggle(
        car: Car?,
        isToggleActive: Boolean,
        promocodeId: String?,
        promocodeName: String?
    ) {

        // A null id returns before tracking, so no analytics event is sent either.
        if (promocodeId == null) return
        // Tracked before the request runs, so the event is recorded even if the toggle later
        // fails.
        analyticTracker.trackToggle(
            cardSource = CardSource.SIDEBAR,
            car = car,
            subscriptionName = promocodeName,
            isToggleActive = isToggleActive
        )
        viewModelScope.launch {
            try {
                changePromocodeToggleUseCase.execute(
                    ChangeToggleRequest(
                        promocodeId = promocodeId,
                        isToggleActive = isToggleActive
                    )
                )
                // Sent only after the use case returns. On failure the previous changedPromocode
                // pair stays in place.
                sendAction(PromocodeChanged(promocodeId, isToggleActive))
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * A null name is sent as an empty string.
     */
    fun openSubscription(promocodeName: String?, subscriptionId: String) =
        analyticTracker.trackSubscription(
            cardSource = CardSource.SIDEBAR,
            subscriptionName = promocodeName.orEmpty(),
            subscriptionId = subscriptionId
        )

    fun trackDetails(car: Car?, orderId: String?) = analyticTracker.trackDetails(car, orderId)

    fun trackScreen() = analyticTracker.trackScreen()

    fun trackPromocodesForOrder(car: Car?, orderId: String?) = analyticTracker.trackPromocodesForOrder(
        cardSource = CardSource.SIDEBAR,
        car = car,
        orderId = orderId
    )

    fun selectTab(isCorporatePromoCodes: Boolean) {
        analyticTracker.trackTabSelected(CardSource.SIDEBAR, isCorporatePromoCodes)
        // Reads the cached lists; before any successful load both are empty.
        val items = if (isCorporatePromoCodes) corporateItems else regularItems
        sendAction(ViewAction.TabSelected(isCorporatePromoCodes, items))
    }

    private fun trackLoadedPromocodes(
        car: Car?,
        orderId: String?,
        promoCodesData: PromocodeList
    ) = analyticTracker.trackPromocodesLoaded(
        CardSource.SIDEBAR,
        car,
        orderId,
        mapper.toAnalyticsItems(promoCodesData.corporateCodes),
        mapper.toAnalyticsItems(promoCodesData.usedCodes),
        promoCodesData.isCorporate,
        mapper.toOrderInfo(promoCodesData.activeCodes)
    )

    /**
     * Each branch copies currentState and changes only the fields its action carries.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is LoadingChanged -> {
                currentState.copy(isLoading = viewAction.isLoading)
            }
            is ItemsLoaded -> {
                currentState.copy(
                    isLoading = false,
                    adapterItems = viewAction.adapterItems,
                    description = viewAction.description,
                    bannerTitle = viewAction.bannerTitle
                )
            }
            is TabSelected -> {
                // If no load has succeeded yet, adapterItems is null and stays null, so a tab
                // change before loading leaves the displayed items unset.
                val currentItems = currentState.adapterItems?.copy(
                    items = viewAction.items,
                    isCorporate = viewAction.isCorporatePromoCodes
                )
                currentState.copy(adapterItems = currentItems)
            }
            is PromocodeChanged -> {
                currentState.copy(
                    changedPromocodeId = viewAction.changedPromocodeId,
                    changedPromocodeState = viewAction.changedPromocodeState,
                )
            }
        }
    }

    /**
     * The defaults describe the screen before any load: not loading, no items and no toggle
     * result.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val adapterItems: PromocodeAdapterItems? = null,
        val description: String? = null,
        val bannerTitle: PromocodeList.BannerTitle? = null,
        val changedPromocodeId: String? = null,
        val changedPromocodeState: Boolean? = null,
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()

        class ItemsLoaded(
            val adapterItems: PromocodeAdapterItems,
            val description: String?,
            val bannerTitle: PromocodeList.BannerTitle?,
        ) : ViewAction()

        /**
         * Carries the full item list for the chosen tab, so reduce needs no access to the cached
         * lists.
         */
        class TabSelected(val isCorporatePromoCodes: Boolean, val items: List<PromocodeItem>) : ViewAction()

        class PromocodeChanged(
            val changedPromocodeId: String,
            val changedPromocodeState: Boolean,
        ) : ViewAction()
    }

}
