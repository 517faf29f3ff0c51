/*
 * Models the connection as a sealed hierarchy: an Initial state, plus open and close branches.
 * Each branch has a pending case and result cases that carry a phone number.
 */
package dalrodex.today.bluetooth

sealed class ConnectionState {

    data object Initial : ConnectionState()

    sealed class OpenState : ConnectionState() {
        data object Opening : OpenState()
        data class Opened(val phoneNumber: String) : OpenState()
        data class ErrorOpen(val phoneNumber: String) : OpenState()
    }

    sealed class CloseState : ConnectionState() {
        data object Closing : CloseState()
        data class Closed(val phoneNumber: String) : CloseState()
        data class ErrorClose(val phoneNumber: String) : CloseState()
    }
}
