package ru.alneria.sdk

/**
 * Использует ключи и сертификаты из HTML-кода станицы, расположенной в файле.
 */
data class VendorConfigFromFile(

    /**
     * Путь к HTML-коду с ключами и сертификатами.
     */
    val path: String
) {
    /**
     * The empty companion exists so extension members can be declared on VendorConfigFromFile
     * itself.
     */
    companion object
}
