package caraction.network

import kotlinx.serialization.Serializable

/** Код и текст ошибки. */
@Serializable
class ErrorDetailsResponse(
    val code: String?,
    val text: String?
)
