/*
 * Groups optional order data, finish-area point lists and an optional color string.
 */
package app.activeorder

import app.api4.DalroDexLatLng as AppLatLng

class ActiveOrderAreas(
    val activeOrderData: ActiveOrderData?,
    val finishAreaData: List<List<AppLatLng>>,
    val isochroneColor: String?
)
