package response

import com.google.gson.annotations.SerializedName

/** The server's answer to a registration step: the next step, the document-check token and the user's names. */
class CbrFlowResponse(
    @SerializedName("step") val step: String = "",
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("tokenSDK") val tokenSdk: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("middleName") val middleName: String? = null,
)
