/*
 * Holds a B2B landing response for kotlinx.serialization, made of icon-and-text description items
 * and link tiers whose fields map from snake_case keys.
 */
package b2b

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class-level serial names name the descriptor, not JSON keys; neither list has a default, so a
 * missing key fails decoding.
 */
@Serializable
@SerialName("dalrodex.today.data.b2b.network.model.B2bLandingResponse")
public class B2bLandingDto(
    @SerialName("description")
    public val description: List<LandingItemDto>,
    @SerialName("links")
    public val links: List<LandingTierDto>,
) {
    @Serializable
    @SerialName("dalrodex.today.data.b2b.network.model.B2bLandingResponse.Description")
    public class LandingItemDto(
        @SerialName("icon_url")
        public val iconUrl: String,
        @SerialName("text")
        public val text: String,
    )

    /**
     * Colors and URL stay raw strings; nulls fail decoding.
     */
    @Serializable
    @SerialName("dalrodex.today.data.b2b.network.model.B2bLandingResponse.Links")
    public class LandingTierDto(
        @SerialName("title")
        public val title: String,
        @SerialName("background_color")
        public val backgroundColor: String,
        @SerialName("text_color")
        public val textColor: String,
        @SerialName("action_url")
        public val actionUrl: String,
    )
}
