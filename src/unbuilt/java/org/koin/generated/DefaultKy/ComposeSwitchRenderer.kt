package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposeSwitchRenderer(
    private val this_ClickableText: j5.e_2,
    private val onClick: Modifier,
    private val style: Long,
    private val modifier: Boolean,
    private val onChange: Function1<Any, Unit>,
    private val onSecondaryChange: Function1<Any, Unit>,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> { // Invocable with Composer and Int

    override fun invoke(composer: Composer, recomposeFlags: Int) {
        // Bit 1 forces recomposition of the restarted call; recomposeFlags is ignored and the
        // captured flags and defaults are replayed.
        val flags = changed or 1
        itemTextInfoClickableText(
            this_ClickableText,
            onClick,
            style,
            modifier,
            onChange,
            onSecondaryChange,
            composer,
            updateChangedFlags(flags),
            defaults
        )
    }
}
