/*
 * Suspending callback that receives a reported Rect, which may be null.
 */
package layout

import androidx.compose.ui.geometry.Rect

internal interface RectCallback {
    suspend fun reportRect(rect: Rect?)
}
