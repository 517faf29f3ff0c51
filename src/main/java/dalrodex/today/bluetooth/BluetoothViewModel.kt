/*
 * Runs door open and close sequences over Bluetooth and publishes their progress as a state flow
 * for the UI. Each door method launches a coroutine in viewModelScope and looks up the command
 * strings for "open" or "close" in the saved action list. It then sets an in-progress state,
 * connects through bluetoothManager in the non-retry variants, sends the commands, and sets a
 * finished state carrying the phone number. Analytics calls mark each stage. Every sequence is
 * capped at 40 seconds, and a timeout or failure ends the coroutine with an exception that goes to
 * the handler installed for that direction.
 */
package dalrodex.today.bluetooth

import analytics4.BluetoothLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bluetooth.BluetoothManager2
import app.errors.ErrorDispatcher
import java.net.ConnectException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BluetoothViewModel(
    savedStateHandle: SavedStateHandle,
    internal val bluetoothManager: BluetoothManager2,
    internal val crashlytics: ErrorDispatcher,
    internal val analyticsTracker: BluetoothLogger,
) : ViewModel() {

    internal val stateHolder = ConnectArgs(savedStateHandle)

    internal val bluetoothState = stateHolder.bluetoothActions

    /**
     * Starts as Initial. Only the door coroutines below move it to Opening/Closing and then
     * Opened/Closed, and uiState exposes it read-only to collectors.
     */
    internal val mutableState = MutableStateFlow<ConnectionState>(ConnectionState.Initial)

    val uiState: StateFlow<ConnectionState> = mutableState.asStateFlow()

    init {
        // Runs once at construction, before any door method can be called.
        analyticsTracker.setCarAndDevice(
            car = stateHolder.car,
            key = stateHolder.bluetoothKey,
            name = stateHolder.name,
        )
    }

    /**
     * Each handler is passed as launch context, so uncaught exceptions from open sequences reach
     * openScope and those from close sequences reach closeScope.
     */
    private val openScope = OpenExceptionHandler(CoroutineExceptionHandler, this)
    private val closeScope = CloseExceptionHandler(CoroutineExceptionHandler, this)

    internal fun collectEntryNames(
        bluetoothActions: ActionList,
        entryName: String
    ): List<String> {
        // Takes the first action whose type equals entryName and returns its command strings in
        // order. For example, an "open" action with commands A and B yields ["A", "B"]. If no
        // action has that type, the !! throws NullPointerException, which reaches the same handler
        // as a timeout.
        return bluetoothActions.actions
            .find { it.type == entryName }!!
            .commands
            .map { it.command }
    }

    fun disconnect() {
        bluetoothManager.disconnect()
    }

    fun onOpenDoors(): Job {
        return viewModelScope.launch(openScope) {
            // The timeout is 40000 ms. The block ends with update, which returns Unit, so null
            // here means only a timeout; the elvis turns it into ConnectException.
            withTimeoutOrNull(40000L) {
                val openEntryNames = collectEntryNames(bluetoothState, "open")
                mutableState.update { ConnectionState.OpenState.Opening }

                analyticsTracker.logDeviceSearchStarted(command = "open")

                // name and bluetoothKey must be non-null, or !! throws before any connection
                // attempt. The timeout block's scope is passed to connect.
                bluetoothManager.connect(stateHolder.name!!, stateHolder.bluetoothKey!!, this)

                analyticsTracker.logDeviceConnectionSuccess(command = "open")

                analyticsTracker.logSendCommandStarted(command = "open")

                bluetoothManager.sendCommands(openEntryNames)

                analyticsTracker.logCommandSuccess(command = "open")

                mutableState.update {
                    ConnectionState.OpenState.Opened(stateHolder.phoneNumber)
                }
            } ?: throw ConnectException("bluetooth timeout")
        }
    }

    /**
     * Unlike onCloseDoors, this skips connect and its search and connection logging, and goes
     * straight to sending the close commands.
     */
    fun onRetryCloseDoors(): Job {
        return viewModelScope.launch(closeScope) {
            withTimeoutOrNull(40000L) {
                val openEntryNames = collectEntryNames(bluetoothState, "close")
                mutableState.update { ConnectionState.CloseState.Closing }

                analyticsTracker.logSendCommandStarted(command = "close")

                bluetoothManager.sendCommands(openEntryNames)

                analyticsTracker.logCommandSuccess(command = "close")

                mutableState.update {
                    ConnectionState.CloseState.Closed(stateHolder.phoneNumber)
                }
            } ?: throw ConnectException("bluetooth timeout")
        }
    }

    /**
     * Same as onOpenDoors without the connect step.
     */
    fun onRetryOpenDoors(): Job {
        return viewModelScope.launch(openScope) {
            withTimeoutOrNull(40000L) {
                val openEntryNames = collectEntryNames(bluetoothState, "open")
                mutableState.update { ConnectionState.OpenState.Opening }

                analyticsTracker.logSendCommandStarted(command = "open")

                bluetoothManager.sendCommands(openEntryNames)

                analyticsTracker.logCommandSuccess(command = "open")

                mutableState.update {
                    ConnectionState.OpenState.Opened(stateHolder.phoneNumber)
                }
            } ?: throw ConnectException("bluetooth timeout")
        }
    }

    fun onCloseDoors(): Job {
        return viewModelScope.launch(closeScope) {
            withTimeoutOrNull(40000L) {
                val closeEntryNames = collectEntryNames(bluetoothState, "close")
                mutableState.update { ConnectionState.CloseState.Closing }

                analyticsTracker.logDeviceSearchStarted(command = "close")

                bluetoothManager.connect(stateHolder.name!!, stateHolder.bluetoothKey!!, this)

                analyticsTracker.logDeviceConnectionSuccess(command = "close")

                analyticsTracker.logSendCommandStarted(command = "close")

                bluetoothManager.sendCommands(closeEntryNames)

                analyticsTracker.logCommandSuccess(command = "close")

                mutableState.update {
                    ConnectionState.CloseState.Closed(stateHolder.phoneNumber)
                }
            } ?: throw ConnectException("bluetooth timeout")
        }
    }

}
