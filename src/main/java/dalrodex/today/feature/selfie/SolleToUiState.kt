/*
 * State for the selfie check screen: the check status, the backend photo path, the transfer flag,
 * the last error and a final success flag.
 */
package dalrodex.today.feature.selfie

data class SolleToUiState(
    val status: Status,
    val photoPath: String,
    val transferable: Boolean,
    val error: Throwable?,
    val success: Boolean,
) {
    sealed class Status {
        data object Loading : Status()

        data object Success : Status()

        /**
         * blockUser separates a blocking failure (true) from an ordinary rejection (false).
         */
        data class Error(val blockUser: Boolean = false) : Status()
    }
}
