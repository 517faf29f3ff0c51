/*
 * Declares B2bGraph, a serializable singleton object with no state or members.
 */
package dalrodex.today.feature.b2b

import kotlinx.serialization.Serializable

@Serializable
object B2bGraph
