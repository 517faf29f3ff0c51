/*
 * Turns the two-argument content callback into a no-argument click handler; a null callback makes
 * the click do nothing.
 */
package org.koin.generated.DefaultKy

internal class OnClickInvoker(
    private val onClick: Function2<ELKUserInfoMini, Click, Unit>?,
    private val state: ELKUserInfoMini,
    private val source: Click,
) : Function0<Unit> {
    override fun invoke() {
        onClick?.invoke(state, source)
    }
}
