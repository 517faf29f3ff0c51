/*
 * Models the JSON list of insurance products returned by InsuranceApi.getInsuranceProducts for
 * kotlinx.serialization. Each item carries a required id and display name, plus optional
 * description, state, switch flag, free flag and cost. @SerialName annotations map snake_case JSON
 * keys onto Kotlin property names.
 */
package insurance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.insurance.network.InsuranceListResponse")
data class InsuranceListResponse(
    val items: List<InsuranceItem>
) {

    @Serializable
    @SerialName("dalrodex.today.data.insurance.network.InsuranceListResponse.InsuranceItem")
    data class InsuranceItem(
        @SerialName("insurance_id")
        val insuranceId: String,
        @SerialName("display_name")
        val displayName: String,
        @SerialName("description")
        val description: String?,
        @SerialName("state")
        val state: State?,
        @SerialName("is_switch_enabled")
        val switchEnabled: Boolean?,
        @SerialName("is_free")
        val free: Boolean?,
        @SerialName("cost")
        val cost: Cost?,
    ) {

        @Serializable
        @SerialName("dalrodex.today.data.insurance.network.InsuranceListResponse.InsuranceItem.State")
        enum class State {

            @SerialName("on")
            ON,

            @SerialName("off")
            OFF,

            @SerialName("free")
            FREE
        }

        @Serializable
        @SerialName("dalrodex.today.data.insurance.network.InsuranceListResponse.InsuranceItem.Cost")
        data class Cost(
            @SerialName("title")
            val title: String,
            @SerialName("text")
            val text: String,
        )

    }
}
