/*
 * Argument-free serializable route that the nested graph shows as a dialog.
 */
package app.fenvelix.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.fenvelix.FenvelixExitRoute")
object FenvelixExitRoute
