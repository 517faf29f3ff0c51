/*
 * IOException for a failed backend call, with the error's details and optional actions.
 */
package dalrodex.today.core.network.exception

import java.io.IOException

class BackendException(
    url: String,
    val statusCode: Int,
    val text: String,
    val title: String?,
    val imageUrl: String?,
    val actions: List<Action>?
) : IOException(
    "URL: $url, code: $statusCode, title: $title, text: $text"
) {

    /**
     * Label and URI for one action attached to the error.
     */
    data class Action(
        val text: String,
        val uri: String
    )

}
