package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent keys leave properties null.
 */
@Serializable
data class Item(

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("load")
    val load: String? = null,

    @SerializedName("loadLite")
    val loadLite: String? = null,

    @SerializedName("data")
    val data: ElkDataResponse? = null,

    @SerializedName("property")
    val itemProperty: ItemProperty? = null,
)
