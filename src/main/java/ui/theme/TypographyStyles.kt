/*
 * Groups the twelve text styles read through LocalTypography. As a plain class, two instances are
 * equal only when they are the same object.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

class TypographyStyles(
    val title0: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,
    val subtitle3: TextStyle,
    val largeText: TextStyle,
    val body: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val caption3: TextStyle,
)
