/*
 * Fine category codes that Gson maps from the lowercase JSON strings traffic, offer and accident.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

enum class CategoryCode {
    @SerializedName("traffic")
    TRAFFIC,

    @SerializedName("offer")
    OFFER,

    @SerializedName("accident")
    ACCIDENT
}
