package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-invokes ElkSpacerComposable with the captured arguments when its scope recomposes
internal class ComposableContentLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) {

    @Composable
    operator fun invoke() {
        ElkSpacerComposable(modifier)
    }
}
