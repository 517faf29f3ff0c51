package ui.snackbar

import android.content.Context
import app.compose.StringIds
import j3.a2_2
import j3.v1_2
import dalrodex.today.core.network.exception.BackendException

class SnackbarMessage(
    val type: SnackbarType,
    private val message: String,
    val title: String? = null,
    private val withDismissAction: Boolean = true,
) : a2_2 {

    enum class SnackbarType {
        NEUTRAL, ATTENTION, ERROR, SUCCESS, PAID_START
    }

    // Error snackbar; a backend error supplies its own message and title, others fall back to generic texts.
    constructor(
        throwable: Throwable,
        context: Context,
        withDismissAction: Boolean = true,
    ) : this(
        type = SnackbarType.ERROR,
        message = when (throwable) {
            is BackendException -> throwable.errorMessage ?: context.getString(StringIds.errorMessage)
            else -> context.getString(StringIds.errorMessage)
        },
        title = when (throwable) {
            is BackendException -> throwable.errorTitle ?: context.getString(StringIds.errorTitle)
            else -> context.getString(StringIds.errorTitle)
        },
        withDismissAction = withDismissAction,
    )

    /**
     * No action is ever offered; b() always returns null.
     */
    private val action: Nothing? = null

    /**
     * Every message uses the short duration, whatever its type.
     */
    private val duration = v1_2.Short

    override fun a(): String = message

    override fun b(): Nothing? = action

    override fun c(): Boolean = withDismissAction

    override fun getDuration(): v1_2 = duration
}
