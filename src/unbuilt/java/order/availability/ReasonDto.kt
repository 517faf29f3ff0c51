package order.availability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import yg.c_2

/**
 * Must be Parcelable because OrderAvailabilityDto holds it. Both texts may be null.
 */
@Parcelize
data class ReasonDto(
    @c_2("title") val title: String? = null,
    @c_2("body") val body: String? = null,
) : Parcelable
