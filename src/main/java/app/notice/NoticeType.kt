/*
 * Notice categories, mapped by Gson from their lowercase wire names.
 */
package app.notice

import com.google.gson.annotations.SerializedName

enum class NoticeType {
    @SerializedName("traffic_law")
    TRAFFIC,

    @SerializedName("offer")
    OFFER,

    @SerializedName("accident")
    ACCIDENT
}
