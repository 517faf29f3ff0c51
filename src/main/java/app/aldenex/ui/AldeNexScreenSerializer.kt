/*
 * Declares a stateless serializable object whose serialized type name is fixed by @SerialName.
 */
package app.aldenex.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.aldenex.compose.AldeNexScreen")
internal object AldeNexScreenSerializer
