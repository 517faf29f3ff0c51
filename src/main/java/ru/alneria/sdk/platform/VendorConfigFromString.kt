package ru.alneria.sdk.platform

/**
 * Настройки вендорного файла platform.conf.
 * @property contents Содержимое файла platform.conf.
 */
public data class VendorConfigFromString(val contents: String) {
    /**
     * Empty companion object, so extension members can be declared on the type itself.
     */
    public companion object
}
