package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-invokes ListSectionShimmer with the captured arguments when its scope recomposes
internal class ModifierLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 1 of the changed flags forces the re-invoked call to recompose instead of
        // skipping, whatever force holds.
        ListSectionShimmer(modifier, composer, updateChangedFlags(changed or 1), default)
    }
}
