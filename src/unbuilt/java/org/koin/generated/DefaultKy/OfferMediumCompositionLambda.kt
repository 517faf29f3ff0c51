/*
 * Captures the arguments of one OfferMediumKt.OfferMedium call, and each invocation with a
 * composer replays that call with the same values.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

// Restart lambda that recomposes OfferMedium with the captured arguments.
class OfferMediumCompositionLambda(
    @JvmField val modifier: androidx.compose.ui.e_2?,
    @JvmField val elevation: Float,
    @JvmField val index: Int,
    @JvmField val onClick: Function0<*>?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as m3.l_2
        (changedArg as Number).toInt()
        // The composer is the only value taken from the invocation. The captured changed flags get
        // their lowest bit set, so 4 becomes 5 and 5 stays 5. The captured defaults pass through
        // unchanged.
        OfferMediumKt.OfferMedium(modifier, elevation, index, onClick, composer, m3.g3_2.a(changed or 1), defaults)
        return Unit
    }
}
