/*
 * Decoded response to a car command, where the JSON keys check, bt and details fill rentInfo,
 * bluetooth and resultReceipt.
 */
package caraction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so a JSON null for any key decodes to null instead of failing.
 */
@Serializable
class CommandResponse(
    val command: String?,
    val status: String?,
    @SerialName("check") val rentInfo: RentInfoResponse?,
    @SerialName("result_token") val resultToken: String?,
    @SerialName("bt") val bluetooth: BluetoothResponse?,
    val errorDetails: ErrorDetailsResponse?,
    @SerialName("confirm_data") val confirmData: ConfirmDataResponse?,
    @SerialName("details") val resultReceipt: FinalOrderDetailsResponse?
)
