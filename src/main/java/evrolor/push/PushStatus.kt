/*
 * Push statuses; each constant serializes as its capitalized name, Tapped or Delivered.
 */
package evrolor.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.evrolor.network.PushStatusRequest")
public enum class PushStatus {
  @SerialName("Tapped")
  TAPPED,

  @SerialName("Delivered")
  DELIVERED
}
