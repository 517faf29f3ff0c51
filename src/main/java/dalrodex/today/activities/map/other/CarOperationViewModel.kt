/*
 * Runs one car operation, chosen by saved navigation arguments, as soon as the view model is
 * created, and reports the outcome through a state flow of UiState. onStartCommand fetches the
 * device location and then dispatches by command to booking, door confirmation, usage start, order
 * activation or a generic remote command. Each path either ends by writing ContentState or throws,
 * and the exception becomes ErrorState. Remote commands are posted and then polled by id until the
 * car reports success or rejection. Status, action and command requests send zero coordinates when
 * there is no location, while booking and order location updates send null.
 */
package dalrodex.today.activities.map.other

import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.CarAnalytics
import app.car.booking.BookCarRequestModel
import app.car.booking.CarStatus
import app.car.booking.StartBookingCar
import app.order.repository.DriverSession
import app.rent.CarCommand
import bluetooth.BluetoothActions
import c10.CarActionRepository
import offer.OfferRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import location.LocationProvider
import radar.RadarEnabledRepository
import dalrodex.today.api.errors.CarNotResponseException
import dalrodex.today.bluetooth.Action
import dalrodex.today.bluetooth.ActionList
import dalrodex.today.bluetooth.Command
import command.CommandRequest
import command.CommandResultType
import command.CommandStatus
import java.util.concurrent.TimeoutException

/**
 * Holds one operation's result for the screen; the work starts from init, so each instance
 * performs its command once.
 */
