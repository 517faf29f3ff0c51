package app.fines

import app.fines2.FinePayment
import app.fines2.FineStatusInfo
import app.fines2.FinesPenaltiesModel
import app.fines2.FinesPenaltyDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The third penalty version over [FinesApi]: the list is read page by page and kept until a
 * forced refresh; the state of paying all fines is kept for the screens that watch it.
 */
class FinesRepositoryImpl(
    private val api: FinesApi,
    private val mapper: FineMapper,
) : FinesRepository {

    private var fines: FinesPenaltiesModel? = null
    private val massPayment = MutableStateFlow<FineStatusInfo?>(null)

    override suspend fun getPenalties(forceRefresh: Boolean): FinesPenaltiesModel? {
        fines?.takeUnless { forceRefresh }?.let { return it }
        val first = api.getFines(PAGE_SIZE, 1)
        val pages = first.getMeta()?.getTotalPages()?.toIntOrNull() ?: 1
        val summaries = (2..pages).fold(first.getData().orEmpty().filterNotNull()) { all, page ->
            all + api.getFines(PAGE_SIZE, page).getData().orEmpty().filterNotNull()
        }
        return mapper.mapFinesPage(first, mapper.mapPenalties(summaries)).also { fines = it }
    }

    override suspend fun payPenalties(): FinesPenaltiesModel? {
        api.payFinesBatch()
        refreshMassPaymentStatus()
        return getPenalties(forceRefresh = true)
    }

    override suspend fun refreshMassPaymentStatus() {
        massPayment.value = mapper.mapPaymentResult(api.payAllFines())
    }

    override fun massPaymentStatus(): Flow<FineStatusInfo?> = massPayment

    override suspend fun getPenaltyDetails(id: String): FinesPenaltyDetailsModel = mapper.mapFine(api.getFine(id))

    override suspend fun getFinePayment(id: String): FinePayment = mapper.mapPaymentLink(api.payFine(id))

    override suspend fun getFineStatus(fineId: String, paymentId: String): FineStatusInfo? =
        mapper.mapPaymentResult(api.getFinePayment(fineId, paymentId))

    private companion object {
        const val PAGE_SIZE = 20
    }
}
