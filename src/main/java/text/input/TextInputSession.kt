package text.input

import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText

/**
 * An opaque object which represents the input session. You can update the input session states
 * through this object.
 */
interface TextInputSession {

    /** See [InputMethodManager.updateExtractedText].  */
    fun updateExtractedText2(token: Int, extractedText: ExtractedText)

    /** See [InputMethodManager.updateSelection].  */
    fun updateSelection2(
        selectionStart: Int,
        selectionEnd: Int,
        compositionStart: Int,
        compositionEnd: Int,
    )

    /** See [InputMethodManager.restartInput].  */
    fun restartInput2()

    /** See [InputMethodManager.updateCursorAnchorInfo].  */
    fun updateCursorAnchorInfo2(cursorAnchorInfo: CursorAnchorInfo)

    /** See [InputMethodManager].  */
    fun enableCursorAnchorUpdates()

    /** Returns `true` if [InputMethodManager] considers that this session is active.  */
    val isActive: Boolean
}
