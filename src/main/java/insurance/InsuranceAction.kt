package insurance

import kotlinx.serialization.Serializable

/** `POST /insurances/{insuranceId}/action`: turns an insurance `on` or `off`. */
@Serializable
data class InsuranceActionRequest(val action: String)

@Serializable
data class InsuranceActionResponse(val success: Boolean? = null)
