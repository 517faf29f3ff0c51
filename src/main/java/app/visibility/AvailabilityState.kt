package app.visibility

import com.google.gson.annotations.SerializedName

/**
 * Four states that Gson reads from JSON strings matching each constant's name exactly.
 */
enum class AvailabilityState {
    @SerializedName("HIDDEN")
    HIDDEN,
    @SerializedName("DISABLED")
    DISABLED,
    @SerializedName("AVAILABLE")
    AVAILABLE,
    @SerializedName("UNAVAILABLE")
    UNAVAILABLE
}
