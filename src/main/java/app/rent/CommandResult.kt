/*
 * Carries a car command's outcome: status, token, rent and Bluetooth data, error, transfer prompt
 * and receipt, all nullable.
 */
package app.rent

import bluetooth.Bluetooth

data class CommandResult(
    val command: String?,
    val status: String?,
    val rentInfo: RentInfo?,
    val resultToken: String?,
    val bluetooth: Bluetooth?,
    val errorDetails: ErrorDetails?,
    val carTransferConfirmationData: CarTransferConfirmationData?,

    val finalOrderReceipt: FinalOrderReceipt?
)
