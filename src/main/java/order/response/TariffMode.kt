/*
 * Tariff mode enum, decoded from the string in each SerialName.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.TariffModeResponse")
enum class TariffMode {
    @SerialName("tariff")
    TARIFF,
    @SerialName("tariff_package")
    TARIFF_PACKAGE,
    @SerialName("fix")
    FIX,
    /**
     * Only the literal string undefinedNULL yields UNDEFINED; a JSON null does not.
     */
    @SerialName("undefinedNULL")
    UNDEFINED
}
