/*
 * Holds a banner id together with a story id, compared by value.
 */
package app.story

data class CurrentBannerIds(
    val bannerId: String,
    val storyId: String
)
