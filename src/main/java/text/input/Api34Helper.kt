package text.input

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi

/**
 * Written (no file holds it): the API 34 call behind [AndroidTextInputSession.enableCursorAnchorUpdates],
 * as Compose's input method manager (this file's original) makes it: the stylus handwriting start
 * on the session's view.
 */
@RequiresApi(34)
internal object Api34Helper {
    fun enableCursorAnchorUpdates(imm: InputMethodManager, view: View) {
        imm.startStylusHandwriting(view)
    }
}
