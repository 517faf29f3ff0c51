/*
 * Five booking steps as an enum; @Keep stops code shrinking from removing or renaming them.
 */
package dalrodex.today.data.inspection.model

import androidx.annotation.Keep

@Keep
enum class BookingStep {
    OPENING_CONFIRMATION,
    CAR_PHOTOS,
    EQUIPMENT,
    BOOKING_START,
    INSPECTION_COMPLETE,
}
