/*
 * Holds a key source as one of three variants (asset path, file path or inline string contents),
 * pairing the wrapped object with a byte tag of 0, 1 or 2 chosen by the public constructor used.
 * The match method dispatches on that tag and casts the value for the matching callback. The as
 * accessors return the cast value or null, and the is flags test the tag alone. Equality requires
 * both the same tag and equal payloads.
 */
package ru.alneria.sdk

public class KeySource private constructor(public val value: Any?, private val index: Byte) {

    public constructor(fromAsset: KeyFromAsset) : this(value = fromAsset, index = 0)

    public constructor(fromFile: KeyFromFile) : this(value = fromFile, index = 1)

    public constructor(fromString: KeyFromString) : this(value = fromString, index = 2)

    /**
     * Exactly one callback runs, chosen by the tag; a tag outside 0 to 2 throws instead of
     * returning.
     */
    public fun <T> match(
        fromAsset: (KeyFromAsset) -> T,
        fromFile: (KeyFromFile) -> T,
        fromString: (KeyFromString) -> T
    ): T = when (index) {
        0.toByte() -> fromAsset((value as KeyFromAsset))
        1.toByte() -> fromFile((value as KeyFromFile))
        2.toByte() -> fromString((value as KeyFromString))
        else -> throw RuntimeException("Invalid variant index")
    }

    public companion object

    public val asFromAsset: KeyFromAsset?
        get() = if (index == 0.toByte()) {
            (value as KeyFromAsset)
        } else {
            null
        }

    public val asFromFile: KeyFromFile?
        get() = if (index == 1.toByte()) {
            (value as KeyFromFile)
        } else {
            null
        }

    public val asFromString: KeyFromString?
        get() = if (index == 2.toByte()) {
            (value as KeyFromString)
        } else {
            null
        }

    public val isFromAsset: Boolean
        get() = index == 0.toByte()

    public val isFromFile: Boolean
        get() = index == 1.toByte()

    public val isFromString: Boolean
        get() = index == 2.toByte()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is KeySource) {
            return false
        }
        return (this.index == other.index && this.value == other.value)
    }

    override fun hashCode(): Int {
        // Example: a string key has tag 2, giving 62 plus its payload hash, so equal contents
        // under different variants usually hash apart.
        var result = 31 * index
        result = result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "KeySource(${this.value})"
}
