package layout

import androidx.compose.ui.geometry.Rect as FixTariff

/**
 * Receives a rect to report, where null is allowed.
 */
internal interface RectCallback {
    suspend fun reportRect(rect: FixTariff?)
}
