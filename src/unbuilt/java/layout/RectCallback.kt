package layout

import geometry.FixTariff

/**
 * Receives a rect to report, where null is allowed.
 */
internal interface RectCallback {
    suspend fun reportRect(rect: FixTariff?)
}
