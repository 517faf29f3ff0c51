package penalty.installment

import app.fines2.FineAmountKind
import app.fines2.FinesPenaltiesModel
import app.fines2.FinesPenaltyDetailsModel
import app.fines2.FinesPenaltyListItem
import app.fines2.FinesPenaltyModel
import app.fines2.FineState
import app.fines2.PaymentType
import app.fines2.PenaltyType
import app.notice.NoticeType
import app.notice.Penalty
import app.notice.PenaltyState
import penalties.PenaltiesResponse

/**
 * Converts network penalty objects into the fines2 UI models; holds no state, so one instance can
 * serve any number of calls.
 */
class PenaltyMapper {

    /**
     * A null or unlisted server state falls to UNDEFINED rather than throwing, so a new backend
     * state never breaks mapping.
     */
    private fun mapStatus(type: PenaltyState?): FineState {
        return when (type) {
            PenaltyState.ACTIVE -> FineState.ACTIVE
            PenaltyState.IN_REVIEW -> FineState.IN_REVIEW
            PenaltyState.DISPUTED -> FineState.DISPUTED
            PenaltyState.CANCELED -> FineState.CANCELED
            PenaltyState.CHARGED -> FineState.CHARGED
            else -> FineState.UNDEFINED
        }
    }

    /**
     * Null or unlisted notice types become PenaltyType.UNDEFINED instead of failing.
     */
    private fun mapCategory(type: NoticeType?): PenaltyType {
        return when (type) {
            NoticeType.TRAFFIC -> PenaltyType.TRAFFIC
            NoticeType.OFFER -> PenaltyType.OFFER
            NoticeType.ACCIDENT -> PenaltyType.ACCIDENT
            else -> PenaltyType.UNDEFINED
        }
    }

    /**
     * Only SINGLE and INSTALLMENT are carried over; null or anything else becomes
     * PaymentType.UNDEFINED.
     */
    private fun mapPenaltyType(type: app.notice.PaymentType?): PaymentType {
        return when (type) {
            app.notice.PaymentType.SINGLE -> PaymentType.SINGLE
            app.notice.PaymentType.INSTALLMENT -> PaymentType.INSTALLMENT
            else -> PaymentType.UNDEFINED
        }
    }

    /**
     * Rows come out in a fixed order: creation date, then at most one status date. The dispute and
     * charged branches never both apply, since the state has one value.
     */
    private fun buildDateRows(penalty: Penalty, stateType: FineState): List<FinesPenaltyListItem> {
        return buildList {
            // A null or blank creation date leaves the row out entirely rather than showing an
            // empty date.
            if (!penalty.createdAt.isNullOrBlank()) {
                add(
                    FinesPenaltyListItem(
                        key = "penalty_create_date",
                        value = penalty.createdAt,
                        valueStyle = "body",
                        kind = FineAmountKind.PENALTY_CREATE_DATE,
                        valueTypeDate = true
                    )
                )
            }

            // CANCELED and IN_REVIEW both show the status timestamp under the dispute label; a
            // missing timestamp still adds the row, with an empty value.
            if (stateType == FineState.CANCELED || stateType == FineState.IN_REVIEW) {
                add(
                    FinesPenaltyListItem(
                        key = "penalty_dispute_date",
                        value = penalty.status?.at ?: "",
                        valueStyle = "body",
                        kind = FineAmountKind.PENALTY_DISPUTE_DATE,
                        valueTypeDate = true
                    )
                )
            }

            // A charged penalty shows the status timestamp as its payment date, keyed "charged".
            if (stateType == FineState.CHARGED) {
                add(
                    FinesPenaltyListItem(
                        key = "charged",
                        value = penalty.status?.at ?: "",
                        valueStyle = "body",
                        kind = FineAmountKind.PENALTY_PAYMENT_DATE,
                        valueTypeDate = true
                    )
                )
            }
        }
    }

    /**
     * A zero figure drops its row, so a penalty with no commission lists only amount and total.
     * Values are raw toString output with no formatting.
     */
    private fun buildAmountRows(penalty: Penalty): List<FinesPenaltyListItem> {
        return buildList {
            if (penalty.amount != 0) {
                add(
                    FinesPenaltyListItem(
                        key = "amount",
                        value = penalty.amount.toString(),
                        valueStyle = "body",
                        kind = FineAmountKind.AMOUNT,
                        valueTypeDate = false
                    )
                )
            }

            if (penalty.commission != 0) {
                add(
                    FinesPenaltyListItem(
                        key = "commission",
                        value = penalty.commission.toString(),
                        valueStyle = "body",
                        kind = FineAmountKind.COMMISSION,
                        valueTypeDate = false
                    )
                )
            }

            // The total uses the "subtitle1" style, setting it apart from the body-styled amount
            // and commission rows.
            if (penalty.totalAmount != 0) {
                add(
                    FinesPenaltyListItem(
                        key = "totalAmount",
                        value = penalty.totalAmount.toString(),
                        valueStyle = "subtitle1",
                        kind = FineAmountKind.TOTAL_AMOUNT,
                        valueTypeDate = false
                    )
                )
            }
        }
    }

    /**
     * List items carry no payment type; only the details screen maps one. The total is always
     * included, even when it is 0.
     */
    private fun mapPenalties(penalties: List<Penalty>): List<FinesPenaltyModel> {
        return penalties.map { penalty ->
            val state = mapStatus(penalty.status?.state)
            FinesPenaltyModel(
                id = penalty.penaltyId.orEmpty(),
                date = penalty.offenceDate.orEmpty(),
                carName = penalty.order?.car?.model.orEmpty(),
                carPlate = penalty.order?.car?.number.orEmpty(),
                paymentType = null,
                status = state,
                statusName = penalty.status?.name.orEmpty(),
                totalAmount = penalty.totalAmount.toString(),
                bottomText = penalty.bottomText
            )
        }
    }

    /**
     * Missing text fields become empty strings, but the document link and bottom text pass through
     * unchanged and may stay null. The state is mapped once and shared by status and the date
     * rows.
     */
    fun toPenaltyDetails(response: Penalty): FinesPenaltyDetailsModel {
        val state = mapStatus(response.status?.state)
        return FinesPenaltyDetailsModel(
            id = response.penaltyId.orEmpty(),
            carName = response.order?.car?.model.orEmpty(),
            carPlate = response.order?.car?.number.orEmpty(),
            carImageSideUrl = response.order?.car?.imgSide.orEmpty(),
            orderStartDate = response.order?.createdAt.orEmpty(),
            orderEndDate = response.order?.finishedAt.orEmpty(),
            orderCategory = null,
            penaltyDescription = response.offence.orEmpty(),
            penaltyDate = response.offenceDate.orEmpty(),
            penaltyCategory = mapCategory(response.penaltyType),
            penaltyDocUrl = response.resolutionDocsLink,
            amount = buildAmountRows(response),
            status = state,
            statusName = response.status?.name.orEmpty(),
            dates = buildDateRows(response, state),
            statusDescription = response.status?.description.orEmpty(),
            paymentType = mapPenaltyType(response.payment?.type),
            canBePayed = response.canBePayed,
            canBeDisputed = response.canBeDisputed
        )
    }

    /**
     * A null penalties list yields an empty fines list rather than an error.
     */
    fun mapPenaltiesResponse(response: PenaltiesResponse): FinesPenaltiesModel {
        return FinesPenaltiesModel(
            totalAmount = response.totalAmount.toString(),
            canPayAllPenalties = response.canBePayed,
            fines = mapPenalties(response.penalties.orEmpty())
        )
    }
}
