/*
 * Title and body text explaining an availability result; both nullable, mapped from JSON keys,
 * parcelable.
 */
package order.availability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ReasonDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
) : Parcelable
