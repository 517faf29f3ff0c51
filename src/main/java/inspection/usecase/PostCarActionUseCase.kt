/*
 * Sends a car command to the car-action repository and turns each result into a CarActionResponse
 * for callers. postCarAction forwards the order, command, coordinates and flags, then passes the
 * repository result through map with mapCarActionResponse. That mapper builds each nested part
 * only when its source is non-null. It hands that work to private helpers for rent costs,
 * Bluetooth config, error status and the confirmation popup.
 */
package inspection.usecase

import app.bluetooth.config.BluetoothConfig
import app.mellevio.InfoPopup
import app.rent.CarCommand
import app.rent.CommandResult
import app.rent.CarTransferConfirmationData
import app.rent.ErrorDetails
import app.rent.RentInfo
import app.tariff5.OrderStatus
import app.tariff5.ParkingCost
import bluetooth.Bluetooth
import c10.CarActionRepository
import dalrodex.today.api.response.CarActionResponse

class PostCarActionUseCase(private val repository: CarActionRepository) {

    private fun mapCarInfo(data: CarTransferConfirmationData) = InfoPopup(
        title = data.title,
        subtitle = data.subtitle,
        iconUrl = data.iconUrl,
        closeButtonText = data.closeButtonText,
        confirmButtonText = data.confirmButtonText,
        confirmButtonBackgroundColor = data.confirmButtonBackgroundColor,
    )

    private fun mapOrderInfo(bluetoothData: Bluetooth) = BluetoothConfig(
        key = bluetoothData.key,
        bluetoothName = bluetoothData.name,
    )

    /**
     * Every nullable numeric rent field becomes 0 when absent, so a missing overrun, for example,
     * reads as 0 rather than null; currencySymbol is copied as is.
     */
    private fun mapInspectionCounters(rentInfo: RentInfo) = ParkingCost(
        parkingPrice = rentInfo.parkingPrice ?: 0,
        bookingTime = rentInfo.bookingTime ?: 0,
        bookingTimeLeft = rentInfo.bookingTimeLeft ?: 0,
        waitingTime = rentInfo.waitingTime ?: 0,
        waitingTimeLeft = rentInfo.waitingTimeLeft ?: 0,
        overrun = rentInfo.overrun ?: 0,
        overrunPrice = rentInfo.overrunPrice ?: 0,
        overrunCostWithDiscount = rentInfo.overrunPriceWithDiscount ?: 0,
        totalCostWithDiscount = rentInfo.totalPriceWithDiscount ?: 0,
        tariffPackageTimeLeft = rentInfo.tariffPackageTimeLeft ?: 0,
        tariffPackagePrice = rentInfo.tariffPackagePrice ?: 0,
        tariffPackageOverrunCostWithDiscount = rentInfo.tariffPackageOverrunPriceWithDiscount ?: 0,
        tariffPackageDuration = rentInfo.tariffPackageDuration ?: 0,
        currencySymbol = rentInfo.currencySymbol,
        currencyDivider = rentInfo.currencyDivider ?: 0,
        subscriptionTimeLeft = rentInfo.subscriptionTimeLeft ?: 0,
    )

    /**
     * A null code becomes 0, and the text is copied unchanged.
     */
    private fun mapOrderStatus(details: ErrorDetails) = OrderStatus(
        code = details.code?.toInt() ?: 0,
        text = details.text,
    )

    /**
     * details is always set to null here; every other nested field stays null when its source part
     * is absent.
     */
    private fun mapCarActionResponse(data: CommandResult) = CarActionResponse(
        command = data.command,
        status = data.status,
        details = null,
        check = data.rentInfo?.let { mapInspectionCounters(it) },
        token = data.resultToken,
        bt = data.bluetooth?.let { mapOrderInfo(it) },
        errorDetail = data.errorDetails?.let { mapOrderStatus(it) },
        confirmData = data.carTransferConfirmationData?.let { mapCarInfo(it) },
    )

    /**
     * The repository result goes through map with mapCarActionResponse, so callers receive
     * CarActionResponse values instead of CommandResult.
     */
    suspend fun postCarAction(
        orderId: String,
        command: CarCommand,
        latitude: Double,
        longitude: Double,
        withConfirm: Boolean,
        fromWeldaRel: Boolean,
    ) = repository.postCarAction(orderId, command, latitude, longitude, 23, withConfirm, fromWeldaRel)
        .map { mapCarActionResponse(it) }
}
