package request

import com.google.gson.annotations.SerializedName

/**
 * What a registration step sends: the passport's country (citizenship screen), or which part of the
 * document check has finished (identity, selfie, driving licence, visa). Unset fields are left out.
 */
class CbrFlowRequestBody(
    @SerializedName("countryId") val countryId: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("identity") val identity: Boolean? = null,
    @SerializedName("passportSelfie") val passportSelfie: Boolean? = null,
    @SerializedName("driverLicense") val driverLicense: Boolean? = null,
    @SerializedName("visa") val visa: Boolean? = null,
)
