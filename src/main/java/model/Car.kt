package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A car as the partner-rent info screen (`externalrentinfo.ExternalRentInfoActivity`) receives it in its
 * intent ("CAR_PREVIEW_MODEL_KEY"): its id and what the screen shows of it.
 */
@Parcelize
data class Car(
    val id: String,
    val info: Info,
) : Parcelable {

    /** The plate [number], the image name the face picture is made from, how many such cars, a description. */
    @Parcelize
    data class Info(
        val number: String,
        val imageUrl: String,
        val count: Int,
        val description: String,
    ) : Parcelable
}
