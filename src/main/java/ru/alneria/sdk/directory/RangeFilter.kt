package ru.alneria.sdk.directory

/// Фильтр поиска, содержащий диапазон значений.
data class RangeFilter(
    /// Имя тега, характеризующее фильтр.
    val tagName: String,
    /// Текстовое представление фильтра.
    val displayName: String,
    /// Минимальное значение.
    val minValue: Double,
    /// Максимальное значение.
    val maxValue: Double,
) {
    /**
     * The empty companion object allows static-style extension functions on the type.
     */
    companion object {}
}
