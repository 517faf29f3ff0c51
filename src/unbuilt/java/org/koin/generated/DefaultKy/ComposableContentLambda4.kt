/*
 * Re-runs showColumnWay with the captured modifier, items, content and onAction on the given
 * Composer. It ignores its own Int argument and passes the captured changed flags with bit 0 set
 * through updateChangedFlags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ComposableContentLambda4(
    @JvmField val modifier: Modifier,
    @JvmField val items: List<*>,
    @JvmField val content: (Composer, Int) -> Unit,
    @JvmField val onAction: ((Any?) -> Unit)?,
    @JvmField val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        showColumnWay(modifier, items, content, onAction, composer, updateChangedFlags(changed or 1))
    }
}
