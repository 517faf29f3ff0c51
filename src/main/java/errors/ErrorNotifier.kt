package errors

import android.app.Activity
import app.designsystem.SnackbarHelper
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.core.ui.legacy.TopSnackBar

/**
 * Shows a failed server answer to the user: the critical top snack bar with the answer's text
 * (its message when the text is empty).
 */
object ErrorNotifier {

    fun show(response: BaseResponse, activity: Activity) {
        val text = response.text?.takeIf { it.isNotBlank() } ?: response.message.orEmpty()
        TopSnackBar(SnackbarHelper()).createCriticalSnackBar(text = text, activity = activity, paddingTop = 0)
    }
}
