package app.fines

import app.fines.model.CategoryCode
import app.fines.model.Fine
import app.fines.model.FineItemResponse
import app.fines.model.FineStateCode
import app.fines.model.FineSummary
import app.fines.model.FinesResponse
import app.fines.model.PaymentResponse
import app.fines.model.PaymentStatusCode
import app.fines.model.PaymentTypeCode
import app.fines.model.StatusMessage
import app.fines2.FinePayment
import app.fines2.FineState
import app.fines2.FineStatusInfo
import app.fines2.FinesPenaltiesModel
import app.fines2.FinesPenaltyDetailsModel
import app.fines2.FinesPenaltyListItem
import app.fines2.FinesPenaltyModel
import app.fines2.PaymentStatus
import app.fines2.PaymentType
import app.fines2.PenaltyType

class FineMapper {

    /**
     * Missing text fields become empty strings and missing flags become false, so the details
     * screen never sees null for them; photos stay as received.
     */
    fun mapFine(response: Fine): FinesPenaltyDetailsModel {
        return FinesPenaltyDetailsModel(
            id = response.id ?: "",
            carName = response.car?.model ?: "",
            carNumber = response.car?.number ?: "",
            carPhotoLink = response.car?.imageSide ?: "",
            rentStart = response.rent?.createdAt ?: "",
            rentEnd = response.rent?.finishedAt ?: "",
            penaltyTitle = response.fineType?.displayName ?: "",
            penaltyDescription = response.offence?.text ?: "",
            penaltyDate = response.offence?.date ?: "",
            penaltyReason = mapReason(response.fineType?.code),
            link = response.photos,
            fees = mapItems(response.amount ?: emptyList(), false),
            statusTitle = mapDisputeState(response.status?.state),
            statusName = response.status?.name ?: "",
            statusDate = mapItems(response.eventDates ?: emptyList(), true),
            statusDescription = response.status?.description ?: "",
            fineType = mapFineType(response.payment?.type),
            canBePayed = response.payment?.available ?: false,
            canBeDisputed = response.canBeDisputed ?: false,
        )
    }

    /**
     * The photo link is always null in list items, and the summary uses the short display name
     * rather than the full one.
     */
    fun mapPenalties(penalties: List<FineSummary>): List<FinesPenaltyModel> {
        return penalties.map { penalty ->
            FinesPenaltyModel(
                id = penalty.id ?: "",
                time = penalty.offenceDate ?: "",
                carName = penalty.car?.model ?: "",
                carPhotoLink = null,
                penaltyTitle = penalty.fineType?.shortDisplayName ?: "",
                penaltyStatus = mapDisputeState(penalty.status?.state),
                statusName = penalty.status?.name ?: "",
                chargeSum = penalty.amount ?: "",
                timing = penalty.bottomText
            )
        }
    }

    /**
     * A missing status is treated as UNKNOWN before mapping, so the exhaustive when always
     * receives a value.
     */
    fun mapPaymentResult(response: StatusMessage): FineStatusInfo {
        return FineStatusInfo(
            status = mapPaymentState(response.status ?: PaymentStatusCode.UNKNOWN),
            title = response.title ?: "",
            details = response.details
        )
    }

    /**
     * Throws IllegalArgumentException when the response, its payment, the fine id or the payment
     * id is null, unlike the other mappers, which fall back to defaults.
     */
    fun mapPaymentLink(response: PaymentResponse?): FinePayment {
        return FinePayment(
            ids = FinePayment.FinePaymentIds(
                fineId = requireNotNull(response?.payment?.fineId),
                paymentId = requireNotNull(response?.payment?.id)
            )
        )
    }

    /**
     * The page of penalties is passed in already mapped; only the totals come from this response.
     */
    fun mapFinesPage(response: FinesResponse, finesPagingList: List<FinesPenaltyModel>): FinesPenaltiesModel {
        return FinesPenaltiesModel(
            totalAmount = response.totalAmount ?: "",
            canBePayed = response.canBePayed ?: false,
            penalties = finesPagingList
        )
    }

    private fun mapPaymentState(state: PaymentStatusCode): PaymentStatus {
        return when(state) {
            PaymentStatusCode.WAITING_FOR_PAYMENT -> PaymentStatus.WAITING_FOR_PAYMENT
            PaymentStatusCode.PAYMENT_SUCCESS -> PaymentStatus.PAYMENT_SUCCESS
            PaymentStatusCode.PAYMENT_FAILED -> PaymentStatus.PAYMENT_FAILED
            PaymentStatusCode.UNKNOWN -> PaymentStatus.UNKNOWN
        }
    }

    /**
     * Null or an unlisted payment type yields UNDEFINED.
     */
    private fun mapFineType(type: PaymentTypeCode?): PaymentType {
        return when(type) {
            PaymentTypeCode.SINGLE -> PaymentType.SINGLE
            PaymentTypeCode.INSTALLMENT -> PaymentType.INSTALLMENT
            else -> PaymentType.UNDEFINED
        }
    }

    /**
     * Icons are always left null here, and missing title, value or style become empty strings.
     */
    private fun mapItems(items: List<FineItemResponse>, isDate: Boolean): List<FinesPenaltyListItem> {
        return items.map { item ->
            FinesPenaltyListItem(
                title = item.title ?: "",
                value = item.value ?: "",
                style = item.style ?: "",
                icon = null,
                isTimestamp = isDate
            )
        }
    }

    /**
     * Null or an unlisted category yields UNDEFINED.
     */
    private fun mapReason(code: CategoryCode?): PenaltyType {
        return when(code) {
            CategoryCode.TRAFFIC -> PenaltyType.TRAFFIC
            CategoryCode.OFFER -> PenaltyType.OFFER
            CategoryCode.ACCIDENT -> PenaltyType.ACCIDENT
            else -> PenaltyType.UNDEFINED
        }
    }

    /**
     * Null and any code not listed here become FineState.UNDEFINED, so a new server state shows as
     * undefined.
     */
    private fun mapDisputeState(state: FineStateCode?): FineState {
        return when(state) {
            FineStateCode.NEW -> FineState.NEW
            // WAITING_FOR_DISPUTE shares FineState.WAITING_FOR_PAYMENT, so the UI cannot tell
            // these two server states apart.
            FineStateCode.WAITING_FOR_DISPUTE -> FineState.WAITING_FOR_PAYMENT
            FineStateCode.DISPUTING -> FineState.DISPUTING
            FineStateCode.DISPUTE_FAILED -> FineState.DISPUTE_FAILED
            FineStateCode.DISPUTE_SUCCESS -> FineState.DISPUTE_SUCCESS
            FineStateCode.WAITING_FOR_PAYMENT -> FineState.WAITING_FOR_PAYMENT
            FineStateCode.PAYMENT_SUCCESS -> FineState.PAYMENT_SUCCESS
            FineStateCode.CANCELED -> FineState.CANCELED
            FineStateCode.IN_PAYMENT -> FineState.IN_PAYMENT
            FineStateCode.PAYMENT_IN_DEBT -> FineState.PAYMENT_IN_DEBT
            else -> FineState.UNDEFINED
        }
    }
}
