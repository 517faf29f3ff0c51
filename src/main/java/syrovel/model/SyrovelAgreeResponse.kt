package syrovel.model

import kotlinx.serialization.Serializable

/** The server's answer to the rider's agreement to the bonus programme. */
@Serializable
class SyrovelAgreeResponse(
    val code: String?,
    val message: String?
)
