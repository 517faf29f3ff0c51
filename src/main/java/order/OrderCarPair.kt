/*
 * Pairs an order id with a car id as two immutable strings.
 */
package order

class OrderCarPair(
    val orderId: String,
    val carId: String,
)
