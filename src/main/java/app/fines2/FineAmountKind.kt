/*
 * Kinds of amount or date rows, held in FinesPenaltyListItem.typeV1.
 */
package app.fines2

enum class FineAmountKind {
    AMOUNT,
    COMMISSION,
    TOTAL_AMOUNT,
    PENALTY_CREATE_DATE,
    PENALTY_DISPUTE_DATE,
    PENALTY_PAYMENT_DATE,
}
