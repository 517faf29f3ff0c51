/*
 * Screen data is composed of nested value types: header text, a list of items, and optional
 * sections for the disabled state, an add button and an FAQ. All of these are compared by value as
 * data classes.
 */
package favorites

/**
 * Contains all information for the favorite locations screen.
 */
data class FavoriteLocations(
    val title: String,
    val description: String,
    val note: String,
    val headerImageUrl: String?,
    val items: List<Item>,
    val disabledDetails: DisabledDetails?,
    val addButton: AddButton?,
    val faq: Faq?,
) {

    /**
     * Only id and title are non-null here, so geoJson and all display texts may be absent.
     */
    data class Item(
        val id: String,
        val geoJson: FavoriteLocationGeoJson?,
        val title: String,
        val editable: Boolean?,
        val description: String?,
        val caption: String?,
        val noteText: String?,
        val titleCaptionText: String?,
        val titleImageUrl: String?,
    )

    data class DisabledDetails(
        val image: String?,
        val title: String?,
        val subtitle: String?,
        val actionButton: Button?,
    ) {
        /**
         * Both title and deeplink may be null.
         */
        data class Button(
            val title: String?,
            val deeplink: String?,
        )
    }

    data class AddButton(
        val title: String?,
        val description: String?,
    )

    data class Faq(
        val link: String,
        val title: String,
    )
}
