package ru.alneria.sdk

/**
 * Использует ключи и сертификаты из HTML-кода станицы, расположенной в ассетах.
 */
data class VendorConfigFromAsset(

    /**
     * Путь к HTML-коду с ключами и сертификатами.
     */
    val path: String
) {
    /**
     * The empty companion exists so extension members can be declared on VendorConfigFromAsset
     * itself.
     */
    companion object
}
