/*
 * Finishes an order for a screen. On view creation it logs an analytics event, reads the device
 * location, and either posts a car command or calls the repository's finish. It then maps any
 * confirm data into the view state. State changes go only through sendAction into reduce, which
 * sets the loading flag and stores the mapped dialog model. Failures are published separately
 * through errorResponseFlow.
 */
package dalrodex.today.inspection.presentation.fragment.finish

import android.annotation.SuppressLint
import android.location.Location

import androidx.lifecycle.viewModelScope

import app.analytics3.TorraBexAnalytics
import app.errormapping.ErrorMapper
import app.finishorder.FinishOrderDialog
import app.finishorder.FinishOrderRepository
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import app.rent.CarCommand
import app.viewmodel.BaseViewModel
import inspection.ConfirmDataMapper
import inspection.usecase.PostCarActionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import location.LocationProvider
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.api.response.FinishOrder

class FinishOrderViewModel(
    private val locationClient: LocationProvider,
    private val repository: FinishOrderRepository,
    private val finishOrderMapper: ConfirmDataMapper,
    private val postCarActionUseCase: PostCarActionUseCase,
    private val errorHandler: ErrorMapper,
    private val torraBexAnalyticsTracker: TorraBexAnalytics,
) : BaseViewModel<FinishOrderViewModel.ViewState, FinishOrderViewModel.FinishOrderViewAction>(
    ViewState()
) {

    /**
     * Holds the last mapped error. It stays null until a failure, and nothing here resets it
     * afterwards.
     */
    private val errorResponseState = MutableStateFlow<ErrorResponse?>(null)
    val errorResponseFlow = errorResponseState.asStateFlow()

    /**
     * Loading changes only the flag. Loaded both clears the flag and stores the dialog model, and
     * copy keeps every other field.
     */
    override fun reduce(viewAction: FinishOrderViewAction): ViewState = when(viewAction) {
        is FinishOrderViewAction.Loading -> currentState.copy(isLoading = viewAction.isLoading())
        is FinishOrderViewAction.Loaded -> currentState.copy(isLoading = false,
            finishOrderDto = viewAction.getFinishOrderDto())
    }

    @SuppressLint("CheckResult", "MissingPermission")
    fun onViewCreated(orderId: String?, command: CarCommand?, source: String?, isManual : Boolean) {
        // A null orderId returns before any analytics call or action, so the state keeps its
        // default isLoading = true.
        if (orderId == null) return
        viewModelScope.launch {
            torraBexAnalyticsTracker.onTakePhotoScreenAppeared(orderId, source)
            kotlin.runCatching {
                sendAction(FinishOrderViewAction.Loading(true))
                val location: Location? = locationClient.fetchLocation()
                // A missing location falls back to 0.0 for both coordinates, and the request is
                // still sent with those values.
                val latitude = location?.latitude?: 0.0
                val longitude = location?.longitude?: 0.0
                // The use case returns a Result. getOrThrow turns a failed Result into an
                // exception so that onFailure handles it like a repository error.
                val result: FinishOrder = if (command != null) {
                    postCarActionUseCase.postCarAction(orderId, command, latitude, longitude, false, fromWeldaRel = isManual).getOrThrow()
                } else {
                    repository.finishOrder(orderId, latitude, longitude, 0, 23, fromWeldaRel = isManual)
                }
                // When the response carries no infoPopup, no Loaded action is sent and isLoading
                // is cleared with a Loading(false) action instead.
                result.confirmData?.let {
                    sendAction(FinishOrderViewAction.Loaded(finishOrderMapper.toConfirmModel(it)))
                } ?: sendAction(FinishOrderViewAction.Loading(false))
            }.onFailure {
                handleError(it)
            }
        }
    }

    private fun handleError(e: Throwable) {
        // The mapped error is stored before Loading(false) is sent.
        errorResponseState.value = errorHandler.toErrorResponse(e)
        sendAction(FinishOrderViewAction.Loading(false))
    }

    /**
     * isLoading starts as true, so the screen reports loading before any action has been reduced.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val finishOrderDto: FinishOrderDialog? = null
    ): BaseViewState

    sealed class FinishOrderViewAction : BaseViewAction {
        class Loading(private val loading: Boolean) : FinishOrderViewAction() {
            fun isLoading() = loading
        }

        class Loaded(private val finishOrderDto: FinishOrderDialog) : FinishOrderViewAction() {
            fun getFinishOrderDto() = finishOrderDto
        }
    }
}
