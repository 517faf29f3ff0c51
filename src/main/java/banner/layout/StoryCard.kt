package banner.layout

import kotlinx.serialization.Serializable

/** The server's answer for one story: the story with its banners, as in the feed. */
@Serializable
internal class StoryCard(val story: StoriesResponse.Story)
