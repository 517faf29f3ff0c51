/*
 * Holds the radar screen's state as one immutable value whose defaults are no coordinates or
 * filters, a duration of 5, nothing loading, controls enabled and notifications in the ENABLED
 * state. A new state is made by copying with changed fields.
 */
package dalrodex.today.feature.radar

import android.net.Uri
import java.time.OffsetDateTime
import kotlin.time.Duration
import app.timepicker.StartDay
import geo.LatLng
import filters.RadarItemsData

data class RadarUiState(
    val coordinates: LatLng? = null,
    val filters: RadarItemsData? = null,
    val durationMinutes: Int = 5,
    val isLoading: Boolean = false,
    val isRadarLoading: Boolean = false,
    val isAutoBookingEnabled: Boolean = false,
    val isRadarActive: Boolean = false,
    val isResetButtonEnable: Boolean = false,
    val isEnabled: Boolean = true,
    val notificationDialogState: NotificationDialogState = NotificationDialogState.ENABLED,
    val searchTime: SearchTime? = null,
    val popBackStack: Boolean = false,
    val cyviRioUrl: Uri? = null,
    val snackbar: RadarState? = null,
) {
    /**
     * Default is ENABLED; the two other values tell a channel-level case apart from a general one.
     */
    enum class NotificationDialogState {
        NOT_ENABLED_CHANNEL,
        NOT_ENABLED,
        ENABLED
    }

    /**
     * Groups the chosen search window: a duration, a start day, an exact time and the isNow flag,
     * kept together so they change as one value.
     */
    data class SearchTime(
        val duration: Duration,
        val startDay: StartDay,
        val time: OffsetDateTime,
        val isNow: Boolean,
    )
}
