package ru.alneria.sdk

/**
 * Структура для информации о вендоре и приложении
 *
 * @param name Короткое наименование вендора
 * @param version Версия приложения
 */
data class VendorAppInfo(val name: String, val version: String) {
    /**
     * Empty companion object so extension functions can be attached to the type.
     */
    companion object
}
