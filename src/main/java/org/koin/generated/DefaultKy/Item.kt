/*
 * Holds one decoded JSON item; each field is nullable and defaults to null, so a missing key
 * decodes as null, and key property fills itemProperty.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class Item(

    @SerialName("type")
    val type: String? = null,

    @SerialName("load")
    val load: String? = null,

    @SerialName("loadLite")
    val loadLite: String? = null,

    @SerialName("data")
    val data: ElkDataResponse? = null,

    @SerialName("property")
    val itemProperty: ItemProperty? = null,
)
