package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Платформа ОТ.
 *
 * @property id Идентификатор платформы ОТ.
 * @property stationId Идентификатор станции ОТ.
 * @property name Название.
 * @property description Описание. Nullable.
 * @property transitions Список переходов.
 * @property position Позиция платформы ОТ. Nullable.
 */
data class PublicTransportPlatform(
    val id: DgisObjectId,
    val stationId: DgisObjectId,
    val name: String,
    val description: String?,
    val transitions: List<PublicTransportPlatformTransition>,
    val position: GeoPoint?
) {
    /**
     * The empty companion object allows extensions. Equality compares all fields, including the
     * transitions list element by element, so two platforms with equal ids but different names are
     * unequal.
     */
    companion object
}
