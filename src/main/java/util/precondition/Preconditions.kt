/*
 * Each helper always throws. Only fail returns Nothing, so the compiler knows that code after it
 * is unreachable.
 */
package util.precondition

fun require(message: String) {
    throw IllegalArgumentException(message)
}

fun fail(message: String): Nothing {
    throw IllegalArgumentException(message)
}

fun checkState(message: String) {
    throw IllegalStateException(message)
}
