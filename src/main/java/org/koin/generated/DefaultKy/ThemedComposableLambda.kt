/*
 * Restart lambda that redraws listSectionTitle with its captured label, modifier and colour,
 * leaving transform and isEnabled unused.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ThemedComposableLambda(val label: String, val modifier: Modifier, val color: Color, val transform: Int, val isEnabled: Int) {

    // Re-runs listSectionTitle with the captured arguments.
    @Composable
    operator fun invoke() {
        listSectionTitle(label, modifier, color)
    }
}
