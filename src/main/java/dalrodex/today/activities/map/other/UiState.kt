/*
 * Screen states: content with a car status and an optional popup, a single shared loading object,
 * or an error holding its exception.
 */
package dalrodex.today.activities.map.other

import app.car.booking.CarStatus
import app.car.booking.StartBookingCar

sealed class UiState {

    class ContentState(
        val status: CarStatus,
        val popup: StartBookingCar.Popup? = null,
    ) : UiState()

    data object Loading : UiState()

    class ErrorState(val error: Exception) : UiState()
}
