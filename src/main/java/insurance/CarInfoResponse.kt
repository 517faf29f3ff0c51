package insurance

import insurance.casco.CascoResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import submitinsurance.SubmitInsuranceDocsResponse

/** `GET /cars/{carId}/info`: the car's casco offer and the documents to submit for it. */
@Serializable
data class CarInfoResponse(
    val casco: CascoResponse,
    @SerialName("submit_docs") val submitDocs: SubmitInsuranceDocsResponse? = null,
)
