/*
 * Turns non-success HTTP responses whose body decodes as an ExceptionResponse into a
 * BackendException, which is reported to the ErrorDispatcher and then thrown from intercept.
 * Successful responses, and error bodies that fail to decode, are returned to the caller as they
 * came.
 */
package app.network.interceptor

import app.errors.ErrorDispatcher
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.Interceptor
import okhttp3.Response
import dalrodex.today.core.network.exception.BackendException

class BackendExceptionInterceptor(
    private val crashlytics: ErrorDispatcher,
) : Interceptor {

    private val client = Json {
        configureJson()
    }

    private fun JsonBuilder.configureJson() {
        // Extra fields in an error body are skipped rather than failing the decode.
        ignoreUnknownKeys = true
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = chain.proceed(request)
        return if (!response.isSuccessful) {
            val backendException = try {
                // kotlinx SerializationException extends IllegalArgumentException, so malformed or
                // non-JSON bodies land in this catch.
                parseBackendException(response, request.url.toString())
            } catch (e: IllegalArgumentException) {
                // cant parse exception
                return response
            }

            crashlytics.notifyHandlers(exception = backendException)
            // The caller never gets this response once the exception is thrown, so it is closed
            // here.
            response.close()
            // yes lets throw it!
            throw backendException
        } else {
            // ok no exceptions here
            response
        }
    }

    private fun parseBackendException(response: Response, url: String): BackendException {
        // peekBody reads up to 1,000,000 bytes without consuming the body, so a response returned
        // unparsed stays readable.
        val string = response.peekBody(1_000_000).string()
        return client.run {
            val exceptionResponse = decodeFromString<ExceptionResponse>(string)
            val actions = exceptionResponse.actions?.map {
                BackendException.Action(text = it.text, uri = it.uri)
            }
            BackendException(
                statusCode = exceptionResponse.code,
                url = url,
                text = exceptionResponse.text,
                title = exceptionResponse.title,
                imageUrl = exceptionResponse.imageUrl,
                actions = actions
            )
        }
    }
}
