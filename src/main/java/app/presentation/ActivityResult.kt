/*
 * Models an activity outcome: a car status with an optional command, or one of two errors carrying
 * an optional Bundle.
 */
package app.presentation

import android.os.Bundle
import app.car.booking.CarStatus
import app.rent.CarCommand

sealed class ActivityResult {
    data class ActivityResultResponse(val response: CarStatus, val operation: CarCommand?) : ActivityResult()
    data class ActivityCommandResultError(val bundle: Bundle?) : ActivityResult()
    data class ActivityResultError(val bundle: Bundle?) : ActivityResult()
}
