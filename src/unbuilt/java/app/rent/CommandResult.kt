package app.rent

import bluetooth.BluetoothDevice2

/**
 * Fields are all nullable; which ones are filled depends on the command and status.
 */
data class CommandResult(
    val command: String?,
    val status: String?,
    val rentInfo: RentInfo?,
    val resultToken: String?,
    val bluetooth: BluetoothDevice2?,
    val errorDetails: ErrorDetails?,
    val carTransferConfirmationData: CarTransferConfirmationData?,

    val finalOrderReceipt: FinalOrderReceipt?
)
