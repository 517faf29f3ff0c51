package ru.alneria.sdk.directory

/**
 * Информация о парковке.
 * @property type Тип парковки.
 * @property purpose Цель парковки.
 * @property access Доступность парковки для клиентов.
 * @property pavingType Тип покрытия.
 * @property isPaid Платная парковка.
 * @property isIncentive Перехватывающая парковка.
 * @property forTrucks Доступна для грузовых автомобилей.
 * @property levelCount Количество этажей.
 * @property capacity Вместимость.
 */
data class ParkingInfo(
    val type: ParkingType?,
    val purpose: ParkingPurpose,
    val access: ParkingAccess,
    val pavingType: ParkingPavingType?,
    val isPaid: Boolean,
    val isIncentive: Boolean,
    val forTrucks: Boolean,
    val levelCount: Short?,
    val capacity: ParkingCapacity?,
) {
    /**
     * Empty companion for internal extensions. Type, paving and level count may be null, while
     * purpose and access are always present.
     */
    internal companion object
}
