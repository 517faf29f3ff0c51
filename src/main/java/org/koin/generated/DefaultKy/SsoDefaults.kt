/*
 * Serializable holder whose ssoOpenIn defaults to "browser"; toString labels it Defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable()
public data class SsoDefaults(
  public val ssoOpenIn: String = "browser",
) {
  public override fun toString(): String = "Defaults(ssoOpenIn=${ssoOpenIn})"
}
