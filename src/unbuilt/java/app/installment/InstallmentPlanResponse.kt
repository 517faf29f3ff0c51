package app.installment

import app.notice.PenaltyPaymentInfo
import yg.c_2
import dalrodex.today.api.response.BaseResponse

/**
 * All fields start as null and stay so if never set, so callers must treat null as unknown.
 */
class InstallmentPlanResponse : BaseResponse() {
    @c_2("installment_id")
    var installmentId: String? = null
        private set

    @c_2("is_installment_can_be_paid")
    var canBePaid: Boolean? = null
        private set

    @c_2("amount")
    var amount: Long? = null
        private set

    @c_2("schedule")
    var schedule: List<PenaltyPaymentInfo>? = null
        private set
}
