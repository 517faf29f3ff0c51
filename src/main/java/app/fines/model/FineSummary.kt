/*
 * List-item form of a fine as Gson parses it, lighter than Fine. amount and offenceDate are plain
 * strings, rentId replaces the nested Rent, and bottomText carries extra text for display.
 * FinesResponse holds a list of these.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class FineSummary {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("fine_type")
    private var fineType: CategoryInfo? = null

    /**
     * Parsed but never exposed, since no getter returns it.
     */
    @SerializedName("rent_id")
    private var rentId: String? = null

    @SerializedName("offence_date")
    private var offenceDate: String? = null

    /**
     * Kept as a single string, unlike the FineItemResponse list in Fine.
     */
    @SerializedName("amount")
    private var amount: String? = null

    @SerializedName("status")
    private var status: FineState? = null

    @SerializedName("car")
    private var car: Car? = null

    @SerializedName("bottom_text")
    private var bottomText: String? = null
    fun getBottomText(): String? {
        return bottomText
    }
    fun getId(): String? {
        return id
    }
    fun getCar(): Car? {
        return car
    }
    fun getFineType(): CategoryInfo? {
        return fineType
    }
    fun getAmount(): String? {
        return amount
    }
    fun getOffenceDate(): String? {
        return offenceDate
    }
    fun getStatus(): FineState? {
        return status
    }
}
