/*
 * The offer page as the server sends it. Its nullable fields have no defaults, so with the default
 * Json settings each key must be present, though its value may be null.
 */
package syrovel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The bonus programme's offer page: its sections, agreement checkboxes and buttons. */
@Serializable
class SyrovelLoyaltyInfoResponse(
    @SerialName("image_url")
    val imageUrl: String?,
    val title: String?,
    val benefits: List<Benefit>?,
    @SerialName("details_button")
    val detailsButton: Button2?,
    val checkboxes: List<Checkbox>?,
    @SerialName("action_caption")
    val actionCaption: String?,
    @SerialName("action_button")
    val actionButton: Button2?
) {
    /**
     * description has no default and can't be null, so a benefit without its text parts fails
     * decoding.
     */
    @Serializable
    class Benefit(
        val url: String?,
        @SerialName("icon_url")
        val iconUrl: String?,
        val description: List<TextPart>
    )

    @Serializable
    class Button2(
        @SerialName("icon_url")
        val iconUrl: String?,
        val title: String?,
        val action: String?
    )

    /**
     * description and required have no default and can't be null, so both keys must be present.
     */
    @Serializable
    class Checkbox(
        val description: List<TextPart>,
        val required: Boolean,
        val code: String?
    )

    @Serializable
    class TextPart(
        val style: TextStyle2,
        val text: String,
        val url: String?
    )

    @Serializable
    enum class TextStyle2 {
        /**
         * The wire names are lowercase, and with the default Json settings any other string fails
         * decoding.
         */
        @SerialName("regular") REGULAR,
        @SerialName("bold") BOLD,
        @SerialName("link") LINK
    }
}
