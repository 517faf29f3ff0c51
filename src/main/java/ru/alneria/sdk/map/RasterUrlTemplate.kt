package ru.alneria.sdk.map

/**
 * Source for raster tiles
 */
class RasterUrlTemplate private constructor(val value: Any?, private val index: Byte) {
    /**
     * Constructor for a default source
     *
     * @param defaultSource Default source option
     */
    constructor(defaultSource: DefaultRasterUrlTemplate) : this(defaultSource, 0)

    /**
     * Constructor for a source of Wms type
     *
     * @param wmsSource Wms option
     */
    constructor(wmsSource: WmsRasterUrlTemplate) : this(wmsSource, 1)

    /**
     * @return <code>true</code> if this instance contains value of [DefaultRasterUrlTemplate] type, <code>false</code> otherwise.
     */
    val isDefaultSource: Boolean get() = index == 0.toByte()

    /**
     * @return <code>true</code> if this instance contains value of [WmsRasterUrlTemplate] type, <code>false</code> otherwise.
     */
    val isWmsSource: Boolean get() = index == 1.toByte()

    /**
     * @return Returns instance of [DefaultRasterUrlTemplate] if present, or null
     */
    fun getAsDefaultSource(): DefaultRasterUrlTemplate? =
        if (index == 0.toByte()) value as DefaultRasterUrlTemplate else null

    /**
     * @return Returns instance of [WmsRasterUrlTemplate] if present, or null
     */
    fun getAsWmsSource(): WmsRasterUrlTemplate? =
        if (index == 1.toByte()) value as WmsRasterUrlTemplate else null

    /**
     * Transform the value in this option depending on its type.
     *
     * @param defaultSource Function for transforming default option
     * @param wmsSource Function for transforming Wms option
     * @return Returns transformed value
     */
    fun <T> match(
        defaultSource: (DefaultRasterUrlTemplate) -> T,
        wmsSource: (WmsRasterUrlTemplate) -> T,
    ): T {
        // The index is the only discriminator, so each branch must cast to the type its
        // constructor stored under that index.
        return when (index) {
            0.toByte() -> defaultSource(value as DefaultRasterUrlTemplate)
            // Any index other than 0 or 1 cannot come from the public constructors, so reaching
            // the throw means the instance was built some other way.
            1.toByte() -> wmsSource(value as WmsRasterUrlTemplate)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    /**
     * Identity is checked first so comparing an instance with itself skips the payload's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RasterUrlTemplate) return false
        // Both index and value are compared, so two instances are equal only when they hold the
        // same variant and equal payloads.
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // Example: index 1 with a value hashing to 5 gives 1 * 31 + 5 = 36; a null value
        // contributes 0.
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Only the payload is printed, so the variant shows only through the payload's own
        // toString.
        return "RasterUrlTemplate($value)"
    }

    companion object
}
