/*
 * A Runnable that sizes the fragment's bottom sheet peek height from measured view heights.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class PeekHeightUpdater(
    private val view: View?,
    private val textView: TextView?,
    private val fragment: BasePreviewFragment<*>
) : Runnable {

    override fun run() {
        val measuredHeight = textView?.height ?: 0
        val behavior: BottomSheetBehavior<*>? = fragment.getBehavior()
        // The peek height is the content height minus the text height, and a null view counts as
        // 0; for example, content 800 and text 200 give 600.
        behavior?.setPeekHeight((fragment.getContentView()?.height ?: 0) - measuredHeight)
    }
}
