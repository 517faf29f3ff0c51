package response

import com.google.gson.annotations.SerializedName

/**
 * The passport country types (`passport/country/types`): the countries in the order shown, those
 * marked priority first, one of them marked as the default pick.
 */
class AgreementResponse(
    @SerializedName("countries") val countries: List<CountryType>? = null,
) {
    class CountryType(
        @SerializedName("id") val id: String? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("priority") val priority: Boolean = false,
        @SerializedName("default") val isDefault: Boolean = false,
        @SerializedName("documents") val documents: List<DocumentType>? = null,
    )

    class DocumentType(
        @SerializedName("name") val name: String? = null,
        @SerializedName("imgUrl") val imgUrl: String? = null,
    )
}
