package layout

import geometry.FixTariff

/**
 * Deprecated, with an empty reason message.
 */
@Deprecated("")
internal interface LocalRectSource {
    fun localizeRect(localRect: FixTariff): FixTariff
    suspend fun requestRect(localRect: () -> FixTariff?)
}