@SuppressLint("MissingPermission")
class CarOperationViewModel(
    private val lastOfferRepository: OfferRepository,
    private val locationClient: LocationProvider,
    private val analyticLogsTracker: CarAnalytics,
    private val carActionRepository: CarActionRepository,
    private val orderRepository: DriverSession,
    private val radarEnabledRepository: RadarEnabledRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Stays Loading until a path writes ContentState or ErrorState; an unhandled command leaves it
     * Loading.
     */
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Declared above init so the arguments are already read when onStartCommand runs; property
     * initializers and init blocks run in source order.
     */
    val savedArguments = CarOperationArgs(savedStateHandle)

    init {
        onStartCommand()
    }

    /**
     * getOrThrow rethrows a failed Result, which ends the operation in ErrorState through the
     * catch in onStartCommand.
     */
    private suspend fun getCarOrderStatus(location: Location?): CarStatus =
        orderRepository.fetchNearbyCars(
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0
        ).getOrThrow()

    private suspend fun onActivateOrderAndOpenCar(command: CarCommand, location: Location?) {
        // The `!= true` test also treats a missing order or a null flag as not activated, so the
        // location update is sent in those cases too.
        if (getCarOrderStatus(location).order?.isOrderActivated != true) {
            orderRepository.updateOrderLocation(requireNotNull(savedArguments.orderId), location?.latitude, location?.longitude)
        }
        onPostCarCommand(command, location)
    }

    private suspend fun onBookingCar(location: Location?) {
        // The offer id prefers the one from the arguments and only falls back to the repository's
        // last offer when it is null.
        val booking: StartBookingCar = orderRepository.saveModel(
            model = BookCarRequestModel(
                fromRadar = radarEnabledRepository.isEnabled(),
                carId = savedArguments.carId,
                latitude = location?.latitude,
                longitude = location?.longitude,
                tariffPackageId = savedArguments.tariffPackId,
                offerId = savedArguments.melleVioOfferId ?: lastOfferRepository.fetchLastOfferId()
            ),
            version = 23
        ).getOrThrow()
        // The status is fetched after booking so that the order created by the booking is
        // included.
        val carStatus = getCarOrderStatus(location)

        val carModel = carStatus.car

        // Analytics are sent only when the status has both an order and a car.
        carStatus.order?.let {
            if (carModel != null) {
                analyticLogsTracker.trackOrderCreated(
                    carModel,
                    it.orderId,
                    it.orderStep.toString()
                )
            }
        }
        mutableUiState.value = UiState.ContentState(
            carStatus,
            booking.popup
        )
    }

    private suspend fun onConfirmDoorOpened(command: CarCommand, location: Location?) {
        postCarAction(command, location)
        mutableUiState.value = UiState.ContentState(getCarOrderStatus(location))
    }


    private suspend fun onPostCarCommand(command: CarCommand, location: Location?) {
        // A null command id fails here with IllegalArgumentException before any polling starts.
        val commandId = requireNotNull(postCommandToCar(command, location).getOrThrow())
        val checkingCommand = startChecking(commandId)

        // startChecking returns only a non-null status, so a missing errorDetail here means the
        // command finished without an error.
        if (checkingCommand?.errorDetail == null) {
            mutableUiState.value = UiState.ContentState(
                getCarOrderStatus(location)
            )
        } else if (!checkingCommand.errorDetail?.isSuccess!!) {
            throw IllegalStateException(checkingCommand.errorDetail?.message.toString())
        } else {
            // The bluetooth key, name and actions for the order are loaded so that the thrown
            // error carries them to whoever handles ErrorState.
            val actionList = carActionRepository.getBluetoothCommands(requireNotNull(savedArguments.orderId)).getOrThrow()
            throw CarNotResponseException(
                text = "",
                bluetoothKey = -5,
                btKey = actionList.key,
                btName = actionList.name,
                btActions = actionList.actions.toBluetoothState()
            )
        }
    }

    private suspend fun onStartUserUsage(command: CarCommand, location: Location?) {
        postCarAction(command, location)
        mutableUiState.value = UiState.ContentState(getCarOrderStatus(location))
    }

    private suspend fun postCarAction(command: CarCommand, location: Location?) =
        carActionRepository.postCarAction(
            withConfirm = false,
            fromWeldaRel = false,
            orderId = requireNotNull(savedArguments.orderId),
            body = command,
            latitude = location?.latitude ?: 0.0,
            longitude = location?.longitude ?: 0.0,
            version = 23
        )

    private suspend fun postCommandToCar(command: CarCommand, location: Location?) =
        carActionRepository.postCarCommand(
            orderId = requireNotNull(savedArguments.orderId),
            body = CommandRequest(
                command = command,
                latitude = location?.latitude ?: 0.0,
                longitude = location?.longitude ?: 0.0
            )
        )

    /**
     *  Make 10 request for checking command status
     */
    private suspend fun startChecking(commandId: String): CommandStatus? {
        // The counter starts at 0 and the limit check runs after a result is checked, so at most 10
        // status requests are made. The 10th one throws TimeoutException when it reports no
        // result, and with 5 seconds between requests that makes about 45 seconds before the
        // timeout.
        var countDownException = 0
        do {
            // A failed request escapes the loop at once through getOrThrow and is not retried; a
            // null status falls through to the else branch and is polled again.
            val checkingCommand = carActionRepository.getCarCommandStatus(requireNotNull(savedArguments.orderId), commandId).getOrThrow()
            // the last allowed request ends with a timeout when it has no result
            val countReachedLimit = countDownException >= 10 - 1
            val status =
                when (checkingCommand?.type) {
                    // A rejection is returned to the caller either way. It publishes ErrorState
                    // only when errorDetail is missing or not marked successful, and otherwise
                    // writes back the current state unchanged.
                    CommandResultType.REJECTION -> {
                        checkingCommand.also {
                            mutableUiState.value =
                                if (it?.errorDetail?.isSuccess != true) {
                                    UiState.ErrorState(Exception(it?.errorDetail?.message))
                                } else uiState.value
                        }
                    }
                    CommandResultType.SUCCESS -> checkingCommand
                    else -> null
                }
            // For example, if SUCCESS arrives on the third request (counter 2), it returns after
            // 10 seconds of delays.
            if (status != null) return status
            if (countReachedLimit) throw TimeoutException()
            // The delay runs only after a pending result, so a status that is already final
            // returns without waiting.
            delay(5_000L)
            countDownException++
        } while (true)
    }

    /**
     * Copies each action and its commands element by element into the bluetooth types used by
     * CarNotResponseException.
     */
    private fun BluetoothActions.toBluetoothState() =
        ActionList(
            actions = actions.map { action ->
                Action(
                    type = action.type,
                    commands = action.commands.map { Command(type = it.type, command = it.command) }
                )
            }
        )

    private fun onStartCommand() = viewModelScope.launch {
        try {
            val location = locationClient.fetchLocation()
            // A selfie error from inspection wins over any command, so no request is made even
            // though the location was already fetched.
            when {
                // If selfie is exist interrupt command without make request
                savedArguments.inspectionSelfieError != null -> {
                    mutableUiState.value = UiState.ErrorState(Exception(savedArguments.inspectionSelfieError))
                    return@launch
                }

                // Processing car command
                else -> when (val command = savedArguments.command) {
                    CarCommand.BOOK -> onBookingCar(location)
                    CarCommand.CONFIRM_DOOR_OPENED -> onConfirmDoorOpened(CarCommand.CONFIRM_DOOR_OPENED, location)
                    CarCommand.START_USER_USAGE -> onStartUserUsage(CarCommand.START_USER_USAGE, location)
                    // Activate order and open doors of the car
                    CarCommand.OPEN -> onActivateOrderAndOpenCar(CarCommand.OPEN, location)
                    // These commands go straight to post-and-poll without the activation check
                    // used for OPEN; any command not listed does nothing and leaves the state
                    // Loading.
                    CarCommand.CLOSE,
                    CarCommand.AUTOSTART_ON,
                    CarCommand.AUTOSTART_OFF,
                    CarCommand.PRODUCE_BEEP,
                    CarCommand.PRODUCE_FLASH -> onPostCarCommand(command, location)
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            // Every failure ends here, including timeouts from polling, CarNotResponseException,
            // IllegalStateException from a rejected command and argument checks.
            mutableUiState.value = UiState.ErrorState(e)
        }
    }
}
