package dalrodex.today.api.response

import app.bluetooth.config.BluetoothConfig
import app.mellevio.InfoPopup
import app.tariff5.ParkingCost
import app.tariff5.OrderStatus

/**
 * The answer to a car action or to a finish request: the command and its status, the token the
 * result is polled with, and the confirmation popup the server asks to show first.
 */
class CarActionResponse(
    val command: String?,
    val status: String?,
    val message: String?,
    val counters: ParkingCost?,
    val resultToken: String?,
    val bluetoothData: BluetoothConfig?,
    val errorInfo: OrderStatus?,
    val carInfoData: InfoPopup?,
)

typealias FinishOrder = CarActionResponse
typealias CommandResponse = CarActionResponse
