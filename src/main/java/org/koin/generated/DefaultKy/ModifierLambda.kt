package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-invokes ListSectionShimmer with the captured arguments when its scope recomposes
internal class ModifierLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) {

    @Composable
    operator fun invoke() {
        ListSectionShimmer(modifier)
    }
}
