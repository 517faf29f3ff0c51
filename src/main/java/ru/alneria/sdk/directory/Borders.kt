package ru.alneria.sdk.directory

/**
 * Границы объекта
 */
data class Borders(
    /**
     * Шаг для выбора границ объекта из слайдера
     */
    val snapping: Double?,
    /**
     * Увеличен ли шаг слайдера в 10 раз
     */
    val isLg: Boolean,
    /**
     * Строковое представление выбранного значения из слайдера
     */
    val value: String,
    /**
     * Минимальное значение границы объекта
     */
    val min: Double,
    /**
     * Максимальное значение границы объекта
     */
    val max: Double,
    /**
     * Текущее минимальное значение границы объекта
     */
    val currentMin: Double? = null,
    /**
     * Текущее максимальное значение границы объекта
     */
    val currentMax: Double? = null,
) {
    /**
     * Empty companion lets extension functions be declared on Borders itself.
     */
    companion object
}
