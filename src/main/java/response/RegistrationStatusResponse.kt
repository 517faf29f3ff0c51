package response

import com.google.gson.annotations.SerializedName

/** The sign-up step read for the verification timer: when the check started, how long it may take, the step. */
class RegistrationStatusResponse(
    @SerializedName("step") val nextStep: String = "",
    @SerializedName("startedAt") val startedAt: String? = null,
    @SerializedName("timeoutSeconds") val timeoutSeconds: Long = 0,
    @SerializedName("userId") val userId: String? = null,
)
