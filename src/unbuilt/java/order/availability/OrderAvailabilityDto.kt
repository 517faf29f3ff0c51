package order.availability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import yg.c_2

/**
 * Every field defaults to null, so a missing availability stays null rather than false.
 */
@Parcelize
data class OrderAvailabilityDto(
    @c_2("is_available") val isAvailable: Boolean? = null,
    @c_2("reason") val reason: ReasonDto? = null,
) : Parcelable
