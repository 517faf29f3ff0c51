/*
 * Converts network models of fines, fine lists and payments into the app's display models. Missing
 * text becomes an empty string, a missing flag becomes false, and a null or unlisted code becomes
 * an UNDEFINED or UNKNOWN constant. The public methods keep no state and do not depend on each
 * other. Callers pair them with FinesApi: getFine feeds mapFine, payFine feeds mapPaymentLink, and
 * getFines feeds mapPenalties, whose result goes to mapFinesPage together with the same response.
 */
package app.fines

import app.fines.model.CategoryCode
import app.fines.model.Fine
import app.fines.model.FineItemResponse
import app.fines.model.FineStateCode
import app.fines.model.FineSummary
import app.fines.model.FinesResponse
import app.fines.model.PaymentResponse
import app.fines.model.PaymentStatus as PaymentStatusCode
import app.fines.model.PaymentType as PaymentTypeCode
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
     * Builds the detail view. Null nested objects yield empty strings, so a fine without a car or
     * rent still maps. Amount lines and event dates share one item mapper, flagged false and true.
     * Photos are passed on without any default.
     */
    fun mapFine(response: Fine): FinesPenaltyDetailsModel {
        return FinesPenaltyDetailsModel(
            id = response.getId() ?: "",
            carModel = response.getCar()?.getModel() ?: "",
            carNumber = response.getCar()?.getNumber() ?: "",
            carImage = response.getCar()?.getImageSide() ?: "",
            orderStartDate = response.getRent()?.getCreatedAt() ?: "",
            orderEndDate = response.getRent()?.getFinishedAt() ?: "",
            penaltyTitle = response.getFineType()?.getDisplayName() ?: "",
            penaltyDescription = response.getOffence()?.getText() ?: "",
            penaltyDate = response.getOffence()?.getDate() ?: "",
            penaltyType = mapReason(response.getFineType()?.getCode()),
            penaltyImageUrls = response.getPhotos(),
            amount = mapItems(response.getAmount() ?: emptyList(), false),
            stateType = mapDisputeState(response.getStatus()?.getState()),
            stateTitle = response.getStatus()?.getName() ?: "",
            events = mapItems(response.getEventDates() ?: emptyList(), true),
            bottomText = response.getStatus()?.getDescription() ?: "",
            paymentType = mapFineType(response.getPayment()?.getType()),
            canBePayed = response.getPayment()?.getAvailable() ?: false,
            canBeDisputed = response.getCanBeDisputed() ?: false,
        )
    }

    /**
     * Produces one list model per summary, in input order, so an empty input gives an empty list.
     * Bottom text is passed on without the empty-string default the other text fields get.
     */
    fun mapPenalties(penalties: List<FineSummary>): List<FinesPenaltyModel> {
        return penalties.map { penalty ->
            FinesPenaltyModel(
                id = penalty.getId() ?: "",
                date = penalty.getOffenceDate() ?: "",
                carModelTitle = penalty.getCar()?.getModel() ?: "",
                carNumberV1Title = null,
                typeNameV3 = penalty.getFineType()?.getShortDisplayName() ?: "",
                stateType = mapDisputeState(penalty.getStatus()?.getState()),
                stateTitle = penalty.getStatus()?.getName() ?: "",
                amount = penalty.getAmount() ?: "",
                bottomText = penalty.getBottomText()
            )
        }
    }

    /**
     * A missing status becomes UNKNOWN before mapping, so mapPaymentState never receives null.
     */
    fun mapPaymentResult(response: StatusMessage): FineStatusInfo {
        return FineStatusInfo(
            status = mapPaymentState(response.getStatus() ?: PaymentStatusCode.UNKNOWN),
            title = response.getTitle() ?: "",
            details = response.getDetails()
        )
    }

    /**
     * Unlike the other mappers, this one fails rather than defaulting: a null response, payment,
     * fine id or payment id makes requireNotNull throw IllegalArgumentException.
     */
    fun mapPaymentLink(response: PaymentResponse?): FinePayment {
        return FinePayment(
            payment = FinePayment.FinePaymentIds(
                fineId = requireNotNull(response?.getPayment()?.getFineId()),
                paymentId = requireNotNull(response?.getPayment()?.getId())
            )
        )
    }

    /**
     * The penalty list comes from the caller rather than from this response, so only the total
     * amount and the pay flag are read here.
     */
    fun mapFinesPage(response: FinesResponse, finesPagingList: List<FinesPenaltyModel>): FinesPenaltiesModel {
        return FinesPenaltiesModel(
            totalAmount = response.getTotalAmount() ?: "",
            canBePayed = response.getCanBePayed() ?: false,
            penalties = finesPagingList
        )
    }

    /**
     * Takes a non-null value and covers each constant with no else branch, so the when stays
     * exhaustive and a new status constant will not compile until it is mapped here.
     */
    private fun mapPaymentState(state: PaymentStatusCode): PaymentStatus {
        return when(state) {
            PaymentStatusCode.WAITING_FOR_PAYMENT -> PaymentStatus.WAITING_FOR_PAYMENT
            PaymentStatusCode.PAYMENT_SUCCESS -> PaymentStatus.PAYMENT_SUCCESS
            PaymentStatusCode.PAYMENT_FAILED -> PaymentStatus.PAYMENT_FAILED
            PaymentStatusCode.UNKNOWN -> PaymentStatus.UNKNOWN
        }
    }

    /**
     * Null, or any type other than SINGLE and INSTALLMENT, falls back to UNDEFINED.
     */
    private fun mapFineType(type: PaymentTypeCode?): PaymentType {
        return when(type) {
            PaymentTypeCode.SINGLE -> PaymentType.SINGLE
            PaymentTypeCode.INSTALLMENT -> PaymentType.INSTALLMENT
            else -> PaymentType.UNDEFINED
        }
    }

    /**
     * Copies the flag onto every item so the view can tell event dates from amount lines. A
     * missing title, value or style becomes an empty string.
     */
    private fun mapItems(items: List<FineItemResponse>, isDate: Boolean): List<FinesPenaltyListItem> {
        return items.map { item ->
            FinesPenaltyListItem(
                title = item.title ?: "",
                value = item.value ?: "",
                style = item.style ?: "",
                typeV1 = null,
                isDate = isDate
            )
        }
    }

    /**
     * Null or an unlisted category, such as a fine with no fine type, becomes UNDEFINED.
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
     * Shared by the detail and list mappers so both show the same state. Null or an unlisted code
     * becomes UNDEFINED.
     */
    private fun mapDisputeState(state: FineStateCode?): FineState {
        return when(state) {
            FineStateCode.NEW -> FineState.NEW
            FineStateCode.WAITING_FOR_DISPUTE -> FineState.WAITING_FOR_DISPUTE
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
