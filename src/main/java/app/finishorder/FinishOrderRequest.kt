package app.finishorder

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field is written under the name is_forced_finish, so renaming the property does not change
 * the request body; the app's JSON converter needs the class serializable.
 */
@Serializable
class FinishOrderRequest(
    @SerialName("is_forced_finish")
    @SerializedName("is_forced_finish")
    private val fromWeldaRel: Boolean,
)
