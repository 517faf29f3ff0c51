package app.installment.request

import yg.c_2

/**
 * Request body pairing a penalty id with its text under the keys shown.
 */
class PenaltyRequest(
    @c_2("penalty_id")
    private val penaltyId: String,
    @c_2("text")
    private val text: String,
)
