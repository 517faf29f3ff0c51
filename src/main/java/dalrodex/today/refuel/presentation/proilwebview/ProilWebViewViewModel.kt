/*
 * Keeps the car and last known location for the refuel web view, taking them from the order flow
 * as orders arrive, along with a loading flag and a separate stream of mapped errors. The init
 * block starts collecting orders when the view model is created. startUpdates sets loading and
 * registers an error callback on the order session. onStopUpdates shuts that session down. The
 * current URL is saved or deleted through the refuel repository in viewModelScope coroutines.
 */
package dalrodex.today.refuel.presentation.proilwebview

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import app.api4.LastLocationRepository
import app.api4.DalroDexLatLng
import app.car.booking.Car
import app.errormapping.ErrorMapper
import app.order.repository.DriverSession
import refuel.repository.RefuelRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dalrodex.today.api.response.ErrorResponse

@SuppressLint("MissingPermission")
internal class ProilWebViewViewModel(
    private val refuelRepository: RefuelRepository,
    private val errorHandler: ErrorMapper,
    private val orderRepository: DriverSession,
    private val lastLocationRepository: LastLocationRepository,
) : BaseViewModel<ProilWebViewViewModel.ViewState, ProilWebViewViewModel.ViewAction>(ViewState()) {

    internal sealed class ViewAction : mvi.ViewAction {

        object Loading : ViewAction()

        data class UpdateData(
            val car: Car?,
            val userLocation: DalroDexLatLng,
        ) : ViewAction()

        object Failure : ViewAction()
    }

    internal data class ViewState(
        val isLoading: Boolean? = null,
        val car: Car? = null,
        val userLocation: DalroDexLatLng? = null,
    ) : mvi.ViewState

    /**
     * Kept outside ViewState and set only by the error callback in fetchProilUrl; nothing in this
     * class resets it to null.
     */
    val errorState = MutableStateFlow<ErrorResponse?>(null)

    /**
     * Each action copies currentState, so fields an action leaves out keep their old values; e.g.
     * Failure after UpdateData keeps the car and location and only sets isLoading to false.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {

        is ViewAction.UpdateData -> {

            val carData = viewAction.car


            currentState.copy(
                isLoading = false,
                car = carData,
                userLocation = viewAction.userLocation,

                )
        }

        is ViewAction.Loading -> {
            currentState.copy(
                isLoading = true,
            )
        }

        is ViewAction.Failure -> {
            currentState.copy(
                isLoading = false,
            )
        }

    }

    /**
     * Runs for the lifetime of viewModelScope; each order emission is paired with the location
     * read at that moment, so the location in state refreshes only when an order is emitted.
     */
    init {
        viewModelScope.launch {
            orderRepository.getOrderFlow().collect { orderInfo ->

                val carData = orderInfo.car


                sendAction(
                    ViewAction.UpdateData(
                        car = carData,
                        userLocation = DalroDexLatLng(
                            lat = lastLocationRepository.getLatitude(),
                            lng = lastLocationRepository.getLongitude(),
                        )
                    )
                )
            }

        }
    }


    fun startUpdates() {
        fetchProilUrl()
    }

    fun onStopUpdates() = viewModelScope.launch {

        orderRepository.shutdown()

    }



    private fun fetchProilUrl() {
        sendAction(ViewAction.Loading)

        // Only installs the callback; isLoading stays true until the next UpdateData or until this
        // callback reports a failure.
        orderRepository.setErrorCallback { error ->
            sendAction(ViewAction.Failure)
            errorState.value = errorHandler.toErrorResponse(error)
        }

    }

    /**
     * Launched in viewModelScope, so a save still running when the view model is cleared is
     * cancelled.
     */
    fun onSaveProilUrl(w: String) = viewModelScope.launch {
        refuelRepository.saveProilUrl(w)
    }

    fun onDeleteProilUrl() = viewModelScope.launch {
        refuelRepository.deleteProilUrl()
    }


}
