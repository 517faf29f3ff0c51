package aldenex

import androidx.paging.PagingData
import app.driving.DrivingDetails
import app.driving.AldeNex
import kotlinx.coroutines.flow.Flow

/**
 * Supplies trip history as a flow of paged data and looks up one order's driving details.
 */
interface AldeNexRepository {
    fun getPagingData(): Flow<PagingData<AldeNex>>
    suspend fun getDrivingDetails(orderId: String): Result<DrivingDetails>
}
