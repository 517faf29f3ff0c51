/*
 * Navigation route arguments, serialized under the given SerialName rather than the class name.
 */
package app.dorveria

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.zalvalor.MyAutoRoute")
class WebViewRoute(
    val url: String,
    val showTopAppBar: Boolean
)
