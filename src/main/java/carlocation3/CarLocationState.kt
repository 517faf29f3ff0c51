/*
 * Immutable snapshot of the car location screen: texts, address, button states, an optional error
 * and a sheet-closing flag.
 */
package carlocation3

data class CarLocationState(
    val title: String,
    val description: String,
    val address: AddressResult,
    val manuallyChosenAddress: String,
    val sendButton: ButtonState,
    val declineButton: ButtonState,
    val error: CarLocationError?
    = null,
    val closeBottomSheetState: Boolean
)
