/*
 * Drives the early-bird car booking screen: depending on the start page it loads a car for a new
 * order or the user's last order, and it submits new orders. Results go to dispatch as Actions,
 * and reduce turns each Action into a new ViewState. Most reducers reset every field the action
 * does not carry to null, so each ViewState describes one event rather than a built-up screen.
 * Errors travel separately through errorState, so they survive these resets.
 */
package dalrodex.today.earlybird.main.fragment

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import entity.CarInfoResponse
import entity.CreatedOrderResponse
import entity.OrderStatus
import errors.ErrorHandler
import errorstate.ErrorState
import input.CreateOrderInput
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapper.CreatedOrderMapper
import mapper.EarlyBirdOrderMapper
import model.CarInfo
import model.CreatedOrder
import mvi.ViewAction
import usecase.CarsUseCase
import usecase.CreateOrderUseCase
import usecase.EarlyBirdStatusUseCase
import usecase.LastCarUseCase
import dalrodex.today.heplers.LocationReceiverHelper

class EarlyBirdBookCarViewModel(
    private val carsUseCase: CarsUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val earlyBirdOrderMapper: EarlyBirdOrderMapper,
    private val lastCarUseCase: LastCarUseCase,
    private val createdOrderMapper: CreatedOrderMapper,
    private val earlyBirdStatusUseCase: EarlyBirdStatusUseCase,
    private val locationReceiverHelper: LocationReceiverHelper,
    private val errorHandler: ErrorHandler
) : BaseViewModel<EarlyBirdBookCarViewModel.ViewState, EarlyBirdBookCarViewModel.Action>(
    ViewState()
) {
    /**
     * Starts as null and keeps the last error that showError set; the reducers never clear it.
     */
    private val errorStateFlow = MutableStateFlow<ErrorState?>(null)
    val errorState: MutableStateFlow<ErrorState?>
        get() = errorStateFlow

    /**
     * Only the first car is used. An empty list dispatches nothing, so the caller's loading reset
     * is the only state the view gets. The image and the car details arrive as two separate
     * states.
     */
    private fun handleCarInfo(carInfoResponse: CarInfoResponse) {
        if (!carInfoResponse.items.isEmpty()) {
            val carInfo = carInfoResponse.items[0]

            showCarImage(carInfo.name, carInfo.imageUrl)

            dispatch(
                Action.CarInfoLoaded(
                    CarInfo(
                        carInfo.id,
                        carInfo.plate,
                        carInfo.features,
                        carInfo.conditions,
                        carInfo.conditionItems,
                        carInfo.pricing,
                        carInfo.seats,
                        carInfo.description
                    )
                )
            )
        }
    }

    /**
     * The mapper turns the raw response into the CreatedOrder model before it reaches the state.
     */
    private fun handleOrderCreated(createdOrderResponse: CreatedOrderResponse) =
        dispatch(Action.OrderCreated(createdOrderMapper.map(createdOrderResponse)))


    /**
     * The when covers the sealed Action class with no else branch, so each new Action subclass
     * needs a branch here before the code compiles.
     */
    override fun reduce(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.LoadingChanged -> reduceLoadingChanged(viewAction)
            is Action.SecondaryLoadingChanged -> reduceSecondaryLoading(viewAction)
            is Action.CarImageLoaded -> reduceCarImageLoaded(viewAction)
            is Action.CarInfoLoaded -> reduceCarInfoLoaded(viewAction)
            is Action.OrderCreated -> reduceOrderCreated(viewAction)
            is Action.ConditionsLoaded -> reduceConditionsLoaded(viewAction)
        }
    }

    /**
     * Only createdOrder survives. isLoading becomes null rather than false, so this state does not
     * end the spinner by itself.
     */
    private fun reduceOrderCreated(viewAction: Action.OrderCreated) = state.copy(
        imageUrl = null, name = null, carInfo = null, isLoading = null,
        createdOrder = viewAction.createdOrder, conditionsInfo = null, isSecondaryLoading = null
    )


    /**
     * This is the only reducer that copies createdOrder forward. Its isLoading = false ends the
     * spinner in showCreatedOrder, which has no finally block.
     */
    private fun reduceConditionsLoaded(viewAction: Action.ConditionsLoaded) = state.copy(
        imageUrl = null, name = null, carInfo = null, isLoading = false, isSecondaryLoading = null,
        createdOrder = state.createdOrder, conditionsInfo = viewAction.conditionsInfo
    )

    /**
     * Keeps the current isSecondaryLoading, so a retry's secondary flag lasts through the primary
     * loading changes, but it drops createdOrder.
     */
    private fun reduceLoadingChanged(viewAction: Action.LoadingChanged) = state.copy(
        imageUrl = null, name = null, carInfo = null, isLoading = viewAction.isLoading,
        isSecondaryLoading = state.isSecondaryLoading,
        createdOrder = null, conditionsInfo = null
    )

    /**
     * This also forces isLoading to false. For example, during a retry this state comes first, and
     * the LoadingChanged(true) that follows turns loading back on.
     */
    private fun reduceSecondaryLoading(viewAction: Action.SecondaryLoadingChanged) = state.copy(
        imageUrl = null, name = null, carInfo = null, isLoading = false,
        isSecondaryLoading = viewAction.isSecondaryLoading,
        createdOrder = null, conditionsInfo = null
    )

    private fun reduceCarImageLoaded(viewAction: Action.CarImageLoaded) = state.copy(
        imageUrl = viewAction.imageUrl, name = viewAction.name, carInfo = null, isLoading = null,
        isSecondaryLoading = null,
        createdOrder = null, conditionsInfo = null
    )

    /**
     * Builds a new CarInfo from the same eight fields, so the stored value is a separate instance
     * from the one in the action.
     */
    private fun reduceCarInfoLoaded(viewAction: Action.CarInfoLoaded): ViewState {
        val carInfo = viewAction.carInfo
        return state.copy(
            imageUrl = null, name = null, isLoading = null,
            carInfo = CarInfo(
                carInfo.id,
                carInfo.plate,
                carInfo.features,
                carInfo.conditions,
                carInfo.conditionItems,
                carInfo.pricing,
                carInfo.seats,
                carInfo.description
            ), isSecondaryLoading = null,
            createdOrder = null, conditionsInfo = null
        )
    }

    /**
     * On success the steps run as loading, image, order, then conditions, and the last step
     * switches loading off. On failure loading is switched off explicitly, and then the error goes
     * both to handleError and to errorState.
     */
    private fun showCreatedOrder() = viewModelScope.launch {
        try {
            dispatch(Action.LoadingChanged(true))

            val createdOrderResponse = lastCarUseCase.load()

            showCarImage(createdOrderResponse.name, createdOrderResponse.imageUrl)

            handleOrderCreated(createdOrderResponse)

            dispatch(Action.ConditionsLoaded(createdOrderResponse.conditions))


        } catch (ex: Exception) {
            dispatch(Action.LoadingChanged(false))
            handleError(ex)
            showError(ex)
        }
    }

    /**
     * Only the URL passes through earlyBirdOrderMapper. The name goes through unchanged.
     */
    private fun showCarImage(name: String?, imageUrl: String?) {
        dispatch(
            Action.CarImageLoaded(
                earlyBirdOrderMapper.mapImage(imageUrl),
                name
            )
        )
    }

    /**
     * With no current point the status use case is never called and the result is null.
     */
    private suspend fun getOrderStatus(): OrderStatus? {
        return locationReceiverHelper.getCurrentPoint()?.let { location ->
            earlyBirdStatusUseCase.getStatus(EarlyBirdStatusUseCase.StatusParams(location))
        }
    }

    /**
     * Acts only on this exact value. A null or different startPage does nothing.
     */
    fun openCreateNewOrder(startPage: String?) =
        startPage?.let { if (startPage == "OPEN_CREATE_NEW_ORDER") showCreateNewOrder() }

    fun openLastOrder(startPage: String?) =
        startPage?.let { if (startPage == "OPEN_LAST_ORDER") showCreatedOrder() }

    /**
     * A failed getCars result goes to showError with isNeedToExit = true. An exception thrown here
     * goes only to handleError. Either way, finally clears both loading flags in two dispatches.
     */
    private fun showCreateNewOrder() = viewModelScope.launch {
        try {
            dispatch(Action.LoadingChanged(true))

            carsUseCase.getCars().fold(::handleCarInfo) { showError(it, true) }
        } catch (ex: Exception) {
            handleError(ex)
        } finally {
            dispatch(Action.LoadingChanged(false))
            dispatch(Action.SecondaryLoadingChanged(false))
        }
    }

    /**
     * Raising the secondary flag first lets the view tell a retry from the first load. The
     * coroutine then raises and lowers the primary flag.
     */
    fun retryCreateNewOrder() {
        dispatch(Action.SecondaryLoadingChanged(true))
        showCreateNewOrder()
    }

    /**
     * The order is created first and its status is fetched after. The returned status is
     * discarded, and finally turns loading off whether or not an exception was thrown.
     */
    fun onCreateOrderClick(createOrderInput: CreateOrderInput) = viewModelScope.launch {
        try {
            dispatch(Action.LoadingChanged(true))

            val createdOrderResponse = createOrderUseCase.createOrder(CreateOrderUseCase.CreateOrderParams(createOrderInput))
            handleOrderCreated(createdOrderResponse)

            getOrderStatus()

        } catch (ex: Exception) {
            handleError(ex)
        } finally {
            dispatch(Action.LoadingChanged(false))
        }
    }

    /**
     * isNeedToExit defaults to false. Only the getCars failure in showCreateNewOrder passes true.
     */
    private fun showError(ex: Exception, isNeedToExit: Boolean = false) {
        errorStateFlow.value =
            ErrorState(errorMessage = errorHandler.handle(ex), isNeedToExit = isNeedToExit)
    }



    sealed class Action : ViewAction {
        class LoadingChanged(val isLoading: Boolean) : Action()
        /**
         * This flag is nullable even though every dispatch in this class passes true or false.
         */
        class SecondaryLoadingChanged(val isSecondaryLoading: Boolean?) : Action()
        class CarImageLoaded(
            val imageUrl: String?,
            val name: String?
        ) : Action()

        class CarInfoLoaded(val carInfo: CarInfo) : Action()
        class OrderCreated(
            val createdOrder: CreatedOrder
        ) : Action()

        class ConditionsLoaded(val conditionsInfo: CarInfoResponse.CarConditions) : Action()
    }

    /**
     * All fields default to null except isSecondaryLoading, which starts at false.
     */
    data class ViewState(
        val isLoading: Boolean? = null,
        val isSecondaryLoading: Boolean? = false,
        val imageUrl: String? = null,
        val name: String? = null,
        val carInfo: CarInfo? = null,
        val createdOrder: CreatedOrder? = null,
        val conditionsInfo: CarInfoResponse.CarConditions? = null
    ) : mvi.ViewState
}
