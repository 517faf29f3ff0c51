/*
 * Navigation route carrying a dialog's title and text, serialized under fixed argument names.
 */
package syderex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.syderex.SydeRexInfoRoute")
internal class SydeRexInfoRoute(
    @SerialName("PAID_START_INFO_TITLE") val title: String,
    @SerialName("PAID_START_INFO_TEXT") val text: String
)
