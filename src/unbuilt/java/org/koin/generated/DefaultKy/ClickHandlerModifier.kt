/*
 * Modifier factory body that wraps the receiver in a clickable with no press indication and routes
 * clicks through ClickInvoker. It opens with ComposedGroups.start, obtains an interaction source
 * from the composer and creates one only when needed, then ends optional tracing and calls
 * composer.U() before returning the modifier.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Тело composed-модификатора clickableWithoutIndicator: клик без индикации нажатия.
 */
class ClickHandlerModifier(
    val onClick: () -> Unit
) : ml.n_2<Modifier, m3.l_2, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: m3.l_2, changed: Int): Modifier {
        // The key 134775515 here is the same literal passed to the trace call below.
        val dirty = ComposedGroups.start(changed, modifier, "\$this\$composed", composer, 134775515)
        if (m3.v_2.P()) {
            m3.v_2.Y(134775515, dirty, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }
        // A new source is made and written back with composer.t only when the read value is
        // identical to the marker from m3.l_2.a.a(); otherwise the stored one is reused.
        var interactionSource = composer.D()
        if (interactionSource === m3.l_2.a.a()) {
            interactionSource = g2.k_2.a()
            composer.t(interactionSource)
        }
        // Passing indication = null makes the element respond to clicks without drawing any press
        // feedback.
        val result = modifier.clickable(
            interactionSource = interactionSource as g2.l_2,
            indication = null,
            onClick = ClickInvoker(onClick)
        )
        // Guarded by the same check as the trace start above, so the trace end runs only when that
        // start ran.
        if (m3.v_2.P()) {
            m3.v_2.X()
        }
        composer.U()
        return result
    }
}
