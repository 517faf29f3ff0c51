/*
 * Stores the arguments of one renderProfileImage call and replays them from a composable invoke,
 * so each invocation draws with the same captured values. Only the first ten fields are forwarded;
 * changedFlags and resolvedKey stay on the instance.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

/**
 * Restart lambda that re-invokes the composable with the captured arguments.
 */
class ComposeTextLambda2(
    val text: String,
    val modifier: Modifier,
    val fontSize: Dp,
    val label: String?,
    val lineHeight: Dp,
    val textStyle: ContentScale,
    val letterSpacing: Float,
    val brush: ColorFilter?,
    val colorValue: Color,
    val hint: String?,
    val changedFlags: Int,
    val resolvedKey: Int,
) {
    /**
     * Composable, so invoke runs only inside composition. label, brush and hint may be null and
     * are passed through unchanged.
     */
    @Composable
    operator fun invoke() {
        // Argument order must match renderProfileImage's parameters exactly.
        renderProfileImage(
            text, modifier, fontSize, label, lineHeight, textStyle, letterSpacing, brush, colorValue, hint,
        )
    }
}
