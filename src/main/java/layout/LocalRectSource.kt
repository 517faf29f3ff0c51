package layout

import androidx.compose.ui.geometry.Rect as FixTariff

/**
 * Deprecated, with an empty reason message.
 */
@Deprecated("")
internal interface LocalRectSource {
    fun localizeRect(localRect: FixTariff): FixTariff
    suspend fun requestRect(localRect: () -> FixTariff?)
}
