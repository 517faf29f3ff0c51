/*
 * Fine states: UNDEFINED, then three blank-line-separated groups; FinesPenaltyModel and
 * FinesPenaltyDetailsModel store one as stateType.
 */
package app.fines2

enum class FineState {
    UNDEFINED,

    ACTIVE,
    IN_REVIEW,
    DISPUTED,
    CANCELED,
    CHARGED,

    NEW,
    WAITING_FOR_DISPUTE,
    DISPUTING,
    DISPUTE_FAILED,
    DISPUTE_SUCCESS,

    WAITING_FOR_PAYMENT,
    IN_PAYMENT,
    PAYMENT_SUCCESS,
    PAYMENT_IN_DEBT
}
