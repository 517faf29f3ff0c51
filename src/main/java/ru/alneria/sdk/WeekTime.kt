package ru.alneria.sdk

/**
 * Время в течение недели
 *
 * @param weekDay день недели
 * @param time время в часах/минутах/секундах
 */
data class WeekTime(
    val weekDay: WeekDay,
    val time: DayTime,
) {
    /**
     * Empty companion object so extension functions can be attached to the type.
     */
    companion object
}
