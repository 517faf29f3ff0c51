package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

// Makes a modifier clickable with a remembered interaction source and no indication.
class ClickableWithoutIndicatorLambda(
    @JvmField val onClick: Function0<*>?,
    @JvmField val tracker: Function2<*, *, *>?,
    @JvmField val offer: ELKOfferMedium?
) : Lambda<Any?>(3), ml.n_2<Any?, Any?, Any?, Any?> {

    /**
     * Used as a composed-modifier factory, so it runs inside composition and has to end with
     * composer.U().
     */
    override fun invoke(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = modifierArg as androidx.compose.ui.e_2
        val composer = composerArg as m3.l_2
        val changed = ComposeModifierHelper.resolveChanged(changedArg as Number, modifier, "\$this\$composed",
                composer, 134775515)
        if (m3.v_2.P()) {
            m3.v_2.Y(134775515, changed, -1,
                    "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }
        // The interaction source is created once and remembered, so the same instance survives
        // recomposition.
        var interactionSource = composer.D()
        if (interactionSource === m3.l_2.a.a()) {
            interactionSource = g2.k_2.a()
            composer.t(interactionSource)
        }
        // The null indication is what removes the ripple; the click itself runs ClickRunner with
        // the captured arguments.
        val clickable = androidx.compose.foundation.e_2.f(modifier, interactionSource as g2.l_2?, null, false, null,
                null, ClickRunner(onClick, tracker, offer), 28, null)
        if (m3.v_2.P()) {
            m3.v_2.X()
        }
        // Ends the group that resolveChanged opened; the two must stay paired.
        composer.U()
        return clickable
    }
}
