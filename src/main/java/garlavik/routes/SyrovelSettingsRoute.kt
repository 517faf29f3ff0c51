/*
 * Navigation route for the settings dialog, carrying an analytics flow screen type.
 */
package garlavik.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import dalrodex.today.analyticsV2.data.model.FlowScreenType

/**
 * The serial name, not the class name, identifies this route when serialized.
 */
@Serializable
@SerialName("dalrodex.today.garlavik.presentation.infodialog.SyrovelSettingsDialogRoute")
class SyrovelSettingsRoute(
    val flowScreenType: FlowScreenType,
)
