/*
 * Bundles a label's text, its enabled and disabled colors and its style, with white 16sp medium
 * text as the default.
 */
package app.ui.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As a data class, copy() can change one field and keep the remaining defaults.
 */
data class TextParameters(
    val text: String,
    val enabledColor: Color = Color.White,
    val disabledColor: Color = Color(4291151310L),
    val style: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.Default,
        letterSpacing = 0.15.sp,
        lineHeight = 20.sp,
    ),
)
