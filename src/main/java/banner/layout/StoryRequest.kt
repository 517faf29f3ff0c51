package banner.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The banners the user has seen, sent when the stories close. */
@Serializable
internal class StoryRequest(@SerialName("banner_ids") val ids: List<String>)
