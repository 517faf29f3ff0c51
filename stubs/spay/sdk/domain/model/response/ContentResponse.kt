// Stand-in for the payment SDK's model (spay.sdk.domain.model.response), which no registry
// serves: a payment server answer, its content or the error it failed with.
package spay.sdk.domain.model.response

sealed class ContentResponse<out T> {
    data class Success<out T>(val data: T) : ContentResponse<T>()

    data class Failure(val error: ErrorEntity) : ContentResponse<Nothing>()
}
