package command

/**
 * The state of a sent car command; errorDetail is set when the car rejected it.
 */
class CommandStatus(
    val id: String?,
    val type: CommandResultType?,
    val errorDetail: CommandErrorDetail?,
)

class CommandErrorDetail(
    val message: String?,
    val code: String?,
    val isSuccess: Boolean,
)

enum class CommandResultType { SUCCESS, REJECTION, WAITING }
