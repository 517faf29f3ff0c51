/*
 * Describes a snackbar as Material3 SnackbarVisuals, with a type, a message, an optional title and
 * a flag for the close button. A secondary constructor turns a throwable into an ERROR message,
 * using context strings as fallbacks.
 */
package ui.snackbar

import android.content.Context
import app.compose.StringIds
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import dalrodex.today.core.network.exception.BackendException

class SnackbarMessage(
    val type: SnackbarType,
    override val message: String,
    val title: String? = null,
    override val withDismissAction: Boolean = true,
) : SnackbarVisuals {

    /**
     * The type picks the icon, the icon tint and the title color in Snackbar.
     */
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
            is BackendException -> throwable.text.ifEmpty { null } ?: context.getString(StringIds.errorMessage)
            else -> context.getString(StringIds.errorMessage)
        },
        title = when (throwable) {
            is BackendException -> throwable.title ?: context.getString(StringIds.errorTitle)
            else -> context.getString(StringIds.errorTitle)
        },
        withDismissAction = withDismissAction,
    )

    /**
     * No action is ever offered; actionLabel is always null.
     */
    override val actionLabel: String? = null

    /**
     * Every message uses a Short duration, so the host hides it after a short timeout unless it is
     * dismissed earlier.
     */
    override val duration = SnackbarDuration.Short
}
