/*
 * Holds the arguments of one ComposeContentRenderer.render call, and each invocation with a
 * composer repeats that call with them.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

// Restart lambda that recomposes ComposeContentRenderer.render with the captured arguments.
class ModifierTextLambda(
    changed: Int,
    defaults: Int,
    color: Long,
    modifier: androidx.compose.ui.e_2?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @JvmField val modifier: androidx.compose.ui.e_2? = modifier
    @JvmField val color: Long = color
    @JvmField val changed: Int = changed
    @JvmField val defaults: Int = defaults

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as m3.l_2
        (changedArg as Number).toInt()
        // Only the composer comes from the caller. The stored changed flags get their lowest bit
        // set, so 6 becomes 7 and 7 stays 7. The order differs from the fields: flags, defaults,
        // color, composer, then modifier.
        ComposeContentRenderer.render(m3.g3_2.a(changed or 1), defaults, color, composer, modifier)
        return Unit
    }
}
