/*
 * Binds fixed arguments to an optional two-argument action; invoking runs it, or does nothing when
 * action is null.
 */
package org.koin.generated.DefaultKy

class ActionInvoker(
    val action: ((ELKOfferMedium, Click?) -> Unit)?,
    val firstArg: ELKOfferMedium,
    val secondArg: Click?
) : () -> Unit {
    override fun invoke() {
        action?.invoke(firstArg, secondArg)
    }
}
