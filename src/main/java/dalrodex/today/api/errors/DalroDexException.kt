/*
 * Runtime exception with an integer code and an optional server message, which toApiError copies,
 * together with the exception message, into a failed BaseResponse. Constructors chain, so each
 * wider form reuses the narrower one.
 */
package dalrodex.today.api.errors

import dalrodex.today.api.response.BaseResponse

open class DalroDexException : RuntimeException {
    private var code: Int

    var serverMessage: String? = null
        private set

    constructor(text: String?, code: Int) : super(text) {
        this.code = code
    }

    constructor(message: String?, code: Int, cause: Throwable?) : this(message, code) {
        initCause(cause)
    }

    constructor(message: String?, code: Int, cause: Throwable?, serverMessage: String?) : this(
        message,
        code,
        cause
    ) {
        this.serverMessage = serverMessage
    }

    fun toApiError(): BaseResponse {
        return BaseResponse(false, code, message, serverMessage)
    }

    companion object
}
