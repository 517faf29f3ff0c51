/*
 * Handles an uncaught failure in a coroutine that it labels "open". It reports the exception,
 * disconnects, logs an analytics event and then sets the state to ErrorOpen.
 */
package dalrodex.today.bluetooth

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update
import dalrodex.today.bluetooth.ConnectionState.OpenState.ErrorOpen
import dalrodex.today.data.bluetooth.BluetoothConnectException

class OpenExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: BluetoothViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Throwables that are not Exceptions skip the report. They still disconnect and set the
        // error state.
        if (exception is Exception) {
            viewModel.crashlytics.notifyHandlers(exception)
        }

        viewModel.bluetoothManager.disconnect()

        // A BluetoothConnectException logs a device search failure with its devices. Every other
        // throwable logs a failed "open" command.
        if (exception is BluetoothConnectException) {
            viewModel.analyticsTracker.logDeviceSearchFailed("open", exception.devices)
        } else {
            viewModel.analyticsTracker.logCommandFailed("open")
        }

        // Replaces whatever state was current with ErrorOpen, using the phone number stateHolder
        // holds at that moment.
        viewModel.mutableState.update { ErrorOpen(phoneNumber = viewModel.stateHolder.phoneNumber) }
    }
}
