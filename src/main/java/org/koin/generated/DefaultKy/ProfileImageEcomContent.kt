/*
 * Holds the arguments of one profile image text call so the composable can run again later. invoke
 * passes text, modifier, color1 and color2 unchanged.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

class ProfileImageEcomContent(
    val text: String,
    val modifier: Modifier,
    val color1: Color,
    val color2: TextUnit,
    val changed: Int,
    val defaultMask: Int
) {
    // Re-runs the text with the captured arguments.
    @Composable
    operator fun invoke() {
        profileImageEcomText(text, modifier, color1, color2)
    }
}
