package caraction.command

import caraction.network.CarCommandRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of a car command request. */
@Serializable
class CarActionRequestBody(
    val command: CarCommandRequest,
    @SerialName("lat") val latitude: Double,
    @SerialName("lon") val longitude: Double,
)

/** The reply to a posted command: the id to poll its status with. */
@Serializable
class CarCommandsResponse(
    @SerialName("command_id") val commandId: String? = null,
)

/** The state of a command, as the server reports it. */
@Serializable
class CarCommandStatusDto(
    val id: String? = null,
    val state: CarCommandStateDto,
    @SerialName("error_details") val errorDetails: ErrorDetailsDto? = null,
)

@Serializable
enum class CarCommandStateDto {
    @SerialName("reject") REJECT,
    @SerialName("resolve") RESOLVE,
    @SerialName("pending") PENDING,
}

@Serializable
class ErrorDetailsDto(
    val text: String? = null,
    val code: String? = null,
    @SerialName("is_success") val isSuccess: Boolean = false,
)
