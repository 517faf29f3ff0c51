/*
 * Converts booking order info into the active-order areas model. A null input yields an object
 * with null data and color and an empty area list. Otherwise the URLs, pin location, color and
 * isochrone polygons are carried over, coordinates become DalroDexLatLng values, and the pin image
 * URL gets the suffix from the injected DebtInfo appended.
 */
package tariff.order

import app.activeorder.ActiveOrderAreas
import app.activeorder.ActiveOrderData
import app.api4.DalroDexLatLng
import app.car.booking.MelleVioOrderInfo
import app.designsystem.DebtInfo

class OrderInfoMapper(
    private val resourceWrapper: DebtInfo
) {

    private fun mapOrderAreas(finishOrderArea: List<List<MelleVioOrderInfo.FinishArea.Coordinate>>?): List<List<DalroDexLatLng>> {
        // Null and empty input both give an empty list. Each inner list becomes one list of
        // points, so [[a,b],[c]] maps to two lists of 2 and 1 points.
        return finishOrderArea?.takeIf(List<List<MelleVioOrderInfo.FinishArea.Coordinate>>::isNotEmpty)
            ?.map { innerList ->
                innerList.map { coordinate ->
                    DalroDexLatLng(
                        lat = coordinate.latitude,
                        lng = coordinate.longitude
                    )
                }.toList()
            }
            .orEmpty()
    }

    fun toOrderInfo(melleVioOrderInfo: MelleVioOrderInfo?): ActiveOrderAreas {
        if (melleVioOrderInfo == null) {
            return ActiveOrderAreas(
                null,
                emptyList(),
                null
            )
        }

        return ActiveOrderAreas(
            activeOrderData = ActiveOrderData(
                activeOrderDetailsUrl = melleVioOrderInfo.orderDetailsUrl,
                finishOrderAreaPinUrl = melleVioOrderInfo.finishArea.pinImageUrl +
                        resourceWrapper.imageSuffix(),
                finishOrderLocation = melleVioOrderInfo.finishArea.pinLocation?.let {
                    // A missing pin location leaves finishOrderLocation null instead of failing.
                    DalroDexLatLng(
                        lat = it.latitude,
                        lng = it.longitude
                    )
                }
            ),
            finishAreaData = mapOrderAreas(melleVioOrderInfo.finishArea.isochrone),
            isochroneColor = melleVioOrderInfo.finishArea.isochroneColor
        )
    }
}
