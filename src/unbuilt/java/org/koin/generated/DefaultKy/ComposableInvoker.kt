/*
 * Holds every argument of a ComposeWidgets.render call so it can be replayed later as a (Composer,
 * Int) lambda with the stored flags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableInvoker(
    val modifier: Modifier,
    val label: String,
    val contentDescription: String?,
    val duration: Long,
    val tag: String,
    val style: Click,
    val onClick: (Any?) -> Unit,
    val flags: Int,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        ignoredChanged: Int
    ) {
        // The changed value passed in is ignored; the stored flags get their lowest bit set before
        // updateChangedFlags.
        ComposeWidgets.render(modifier, label, contentDescription, duration, tag, style, onClick, composer, updateChangedFlags(flags or 1), changed)
    }
}
