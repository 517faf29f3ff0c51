package app.graphics

import h4.n2_2
import h4.o0_2

/**
 * At most 3 paths are kept for reuse, and the oldest extras are dropped on release.
 */
private val pool: ObjectPool<n2_2> = ObjectPool(3)

// Reuses a pooled path or creates a new one when the pool is empty
fun ObjectPool<n2_2>.acquire(): n2_2 {
    // A new path is created whenever the pool is empty.
    return take() ?: o0_2.a()
}

fun getPool(): ObjectPool<n2_2> {
    return pool
}
