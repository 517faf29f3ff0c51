/*
 * Describes the JSON shape of an insurance payload for kotlinx.serialization: a title, styled text
 * runs, insurance items and a hint block. Decoding fills these classes top-down, so every
 * @SerialName must keep matching its JSON key.
 */
package app.insurance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InsuranceResponse(
    val title: String,
    val subtext: List<Subtext>,
    val items: List<InsuranceItemResponse>,
    val hint: HintResponse,
) {
    @Serializable
    class HintResponse(
        val items: List<Item>,
        val subtext: List<Subtext>,
    ) {
        @Serializable
        class Item(
            val title: String,
            @SerialName("text") val subtext: List<Subtext>
        )

        @Serializable
        class Subtext(
            val style: String,
            val text: String,
            val url: String?
        )
    }

    @Serializable
    class InsuranceItemResponse(
        @SerialName("insurance_id") val insuranceId: String,
        @SerialName("display_name") val displayName: String,
        val description: List<Subtext>,
        val state: State,
        @SerialName("is_switch_enabled") val switchEnabled: Boolean,
        @SerialName("is_free") val free: Boolean?,
        val name: String,
        @SerialName("icon_url") val iconUrl: String,
    ) {
        @Serializable
        enum class State {
            @SerialName("on") ON,

            @SerialName("off") OFF,

            @SerialName("free") FREE,
        }

        @Serializable
        class Subtext(
            val style: String,
            val text: String,
            val url: String?
        )
    }

    @Serializable
    class Subtext(
        val style: String,
        val text: String,
        val url: String?,
    )
}
