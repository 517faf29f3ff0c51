package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-invokes ToggleContent with the captured arguments when its scope recomposes
internal class ToggleContentLambda(
    private val isEnabled: Boolean,
    private val content: Function2<Composer, Int, Unit>,
    private val secondaryContent: Function2<Composer, Int, Unit>,
    private val modifier: Modifier,
    private val value: Int,
    private val isErrorState: Boolean,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // Passes changed with bit 1 set so this re-invocation recomposes ToggleContent rather than
        // being skipped; default is forwarded unchanged.
        ToggleContent(
            isEnabled,
            content,
            secondaryContent,
            modifier,
            value,
            isErrorState,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
