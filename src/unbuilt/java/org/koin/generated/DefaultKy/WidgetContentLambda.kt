package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Re-invokes the button text composable with the captured arguments.
 */
class WidgetContentLambda(
    @JvmField val label: String,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val `$changed`: Int,
    @JvmField val `$force`: Int
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0x1 is forced on in the changed flags before recomposition, while force flags pass
        // through unchanged.
        errorScreenButtonTextType2(label, modifier, color, p1, updateChangedFlags(`$changed` or 0x1), `$force`)
    }
}
