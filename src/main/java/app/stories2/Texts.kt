/*
 * Title and description with their text colors, plus an optional license.
 */
package app.stories2

import androidx.annotation.ColorInt
import app.story.Banner

data class Texts(
    val title: String,
    @ColorInt val titleTextColor: Int,
    val description: String,
    @ColorInt val descriptionTextColor: Int,
    val license: Banner.Texts.License?,
)
