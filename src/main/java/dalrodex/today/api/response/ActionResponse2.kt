/*
 * Maps an action reply from the server through Gson keys into one class, then gives it four more
 * names so several endpoints share one shape. Only token and confirmData are public; the other six
 * properties are private to the class.
 */
package dalrodex.today.api.response

import app.bluetooth.config.BluetoothConfig
import app.mellevio.InfoPopup
import app.order.OrderDetails
import app.tariff5.ErrorDetails
import app.tariff5.ParkingCost
import com.google.gson.annotations.SerializedName

class ActionResponse2(
    @SerializedName("command") private val command: String?,
    @SerializedName("status") private val status: String?,
    @SerializedName("details") private val details: OrderDetails?,
    @SerializedName("check") private val check: ParkingCost?,
    @SerializedName("result_token") val token: String?,
    @SerializedName("bt") private val bt: BluetoothConfig?,
    @SerializedName("errorDetails") private val errorDetail: ErrorDetails?,
    @SerializedName("confirm_data") val confirmData: InfoPopup?
) : BaseResponse()

/**
 * Each alias is the same type, not a subclass, so values pass between these names with no
 * conversion.
 */
typealias CarActionResponse = ActionResponse2
typealias CommandResponse = ActionResponse2
typealias FinishOrder = ActionResponse2
typealias FinishOrderResponse = ActionResponse2
