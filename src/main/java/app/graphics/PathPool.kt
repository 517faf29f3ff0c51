package app.graphics

import androidx.compose.ui.graphics.Path

/**
 * At most 3 paths are kept for reuse, and the oldest extras are dropped on release.
 */
private val pool: ObjectPool<Path> = ObjectPool(3)

// Reuses a pooled path or creates a new one when the pool is empty
fun ObjectPool<Path>.acquire(): Path {
    // A new path is created whenever the pool is empty.
    return take() ?: Path()
}

fun getPool(): ObjectPool<Path> {
    return pool
}
