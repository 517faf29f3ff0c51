package ru.alneria.sdk.directory

/**
 * @property isOpen Объект открыт или закрыт
 * @property description Описание работы объекта
 */
data class WorkStatus(
    val isOpen: Boolean,
    val description: String
) {
    /**
     * Empty companion object, so extension functions can be declared on WorkStatus.Companion.
     */
    companion object
}
