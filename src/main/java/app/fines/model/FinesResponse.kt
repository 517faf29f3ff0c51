/*
 * One page of the fines list, holding the FineSummary items, PaginationMeta, a total amount string
 * and a flag for whether payment is possible.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class FinesResponse {
    @SerializedName("total_amount")
    private var totalAmount: String? = null

    /**
     * A boxed Boolean that stays null when can_be_payed is missing.
     */
    @SerializedName("can_be_payed")
    private var canBePayed: Boolean? = null

    @SerializedName("data")
    private var data: List<FineSummary>? = null

    @SerializedName("meta")
    private var meta: PaginationMeta? = null
    fun getData(): List<FineSummary?>? {
        return data
    }
    fun getMeta(): PaginationMeta? {
        return meta
    }
    fun getTotalAmount(): String? {
        return totalAmount
    }
    fun getCanBePayed(): Boolean? {
        return canBePayed
    }
}
