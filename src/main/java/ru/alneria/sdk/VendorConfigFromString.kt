package ru.alneria.sdk

/**
 * Использует ключи и сертификаты из переданного HTML-кода.
 */
data class VendorConfigFromString(

    /**
     * HTML-код с ключами и сертификатами.
     */
    val contents: String
) {
    /**
     * The empty companion exists so extension members can be declared on VendorConfigFromString
     * itself.
     */
    companion object
}
