/*
 * Groups the settings for a size change: its alignment, a function mapping a full size to a target
 * size, an IntSize animation spec, and whether to clip.
 */
package ui.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize

internal data class ChangeSize(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: FiniteAnimationSpec<IntSize>,
    val clip: Boolean
)
