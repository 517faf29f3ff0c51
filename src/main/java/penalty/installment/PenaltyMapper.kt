/*
 * Converts penalty API records into fine models for list and detail use. Nullable enums map onto
 * fixed target values, and null or unlisted inputs fall back to UNDEFINED. The detail path derives
 * the state first and feeds it to the date-row builder, which decides which dated events appear,
 * while the amount builder drops zero sums. Missing strings become empty strings rather than
 * nulls, and the list path uses the same status mapping.
 */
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
import app.installment.PenaltiesResponse

class PenaltyMapper {

    /**
     * Covers five known states; a null status or any constant not listed becomes UNDEFINED.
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
     * Same fallback rule: a null or unlisted notice type becomes UNDEFINED.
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
     * Translates the notice-side payment type into the fines-side enum of the same name; the
     * qualified name avoids a clash with the imported PaymentType.
     */
    private fun mapPenaltyType(type: app.notice.PaymentType?): PaymentType {
        return when (type) {
            app.notice.PaymentType.SINGLE -> PaymentType.SINGLE
            app.notice.PaymentType.INSTALLMENT -> PaymentType.INSTALLMENT
            else -> PaymentType.UNDEFINED
        }
    }

    /**
     * Rows come out in a fixed order: the creation date first, then at most one status-dated row.
     */
    private fun buildDateRows(penalty: Penalty, stateType: FineState): List<FinesPenaltyListItem> {
        return buildList {
            // Skipped when the creation date is null or blank, so no empty creation row appears.
            if (!penalty.createdAt.isNullOrBlank()) {
                add(
                    FinesPenaltyListItem(
                        title = "penalty_create_date",
                        value = penalty.createdAt,
                        style = "body",
                        typeV1 = FineAmountKind.PENALTY_CREATE_DATE,
                        isDate = true
                    )
                )
            }

            // Canceled and in-review penalties show the status timestamp as a dispute date; if the
            // timestamp is missing, the row is still added with an empty value.
            if (stateType == FineState.CANCELED || stateType == FineState.IN_REVIEW) {
                add(
                    FinesPenaltyListItem(
                        title = "penalty_dispute_date",
                        value = penalty.status?.at ?: "",
                        style = "body",
                        typeV1 = FineAmountKind.PENALTY_DISPUTE_DATE,
                        isDate = true
                    )
                )
            }

            // Charged penalties reuse the same status timestamp as the payment date; a state
            // cannot be both CHARGED and CANCELED or IN_REVIEW, so only one of these two rows can
            // appear.
            if (stateType == FineState.CHARGED) {
                add(
                    FinesPenaltyListItem(
                        title = "charged",
                        value = penalty.status?.at ?: "",
                        style = "body",
                        typeV1 = FineAmountKind.PENALTY_PAYMENT_DATE,
                        isDate = true
                    )
                )
            }
        }
    }

    /**
     * Each sum is added only when nonzero. For example, amount 500, commission 0 and total 500
     * yield two rows, amount then totalAmount, with the total styled subtitle1.
     */
    private fun buildAmountRows(penalty: Penalty): List<FinesPenaltyListItem> {
        return buildList {
            if (penalty.amount != 0) {
                add(
                    FinesPenaltyListItem(
                        title = "amount",
                        value = penalty.amount.toString(),
                        style = "body",
                        typeV1 = FineAmountKind.AMOUNT,
                        isDate = false
                    )
                )
            }

            if (penalty.commission != 0) {
                add(
                    FinesPenaltyListItem(
                        title = "commission",
                        value = penalty.commission.toString(),
                        style = "body",
                        typeV1 = FineAmountKind.COMMISSION,
                        isDate = false
                    )
                )
            }

            if (penalty.totalAmount != 0) {
                add(
                    FinesPenaltyListItem(
                        title = "totalAmount",
                        value = penalty.totalAmount.toString(),
                        style = "subtitle1",
                        typeV1 = FineAmountKind.TOTAL_AMOUNT,
                        isDate = false
                    )
                )
            }
        }
    }

    /**
     * List items carry only the total as amount, unlike the detail breakdown, and typeNameV3 is
     * always null.
     */
    private fun mapPenalties(penalties: List<Penalty>): List<FinesPenaltyModel> {
        return penalties.map { penalty ->
            val state = mapStatus(penalty.status?.state)
            FinesPenaltyModel(
                id = penalty.penaltyId.orEmpty(),
                date = penalty.offenceDate.orEmpty(),
                carModelTitle = penalty.order?.car?.model.orEmpty(),
                carNumberV1Title = penalty.order?.car?.number.orEmpty(),
                typeNameV3 = null,
                stateType = state,
                stateTitle = penalty.status?.name.orEmpty(),
                amount = penalty.totalAmount.toString(),
                bottomText = penalty.bottomText
            )
        }
    }

    /**
     * The mapped state is computed once and shared by stateType and the date rows, so both agree.
     */
    fun toPenaltyDetails(response: Penalty): FinesPenaltyDetailsModel {
        val state = mapStatus(response.status?.state)
        return FinesPenaltyDetailsModel(
            id = response.penaltyId.orEmpty(),
            carModel = response.order?.car?.model.orEmpty(),
            carNumber = response.order?.car?.number.orEmpty(),
            carImage = response.order?.car?.imgSide.orEmpty(),
            orderStartDate = response.order?.createdAt.orEmpty(),
            orderEndDate = response.order?.finishedAt.orEmpty(),
            penaltyTitle = null,
            penaltyDescription = response.offence.orEmpty(),
            penaltyDate = response.offenceDate.orEmpty(),
            penaltyType = mapCategory(response.penaltyType),
            penaltyImageUrls = response.resolutionDocsLink,
            amount = buildAmountRows(response),
            stateType = state,
            stateTitle = response.status?.name.orEmpty(),
            events = buildDateRows(response, state),
            bottomText = response.status?.description.orEmpty(),
            paymentType = mapPenaltyType(response.payment?.type),
            canBePayed = response.canBePayed,
            canBeDisputed = response.canBeDisputed
        )
    }

    /**
     * Entry point for list and pay-all results. A null penalty list becomes an empty one, and the
     * total is turned into text with toString and no formatting.
     */
    fun mapPenaltiesResponse(response: PenaltiesResponse): FinesPenaltiesModel {
        return FinesPenaltiesModel(
            totalAmount = response.totalAmount.toString(),
            canBePayed = response.canBePayed,
            penalties = mapPenalties(response.penalties.orEmpty())
        )
    }
}
