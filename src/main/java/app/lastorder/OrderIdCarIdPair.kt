/*
 * Holds the order id and car id of one order.
 */
package app.lastorder

internal data class OrderIdCarIdPair(val orderId: String, val carId: String)
