/*
 * Converts throwables from network calls into ErrorResponse values for display, or through the
 * companion into DalroDexException subtypes. toErrorResponse copies BackendException fields
 * directly; for a Retrofit HttpException it reads the error body once and tries the wrapped
 * format, then the flat format, then buildDalroDexException with the text already read.
 * parseAlternativeResponse and toErrorResponseSafe try other body formats first and fall back to
 * toErrorResponse or to null. Reading the error body consumes its stream, so toErrorResponse hands
 * on the text it read rather than reading the stream again.
 */
package app.errormapping

import com.google.gson.Gson
import app.fines.model.ErrorResponse2
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException
import dalrodex.today.api.errors.DalroDexException
import dalrodex.today.api.errors.DalroDexServiceError
import dalrodex.today.api.errors.DalroDexServiceUnavailable
import dalrodex.today.api.errors.DalroDexUnauthorizedException
import dalrodex.today.api.response.ActionResponse
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.api.response.ErrorResponseAlternative
import dalrodex.today.api.response.ErrorResponseWrapper
import dalrodex.today.core.network.exception.BackendException

/**
 * Turns network and backend throwables into ErrorResponse or DalroDexException values for the UI.
 */
class ErrorMapper(
    private val gson: Gson
) {
    /**
     * Used when there is no HTTP body to parse: the throwable is wrapped in DalroDexServiceError,
     * and the code, text and message of its API error are copied.
     */
    private fun buildServiceErrorResponse(exception: Throwable): ErrorResponse {
        val apiError = DalroDexServiceError(exception).toApiError()
        return ErrorResponse(
            code = apiError.code,
            text = apiError.text,
            message = apiError.message
        )
    }

    /**
     * The wrapper carries the code separately from its inner error, so the inner error is returned
     * with the wrapper's code copied in. requireNotNull throws when the inner error is absent, and
     * the caller's runCatching then moves on to the flat format.
     */
    private fun parseAlternativeErrorBody(body: String): ErrorResponse {
        val wrapper = gson.fromJson(body, ErrorResponseWrapper::class.java)
        val innerError = requireNotNull(wrapper.error)
        return innerError.copy(code = wrapper.code)
    }

    private fun parseErrorBody(body: String): ErrorResponse {
        return gson.fromJson(body, ErrorResponse::class.java)
    }

    /**
     * Returns null for any throwable that is not an HttpException, or that has no response or
     * error body; string() reads the whole body stream.
     */
    private fun extractHttpBody(exception: Throwable): String? {
        val httpException = exception as? HttpException ?: return null
        return httpException.response()?.errorBody()?.string()
    }

    /**
     * Never throws for a parse failure: each body format is tried inside runCatching, and the last
     * fallback builds the response from the exception itself.
     */
    fun toErrorResponse(exception: Throwable): ErrorResponse {
        // BackendException already carries fields shaped for display, so nothing is parsed; each
        // action becomes an ActionResponse of its text and uri, and null actions stay null.
        if (exception is BackendException) {
            return ErrorResponse(
                code = exception.statusCode,
                text = exception.text,
                title = exception.title,
                actions = exception.actions?.map {
                    ActionResponse(
                        it.text,
                        it.uri
                    )
                },
                imageUrl = exception.imageUrl
            )
        }
        val rawBody = extractHttpBody(exception)
        // A null or empty body covers every non-HTTP throwable, for example an IOException, which
        // ends up as a service error response.
        val response = if (rawBody.isNullOrEmpty()) {
            buildServiceErrorResponse(exception)
        } else {
            // Order of attempts: the wrapped format first, then the flat ErrorResponse, then a
            // response derived from the exception.
            runCatching { parseAlternativeErrorBody(rawBody) }.getOrElse {
                runCatching { parseErrorBody(rawBody) }.getOrElse { _ ->
                    if (exception is DalroDexException) {
                        ErrorResponse(
                            code = exception.toApiError().code,
                            text = exception.toApiError().text
                        )
                    } else {
                        // rawBody is passed on because the HTTP body stream has already been read
                        // above.
                        val apiError = buildDalroDexException(exception, rawBody).toApiError()
                        ErrorResponse(
                            code = apiError.code,
                            text = apiError.text,
                            message = apiError.message
                        )
                    }
                }
            }
        }
        return response
    }

    /**
     * Returns null instead of throwing. A null body makes Gson return null, and the resulting
     * dereference is caught like any other failure.
     */
    fun toErrorResponseSafe(e: Exception): ErrorResponse? {
        return try {
            if (e is HttpException) {
                val rawBody = e.response()?.errorBody()?.string()
                val errorResponse = gson.fromJson(rawBody, ErrorResponse2::class.java)
                // Only the first error entry is used: its description becomes the text and its
                // text becomes the title.
                val mainError = errorResponse.getErrors()?.firstOrNull()
                ErrorResponse(
                    text = mainError?.getDescription(),
                    title = mainError?.getText(),
                )
            } else {
                // Non-HTTP exceptions go to the alternative parser, which falls back to
                // toErrorResponse.
                parseAlternativeResponse(e)
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Copies every field of ErrorResponseAlternative into an ErrorResponse, and delegates to
     * toErrorResponse when reading or parsing fails.
     */
    fun parseAlternativeResponse(exception: Throwable): ErrorResponse {
        val result = runCatching {
            val rawBody = extractHttpBody(exception)
            val alternativeResponse = gson.fromJson(
                rawBody,
                ErrorResponseAlternative::class.java
            )
            ErrorResponse(
                success = alternativeResponse.success,
                code = alternativeResponse.code,
                text = alternativeResponse.text,
                title = alternativeResponse.title,
                message = alternativeResponse.message,
                actions = alternativeResponse.actions,
                type = alternativeResponse.type,
                imageUrl = alternativeResponse.imageUrl,
                button = alternativeResponse.button
            )
        }
        // Example: for an IOException the body is null, Gson returns null, the first field access
        // throws, getOrNull gives null, and toErrorResponse builds a service error response.
        return result.getOrNull() ?: toErrorResponse(exception)
    }

    companion object {
        /**
         * Shared instance for the companion functions, which cannot reach the gson passed to the
         * constructor.
         */
        val GSON = Gson()
        /**
         * Codes compared with the code field parsed from the body, not with the HTTP status; a
         * match yields a DalroDexException that keeps the message. Built on first use, and the
         * HashSet holds each value once.
         */
        private val RETRYABLE_STATUS_CODES by lazy {
            hashSetOf(
                417, 418, 419, 420, 421, 411,
                413, 414, 406, 127, 102, 109, 406, 101, 407
            )
        }

        /**
         * Lets Java callers invoke this on the class without going through Companion.
         */
        @JvmStatic
        fun toDalroDexException(e: Throwable): DalroDexException {
            return buildDalroDexException(e)
        }

        /**
         * Picks the exception type from the throwable's class, and for HTTP errors from the body's
         * code and then the HTTP status.
         */
        fun buildDalroDexException(
            e: Throwable,
            rawBody: String? = null
        ): DalroDexException {
            when (e) {
                is HttpException -> {
                    // runCatching is inline, so the returns inside leave the function directly; a
                    // read or parse failure instead falls through to DalroDexServiceError below.
                    runCatching {
                        // Prefers rawBody when given, since the error body may already be
                        // consumed, and reads the error body otherwise.
                        val body = rawBody ?: e.response()?.errorBody()?.string()
                        if (!body.isNullOrEmpty()) {
                            val response: BaseResponse =
                                GSON.fromJson(body, BaseResponse::class.java)
                            // The code in the body is checked before the HTTP status.
                            if (RETRYABLE_STATUS_CODES.contains(response.code)) {
                                return DalroDexException(
                                    response.text,
                                    response.code,
                                    e,
                                    response.message
                                )
                            } else {
                                // Example: HTTP 403 whose body code is not in the set gives
                                // DalroDexUnauthorizedException; 500 keeps the body message; any
                                // other status drops it.
                                return when (e.code()) {
                                    403 -> {
                                        DalroDexUnauthorizedException(e)
                                    }

                                    500 -> {
                                        DalroDexException(
                                            response.text,
                                            response.code,
                                            e,
                                            response.message
                                        )
                                    }

                                    else -> {
                                        DalroDexException(response.text, response.code, e)
                                    }
                                }
                            }
                        }
                    }
                    // Reached when the body is empty or could not be read or parsed.
                    return DalroDexServiceError(e)
                }

                is BackendException -> {
                    return DalroDexException(e.text, e.statusCode, e)
                }

                else -> {
                    // Timeouts, unknown hosts and other I/O failures all become
                    // DalroDexServiceUnavailable.
                    when (e) {
                        is TimeoutException, is java.net.SocketTimeoutException -> {
                            return DalroDexServiceUnavailable(e)
                        }

                        is UnknownHostException -> {
                            return DalroDexServiceUnavailable(e)
                        }

                        is IOException -> {
                            return DalroDexServiceUnavailable(e)
                        }

                        is DalroDexException -> {
                            // An existing DalroDexException is returned as is, not wrapped again.
                            return e
                        }

                        else -> {
                            // Everything else gets code -3; for example, an IllegalStateException
                            // with no message gets the text "IllegalStateException".
                            return when {
                                e.message.isNullOrEmpty() -> {
                                    DalroDexException(e.javaClass.simpleName, -3, e)
                                }

                                else -> {
                                    DalroDexException(e.message, -3, e)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
