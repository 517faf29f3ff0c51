package caraction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for a car command; fromWeldaRel is sent under the key is_forced_finish.
 */
@Serializable
class CommandRequestBody(
    val command: CarCommandRequest,
    @SerialName("is_forced_finish") val fromWeldaRel: Boolean
)
