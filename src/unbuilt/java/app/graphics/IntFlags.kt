/*
 * Wraps an Int as a bit set: hasAny tests for a shared bit, hasAll for every bit, and add returns
 * a new value.
 */
package app.graphics

@ll.b_2
@JvmInline
value class IntFlags(val value: Int = 0) {
    fun hasAny(flag: Int): Boolean {
        return (value and flag) != 0
    }

    fun hasAll(flag: Int): Boolean {
        // A flag of 0 always passes here but always fails hasAny.
        return (value and flag) == flag
    }

    fun add(flag: Int): IntFlags {
        return IntFlags(value or flag)
    }
}
