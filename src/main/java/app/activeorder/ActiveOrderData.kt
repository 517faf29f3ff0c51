package app.activeorder

import app.api4.DalroDexLatLng as AppLatLng

/**
 * Location data for an order in progress; the two URLs and the finish point are always present
 * together.
 */
data class ActiveOrderData(
    val activeOrderDetailsUrl: String,
    val finishOrderAreaPinUrl: String,
    val finishOrderLocation: AppLatLng
)
