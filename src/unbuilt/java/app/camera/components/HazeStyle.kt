/*
 * Gives every use the same frosted-glass look: a 15dp blur tinted with 35%-alpha black. That tint
 * also serves as the background colour and as the fallback when blur is unavailable.
 */
package app.camera.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeEffectScope
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

private fun configureHazeStyle(scope: HazeEffectScope) {
    val tint = Color.Black.copy(alpha = 0.35f)
    scope.blurRadius = 15.dp
    scope.backgroundColor = tint
    scope.tints = listOf(HazeTint(tint))
    scope.fallbackTint = HazeTint(tint)
}

/**
 * Blurs whatever content the given state records.
 */
fun Modifier.applyHazeEffect(state: HazeState): Modifier = hazeEffect(
    state = state,
) {
    configureHazeStyle(this)
}
