package dalrodex.today.refuel.presentation.proilwebview

import com.google.gson.annotations.SerializedName

/** A place that the partner's page reports with an event. */
class ProilEventLocation(
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("address") val address: String?,
)
