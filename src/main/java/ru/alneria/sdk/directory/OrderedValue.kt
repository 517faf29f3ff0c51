package ru.alneria.sdk.directory

/**
 * Значение по порядку.
 * @property value Упорядоченное значение.
 * @property text Строковое представление значения. Может отличаться от value.
 */
data class OrderedValue(
    val value: String,
    val text: String?
) {
    /**
     * Empty companion serves only as a hook for internal extensions.
     */
    internal companion object
}
