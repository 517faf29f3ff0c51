/*
 * Screen state that is either Loading, or Content with a session id, a device id and an optional
 * location.
 */
package app.miniapp

import android.location.Location

sealed class UiState {

    data object Loading : UiState()

    data class Content(
        val sessionId: String,
        val androidId: String,
        val location: Location?,
    ) : UiState()

}
