/*
 * Declares suspending inspection calls for defects, equipment, booking steps and missing
 * equipment, each returning a Result so callers handle failure as a value.
 */
package inspection.repository

import app.model2.Defect
import app.model2.ItemsResponse
import app.model2.SelfieSendResult
import dalrodex.today.data.inspection.model.BookingStep

internal interface InspectionRepository {
    suspend fun getDefects(carId: String): Result<List<Defect>>

    suspend fun getEquipment(): Result<ItemsResponse>

    suspend fun sendBookingStep(orderId: String?, step: BookingStep): Result<SelfieSendResult>

    suspend fun sendMissingEquipment(equipment: List<String>): Result<Unit>
}
