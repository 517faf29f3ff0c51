/*
 * Describes a hint payload decoded with kotlinx.serialization: titled items that each hold styled
 * text fragments, plus top-level fragments of the same Subtext shape.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.HintResponse")
internal class HintResponse(
    @SerialName("items") val hintItems: List<Item>,
    @SerialName("subtext") val subtextItems: List<Subtext>
) {
    /**
     * The JSON key "text" fills subtextItems, so one title carries a list of fragments rather than
     * a single string.
     */
    @Serializable
    @SerialName("dalrodex.today.data.order.network.response.HintResponse.Item")
    class Item(
        val title: String,
        @SerialName("text") val subtextItems: List<Subtext>
    )

    /**
     * A url may be JSON null.
     */
    @Serializable
    @SerialName("dalrodex.today.data.order.network.response.HintResponse.Subtext")
    class Subtext(
        val style: String,
        val text: String,
        val url: String?
    )
}
