/*
 * Deprecated contract for mapping a local Rect and requesting one asynchronously.
 */
package layout

import androidx.compose.ui.geometry.Rect

@Deprecated("")
internal interface LocalRectSource {
    fun localizeRect(localRect: Rect): Rect
    suspend fun requestRect(localRect: () -> Rect?)
}
