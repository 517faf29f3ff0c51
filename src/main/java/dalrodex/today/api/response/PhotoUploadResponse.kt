package dalrodex.today.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's answer to a photo upload (`app.api.order.PhotoUploadApi`): the status fields of
 * [BaseResponse], read by the app's JSON converter.
 */
@Serializable
class PhotoUploadResponse(
    @SerialName("success") val success: Boolean = false,
    @SerialName("code") val code: Int = 0,
    @SerialName("text") val text: String? = null,
    @SerialName("message") val message: String? = null,
) {
    fun toBaseResponse() = BaseResponse(success, code, text, message)
}
