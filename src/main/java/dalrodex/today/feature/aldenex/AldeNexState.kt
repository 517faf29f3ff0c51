/*
 * Models the screen as loading, loaded driving details with a bottom-sheet visibility flag, or a
 * failure holding its exception.
 */
package dalrodex.today.feature.aldenex

import app.trip.UiDrivingDetails

internal sealed class AldeNexState {
    data object Loading : AldeNexState()

    data class Content(val drivingDetails: UiDrivingDetails, val garmeTorDetailsBottomSheetVisible: Boolean) :
        AldeNexState()

    data class Error(val exception: Exception) : AldeNexState()
}
