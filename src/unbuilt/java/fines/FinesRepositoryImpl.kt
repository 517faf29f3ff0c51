package fines

import app.fines.FineMapper
import app.fines.FinesApi
import app.fines.model.CommentRequest
import app.fines.model.PaymentStatus
import app.fines2.FinePayment
import app.fines2.FineStatusInfo
import app.fines2.FinesPenaltiesModel
import app.fines2.FinesPenaltyDetailsModel
import app.fines2.FinesPenaltyModel
import domain.FinesRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.time.Duration.Companion.seconds

class FinesRepositoryImpl(
    private val api: FinesApi,
    private val mapper: FineMapper,
) : FinesRepository {

    private val mutableState = MutableStateFlow<FineStatusInfo?>(null)
    override val state: StateFlow<FineStatusInfo?> = mutableState.asStateFlow()

    private val fines = mutableListOf<FinesPenaltyModel>()
    private var page = 1
    private var hasMorePages = true

    private fun resetPaging() {
        page = 1
        hasMorePages = true
        fines.clear()
    }

    override suspend fun checkFinesMassPaymentStatus() {
        var counter = 0
        while (true) {
            val payment = api.payAllFines()
            // Polls at most five times, about four seconds in total, then maps whatever status the
            // last response had, even if it is still waiting.
            if (payment.status != PaymentStatus.WAITING_FOR_PAYMENT || counter == 4) {
                mutableState.value = mapper.mapPaymentResult(payment)
                break
            }
            delay(1.seconds)
            counter++
        }
    }

    override suspend fun getFinesById(id: String): FinesPenaltyDetailsModel? {
        val fine = api.getFine(id)
        return mapper.mapFine(fine)
    }

    override suspend fun payFinesById(id: String): FinePayment? {
        val link = api.payFine(id)
        return mapper.mapPaymentLink(link)
    }

    override suspend fun checkFinesPaymentStatus(
        fineId: String,
        paymentId: String,
    ): FineStatusInfo? {
        var counter = 0
        while (true) {
            val result = api.getFinePayment(fineId, paymentId)
            // Stops on a final status or after the fifth attempt; any other status is retried once
            // per second.
            if (result.status == PaymentStatus.PAYMENT_SUCCESS ||
                result.status == PaymentStatus.PAYMENT_FAILED ||
                counter == 4
            ) {
                return mapper.mapPaymentResult(result)
            }
            delay(1.seconds)
            counter++
        }
    }

    override suspend fun payAllFines(): FinesPenaltiesModel? {
        api.payFinesBatch()
        // Wait for our transactions to apply and update the state.
        checkFinesMassPaymentStatus()
        // Forces a reload from page one so the returned list shows the fines after payment.
        return getFines(true)
    }

    override suspend fun getFines(forceUpdate: Boolean): FinesPenaltiesModel? {
        if (forceUpdate) resetPaging()
        // Returns null once the last page has been loaded, until a forced update resets paging.
        if (!hasMorePages) return null
        val response = api.getFines(
            page = page,
            limit = 50,
        )
        val items = response.data ?: emptyList()

        val mapped = mapper.mapPenalties(items)
        val meteors = response.meta?.totalPages

        // Paging ends when the current page equals the reported total; a missing total keeps
        // paging open indefinitely.
        if (meteors != null && page == meteors.toInt()) hasMorePages = false
        fines.addAll(mapped)
        page++

        return mapper.mapFinesPage(
            response,
            fines,
        )
    }

    override suspend fun payPenalty(
        penaltyId: String,
        comment: String,
    ) = api.disputeFine(
        penaltyId,
        CommentRequest(comment),
    )
}
