package ru.alneria.sdk

/**
 * Конфигурация для доступа к уникальным ключам и сертификатам
 * отдельного производителя оборудования.
 */
class VendorConfig {
    /**
     * Holds Unit for the no-field variant, otherwise the payload matching index; the as-casts
     * below rely on this pairing.
     */
    val value: Any?
    private val index: Byte

    /**
     *  Позволяет использовать логику по-умолчанию.
     */
    constructor() {
        this.value = Unit
        this.index = NONE
    }

    /**
     * Использует ключи и сертификаты из HTML-кода станицы, расположенной в ассетах.
     *
     * @param value ключи и сертификаты из HTML-кода станицы, расположенной в ассетах.
     */
    constructor(value: ru.alneria.sdk.VendorConfigFromAsset) {
        this.value = value
        this.index = VENDOR_CONFIG_FROM_ASSET
    }

    /**
     * Использует ключи и сертификаты из HTML-кода станицы, расположенной в файле.
     *
     * @param value ключи и сертификаты из HTML-кода станицы, расположенной в файле.
     */
    constructor(value: ru.alneria.sdk.VendorConfigFromFile) {
        this.value = value
        this.index = VENDOR_CONFIG_FROM_FILE
    }

    /**
     * Использует ключи и сертификаты из переданного HTML-кода.
     *
     * @param value ключи и сертификаты из переданного HTML-кода.
     */
    constructor(value: ru.alneria.sdk.VendorConfigFromString) {
        this.value = value
        this.index = VENDOR_CONFIG_FROM_STRING
    }

    /**
     * Тип варианта. Если `true`, значением является `VendorConfigFromAsset`.
     */
    val isFromAsset: Boolean
        get() = index == VENDOR_CONFIG_FROM_ASSET

    /**
     * Преобразование варианта в `VendorConfigFromAsset`.
     *
     * @return [VendorConfigFromAsset] варианта `FromAsset`, `null` в других случаях.
     */
    val asFromAsset: ru.alneria.sdk.VendorConfigFromAsset?
        get() = when (index) {
            VENDOR_CONFIG_FROM_ASSET -> value as ru.alneria.sdk.VendorConfigFromAsset
            else -> null
        }

    /**
     * Тип варианта. Если `true`, значением является `VendorConfigFromFile`.
     */
    val isFromFile: Boolean
        get() = index == VENDOR_CONFIG_FROM_FILE

    /**
     * Преобразование варианта в `VendorConfigFromFile`.
     *
     * @return [VendorConfigFromFile] варианта `FromFile`, `null` в других случаях.
     */
    val asFromFile: ru.alneria.sdk.VendorConfigFromFile?
        get() = when (index) {
            VENDOR_CONFIG_FROM_FILE -> value as ru.alneria.sdk.VendorConfigFromFile
            else -> null
        }

    /**
     * Тип варианта. Если `true`, значением является `VendorConfigFromString`.
     */
    val isFromString: Boolean
        get() = index == VENDOR_CONFIG_FROM_STRING

    /**
     * Преобразование варианта в `VendorConfigFromString`.
     *
     * @return [VendorConfigFromString] варианта `FromString`, `null` в других случаях.
     */
    val asFromString: ru.alneria.sdk.VendorConfigFromString?
        get() = when (index) {
            VENDOR_CONFIG_FROM_STRING -> value as ru.alneria.sdk.VendorConfigFromString
            else -> null
        }

    /**
     * Тип варианта. Если `true`, значением является вариант без полей.
     */
    val isNone: Boolean
        get() = index == NONE

    /**
     * Возвращает результат соответствующего метода.
     *
     * @return возвращаемый параметр одной из переданных функций.
     */
    fun <T> match(
        none: () -> T,
        fromAsset: (ru.alneria.sdk.VendorConfigFromAsset) -> T,
        fromFile: (ru.alneria.sdk.VendorConfigFromFile) -> T,
        fromString: (ru.alneria.sdk.VendorConfigFromString) -> T
    ): T =
        when (index) {
            NONE -> none()
            VENDOR_CONFIG_FROM_ASSET -> fromAsset(value as ru.alneria.sdk.VendorConfigFromAsset)
            VENDOR_CONFIG_FROM_FILE -> fromFile(value as ru.alneria.sdk.VendorConfigFromFile)
            VENDOR_CONFIG_FROM_STRING -> fromString(value as ru.alneria.sdk.VendorConfigFromString)
            else -> throw RuntimeException("Invalid variant index")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is VendorConfig) {
            return false
        }

        // Both tag and payload must match, so two no-field instances compare equal because their
        // values are both Unit.
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // Tag first, then payload, with the usual 31 multiplier; the null branch only matters for
        // values built through the private constructor.
        var result = index.toInt()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VendorConfig($value)"
    }

    /**
     * This constructor performs no check that value fits index; callers must keep the pair
     * consistent.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(value: Any?, index: Byte) {
        this.value = value
        this.index = index
    }

    /**
     * These tags are compared by value in equals and hashCode, so renumbering one changes equality
     * across variants.
     */
    companion object {
        @Suppress("ConstPropertyName")
        private const val NONE: Byte = 0

        @Suppress("ConstPropertyName")
        private const val VENDOR_CONFIG_FROM_ASSET: Byte = 1

        @Suppress("ConstPropertyName")
        private const val VENDOR_CONFIG_FROM_FILE: Byte = 2

        @Suppress("ConstPropertyName")
        private const val VENDOR_CONFIG_FROM_STRING: Byte = 3
    }
}
