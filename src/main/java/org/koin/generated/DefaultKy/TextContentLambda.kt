/*
 * Holds the arguments for one description text and, when invoked during composition, draws it
 * through infoCardLongType4DescriptionText.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

class TextContentLambda(
    val title: String,
    val modifier: Modifier,
    val style: TextAlign?,
    val color: Color,
    val onClick: (TextLayoutResult) -> Unit,
    val flags: Int,
    val changed: Int,
) {
    @Composable
    operator fun invoke() {
        // style is the nullable TextAlign, passed between modifier and color.
        infoCardLongType4DescriptionText(
            title, modifier, style, color, onClick
        )
    }
}
