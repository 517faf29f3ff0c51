package network

import kotlinx.serialization.Serializable

/** A server error's body as the stories screen reads it: its message. */
@Serializable
class ApiError(val message: String)
