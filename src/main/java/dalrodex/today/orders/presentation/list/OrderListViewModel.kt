/*
 * Loads orders for the list screen. Changes are sent as ViewActions, reduce turns each one into a
 * copied ViewState, and the three LiveData fields map that state through selectors. A load shows
 * loading, sets the list or the empty flag, then hides loading.
 */
package dalrodex.today.orders.presentation.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import core.SingleLiveEvent as LiveEvent
import androidx.lifecycle.map
import kotlinx.coroutines.launch
import app.order.Order
import usecase.GetOrdersUseCase
import viewmodel.BaseViewModel
import dalrodex.today.api.response.ApiResult

class OrderListViewModel(
    private val getOrdersUseCase: GetOrdersUseCase
): BaseViewModel<OrderListViewModel.ViewState, OrderListViewModel.ViewAction>(ViewState()) {

    val orders: LiveData<List<Order>> = state.map(OrdersSelector)

    val isEmptyShowed: LiveData<Boolean> = state.map(EmptyShowedSelector)

    val isLoading: LiveData<Boolean> = state.map(LoadingSelector)

    val errorMessages = LiveEvent<String>()

    /**
     * Loaded orders replace the current list, so a reload shows each order once.
     */
    private fun loadOrders() = viewModelScope.launch {
        sendAction(ViewAction.ShowLoading)
        getOrdersUseCase()
            .fold({ loadedOrders: List<Order> ->
                if (loadedOrders.isEmpty()) {
                    sendAction(ViewAction.ShowEmpty)
                }
                if (loadedOrders.isNotEmpty()) {
                    sendAction(ViewAction.ShowOrders(loadedOrders))
                }
                sendAction(ViewAction.HideLoading)
            }, ::handleError)
    }

    /**
     * Requests only when no orders are held; otherwise re-sending the same list resets
     * isEmptyShowed to false without a request. After ShowEmpty the list is empty, so this loads
     * again.
     */
    fun refreshIfEmpty() {
        if (currentState.orders.isEmpty()) {
            loadOrders()
        } else {
            sendAction(ViewAction.ShowOrders(currentState.orders))
        }
    }

    /**
     * Example: from the default state, ShowLoading sets isLoading true, an empty result gives
     * ShowEmpty (orders [], isEmptyShowed true), then HideLoading sets isLoading false.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when(viewAction) {
            ViewAction.ShowLoading -> currentState.copy(isLoading = true)
            ViewAction.HideLoading -> currentState.copy(isLoading = false)
            is ViewAction.ShowOrders -> currentState.copy(orders = viewAction.orders, isEmptyShowed = false)
            ViewAction.ShowEmpty -> currentState.copy(orders = emptyList(), isEmptyShowed = true)
        }
    }

    /**
     * Goes through the same path as the first load.
     */
    fun reload() {
        loadOrders()
    }

    /**
     * Hides loading first so a failed request never leaves the loading flag set, then passes the
     * error to onError and posts the message built from it.
     */
    private fun handleError(e: Exception) {
        sendAction(ViewAction.HideLoading)
        onError(e)
        errorMessages.postValue(ApiResult.fromThrowable(e).message)
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val orders: List<Order> = emptyList(),
        val isEmptyShowed: Boolean = false
    ): mvi.ViewState

    sealed class ViewAction: mvi.ViewAction {
        object ShowLoading: ViewAction()
        object HideLoading: ViewAction()
        class ShowOrders(val orders: List<Order>): ViewAction()
        object ShowEmpty: ViewAction()
    }

}
