/*
 * Pairs one push id with its status; the id serializes under key push_id.
 */
package evrolor.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.evrolor.network.PushRequest")
public data class PushRequest(
  @SerialName("push_id") val pushId: String,
  val status: PushStatus
)
