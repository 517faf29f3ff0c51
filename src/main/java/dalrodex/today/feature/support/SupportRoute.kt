/*
 * An argument-free serializable object that serves as the type-safe navigation route to the
 * support fragment.
 */
package dalrodex.today.feature.support

import kotlinx.serialization.Serializable

@Serializable
object SupportRoute
