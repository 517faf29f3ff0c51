/*
 * Models the banner layout JSON that kotlinx.serialization decodes. SerialName maps the snake_case
 * keys, and defaults let the nested texts, image, gradient and graphic be absent. The two enums
 * pick the rendering: BannerType gives the banner's kind, and BackgroundType gives which
 * Background field (image, color or gradient) applies. The fields with no default (bannerType,
 * texts, background and every button field) must be present for the decode to succeed.
 */
package banner.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a story's banner looks, as the server sends it: its kind, texts, buttons, background and picture. */
@Serializable
internal class BannerLayout(
    @SerialName("banner_type") val bannerType: BannerType,
    val texts: Texts,
    val buttons: List<Button>? = null,
    val background: Background,
    val graphic: Graphic = Graphic(),
) {
    @Serializable
    enum class BannerType {
        @SerialName("hustler") HUSTLER,
        @SerialName("hustler_1b") HUSTLER_1B,
        @SerialName("hustler_2b") HUSTLER_2B,
        @SerialName("bandito") BANDITO,
        @SerialName("nebula") NEBULA,
        @SerialName("nebula_1b") NEBULA_1B,
        @SerialName("nebula_2b") NEBULA_2B,
    }

    /**
     * Each text and color defaults to "", so a missing title arrives empty rather than null.
     * License and legal text stay null when absent.
     */
    @Serializable
    class Texts(
        val title: String = "",
        @SerialName("title_text_color") val titleTextColor: String = "",
        val description: String = "",
        @SerialName("description_text_color") val descriptionTextColor: String = "",
        val license: License? = null,
        @SerialName("legal_info_text") val legalInfoText: String? = null,
    ) {
        @Serializable
        class License(val text: String?, val link: String?)
    }

    /**
     * A button missing any of its four fields fails the whole layout's decode. The list itself may
     * be absent and is then null.
     */
    @Serializable
    class Button(
        val title: String,
        @SerialName("text_color") val textColor: String,
        @SerialName("background_color") val backgroundColor: String,
        val deeplink: String,
    )

    @Serializable
    class Background(
        val type: BackgroundType,
        val image: Image = Image(),
        val color: String = "",
        val gradient: Gradient = Gradient(),
    ) {
        @Serializable
        enum class BackgroundType {
            @SerialName("image") IMAGE,
            @SerialName("color") COLOR,
            @SerialName("gradient") GRADIENT,
        }

        /**
         * There is one url for each density scale, 1x to 4x. Each may be null, and the default
         * Image has all four null.
         */
        @Serializable
        class Image(
            @SerialName("url_1x") val url1: String? = null,
            @SerialName("url_2x") val url2: String? = null,
            @SerialName("url_3x") val url3: String? = null,
            @SerialName("url_4x") val url4: String? = null,
        )

        @Serializable
        class Gradient(
            @SerialName("start_color") val startColor: String? = null,
            @SerialName("end_color") val endColor: String? = null,
        )
    }

    /**
     * These are the same four density urls as the background image, but for the banner's graphic.
     * The layout defaults it to all null.
     */
    @Serializable
    class Graphic(
        @SerialName("url_1x") val url1: String? = null,
        @SerialName("url_2x") val url2: String? = null,
        @SerialName("url_3x") val url3: String? = null,
        @SerialName("url_4x") val url4: String? = null,
    )
}
