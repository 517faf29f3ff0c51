package app.analytics2

import com.google.gson.annotations.SerializedName

/**
 * Constants serialize under explicit SerializedName names, so renaming them keeps the wire values.
 */
enum class SwitcherPosition {
    @SerializedName("ON")
    ON,

    @SerializedName("OFF")
    OFF
}
