package app.fines.model

import com.google.gson.annotations.SerializedName

/** One row of a fine's amounts or event dates: its title, value and text style name. */
class FineItemResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("style")
    val style: String?,
)
