package app.installment

import app.notice.Penalty
import yg.c_2
import dalrodex.today.api.response.BaseResponse

class PenaltiesResponse : BaseResponse() {
    /**
     * Defaults to zero and false, not null, when never set.
     */
    @c_2("total_amount")
    var totalAmount = 0
        private set

    @c_2("can_be_payed")
    var canBePayed = false
        private set

    @c_2("penalties")
    var penalties: List<Penalty>? = null
        private set
}
