/*
 * Wraps exactly one of a street, a number or a location, and records which one through a private
 * index that the chosen constructor fixes. Callers either test with the is/as pairs, whose
 * accessors return null for the other variants, or pass three handlers to match, which calls only
 * the handler for the stored variant.
 */
package ru.alneria.sdk.directory

// Tagged union: index 0 = street address, 1 = number, 2 = location.
class AddressComponent private constructor(
    val value: Any?,
    private val index: Byte,
) {
    constructor(streetAddress: AddressStreet) : this(streetAddress, 0)

    constructor(number: AddressNumber) : this(number, 1)

    constructor(location: AddressLocation) : this(location, 2)

    fun isLocation(): Boolean = index.toInt() == 2

    val asLocation: AddressLocation?
        get() = if (index.toInt() == 2) value as AddressLocation? else null

    fun isNumber(): Boolean = index.toInt() == 1

    val asNumber: AddressNumber?
        get() = if (index.toInt() == 1) value as AddressNumber? else null

    fun isStreetAddress(): Boolean = index.toInt() == 0

    val asStreetAddress: AddressStreet?
        get() = if (index.toInt() == 0) value as AddressStreet? else null

    /**
     * The else branch cannot be reached through the public constructors, because they only ever
     * assign 0, 1 or 2.
     */
    fun <T> match(
        streetAddress: (value: AddressStreet) -> T,
        number: (value: AddressNumber) -> T,
        location: (value: AddressLocation) -> T,
    ): T {
        when (index.toInt()) {
            0 -> return streetAddress(value as AddressStreet)
            1 -> return number(value as AddressNumber)
            2 -> return location(value as AddressLocation)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressComponent) return false
        return index == other.index && value == other.value
    }

    /**
     * Mixes the variant into the hash, so a number variant adds 31 to its value's hash code.
     */
    override fun hashCode(): Int = 31 * index + (value?.hashCode() ?: 0)

    /**
     * Prints only the wrapped value, not its variant index.
     */
    override fun toString(): String = "AddressComponent(${value})"
}
