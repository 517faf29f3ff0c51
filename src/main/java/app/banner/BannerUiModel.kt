/*
 * Describes one banner as an immutable value: its identity, its loading and closable flags, the
 * action it triggers and its visual parts, with the subtitle, button and image left optional.
 * Nested classes group each part, and every color is an int marked @ColorInt.
 */
package app.banner

data class BannerUiModel(
    val id: String,

    val loading: Boolean,

    val closable: Boolean,

    val action: Action,

    val background: Background,

    val title: Title,

    val subtitle: Title?,

    val actionButton: ActionButton?,

    val image: Image?,

) {
    data class Action(
        val type: ActionType,
        val link: String,
    ) {
        enum class ActionType {
            LINK,
            DEEPLINK,
            STORY,
        }
    }

    /**
     * Color, gradient and image are each nullable, and nothing here requires any of them to be
     * set.
     */
    data class Background(
        @androidx.annotation.ColorInt
        val color: Int?,

        val gradient: Gradient?,

        val image: String?,
    ) {
        data class Gradient(
            val stops: List<Stop>,
            val start: Position,
            val end: Position,
        ) {
            data class Stop(
                @androidx.annotation.ColorInt
                val color: Int,

                val location: Float,
            )

            data class Position(
                val x: Float,
                val y: Float
            )
        }
    }

    data class Title(
        val text: String,

        @androidx.annotation.ColorInt
        val color: Int,
    )

    data class ActionButton(
        val text: String,

        @androidx.annotation.ColorInt
        val textColor: Int,

        @androidx.annotation.ColorInt
        val backgroundColor: Int,
    )

    /**
     * relativeWidth is nullable, unlike url, which every image must carry.
     */
    data class Image(
        val url: String,

        val relativeWidth: Float?,
    )
}
