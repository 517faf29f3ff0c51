package app.activeorder

import app.api4.DalroDexLatLng as AppLatLng

/**
 * Location data for an order in progress; the finish point is null when the server sends none.
 */
data class ActiveOrderData(
    val activeOrderDetailsUrl: String,
    val finishOrderAreaPinUrl: String,
    val finishOrderLocation: AppLatLng?
)
