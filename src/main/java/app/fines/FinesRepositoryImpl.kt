/*
 * Loads penalties, pays them in bulk or one at a time, and follows payment states, turning each
 * FinesApi response into app models through FineMapper. The penalty list is cached and shared
 * between calls. Bulk payment goes in a fixed order: start the batch, poll its status into the
 * shared flow, then force a reload, so watchers see the outcome before the new list is returned.
 */
package app.fines

import app.fines.model.CommentRequest
import app.fines.model.PaymentStatus
import app.fines2.FinePayment
import app.fines2.FineStatusInfo
import app.fines2.FinesPenaltiesModel
import app.fines2.FinesPenaltyDetailsModel
import dalrodex.today.api.response.BaseResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration.Companion.seconds

/**
 * The third penalty version over [FinesApi]: the list is read page by page and kept until a
 * forced refresh; the state of paying all fines is kept for the screens that watch it. Payment
 * states are polled up to five times, a second apart.
 */
class FinesRepositoryImpl(
    private val api: FinesApi,
    private val mapper: FineMapper,
) : FinesRepository {

    /**
     * Null until the first load finishes; after that, only a forced refresh replaces it.
     */
    private var fines: FinesPenaltiesModel? = null
    private val massPayment = MutableStateFlow<FineStatusInfo?>(null)

    override suspend fun getPenalties(forceRefresh: Boolean): FinesPenaltiesModel? {
        // Returns the cached list unless forceRefresh is true or nothing has been loaded yet.
        fines?.takeUnless { forceRefresh }?.let { return it }
        val first = api.getFines(PAGE_SIZE, 1)
        // A missing or non-numeric page count means one page, so the range 2..1 is empty and no
        // further requests are made.
        val pages = first.getMeta()?.getTotalPages()?.toIntOrNull() ?: 1
        // With 3 pages, pages 2 and 3 are fetched one after another and appended to page 1's
        // items; null entries are dropped.
        val summaries = (2..pages).fold(first.getData().orEmpty().filterNotNull()) { all, page ->
            all + api.getFines(PAGE_SIZE, page).getData().orEmpty().filterNotNull()
        }
        // Paging metadata comes from the first response, and the penalties come from all pages
        // merged.
        return mapper.mapFinesPage(first, mapper.mapPenalties(summaries)).also { fines = it }
    }

    override suspend fun payPenalties(): FinesPenaltiesModel? {
        api.payFinesBatch()
        refreshMassPaymentStatus()
        return getPenalties(forceRefresh = true)
    }

    override suspend fun refreshMassPaymentStatus() {
        var counter = 0
        while (true) {
            val payment = api.payAllFines()
            // Any status other than waiting ends the loop, and so does the fifth request (counter
            // 4); either way, the last result is published.
            if (payment.getStatus() != PaymentStatus.WAITING_FOR_PAYMENT || counter == 4) {
                massPayment.value = mapper.mapPaymentResult(payment)
                break
            }
            delay(1.seconds)
            counter++
        }
    }

    override fun massPaymentStatus(): Flow<FineStatusInfo?> = massPayment

    override suspend fun getPenaltyDetails(id: String): FinesPenaltyDetailsModel = mapper.mapFine(api.getFine(id))

    override suspend fun getFinePayment(id: String): FinePayment = mapper.mapPaymentLink(api.payFine(id))

    override suspend fun getFineStatus(fineId: String, paymentId: String): FineStatusInfo? {
        var counter = 0
        while (true) {
            val result = api.getFinePayment(fineId, paymentId)
            // Only success or failure ends polling early; any other status keeps waiting until the
            // fifth request.
            if (result.getStatus() == PaymentStatus.PAYMENT_SUCCESS ||
                result.getStatus() == PaymentStatus.PAYMENT_FAILED ||
                counter == 4
            ) {
                return mapper.mapPaymentResult(result)
            }
            delay(1.seconds)
            counter++
        }
    }

    override suspend fun appealPenalty(
        penaltyId: String,
        comment: String,
    ): BaseResponse = api.disputeFine(
        penaltyId,
        CommentRequest(comment),
    )

    private companion object {
        // The number of fines requested for each page.
        const val PAGE_SIZE = 20
    }
}
