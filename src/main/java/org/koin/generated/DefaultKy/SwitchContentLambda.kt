/*
 * Holds the arguments needed to draw itemTextInfoText again later from a composable context.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign

// Restart lambda that re-invokes the item text info text with the captured arguments.
class SwitchContentLambda(
    val label: String,
    val modifier: Modifier,
    val itemTextAlign: TextAlign?,
    val color: Color,
    val isChecked: Boolean,
    val onCheckedChange: (TextLayoutResult) -> Unit,
    val changedInt: Int,
    val changedInt1: Int
) {
    /**
     * Must run inside composition because it calls a composable.
     */
    @Composable
    operator fun invoke() {
        // isChecked sets singleLine, and onCheckedChange is the callback that receives the text
        // layout result.
        itemTextInfoText(
            text = label,
            modifier = modifier,
            textAlign = itemTextAlign,
            color = color,
            singleLine = isChecked,
            onTextLayout = onCheckedChange,
        )
    }
}
