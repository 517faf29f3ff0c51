/*
 * Implements each inspection call by delegating to the InspectionApi service and converting the
 * network response into app models through the private mappers below. Result.map runs a mapper
 * only on success, so a failed service call reaches the caller unchanged.
 */
package inspection.repository

import app.model2.Defect
import app.model2.ItemsResponse
import app.model2.SelfieSendResult
import network.api.InspectionApi
import network.model.BookingStepRequest
import network.model.DefectResponse
import network.model.DefectsResponse
import network.model.EquipmentRequest
import network.model.EquipmentResponse
import network.model.SendStepResponse
import network.model.StepRequest
import dalrodex.today.data.inspection.model.BookingStep

internal class InspectionRepositoryImpl(
    private val service: InspectionApi
) : InspectionRepository {

    override suspend fun getDefects(carId: String): Result<List<Defect>> {
        return service.getDefects(carId).map(::mapDefects)
    }

    override suspend fun getEquipment(): Result<ItemsResponse> {
        return service.getEquipment().map(::mapEquipment)
    }

    override suspend fun sendBookingStep(orderId: String?, step: BookingStep): Result<SelfieSendResult> {
        // The domain step is converted to a request body before the call, and only a successful
        // response is mapped to a SelfieSendResult.
        return service.sendBookingStep(orderId, step.toRequestStep()).map(::mapStepResult)
    }

    override suspend fun sendMissingEquipment(equipment: List<String>): Result<Unit> {
        // The names are wrapped in an EquipmentRequest, and the service Result is returned as is
        // because there is no body to map.
        return service.sendMissingEquipment(EquipmentRequest(equipment))
    }


    private fun BookingStep.toRequestStep(): BookingStepRequest {
        val value = when (this) {
            BookingStep.OPENING_CONFIRMATION -> StepRequest.OPENING_CONFIRMATION
            BookingStep.EQUIPMENT -> StepRequest.EQUIPMENT
            BookingStep.BOOKING_START -> StepRequest.BOOKING_START
            else -> StepRequest.OPENING_CONFIRMATION
        }
        return BookingStepRequest(value)
    }
    private fun mapStepResult(response: SendStepResponse): SelfieSendResult {
        return SelfieSendResult(
            isSuccess = response.isSuccess ?: false,
            errorText = response.errorText
        )
    }
    private fun mapDefects(response: DefectsResponse): List<Defect> {
        // A null defects list yields an empty list instead of null, and each entry with null
        // photos gets an empty photo list.
        return response.defects?.map(::mapDefect).orEmpty()
    }

    private fun mapDefect(defect: DefectResponse): Defect {
        return Defect(
            photos = defect.photos.orEmpty()
        )
    }

    private fun mapEquipment(response: EquipmentResponse): ItemsResponse {
        // A null equipment list becomes empty, so ItemsResponse never holds null items.
        return ItemsResponse(
            items = response.equipment.orEmpty()
        )
    }
}
