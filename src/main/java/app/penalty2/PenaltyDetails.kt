/*
 * Holds optional payment, dispute and disablePayment text blocks for one penalty, plus its id and
 * type.
 */
package app.penalty2

import app.fines2.PenaltyType

class PenaltyDetails(
    val payment: PenaltyTextBlock? = null,
    val dispute: PenaltyTextBlock? = null,
    val disablePayment: PenaltyTextBlock? = null,
    val penaltyId: String? = null,
    val penaltyType: PenaltyType? = null,
)
