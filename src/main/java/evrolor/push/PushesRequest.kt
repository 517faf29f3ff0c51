/*
 * Wraps the list so the body is an object keyed pushes.
 */
package evrolor.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.evrolor.network.PushesRequest")
public data class PushesRequest(val pushes: List<PushRequest>)
