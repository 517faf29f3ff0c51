package ru.alneria.sdk.platform

/**
 * Настройки вендорного файла platform.conf.
 * @property path Путь до вендорного файла platform.conf.
 */
public data class VendorConfigFromFile(val path: String) {
    /**
     * Empty companion object, so extension members can be declared on the type itself.
     */
    public companion object
}
