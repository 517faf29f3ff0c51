package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import i2.g_2.m_2

/**
 * Holds the arguments of one viewer call so the same call can run again on recomposition; onLoaded
 * and onError are passed through unchanged.
 */
class PdfViewerContent(
    val url: String,
    val modifier: Modifier,
    val arrangement: m_2,
    val onLoaded: () -> Unit,
    val onError: () -> Unit,
    val changed: Int,
    val defaultMask: Int
) : (m3.l_2, Int) -> Unit {
    // Re-runs the viewer with the captured arguments on recomposition, forcing the changed bit.
    override fun invoke(composer: m3.l_2, composerFlags: Int) {
        PDFViewer(url, modifier, arrangement, onLoaded, onError, composer, m3.g3_2.a(changed or 1), defaultMask)
    }
}
