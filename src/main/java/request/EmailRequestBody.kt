package request

import com.google.gson.annotations.SerializedName

/** The e-mail step: the address, the sign-up token, the registration version and the accepted agreements. */
class EmailRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("token") val token: String,
    @SerializedName("regVersion") val regVersion: String,
    @SerializedName("agreements") val agreements: List<Agreement>?,
    @SerializedName("features") val features: List<String>,
) {
    class Agreement(@SerializedName("id") val id: String)
}
