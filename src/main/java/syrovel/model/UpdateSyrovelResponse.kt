/*
 * Serializable response whose only field is a nullable toast carrying a title and a subtitle.
 */
package syrovel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.syrovel.network.model.UpdateSyrovelResponse")
class UpdateSyrovelResponse(
        val toast: Toast?
) {
    /**
     * When a toast is present, both its title and subtitle are non-null strings.
     */
    @Serializable
    @SerialName("dalrodex.today.data.syrovel.network.model.UpdateSyrovelResponse.Toast")
    class Toast(
            val title: String,
            val subtitle: String
    )
}
