/*
 * Shape of the JSON error body the interceptor decodes: code and text are required, the other
 * fields default to null, and JSON keys image_url and url map onto imageUrl and uri.
 */
package app.network.interceptor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "dalrodex.today.core.network.interceptors.exception.ExceptionResponse")
class ExceptionResponse(
    val code: Int,
    val text: String,
    val title: String? = null,
    @SerialName(value = "image_url")
    val imageUrl: String? = null,
    val actions: List<Action>? = null
) {
    @Serializable
    @SerialName(value = "dalrodex.today.core.network.interceptors.exception.ExceptionResponse.Action")
    class Action(
        val text: String,
        @SerialName(value = "url")
        val uri: String
    )
}
