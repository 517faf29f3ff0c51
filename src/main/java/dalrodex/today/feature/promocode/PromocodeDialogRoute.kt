/*
 * Serializable route carrying the flow string that the view model reads as a fallback.
 */
package dalrodex.today.feature.promocode

import kotlinx.serialization.Serializable

@Serializable
internal class PromocodeDialogRoute(
    val flow: String,
)
