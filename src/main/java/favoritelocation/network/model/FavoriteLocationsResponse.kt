/*
 * Describes a favorite-locations response for kotlinx.serialization: header texts, a list of
 * location items, and optional blocks for details, an add button and an FAQ. Property-level
 * SerialName entries map JSON keys onto differently named Kotlin properties, and class-level ones
 * set each type's serial name. No property has a default, so each key is required unless the Json
 * instance lets missing nullable keys decode as null.
 */
package favoritelocation.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Locations Response Model
 */
@Serializable
@SerialName("dalrodex.today.data.favoritelocation.network.model.FavoriteLocationsResponse")
class FavoriteLocationsResponse(
    val title: String,
    val description: String,
    val note: String,
    val locations: List<Item>,
    @SerialName("image")
    val headerImageUrl: String?,
    @SerialName("details")
    val disabledDetails: DisabledDetails?,
    @SerialName("add_button")
    val addButton: AddButton?,
    val faq: Faq?
) {

    /**
     * Only id and title must be non-null; editable is a nullable Boolean, so null stays distinct
     * from false.
     */
    @Serializable
    @SerialName("dalrodex.today.data.favoritelocation.network.model.FavoriteLocationsResponse.Item")
    class Item(
        val id: String,
        @SerialName("geo_json")
        val geoJson: GeoJson?,
        val title: String,
        @SerialName("is_editable")
        val editable: Boolean?,
        @SerialName("description_text")
        val descriptionText: String?,
        @SerialName("caption_text")
        val captionText: String?,
        @SerialName("note_text")
        val noteText: String?,
        @SerialName("title_caption_text")
        val titleCaptionText: String?,
        @SerialName("title_image_url")
        val titleImageUrl: String?
    )

    /**
     * Filled from the "details" key.
     */
    @Serializable
    @SerialName("dalrodex.today.data.favoritelocation.network.model.FavoriteLocationsResponse.DisabledDetails")
    class DisabledDetails(
        val image: String?,
        val title: String?,
        val subtitle: String?,
        @SerialName("action_button")
        val actionButton: Button?,
    ) {
        /**
         * The JSON key "action" is read into deeplink as a plain string.
         */
        @Serializable
        @SerialName("dalrodex.today.data.favoritelocation.network.model.FavoriteLocationsResponse.DisabledDetails.Button")
        class Button(
            val title: String?,
            @SerialName("action")
            val deeplink: String?
        )
    }

    /**
     * Read from "add_button"; both texts may be null.
     */
    @Serializable
    @SerialName("dalrodex.today.data.favoritelocation.network.model.FavoriteLocationsResponse.AddButton")
    class AddButton(
        val title: String?,
        val description: String?
    )

    /**
     * Both link and title may be null.
     */
    @Serializable
    @SerialName("dalrodex.today.data.favoritelocation.network.model.FavoriteLocationsResponse.Faq")
    class Faq(
        val link: String?,
        val title: String?
    )
}
