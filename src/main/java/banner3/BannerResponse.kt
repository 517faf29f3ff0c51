/*
 * Describes a list of banners as decoded with kotlinx.serialization and holds no logic of its own.
 * Each banner has an id, a title, a background and an action, and may also have a closable flag, a
 * subtitle, an image and a button. Property-level @SerialName maps JSON keys onto Kotlin names,
 * while class-level @SerialName only sets each class's serial descriptor name and does not rename
 * JSON keys.
 */
package banner3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.banner.network.model.BannerResponse")
class BannerResponse(val banners: List<Banner>) {

    @Serializable
    @SerialName("dalrodex.today.data.banner.network.model.BannerResponse.Banner")
    class Banner(
        val id: String,
        @SerialName("is_closable") val closable: Boolean?,
        val title: Title,
        val subtitle: Title?,
        val background: Background,
        val image: Image?,
        @SerialName("button") val actionButton: ActionButton?,
        val action: Action,
    ) {

        @Serializable
        @SerialName("dalrodex.today.data.banner.network.model.BannerResponse.Banner.Title")
        class Title(
            val text: String,
            val color: String,
        )

        @Serializable
        @SerialName("dalrodex.today.data.banner.network.model.BannerResponse.Banner.Background")
        class Background(
            val color: String?,
            val gradient: Gradient?,
            val image: String?,
        ) {

            @Serializable
            @SerialName("dalrodex.today.data.banner.network.model.BannerResponse.Banner.Background.Gradient")
            class Gradient(
                @SerialName("stops") val colorStops: List<ColorStop>,
                val start: Offset,
                val end: Offset,
            ) {

                @Serializable
                @SerialName("dalrodex.today.data.banner.network.model.BannerResponse.Banner.Background.Gradient.ColorStop")
                class ColorStop(
                    @SerialName("location") val offset: Float,
                    val color: String,
                )

                @Serializable
                @SerialName("dalrodex.today.data.banner.network.model.BannerResponse.Banner.Background.Gradient.Offset")
                class Offset(
                    val x: Float,
                    val y: Float,
                )
            }
        }

        @Serializable
        @SerialName("dalrodex.today.data.banner.network.model.BannerResponse.Banner.Image")
        class Image(
            val url: String,
            @SerialName("relative_width") val relativeWidth: Float?,
        )

        @Serializable
        @SerialName("dalrodex.today.data.banner.network.model.BannerResponse.Banner.ActionButton")
        class ActionButton(
            val text: String,
            @SerialName("text_color") val textColor: String,
            @SerialName("background_color") val backgroundColor: String,
        )

        @Serializable
        @SerialName("dalrodex.today.data.banner.network.model.BannerResponse.Banner.Action")
        class Action(val type: ActionType, val link: String) {

            @Serializable
            @SerialName("dalrodex.today.data.banner.network.model.BannerResponse.Banner.Action.Type")
            enum class ActionType {
                @SerialName("link") LINK,
                @SerialName("deeplink") DEEPLINK,
                @SerialName("story") STORY,
            }
        }
    }
}
