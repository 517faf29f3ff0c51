/*
 * Serializable navigation destination for the B2B landing screen, with no arguments.
 */
package dalrodex.today.feature.b2b

import kotlinx.serialization.Serializable

@Serializable
object B2bRoute
