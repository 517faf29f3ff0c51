/*
 * Describes the JSON body for one promo code as nested kotlinx.serialization classes, which are
 * decoded in one pass with the outer object. The @SerialName annotations map snake_case keys onto
 * camelCase properties. No property has a default value, so under default Json settings a missing
 * key fails decoding.
 */
package promocode.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DetailedPromoCodeResponse(
    @SerialName("promocode_id")
    val id: String,
    val code: String,
    val banner: Banner,
    @SerialName("activation_result")
    val activationResult: ActivationResult,
    val rules: List<Rule>,
    @SerialName("rules_text")
    val rulesText: RulesText,
    @SerialName("info_links")
    val infoLinks: List<InfoLink>,
    @SerialName("is_visible_toggle")
    val isVisibleToggle: Boolean,
    @SerialName("is_active")
    val isActive: Boolean,
    @SerialName("is_enabled")
    val isEnabled: Boolean
) {
    /**
     * Only the two colour fields may be JSON null; a null in any other string field fails
     * decoding.
     */
    @Serializable
    class Banner(
        val title: String,
        val subtitle: String,
        @SerialName("title_color")
        val titleColor: String?,
        @SerialName("subtitle_color")
        val subtitleColor: String?,
        @SerialName("drive_bonus_icon")
        val driveBonusIcon: String,
        @SerialName("background_image")
        val backgroundImage: String
    )

    /**
     * Decoded from each element of the rules array; an empty array gives an empty list.
     */
    @Serializable
    class Rule(
        val title: String,
        val value: String
    )

    @Serializable
    class InfoLink(
        val title: String,
        val link: String
    )

    @Serializable
    class RulesText(
        val title: String,
        @SerialName("text_color")
        val textColor: String
    )

    /**
     * Unlike the other classes here, this is a data class, so equals and hashCode compare its four
     * fields rather than object identity.
     */
    @Serializable
    data class ActivationResult(
        @SerialName("background_color")
        val backgroundColor: String,
        @SerialName("text_color")
        val textColor: String,
        val title: String,
        val subtitle: String
    )
}
