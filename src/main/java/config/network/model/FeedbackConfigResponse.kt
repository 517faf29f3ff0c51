/*
 * Models the decoded feedback configuration: an optional photo count for the car inspection flow,
 * a catalogue of tags, lists of tag strings grouped by rent state, and one shared reaction. Of all
 * the top-level fields, only commonReaction cannot decode as null.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeedbackConfigResponse(

    @SerialName("car_inspection_flow_photo_count")
    val carInspectionFlowPhotoCount: Int?,

    val tags: List<Tag>?,

    @SerialName("tags_state")
    val tagsState: List<TagState>?,

    @SerialName("common_reaction")
    val commonReaction: CommonReaction,
) {

    @Serializable
    class Tag(
        val id: String?,
        val text: String?,
        val icon: String?,
        val photo: Boolean?,

        @SerialName("reaction_title")
        val reactionTitle: String?,

        @SerialName("reaction_text")
        val reactionText: String?,
    ) {
        companion object
    }

    /**
     * The tags list holds plain strings rather than Tag objects.
     */
    @Serializable
    class TagState(
        val state: PostFeedbackState?,
        val tags: List<String>?,
    ) {

        /**
         * Each constant maps to a snake_case wire name. A state string other than these three has
         * no matching constant.
         */
        enum class PostFeedbackState {
            @SerialName("active_rent")
            ACTIVE_RENT,

            @SerialName("cancel_rent")
            CANCEL_RENT,

            @SerialName("finish_rent")
            FINISH_RENT,
        }

        companion object
    }

    /**
     * Carries the same two reaction keys as Tag, but without any tag data.
     */
    @Serializable
    class CommonReaction(
        @SerialName("reaction_title")
        val reactionTitle: String?,

        @SerialName("reaction_text")
        val reactionText: String?,
    ) {
        companion object
    }

    companion object
}
