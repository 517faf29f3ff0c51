/*
 * Stores both routes it is given and wraps them, in that order, with a null third value into an
 * OrderScreenOutcome.
 */
package app.payment

import spay.sdk.domain.model.OrderScreenOutcome

internal class OrderScreenOutcomeCombiner {
    private var firstRoute: BaseRoute? = null
    private var secondRoute: BaseRoute? = null

    suspend operator fun invoke(first: BaseRoute?, second: BaseRoute?): OrderScreenOutcome {
        firstRoute = first
        secondRoute = second
        return OrderScreenOutcome(firstRoute, secondRoute, null)
    }
}
