/*
 * Holds optional title and body text decoded from JSON; an absent key leaves its field null.
 */
package mellevio.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.fixtariffcalculate.network.model.ReasonResponse")
internal class ReasonResponse(
    val title: String? = null,
    val body: String? = null,
)
