/*
 * Turns API responses and throwables into DalroDexException values for RxJava chains. mapResponse
 * passes a successful BaseResponse or JSON object through as a Single and turns a failure into
 * Single.error. Any other type passes through unchanged.
 */
package dalrodex.today

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Single
import app.errormapping.ErrorMapper
import dalrodex.today.api.errors.DalroDexException
import dalrodex.today.api.errors.DalroDexServiceUnavailable
import dalrodex.today.api.response.BaseResponse

class DalroDexErrorMapper {

    private fun parseJsonError(response: JsonObject): DalroDexException {
        var text: String? = null
        // Stays -3 when "code" is absent or unreadable; text stays null if "text" fails, and
        // each field is read on its own.
        var code = -3
        try {
            text = response.get("text").asString
        } catch (ignore: Throwable) {
        }
        try {
            code = response.get("code").asInt
        } catch (ignore: Throwable) {
        }
        return DalroDexException(text, code)
    }

    private fun mapResponseError(response: BaseResponse): DalroDexException =
        DalroDexException(response.text, response.code)

    /**
     * A null throwable maps to DalroDexServiceUnavailable wrapping a new empty Exception. Any
     * other throwable goes to ErrorMapper.
     */
    fun toDalroDexException(throwable: Throwable?): DalroDexException =
        throwable?.let { ErrorMapper.toDalroDexException(it) } ?: DalroDexServiceUnavailable(Exception())

    fun mapResponse(response: Any): Single<Any> =
        when (response) {
            is BaseResponse -> {
                if (response.isSuccess()) Single.just(response)
                else Single.error(mapResponseError(response))
            }
            is JsonElement -> {
                val json = response as JsonObject
                // The success flag decides the outcome. For example,
                // {"success":false,"text":"Busy"} becomes an error with text "Busy" and code -3,
                // since "code" is absent.
                if (json.get("success").asBoolean) Single.just(response)
                else Single.error(parseJsonError(json))
            }
            else -> Single.just(response)
        }

}
