package ru.alneria.sdk.map

import kotlin.collections.Map

/**
 * Tagged union. The index records which constructor built the value, and every accessor checks the
 * index rather than the runtime type of value.
 */
public class AttributeValue {
    private val index: Byte
    public val value: Any
    /**
     * This constructor is private so index and value type always agree. Each public constructor
     * fixes the index at one value from 0 to 7.
     */
    private constructor(value: Any, index: Byte) {
        this.value = value
        this.index = index
    }

    /**
     * The empty variant stores Unit under index 0, so toString prints
     * "AttributeValue(kotlin.Unit)".
     */
    public constructor(): this(Unit, 0)

    public constructor(value: Boolean): this(value, 1)
    public constructor(value: Double): this(value, 2)
    public constructor(value: Long): this(value, 3)
    public constructor(value: String): this(value, 4)
    public constructor(value: ByteArray): this(value, 5)
    public constructor(value: List<AttributeValue>): this(value, 6)
    public constructor(value: Map<String, AttributeValue>): this(value, 7)

    /// Return true if this AttributeValue is empty value
    public val isEmpty: Boolean
        get() =  index == 0.toByte()
    /// Return true if this AttributeValue is boolean
    public val isBoolean: Boolean
        get() =  index == 1.toByte()
    /// Return true if this AttributeValue is number
    public val isNumber: Boolean
        get() =  index == 2.toByte()
    /// Return true if this AttributeValue is integer
    public val isInteger: Boolean
        get() =  index == 3.toByte()
    /// Return true if this AttributeValue is string
    public val isString: Boolean
        get() =  index == 4.toByte()
    /// Return true if this AttributeValue is data
    public val isData: Boolean
        get() =  index == 5.toByte()
    /// Return true if this AttributeValue is array
    public val isArray: Boolean
        get() =  index == 6.toByte()
    /// Return true if this AttributeValue is object
    public val isObject: Boolean
        get() =  index == 7.toByte()

    /// Convert AttributeValue to boolean or return null if it is not boolean
    public val asBoolean: Boolean?
        get() =  if (index == 1.toByte()) value as Boolean else null

    /// Convert AttributeValue to double or return null if it is not double
    public val asNumber: Double?
        get() =  if (index == 2.toByte()) value as Double else null

    /// Convert AttributeValue to long or return null if it is not long
    public val asInteger: Long?
        get() =  if (index == 3.toByte()) value as Long else null

    /// Convert AttributeValue to string or return null if it is not string
    public val asString: String?
        get() =  if (index == 4.toByte()) value as String else null

    /// Convert AttributeValue to data or return null if it is not data
    public val asData: ByteArray?
        get() =  if (index == 5.toByte()) value as ByteArray else null

    /// Convert AttributeValue to array or return null if it is not array
    public val asArray: List<AttributeValue>?
        get() =  if (index == 6.toByte()) value as List<AttributeValue> else null

    /// Convert AttributeValue to object or return null if it is not object
    public val asObject: Map<String, AttributeValue>?
        get() =  if (index == 7.toByte()) value as Map<String, AttributeValue> else null

    public fun <T> match(
                empty: () -> T,
                `boolean`: (Boolean) -> T,
                number: (Double) -> T,
                integer: (Long) -> T,
                string: (String) -> T,
                data: (ByteArray) -> T,
                array: (List<AttributeValue>) -> T,
                `object`: (Map<String, AttributeValue>) -> T): T {
        // The else branch cannot be reached through the public constructors, because they only set
        // indexes 0 to 7.
        return when (index) {
            0.toByte() -> empty()
            1.toByte() -> `boolean`(value as Boolean)
            2.toByte() -> number(value as Double)
            3.toByte() -> integer(value as Long)
            4.toByte() -> string(value as String)
            5.toByte() -> data(value as ByteArray)
            6.toByte() -> array(value as List<AttributeValue>)
            7.toByte() -> `object`(value as Map<String, AttributeValue>)
            else -> throw RuntimeException("Invalid variant index")
        }
    }
    public override fun toString(): String = ("AttributeValue(" +
    value.toString()
    + ")")
    /**
     * Both index and value must match. So AttributeValue(1L) and AttributeValue(1.0) are not
     * equal. ByteArray values compare with array equals, which is identity, so two arrays with
     * equal contents differ.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeValue) return false
        val otherObject: AttributeValue = other
        return index == otherObject.index
        && value == otherObject.value
    }
    /**
     * This combines the same two fields as equals, so equal values always hash equally.
     */
    public override fun hashCode(): Int {
        var hash: Int = index.hashCode()
        hash = 31 * hash + value.hashCode()
        return hash
    }

    public companion object {
    }
}
