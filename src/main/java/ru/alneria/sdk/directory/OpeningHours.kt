package ru.alneria.sdk.directory

import ru.alneria.sdk.WeekTimeInterval

/**
 * Период работы.
 * @property weekOpeningHours Режим работы на неделю.
 * @property isOpen24x7 Флаг круглосуточной работы.
 */
data class OpeningHours(
    val weekOpeningHours: List<List<WeekTimeInterval>>,
    val isOpen24x7: Boolean
) {
    /**
     * Empty companion lets internal code attach extension functions to this type.
     */
    internal companion object
}
