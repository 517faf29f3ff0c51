/*
 * Forwards text input session updates for one View to the system InputMethodManager, passing that
 * view with every call. The manager is looked up on first use and then shared by all methods,
 * which keep no other state, so callers decide the order of calls.
 */
package text.input

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager
import androidx.core.view.SoftwareKeyboardControllerCompat

/**
 * [TextInputSession] implementation.
 */
class AndroidTextInputSession(
    private val view: View,
) : TextInputSession {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not happen on two
     * threads at once.
     */
    private val inputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private val compatHelper = SoftwareKeyboardControllerCompat(view)

    override fun updateExtractedText2(token: Int, extractedText: ExtractedText) {
        inputMethodManager.updateExtractedText(view, token, extractedText)
    }

    override fun updateSelection2(
        selectionStart: Int,
        selectionEnd: Int,
        compositionStart: Int,
        compositionEnd: Int,
    ) {
        inputMethodManager.updateSelection(
            view,
            selectionStart,
            selectionEnd,
            compositionStart,
            compositionEnd
        )
    }

    override fun restartInput2() {
        inputMethodManager.restartInput(view)
    }

    override fun updateCursorAnchorInfo2(cursorAnchorInfo: CursorAnchorInfo) {
        inputMethodManager.updateCursorAnchorInfo(view, cursorAnchorInfo)
    }

    /**
     * Asked of the manager on every read rather than cached.
     */
    override val isActive: Boolean
        get() = inputMethodManager.isActive(view)

    override fun enableCursorAnchorUpdates() {
        // Below API level 34 this method does nothing.
        if (Build.VERSION.SDK_INT >= 34 /* Android UPSIDE_DOWN_CAKE */) {
            Api34Helper.enableCursorAnchorUpdates(inputMethodManager, view)
        }
    }
}
