/*
 * Describes one story banner: its kind, texts with their colors, action buttons, one of three
 * background styles and an optional graphic. Colors and links are plain strings.
 */
package app.story

class Banner(
    val id: String,
    val type: Type,
    val texts: Texts,
    val buttons: List<StoryButton>,
    val background: Background,
    val graphic: StoryGraphic?
) {
    enum class Type {
        NEBULA_GROUP,
        BANDITO,
        HUSTLER_GROUP
    }

    /**
     * Each text carries its own color string; the license is optional.
     */
    class Texts(
        val title: String,
        val titleTextColor: String,
        val description: String,
        val descriptionTextColor: String,
        val license: License?
    ) {
        /**
         * Text and url are nullable independently of each other.
         */
        class License(
            val text: String?,
            val url: String?
        )
    }

    /**
     * Sealed, so a when over a background must handle the solid, image and gradient forms.
     */
    sealed class Background {

        class SolidBackground(
            val color: String
        ) : Background()

        /**
         * Holds four image URLs, urlX1 through urlX4, laid out like StoryGraphic.
         */
        class ImageBackground(
            val urlX1: String,
            val urlX2: String,
            val urlX3: String,
            val urlX4: String
        ) : Background()

        class GradientBackground(
            val startColor: String,
            val endColor: String
        ) : Background()
    }

    /**
     * Each button has a title, text and background colors, and a deeplink string.
     */
    class StoryButton(
        val title: String,
        val textColor: String,
        val backgroundColor: String,
        val deeplink: String
    )

    class StoryGraphic(
        val urlX1: String,
        val urlX2: String,
        val urlX3: String,
        val urlX4: String
    )
}
