/*
 * Models the JSON error body that BackendErrorCall decodes. code and text have no defaults, so a
 * body missing either fails decoding and yields the HttpException fallback.
 */
package network.calladapter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.core.network.calladapter.ExceptionResponse")
class ExceptionResponse(
    val code: Int,
    val text: String,
    val title: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    val actions: List<Action>? = null,
) {

    @Serializable
    @SerialName("dalrodex.today.core.network.calladapter.ExceptionResponse.Action")
    class Action(
        val text: String,
        @SerialName("url")
        val uri: String,
    )
}
