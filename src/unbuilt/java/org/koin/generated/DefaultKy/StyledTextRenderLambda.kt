/*
 * Calls NormalView with the captured text, style, colors, enabled and selected state and event
 * callback whenever Compose invokes it with a Composer, passing the stored values each time.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

class StyledTextRenderLambda(
    private val text: String,
    private val style: TextStyle,
    private val color: Color,
    private val background: Color,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val safeChain: (OpenEvent) -> Unit,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        val resetCounter = composer
        // Only flags is adjusted, with its lowest bit set by or 1 before updateChangedFlags; all
        // other values are passed as stored.
        NormalView(
            text,
            style,
            color,
            background,
            enabled,
            selected,
            safeChain,
            resetCounter,
            updateChangedFlags(flags or 1),
        )
    }
}
