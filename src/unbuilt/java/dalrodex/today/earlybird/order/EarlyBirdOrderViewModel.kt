/*
 * Sends a cancel-or-keep request for an early-bird order and routes the outcome. When a returned
 * order reports success, it is mapped to a CreatedOrder and pushed into the view state through two
 * reducer actions. A failure whose HTTP error body parses as a server error emits that message on
 * errorMessages. Any other failure becomes an ApiResult in orderState and is also passed to
 * handleError.
 */
package dalrodex.today.earlybird.order

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.google.gson.Gson
import errors.ErrorHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapper.CreatedOrderMapper
import model.CreatedOrder
import retrofit2.HttpException
import usecase.CancelOrderUseCase
import dalrodex.today.api.response.ApiResult
import dalrodex.today.earlybird.data.network.response.EarlyBirdCancelOrderErrorResponse
import dalrodex.today.earlybird.data.network.response.EarlyBirdOrdersLastResponse

class EarlyBirdOrderViewModel(
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val createdOrderMapper: CreatedOrderMapper
) : BaseViewModel<EarlyBirdOrderViewModel.ViewState, EarlyBirdOrderViewModel.ViewAction>(
    initialState = ViewState()
) {

    /**
     * One replayed slot means a collector that subscribes late still gets the latest message.
     * DROP_OLDEST makes tryEmit always succeed, replacing any unread message.
     */
    val errorMessages = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * This stays null until a failure can't be read as a server error body.
     */
    val orderState = MutableStateFlow<ApiResult?>(null)

    /**
     * The flag is true to cancel and false to keep. Failures returned through fold go to
     * onErrorCancelOrderAction. Exceptions thrown by execute skip it and reach handleError
     * directly, leaving orderState untouched.
     */
    private fun launchCancelOrder(cancel: Boolean) {
        viewModelScope.launch {
            try {
                val result = cancelOrderUseCase.execute(CancelOrderUseCase.Params(cancel))

                result.fold(
                    onSuccess = ::onSuccessCancelOrderAction,
                    onError = ::onErrorCancelOrderAction
                )


            } catch (ex: Exception) {
                handleError(ex)
            }
        }
    }

    private fun onErrorCancelOrderAction(ex : Exception){
        try{
            val error = when (ex) {
                is HttpException -> {
                    // OkHttp's error body can be read only once, so its bytes are taken here and
                    // decoded as JSON.
                    ex.response()
                        ?.errorBody()
                        ?.bytes()
                        ?.let {
                            Gson().fromJson(
                                String(it),
                                EarlyBirdCancelOrderErrorResponse::class.java
                            )
                        }
                }
                else -> null
            }

            if (error != null)
                errorMessages.tryEmit(error.message)
            else {
                ErrorHandler.from(ex).toApiResult().apply {
                    handleError(Exception(message))
                    orderState.value = this
                }
            }

        } catch (exception : Exception) {
            ErrorHandler.from(exception).toApiResult().apply {
                handleError(Exception(message))
                orderState.value = this
            }
        }
    }

    private fun onSuccessCancelOrderAction(canceledOrder : EarlyBirdOrdersLastResponse){
        // A response that isn't a success is dropped silently, and the view state stays as it was.
        if(canceledOrder.isSuccess()){
            showCancelledOrder(createdOrderMapper.map(canceledOrder))
        }
    }

    fun cancelOrder() {
        launchCancelOrder(true)
    }

    fun keepOrder() {
        launchCancelOrder(false)
    }

    /**
     * LoadingChanged always clears the order. OrderLoaded always clears loading.
     */
    override fun reduce(viewAction: ViewAction) = when (viewAction) {
        is ViewAction.LoadingChanged -> currentState().copy(isLoading = viewAction.isLoading, order = null)
        is ViewAction.OrderLoaded -> currentState().copy(order = viewAction.order,isLoading = false)
    }

    fun showCancelledOrder(order : CreatedOrder) {
        // Applied in order, state goes from loading true with no order to order set with loading
        // false.
        sendAction(ViewAction.LoadingChanged(true))
        sendAction(ViewAction.OrderLoaded(order))
    }

    sealed class ViewAction : mvi.ViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class OrderLoaded(val order : CreatedOrder?) : ViewAction()
    }

    /**
     * Loading defaults to true, so the first state shows progress before any order arrives.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val order : CreatedOrder? = null
    ) : mvi.ViewState
}
