/*
 * Carries the arguments of a car operation between the screen's starters and its saved state.
 * buildArguments writes every key into a Bundle, and the constructor reads the same keys back from
 * a SavedStateHandle, so both sides must keep to one set of names.
 */
package dalrodex.today.activities.map.other

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.rent.CarCommand

class CarOperationArgs(
    savedStateHandle: SavedStateHandle
) {
    /**
     * Command and car id are required: requireNotNull throws IllegalArgumentException while the
     * object is being built if either is missing.
     */
    val command: CarCommand = requireNotNull(savedStateHandle.get<CarCommand>(ARG_COMMAND))
    val carId: String = requireNotNull(savedStateHandle.get<String>(ARG_CAR_ID))
    val orderId: String? = savedStateHandle.get(ARG_ORDER_ID)
    val tariffPackId: String? = savedStateHandle.get(ARG_TARIFF_PACK_ID)
    val melleVioOfferId: String? = savedStateHandle.get(ARG_FIX_TARIFF_OFFER_ID)
    val inspectionSelfieError: String? = savedStateHandle.get(ARG_INSPECTION_SELFIE_ERROR)

    companion object {

        private const val ARG_COMMAND = "COMMAND"
        private const val ARG_CAR_ID = "CAR_ID"
        private const val ARG_ORDER_ID = "ORDER_ID"
        private const val ARG_TARIFF_PACK_ID = "TARIFF_PACK_ID"
        private const val ARG_FIX_TARIFF_OFFER_ID = "FIX_TARIFF_OFFER_ID"
        private const val ARG_INSPECTION_SELFIE_ERROR = "INSPECTION_SELFIE_ERROR"

        // Each optional argument left out is still written as a null entry, and the constructor
        // reads it back as null.
        fun buildArguments(
            command: CarCommand,
            carId: String,
            orderId: String? = null,
            tariffPackId: String? = null,
            melleVioOfferId: String? = null,
            errorMessage: String? = null
        ): Bundle =
            bundleOf(
                ARG_COMMAND to command,
                ARG_CAR_ID to carId,
                ARG_ORDER_ID to orderId,
                ARG_TARIFF_PACK_ID to tariffPackId,
                ARG_FIX_TARIFF_OFFER_ID to melleVioOfferId,
                ARG_INSPECTION_SELFIE_ERROR to errorMessage
            )
    }
}
