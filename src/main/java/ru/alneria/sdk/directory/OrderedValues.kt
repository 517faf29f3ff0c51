package ru.alneria.sdk.directory

/**
 * Коллекция упорядоченных значений.
 * @property values Отсортированный массив всех значений.
 * @property currentMinIndex Индекс минимального значения, выбранного пользователем.
 * @property currentMaxIndex Индекс максимального значения, выбранного пользователем.
 */
data class OrderedValues(
    val values: List<OrderedValue>,
    val currentMinIndex: Long? = null,
    val currentMaxIndex: Long? = null
) {
    /**
     * Empty companion for internal extensions; both indices default to null when nothing is
     * selected.
     */
    internal companion object
}
