/*
 * Produces the modifier for a composed block. It starts the block through beginComposed, obtains
 * the remembered interaction source, and hands that source to the foundation call. The foundation
 * call also receives a ClickableWithoutIndicatorCallback wrapping onClick and interactionOwner.
 * The block is then finished with composer.U() before the result is returned.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ClickableWithoutIndicatorModifier4(
    val onClick: Function1<*, *>,
    val interactionOwner: Click
) : Lambda<androidx.compose.ui.e_2>(3), ml.n_2<androidx.compose.ui.e_2, m3.l_2, Number, androidx.compose.ui.e_2> {
    override fun invoke(modifier: androidx.compose.ui.e_2, composer: m3.l_2, changed: Number): androidx.compose.ui.e_2 {
        // The key 134775515 is passed again to the trace call below, so both refer to the same
        // block.
        val changedFlags: Int = ComposedModifierSupport.beginComposed(changed, modifier, "\$this\$composed", composer, 134775515)
        if (m3.v_2.P()) {
            val functionName: String = "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)"
            m3.v_2.Y(134775515, changedFlags, -1, functionName)
        }
        // The interaction source is remembered in the composition so it survives recomposition
        var interactionSource: Any? = composer.D()
        // A new source is created and stored via composer.t only when the read value is identical
        // to m3.l_2.a.a(), so later passes reuse the stored one.
        if (interactionSource === m3.l_2.a.a()) {
            interactionSource = g2.k_2.a()
            composer.t(interactionSource)
        }
        val clickableModifier: androidx.compose.ui.e_2 = androidx.compose.foundation.e_2.f(modifier, interactionSource as g2.l_2, null, false, null, null, ClickableWithoutIndicatorCallback(onClick, interactionOwner), 28, null)
        if (m3.v_2.P()) {
            m3.v_2.X()
        }
        composer.U()
        return clickableModifier
    }
}
