/*
 * Result of sending a step: the JSON keys success and text fill isSuccess and errorText, both
 * nullable.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.inspection.network.model.SendStepResponse")
class SendStepResponse(
    @SerialName("success") val isSuccess: Boolean?,
    @SerialName("text") val errorText: String?
)
