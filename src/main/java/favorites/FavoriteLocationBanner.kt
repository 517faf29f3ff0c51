/*
 * Immutable banner value: title, description, background image URL and properties whose fields are
 * nullable.
 */
package favorites

data class FavoriteLocationBanner(
    val title: String,
    val description: String,
    val backgroundImageUrl: String,
    val properties: Properties,
) {
    data class Properties(
        val percent: Int?,
        val driveBonusIconUrl: String?,
    )
}
