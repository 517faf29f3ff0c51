/*
 * Gson model of the availability reply: a flag, a title, a description and a buttons value.
 */
package carlocation

import com.google.gson.annotations.SerializedName

data class CarLocationResponse(
    @SerializedName("isAvailable")
    val isAvailable: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("buttons")
    val buttons: Addon
)
