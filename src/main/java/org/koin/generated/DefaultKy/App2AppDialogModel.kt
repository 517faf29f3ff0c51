/*
 * Describes one tracking event as a serializable record that defaults auth type, front type and
 * category, and keeps a fixed event name outside the constructor.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
public data class App2AppDialogModel(
  public val authType: String = "SID",
  public val typeFront: String = "app",
  public val eventType: String,
  public val channel: String? = null,
  public val logUid: String? = null,
  public val partnerName: String? = null,
  public val sdkVersion: String? = null,
  public val clientId: String? = null,
  public val value: String? = null,
  public val eventCategory: String? = "APP2APP",
) : TrackingEvent {
  public override val eventName: String = "SID Auth Popup"

  /**
   * Leaves out the defaulted fields but, unlike the primary constructor, sets a fixed sdkVersion
   * instead of null.
   */
  public constructor(
    eventType: String,
    channel: String?,
    logUid: String?,
    partnerName: String?,
    clientId: String?,
    value: String?,
  ) : this("SID", "app", eventType, channel, logUid, partnerName, "android_1.8.13", clientId,
      value, "APP2APP")
}
