/*
 * Gson request body carrying a penalty id and text under these JSON keys.
 */
package app.installment.request

import com.google.gson.annotations.SerializedName

class PenaltyRequest(
    @SerializedName("penalty_id")
    private val penaltyId: String,
    @SerializedName("text")
    private val text: String,
)
