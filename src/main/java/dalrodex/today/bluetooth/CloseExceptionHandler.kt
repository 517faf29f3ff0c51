/*
 * Handles an uncaught failure in a coroutine that it labels "close". It reports the exception,
 * disconnects through the view model's bluetoothManager, logs an analytics event and sets the
 * state to ErrorClose.
 */
package dalrodex.today.bluetooth

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update
import dalrodex.today.bluetooth.ConnectionState.CloseState.ErrorClose
import dalrodex.today.data.bluetooth.BluetoothConnectException

class CloseExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BluetoothViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only Exception subclasses are reported. An Error is not reported, but it still
        // disconnects and sets the error state.
        if (exception is Exception) {
            viewModel.crashlytics.notifyHandlers(exception)
        }

        viewModel.bluetoothManager.disconnect()

        // A BluetoothConnectException carries devices, so it logs a device search failure. Any
        // other throwable is logged as a failed command.
        if (exception is BluetoothConnectException) {
            viewModel.analyticsTracker.logDeviceSearchFailed("close", exception.devices)
        } else {
            viewModel.analyticsTracker.logCommandFailed("close")
        }

        // The phone number is read from stateHolder at the time of failure.
        viewModel.mutableState.update { ErrorClose(phoneNumber = viewModel.stateHolder.phoneNumber) }
    }
}
