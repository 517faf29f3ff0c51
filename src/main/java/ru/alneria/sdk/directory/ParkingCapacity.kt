package ru.alneria.sdk.directory

/**
 * Вместимость.
 * @property total Количество мест.
 * @property specialSpaces Особые места.
 */
data class ParkingCapacity(
    val total: String?,
    val specialSpaces: List<SpecialSpace>
) {
    /**
     * Empty companion for internal extensions; total is a string and may be null.
     */
    internal companion object
}
