/*
 * Maps an OrderCarPair to an OrderIdCarIdPair by copying its order and car ids.
 */
package app.lastorder

import order.OrderCarPair

private fun OrderCarPair.createPair(): OrderIdCarIdPair {
    return OrderIdCarIdPair(
        orderId = orderId,
        carId = carId
    )
}

internal fun OrderCarPair.toPair(): OrderIdCarIdPair {
    return this.createPair()
}
