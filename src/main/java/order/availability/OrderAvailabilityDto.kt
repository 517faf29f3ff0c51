/*
 * Carries whether an order is available plus an optional reason, mapped from JSON keys and
 * parcelable.
 */
package order.availability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class OrderAvailabilityDto(
    @SerializedName("is_available") val isAvailable: Boolean? = null,
    @SerializedName("reason") val reason: ReasonDto? = null,
) : Parcelable
