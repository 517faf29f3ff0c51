package dalrodex.today.api.response

import com.google.gson.annotations.SerializedName

/**
 * The wrapped error format: an outer code around the error itself.
 */
class ErrorResponseWrapper(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("error")
    val error: ErrorResponse? = null
)
