/*
 * A button's title, text and background colors, and its deeplink string.
 */
package app.stories2

import androidx.annotation.ColorInt

class ButtonData(
    val title: String,
    @ColorInt val textColor: Int,
    @ColorInt val backgroundColor: Int,
    val deeplink: String,
)
