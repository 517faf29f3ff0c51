package app.story

/**
 * Represents a single story item
 *
 * @property banners List of [Banner] objects
 */
class StoryItem(
    val id: String,
    val banners: List<Banner>
)
