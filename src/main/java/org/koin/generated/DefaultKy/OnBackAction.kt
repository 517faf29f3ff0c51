/*
 * Passes the stored argument to onBack, and does nothing when onBack is null.
 */
package org.koin.generated.DefaultKy

internal class OnBackAction(
    val onBack: ((Click) -> Unit)?,
    val argument: Click,
) : () -> Unit {
    override fun invoke() {
        onBack?.invoke(argument)
    }
}
