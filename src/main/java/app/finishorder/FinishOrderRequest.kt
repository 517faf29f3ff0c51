/*
 * Request body whose one field is sent under the JSON key is_forced_finish.
 */
package app.finishorder

import com.google.gson.annotations.SerializedName

class FinishOrderRequest(
    @SerializedName("is_forced_finish")
    private val fromWeldaRel: Boolean,
)
