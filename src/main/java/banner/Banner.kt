/*
 * Immutable model of a promotional banner, with nested value types for its title, background,
 * image, action and optional button. Color fields are annotated as packed ARGB ints, and nullable
 * fields mark optional parts. Being data classes, every level gets structural equality and copy.
 */
package banner

import androidx.annotation.ColorInt

data class Banner(
    val id: String,
    val closable: Boolean,
    val title: Title,
    val subtitle: Title?,
    val background: Background,
    val image: Image?,
    val actionButton: ActionButton?,
    val action: Action,
) {
    data class Title(
        val text: String,
        @param:ColorInt val color: Int,
    )

    /**
     * Every field is nullable, so a background can carry any mix of solid color, gradient and
     * image string, or none of them.
     */
    data class Background(
        @param:ColorInt val color: Int?,
        val gradient: Gradient?,
        val image: String?,
    ) {
        data class Gradient(
            val colorStops: List<ColorStop>,
            val start: Offset,
            val end: Offset,
        ) {
            data class ColorStop(
                val offset: Float,
                @param:ColorInt val color: Int,
            )

            data class Offset(
                val x: Float,
                val y: Float,
            )
        }
    }

    /**
     * relativeWidth is optional, and no range is enforced on it here.
     */
    data class Image(
        val url: String,
        val relativeWidth: Float?,
    )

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

    data class ActionButton(
        val text: String,
        @param:ColorInt val textColor: Int,
        @param:ColorInt val backgroundColor: Int,
    )
}
