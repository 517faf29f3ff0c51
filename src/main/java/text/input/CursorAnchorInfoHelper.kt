package text.input

import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRectF

/**
 * The editor and handwriting bounds are both set to the decoration box, so handwriting is accepted
 * over exactly the editor's area.
 */
object CursorAnchorInfoHelper {
    /**
     * Sets [EditorBoundsInfo] to [builder].
     *
     * @param decorationBoxBounds the rectangle used as both editor and handwriting bounds.
     * @return [CursorAnchorInfo.Builder] with [EditorBoundsInfo] applied.
     */
    @JvmStatic
    fun applyEditorBoundsInfo(
        builder: CursorAnchorInfo.Builder,
        decorationBoxBounds: Rect,
    ): CursorAnchorInfo.Builder = builder.setEditorBoundsInfo(
        EditorBoundsInfo.Builder()
            .setEditorBounds(decorationBoxBounds.toAndroidRectF())
            .setHandwritingBounds(decorationBoxBounds.toAndroidRectF())
            .build()
    )
}
