package app.aldenex.ui

import kotlinx.serialization.Serializable

/**
 * Serializable so it can be passed as a route carrying the order id.
 */
@Serializable
class DrivingDetailsScreen(val orderId: String)
