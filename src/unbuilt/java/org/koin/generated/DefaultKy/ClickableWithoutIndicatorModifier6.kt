package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Тело composed-модификатора clickableWithoutIndicator: клик по карточке без индикации нажатия.
 */
class ClickableWithoutIndicatorModifier(
    val action: Function2<Any?, Any?, Any?>,
    val interactionState: ELKInfoCardLong,
    val indicatorCallbacks: Click
) : ml.n_2<Modifier, m3.l_2, Int, Modifier> {
    /**
     * Builds a clickable modifier with no press indication. The interaction source is kept in the
     * composer so that every invocation reuses the same instance.
     */
    override fun invoke(modifier: Modifier, composer: m3.l_2, changed: Int): Modifier {
        val dirty = ComposedGroups.start(changed, modifier, "\$this\$composed", composer, 134775515)
        // Tracing calls run only when m3.v_2.P() is true, and each Y is paired with the X below.
        if (m3.v_2.P()) {
            m3.v_2.Y(134775515, dirty, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }
        var interactionSource = composer.D()
        // A new source is created only when the slot returns the m3.l_2.a.a() sentinel. It is then
        // stored with t, so it is created once.
        if (interactionSource === m3.l_2.a.a()) {
            interactionSource = g2.k_2.a()
            composer.t(interactionSource)
        }
        val result = modifier.clickable(
            interactionSource = interactionSource as g2.l_2,
            indication = null,
            onClick = ActionInvoker(action, interactionState, indicatorCallbacks)
        )
        if (m3.v_2.P()) {
            m3.v_2.X()
        }
        // Closes the group opened by ComposedGroups.start. It must run on every path before
        // returning.
        composer.U()
        return result
    }
}
