/*
 * Serializable settings model holding an enabled flag, an integer balance, a description, a
 * details link, a list of percent options and a nullable selected option id. Property-level
 * @SerialName maps snake_case JSON keys onto these Kotlin names.
 */
package syrovel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.syrovel.network.model.SyrovelSettingsResponse")
class SyrovelSettingsResponse(
    val enabled: Boolean,
    val balance: Int,
    val description: String,
    @SerialName("details_link")
    val link: String,
    @SerialName("percent_options")
    val percents: List<PercentResponse>,
    @SerialName("selected_percent_option_id")
    val selectedPercentId: String?
) {

    /**
     * Each percent option pairs its id and title with its own disabled flag.
     */
    @Serializable
    @SerialName("dalrodex.today.data.syrovel.network.model.SyrovelSettingsResponse.PercentResponse")
    class PercentResponse(
            val id: String,
            val title: String,
            val disabled: Boolean
    )
}
