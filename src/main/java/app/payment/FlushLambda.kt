/*
 * A no-argument function that calls FlushOwner.flush on the given owner.
 */
package app.payment

import spay.ui.FlushOwner

internal class FlushLambda(private val owner: FlushOwner) : () -> Unit {
    override fun invoke() {
        FlushOwner.flush(owner)
    }
}
