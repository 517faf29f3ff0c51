package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "media" config section: the marker images of each car type, for each of its states.
 */
@Serializable
class MediaConfig(
    @SerialName("items")
    val items: List<Item>?,
) {
    @Serializable
    class Item(
        @SerialName("type")
        val type: String?,
        @SerialName("default")
        val defaultValue: String?,
        @SerialName("selected")
        val selected: String?,
        @SerialName("transferable")
        val transferable: String?,
        @SerialName("rented")
        val rented: String?,
    )
}
