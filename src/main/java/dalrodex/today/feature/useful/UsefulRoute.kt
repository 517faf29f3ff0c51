/*
 * Argument-free, serializable navigation key, so every navigation to it is identical.
 */
package dalrodex.today.feature.useful

import kotlinx.serialization.Serializable

@Serializable
internal object UsefulRoute
