/*
 * Holds nullable texts, icon URL and button color for a transfer confirmation prompt.
 */
package app.rent

data class CarTransferConfirmationData(
    val title: String?,
    val subtitle: String?,
    val iconUrl: String?,
    val closeButtonText: String?,
    val confirmButtonText: String?,
    val confirmButtonBackgroundColor: String?
)
