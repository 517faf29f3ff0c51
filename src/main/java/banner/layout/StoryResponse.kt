/*
 * Serializable story payload whose snake_case id keys map to camelCase properties; every field
 * accepts null.
 */
package banner.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class StoryResponse(
    @SerialName("feed_id") val feedId: String?,
    @SerialName("story_id") val storyId: String?,
    @SerialName("game_id") val gameId: String?,
    val placeholders: Map<String, String>?,
    val tags: List<String>?,
)
