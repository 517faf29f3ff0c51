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
        // A null or empty outer list yields an empty list, never null; inner lists are mapped one
        // to one.
        return finishOrderArea?.takeIf(List<List<MelleVioOrderInfo.FinishArea.Coordinate>>::isNotEmpty)
            ?.map { innerList ->
                innerList.map { coordinate ->
                    DalroDexLatLng(
                        latitude = coordinate.latitude,
                        longitude = coordinate.longitude
                    )
                }.toList()
            }
            .orEmpty()
    }

    fun toOrderInfo(melleVioOrderInfo: MelleVioOrderInfo?): ActiveOrderAreas {
        // Without order info there is no order data or color, only an empty list of areas.
        if (melleVioOrderInfo == null) {
            return ActiveOrderAreas(
                null,
                emptyList(),
                null
            )
        }

        return ActiveOrderAreas(
            orderData = ActiveOrderData(
                orderDetailsUrl = melleVioOrderInfo.orderDetailsUrl,
                pinImageUrl = melleVioOrderInfo.finishArea.pinImageUrl +
                        resourceWrapper.imageSuffix(),
                pinLocation = DalroDexLatLng(
                    latitude = melleVioOrderInfo.finishArea.pinLocation.latitude,
                    longitude = melleVioOrderInfo.finishArea.pinLocation.longitude
                )
            ),
            orderAreas = mapOrderAreas(melleVioOrderInfo.finishArea.isochrone),
            orderColor = melleVioOrderInfo.finishArea.isochroneColor
        )
    }
}
