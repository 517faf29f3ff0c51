/*
 * Declares a lambda-keyed concurrent map and an always-throwing helper.
 */
package app.lazy

import java.util.concurrent.ConcurrentHashMap

private val lazyValues = ConcurrentHashMap<() -> Any?, Any>()

/**
 * Returning Nothing lets calls stand in for any type.
 */
fun fail(message: String = "should not be called"): Nothing = throw IllegalStateException(message)
