/*
 * Value type in which every field, including the placeholder map and tag list, may be null.
 */
package app.story

data class Story(
    val feedId: String?,
    val storyId: String?,
    val gameId: String?,
    val placeholders: Map<String, String>?,
    val tags: List<String>?
)
