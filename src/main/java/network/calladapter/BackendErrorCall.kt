/*
 * Wraps a Retrofit call so that every outcome reaches the caller as a successful Response holding
 * a Kotlin Result. enqueue gives the wrapped call an ErrorMappingCallback. That callback turns
 * transport failures, non-2xx responses and empty bodies into Result.failure, and valid bodies
 * into Result.success. Error bodies are decoded with the shared Json into a BackendException that
 * carries the request URL and the server's fields. Cancellation, timeout, request and state
 * queries pass straight through to the wrapped call.
 */
package network.calladapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.HttpException
import okhttp3.Request
import kotlinx.serialization.json.Json
import dalrodex.today.core.network.exception.BackendException

class BackendErrorCall<T : Any>(
    private val delegate: Call<T>,
    private val json: Json
) : Call<Result<T>> {

    // Falls back to an HttpException when the error body can't be read as an ExceptionResponse.
    private fun parseError(response: Response<*>): Exception {
        return runCatching {
            // For a 2xx response with a null body, errorBody() is null, so this !! throws and
            // runCatching returns the HttpException fallback.
            val errorBody = response.errorBody()!!
            val exception = errorBody.string()
            with(json) {
                val exceptionResponse = decodeFromString(
                    ExceptionResponse.serializer(),
                    exception
                )
                BackendException(
                    url = response.raw().request.url.toString(),
                    statusCode = exceptionResponse.code,
                    text = exceptionResponse.text,
                    title = exceptionResponse.title,
                    imageUrl = exceptionResponse.imageUrl,
                    actions = exceptionResponse.actions?.map { action ->
                        BackendException.Action(
                            text = action.text,
                            uri = action.uri
                        )
                    }
                )
            }
        }.getOrDefault(HttpException(response))
    }

    override fun cancel() {
        delegate.cancel()
    }

    /**
     * The wrapped call is cloned so the copy can be enqueued again on its own, sharing the same
     * Json.
     */
    override fun clone(): BackendErrorCall<T> = BackendErrorCall(delegate.clone(), json)

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(ErrorMappingCallback(callback, this))
    }

    override fun execute(): Nothing = throw NotImplementedError()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun timeout(): okio.Timeout = delegate.timeout()

    override fun request(): Request = delegate.request()

    // Always delivers a successful Response; failures are carried inside the Result.
    class ErrorMappingCallback<T : Any>(
        private val callback: Callback<Result<T>>,
        private val owner: BackendErrorCall<T>,
    ) : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            // Transport errors such as I/O failures are passed on unchanged inside Result.failure
            // rather than through callback.onFailure.
            callback.onResponse(owner, Response.success(Result.failure(t)))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = when {
                // A 2xx with a null body still counts as a failure, because T is bounded by Any
                // and cannot hold null.
                response.isSuccessful && response.body() != null -> Result.success(response.body()!!)
                else -> Result.failure(owner.parseError(response))
            }
            // The owner is reported rather than the inner call, so the callback sees the
            // Call<Result<T>> it enqueued on.
            callback.onResponse(owner, Response.success(body))
        }
    }
}
