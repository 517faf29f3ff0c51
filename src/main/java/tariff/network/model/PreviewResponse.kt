/*
 * Serializable preview model whose snake_case title keys map to camelCase properties; only
 * titlePrimary is non-null.
 */
package tariff.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.tariff.network.model.PreviewResponse")
internal class PreviewResponse(
    @SerialName("title_primary")
    val titlePrimary:String,
    @SerialName("title_secondary")
    val titleSecondary:String?,
    val subtitle:String?
)
