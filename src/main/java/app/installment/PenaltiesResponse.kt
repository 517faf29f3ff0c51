/*
 * Gson-mapped penalty list with its total and payability; the no-argument constructor sets
 * totalAmount to 0 and canBePayed to false, which stay when those keys are absent, while penalties
 * stays null.
 */
package app.installment

import app.notice.Penalty
import com.google.gson.annotations.SerializedName
import dalrodex.today.api.response.BaseResponse

class PenaltiesResponse : BaseResponse() {
    @SerializedName("total_amount")
    var totalAmount = 0
        private set

    @SerializedName("can_be_payed")
    var canBePayed = false
        private set

    @SerializedName("penalties")
    var penalties: List<Penalty>? = null
        private set
}
