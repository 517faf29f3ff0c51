package app.store

/**
 * Subclasses supply the lookup and the raw insert; insertIfAbsent combines them, with -1 from
 * indexOf meaning not found.
 */
abstract class IfAbsentWriter<T> {

    abstract fun indexOf(value: T): Long
    abstract fun insert(value: T)

    // Inserts the value only when indexOf reports it as missing (-1).
    open fun insertIfAbsent(value: T) {
        // The lookup and the insert are separate calls, so two callers racing on the same value
        // can both see -1 and both insert.
        if (indexOf(value) == -1L) {
            insert(value)
        }
    }
}
