// Stand-in for the payment SDK's model (spay.sdk.domain.model.response), which no registry
// serves: why a call to the payment server failed.
package spay.sdk.domain.model.response

sealed class ErrorEntity {
    data class ApiError(val errorCode: String?, val description: String?) : ErrorEntity()

    object BadRequest : ErrorEntity()

    object NoInternet : ErrorEntity()

    object TimeOut : ErrorEntity()

    object Unknown : ErrorEntity()

    object UnknownApiResult : ErrorEntity()

    object PayBnplPartsFail : ErrorEntity()

    data class NoBnplResponse(val errorCode: String?, val description: String?) : ErrorEntity()
}
