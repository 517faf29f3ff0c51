/*
 * Serializable route that passes an expiry time string to the forbidden bottom sheet dialog.
 */
package app.fenvelix.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.fenvelix.FenvelixForbiddenRoute")
class FenvelixForbiddenRoute(
    val expiredTime: String
)
