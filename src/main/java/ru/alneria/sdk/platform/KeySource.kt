/*
 * Tagged union holding exactly one of three key sources, chosen by a byte tag. Only the public
 * constructors can build it, and each pairs a tag with its matching type, so the casts in the
 * accessors and in match cannot fail.
 */
package ru.alneria.sdk.platform

// Variant tag in index: 0 = asset, 1 = file, 2 = string.
class KeySource private constructor(val value: Any?, private val index: Byte) {
    constructor(fromAsset: KeyFromAsset) : this(fromAsset, 0)
    constructor(fromFile: KeyFromFile) : this(fromFile, 1)
    constructor(fromString: KeyFromString) : this(fromString, 2)


    val isFromAsset: Boolean
        get() = index.toInt() == 0

    /**
     * Returns null instead of throwing when another variant is held; the asFromFile and
     * asFromString accessors follow the same rule.
     */
    val asFromAsset: KeyFromAsset?
        get() = if (index.toInt() == 0) value as KeyFromAsset else null
    
    val isFromFile: Boolean
        get() = index.toInt() == 1

    val asFromFile: KeyFromFile?
        get() = if (index.toInt() == 1) value as KeyFromFile else null
    
    val isFromString: Boolean
        get() = index.toInt() == 2

    val asFromString: KeyFromString?
        get() = if (index.toInt() == 2) value as KeyFromString else null
    

    /**
     * Runs only the handler for the held variant and returns its result, so callers must supply
     * all three handlers.
     */
    fun <T> match(fromAsset: (KeyFromAsset) -> T, fromFile: (KeyFromFile) -> T, fromString: (KeyFromString) -> T): T {
        if (index.toInt() == 0) return fromAsset.invoke(this.value as KeyFromAsset)
        if (index.toInt() == 1) return fromFile.invoke(this.value as KeyFromFile)
        if (index.toInt() == 2) return fromString.invoke(this.value as KeyFromString)
        // Reachable only if index is outside 0..2, which the public constructors never produce.
        throw RuntimeException("Invalid variant index")
    }

    override fun toString(): String {
        return "KeySource($value)"
    }

    override fun hashCode(): Int {
        // Mixing in the tag keeps the tags apart in the hash; for example, tag 2 adds 62 to the
        // value's hash.
        var result = index * 31
        result += value.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeySource) return false
        // Tag and wrapped value must both match; the wrapped data classes supply value equality.
        return this.index == other.index && this.value == other.value
    }

    companion object
}
