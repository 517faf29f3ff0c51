/*
 * Keeps one shared animated-visibility content lambda that only draws the bottom inset spacer.
 */
package app.mainmenu.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object MainMenuSingletons {
    val composableLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        BottomInsetSpacer()
    }
}
