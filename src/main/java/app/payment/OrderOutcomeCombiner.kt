/*
 * Builds an OrderScreenOutcome from the channel and bonus routes, with null in the second slot.
 */
package app.payment

import spay.sdk.domain.model.OrderScreenOutcome

fun orderOutcomeCombiner(
    channel: BaseRoute,
    bonus: BaseRoute,
): OrderScreenOutcome = OrderScreenOutcome(
    channel,
    null,
    bonus,
)
