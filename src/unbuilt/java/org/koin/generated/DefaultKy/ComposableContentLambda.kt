package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-invokes ElkSpacerComposable with the captured arguments when its scope recomposes
internal class ComposableContentLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // Bit 1 forces recomposition of ElkSpacerComposable on re-invocation; default selects
        // which parameters keep their defaults.
        ElkSpacerComposable(modifier, composer, updateChangedFlags(changed or 1), default)
    }
}
