/*
 * Sends the equipment checklist through the view model's repository and writes the outcome into
 * its shared UI state. Success from either branch clears loading and moves the step to
 * BOOKING_START. Any exception keeps the current step and flags an error instead.
 */
package dalrodex.today.feature.inspection

import kotlinx.coroutines.flow.update
import dalrodex.today.data.inspection.model.BookingStep

class OnEquipmentSendContinuation(
    private val content: InspectionUiState.Camera.Equipment,
    private val viewModel: InspectionViewModel
) {
    suspend fun run() {
        try {
            // Unchecked items are reported as missing; with nothing missing the booking step is sent instead
            val equipment = content.items.filter { !it.isChecked }.map { it.equipmentId }
            if (!equipment.isEmpty()) {
                viewModel.inspectionRepository
                    .sendMissingEquipment(equipment)
                    .getOrThrow()
            } else {
                viewModel.inspectionRepository
                    .sendBookingStep(orderId = viewModel.orderId, bookingStep = BookingStep.BOOKING_START)
                    .getOrThrow()
            }
            viewModel.mutableUiState.update { currentState ->
                currentState.copy(
                    camera = content.copy(isLoading = false, isError = false),
                    step = BookingStep.BOOKING_START
                )
            }
        } catch (e: Exception) {
            // Both updates rebuild camera from the content given at construction, replacing
            // whatever camera state exists at that moment.
            viewModel.mutableUiState.update { currentState ->
                currentState.copy(
                    camera = content.copy(isLoading = false, isError = true)
                )
            }
        }
    }
}
