/*
 * Three-argument function object used as a composed-modifier body: it receives the modifier, the
 * composer and a changed-flags number, and returns a clickable modifier with no indication. It
 * keeps one MutableInteractionSource in the composer's remembered slot across recompositions, and
 * wraps the stored callback in ClickCallbackLambda so a click passes the user info and target
 * along.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.ClickableKt
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

class ClickableWithoutIndicatorModifier9(
    private val callback: ((ELKUserInfoMini, Click) -> Unit)?,
    private val callbackData: ELKUserInfoMini,
    private val callbackTarget: Click
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as Modifier
        val composer = p2 as Composer
        // The key computed here is used only as the trace key when tracing is active.
        val key = ComposeModifierHelper.composeKey(p3 as Number, modifier, "\$this\$composed", composer, 134775515)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(134775515, key, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }
        // Reusing the remembered source means each recomposition reuses the same interaction
        // source instead of creating a new one.
        var interactionSource = composer.rememberedValue()
        if (interactionSource == Composer.Empty) {
            interactionSource = InteractionSourceKt.MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        // Clickable without indication; enabled, label and role keep their defaults (mask 28)
        val result = ClickableKt.f(modifier, interactionSource as MutableInteractionSource, null, false, null, null, ClickCallbackLambda(callback, callbackData, callbackTarget), 28, null)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        composer.endReplaceableGroup()
        return result
    }
}
